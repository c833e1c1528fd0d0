/*
 * Extends ConfirmDialog with a table built in show(): the caller's content across two columns,
 * then the ad button when the GateState allows one, then the gem button. The table becomes
 * extraContent, dialogListener is copied into listener, and the inherited show() displays it all.
 * Both buttons call paymentListener, so it must be set before a click. setAdAvailable changes the
 * ad button afterwards, when an ad becomes ready or stops being ready.
 */
package app.game.layered;

import app.layout.ScreenLayout;
import app.skin.AssetRegistry;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import events.SoundEffectHandler;
import textures.TextureAsset;

/**
 * A dialog that sells an offer: the caller's content above a button that plays a rewarded ad and
 * one that pays the price in gems. paymentListener hears which one is taken.
 */
public class AdGateDialog extends ConfirmDialog {

    /** Pays for the offer. */
    public interface PaymentListener {

        void onWatchAd();

        void onScorePayment(int price);

    }

    /** The ad button: offered, shown disabled while no ad is ready, or left out. */
    public enum GateState {
        SHOW_AD,
        AD_UNAVAILABLE,
        DONT_SHOW_AD
    }

    public PaymentListener paymentListener;
    public DialogListener dialogListener;
    /** The ad button of the dialog shown, or null when it has none. */
    public LabelledButtonGroup adButton;

    public AdGateDialog(ScreenLayout layerHost, AssetRegistry assets, BrickActorFactory factory, SoundEffectHandler events) {
        super(layerHost, assets, factory, events);
    }

    /** Shows content over the ad button (as state says) and the button that pays price gems. */
    public void show(final int price, Table content, GateState state) {
        Table table = new Table();
        table.add(content).colspan(2).pad(60f, 40f, 40f, 40f);
        table.row();
        // Reset for each showing, so setAdAvailable does nothing while the dialog is shown without
        // an ad button.
        adButton = null;
        if (state != GateState.DONT_SHOW_AD) {
            adButton = newOption(TextureAsset.WATCH_AD, "Watch ad");
            adButton.addButtonListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    paymentListener.onWatchAd();
                }
            });
            table.add(adButton).pad(0f, 40f, 50f, 40f);
            // SHOW_AD enables the button; AD_UNAVAILABLE shows it disabled.
            setAdAvailable(state == GateState.SHOW_AD);
        }
        LabelledButtonGroup gemButton = newOption(TextureAsset.GEM_LARGE, String.valueOf(price));
        gemButton.addButtonListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // price is captured as a final value, so the listener pays exactly the price that
                // was shown.
                paymentListener.onScorePayment(price);
            }
        });
        table.add(gemButton).pad(0f, 40f, 50f, 40f);
        extraContent = table;
        // dialogListener is read only here, so a change to it after show() takes effect at the
        // next show().
        listener = dialogListener;
        show();
    }

    private LabelledButtonGroup newOption(TextureAsset icon, String text) {
        LabelledButtonGroup option = buttonFactory.newCircularButton();
        option.setIconRegion(assets.getRegion(icon, false), AssetRegistry.FOREGROUND_COLOR);
        option.addLabel(text, assets.labelStyle(AssetRegistry.FOREGROUND_COLOR), 1.0f);
        return option;
    }

    /** Enables the ad button while an ad is ready, and disables it while none is. */
    public void setAdAvailable(boolean available) {
        if (adButton != null) {
            // The selected state is set to the opposite of available: no ad ready leaves the
            // button selected.
            adButton.button.setSelected(!available);
        }
    }
}
