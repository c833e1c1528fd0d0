package app.ball;

import app.audio.AudioPlayer;
import events.SoundEffect;
import y3.BillingController;
import app.game.layered.PurchaseFlow;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.fennorio.onemorebrick2.model.serializable.IAP;

/**
 * Click handler that starts the remove-ads purchase.
 */
public final class RemoveAdsAction extends ChangeListener {

    public final GameScreen screen;
    public final PurchaseFlow purchaseFlow;

    public RemoveAdsAction(GameScreen screen, PurchaseFlow purchaseFlow) {
        this.screen = screen;
        this.purchaseFlow = purchaseFlow;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {

        GameScreen screen = this.screen;
        AudioPlayer audioPlayer = screen.audioPlayer;
        SoundEffect click = SoundEffect.CLICK;
        audioPlayer.playSound(click);


        RemoveAdsCallback callback = new RemoveAdsCallback(this);
        BillingController billing = screen.billing;
        // The listener is replaced before the purchase starts, so this purchase's result reaches
        // this callback.
        billing.manager.listener = callback;
        IAP remove = IAP.REMOVE_ADS;
        billing.purchase(remove);
    }
}
