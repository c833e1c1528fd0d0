/*
 * b plays a click sound and starts buying IAP.REMOVE_ADS through the screen's BillingManager,
 * routing the outcome to a fresh RemoveAdsCallback.
 */
package app.ball;

import app.audio.AudioPlayer;
import events.SoundEffect;
import app.billing.BillingManager;
import app.game.layered.PurchaseFlow;
import input.ChangeAction;

import com.fennorio.onemorebrick2.model.serializable.IAP;

public final class RemoveAdsAction extends ChangeAction {

    public final GameScreen screen;
    public final PurchaseFlow purchaseFlow;

    public RemoveAdsAction(GameScreen screen, PurchaseFlow purchaseFlow) {
        this.screen = screen;
        this.purchaseFlow = purchaseFlow;
    }

    @Override
    public final void b() {

        GameScreen screen = this.screen;
        AudioPlayer audioPlayer = screen.audioPlayer;
        SoundEffect click = SoundEffect.CLICK;
        audioPlayer.playSound(click);


        RemoveAdsCallback callback = new RemoveAdsCallback(this);
        BillingManager billing = screen.billing;
        // The listener is swapped in before purchase is called so the purchase result reaches this
        // action's callback; it replaces whatever listener the billing service held.
        billing.service().listener = callback;
        IAP remove = IAP.REMOVE_ADS;
        billing.purchase(remove);
    }
}
