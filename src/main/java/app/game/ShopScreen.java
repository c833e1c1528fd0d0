/*
 * Builds the gem shop as a Group on the stage each time open() runs and drops every actor in
 * hide(). The items sit in a three-column table: the six gem packs, each priced from the profile's
 * store prices, then the ad item and, while ads are not removed, Remove Ads, and below them the
 * RewardPanel. The ad button sets the ad controller's rewardAction before it plays the ad, so the
 * reward handler is in place before the ad runs. gemListener keeps the header's count current, and
 * it is registered only while the shop is shown.
 */
package app.game;

import ads.AdController;
import app.game.layered.BrickActorFactory;
import app.game.layered.BrickButton;
import app.game.layered.ButtonWidget;
import app.game.layered.PauseMenuPanel;
import app.game.layered.PurchaseFlow;
import app.layout.ScreenLayout;
import app.model.ShopItem;
import app.ball.RemoveAdsAction;
import app.notify.Notifier;
import app.services.EventDispatcher;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import events.SoundEffect;
import events.SoundEffectHandler;
import model.GemPack;
import com.fennorio.onemorebrick2.model.serializable.IAP;
import textures.TextureAsset;

/**
 * The gem shop: the gem packs, bought through the store, a rewarded ad that gives 40 gems and,
 * while the ads show, Remove Ads, under a header with the gem count and back. It starts hidden
 * (g false); the gem count follows the notifier while it is shown.
 */
public final class ShopScreen extends Group {

    /** The rewarded ad's placement. */
    public static final int AD_PLACEMENT = 4;

    /** What the reward line can announce. */
    public enum Reward {
        GEMS_EARNED("You earned 40 gems!");

        public final String text;

        Reward(String text) {
            this.text = text;
        }
    }

    public final ServiceBundle game;
    public final ScreenLayout stage;
    public final AssetRegistry assets;
    public final BrickActorFactory uiFactory;
    public final SoundEffectHandler sounds;
    public final PlayerProfile session;
    public final EventDispatcher analytics;
    public final PurchaseFlow purchases;
    public final Notifier.Listener gemListener;
    /** Shown: on the stage. */
    public boolean g;

    public Image backdrop;
    public PauseMenuPanel header;
    public Table content;
    public RewardPanel rewardPanel;

    public ShopScreen(ServiceBundle game, ScreenLayout stage) {
        this.game = game;
        this.stage = stage;
        this.assets = game.assets;
        this.uiFactory = game.uiFactory;
        this.sounds = game.sounds;
        this.session = game.profile;
        this.analytics = game.eventDispatcher;
        this.purchases = new PurchaseFlow(game);
        // Registered only between open() and hide(), the span in which header exists.
        this.gemListener = new Notifier.Listener() {
            @Override
            public void onGemsChanged(int gems) {
                header.setScore(gems);
            }
        };
        setTransform(false);
    }

    /** Builds the shop and shows it above everything on the stage; fromGame: opened from a game. */
    public void open(boolean fromGame) {
        // Without this guard, a second open() would stack another shop and register gemListener
        // twice.
        if (g) {
            return;
        }
        Color background = AssetRegistry.BACKGROUND_COLOR;
        backdrop = new Image(assets.getOverlay(new Color(background.r, background.g, background.b, 1.0f)));
        header = new PauseMenuPanel(assets, uiFactory, sounds, new BrickButton.ActionListener() {
            @Override
            public void onAction() {
                sounds.play(SoundEffect.CLICK);
                hide();
            }
        }, null);
        header.setScore(session.data.getGems());
        header.setHeight(header.getPrefHeight());

        content = new Table();
        content.top().padTop(header.getHeight());
        Actor title = uiFactory.newImage(TextureAsset.SHOP_TITLE);
        // The title spans all three item columns.
        content.add(title).size(title.getWidth(), title.getHeight()).colspan(3).padBottom(30.0f).row();
        // Indexed by GemPack ordinal, so this array needs one image for each pack; a pack with
        // ordinal 6 would throw an ArrayIndexOutOfBoundsException.
        TextureAsset[] packImages = {TextureAsset.SHOP_GEM_PACK_I, TextureAsset.SHOP_GEM_PACK_II,
                TextureAsset.SHOP_GEM_PACK_III, TextureAsset.SHOP_GEM_PACK_IV, TextureAsset.SHOP_GEM_PACK_V,
                TextureAsset.SHOP_GEM_PACK_VI};
        for (GemPack pack : GemPack.values()) {
            // A null price, meaning the store has reported none, falls back to the text "Pack "
            // plus the pack's label.
            String price = session.data.getIapPrices().get(pack.iap);
            Table item = newItem(packImages[pack.ordinal()], pack.price + " gems",
                    price != null ? price : "Pack " + pack.label, new ShopItemClick(this, new ShopItem(pack.iap)));
            content.add(item).pad(15.0f);
            // Ordinals 2 and 5 end a row, which gives two rows of three packs.
            if (pack.ordinal() % 3 == 2) {
                content.row();
            }
        }
        Table adItem = newItem(TextureAsset.SHOP_WATCH_AD, "+40 gems", "Watch a video", new GemComboListener());
        // With ads removed, the ad item spans the whole row; otherwise it takes one column and
        // Remove Ads takes the other two.
        if (session.data.isAdsRemoved()) {
            content.add(adItem).colspan(3).pad(15.0f).row();
        } else {
            content.add(adItem).pad(15.0f);
            String price = session.data.getIapPrices().get(IAP.REMOVE_ADS);
            Table removeAdsItem = newItem(TextureAsset.SHOP_REMOVE_ADS, "Remove Ads", price != null ? price : "",
                    new RemoveAdsAction(new app.ball.GameScreen(game, stage), purchases));
            content.add(removeAdsItem).colspan(2).pad(15.0f).row();
        }
        rewardPanel = new RewardPanel();
        content.add(rewardPanel).colspan(3).padTop(20.0f);

        addActor(backdrop);
        addActor(content);
        addActor(header);
        stage.addActor(this);
        g = true;
        game.notifier.listeners.add(gemListener);
        // resize ignores its arguments.
        resize(0, 0);
    }

    /** A button with its image and listener, and two lines of text under it. */
    private Table newItem(TextureAsset image, String line1, String line2, ChangeListener listener) {
        ButtonWidget button = uiFactory.newButton(image);
        button.addListener(listener);
        Table item = new Table();
        item.add(button).size(button.getWidth(), button.getHeight()).row();
        item.add(uiFactory.newColoredLabel(line1, AssetRegistry.SHADOW_TINT, 0.6f)).row();
        item.add(uiFactory.newColoredLabel(line2, AssetRegistry.ACCENT_COLOR, 0.5f));
        return item;
    }

    public void hide() {
        g = false;
        clearChildren();
        remove();
        // The gem count stops following the notifier once the shop is hidden.
        game.notifier.listeners.removeValue(gemListener, true);
    }

    public void resize(int width, int height) {
        float worldWidth = stage.viewport.getWorldWidth();
        // Same layout as the Balls screen: the header sits under topInset at the top, and the
        // content runs from above the bottom inset and banner up to topInset.
        float worldHeight = stage.viewport.getWorldHeight();
        backdrop.setSize(worldWidth, worldHeight);
        header.setWidth(worldWidth);
        header.setY(worldHeight - stage.topInset - header.getHeight());
        content.setY(stage.bottomInset + stage.bannerHeight);
        content.setSize(worldWidth, worldHeight - stage.topInset - content.getY());
    }

    /** The rewarded-ad button: plays the ad; GemComboClick pays the reward. */
    public final class GemComboListener extends ChangeListener {

        /**
         * Gives GemComboClick a reference to the shop as well as to this listener.
         */
        public final ShopScreen shopScreen = ShopScreen.this;

        @Override
        public void changed(ChangeEvent event, Actor actor) {
            sounds.play(SoundEffect.CLICK);
            AdController ads = game.adController;
            // The reward handler is set before the ad is shown, so it is in place before the ad
            // runs.
            ads.rewardAction = new GemComboClick(this);
            ads.showRewarded(AD_PLACEMENT);
        }
    }

    /** The line that announces a reward for a few seconds. */
    public final class RewardPanel extends Table {

        public final Label label;

        public RewardPanel() {
            label = uiFactory.newColoredLabel("", AssetRegistry.ACCENT_COLOR, 0.8f);
            add(label);
            setVisible(false);
        }

        public static void showReward(RewardPanel panel, Reward reward) {
            panel.label.setText(reward.text);
            // Clearing pending actions cancels an earlier hide, so a second reward within three
            // seconds restarts the timer.
            panel.clearActions();
            panel.setVisible(true);
            panel.addAction(Actions.sequence(Actions.delay(3.0f), Actions.visible(false)));
        }
    }
}
