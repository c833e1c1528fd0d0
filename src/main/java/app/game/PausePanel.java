/*
 * Builds the Balls screen as a Group on the stage when show() runs and tears it down again in
 * hide(), so every actor is rebuilt on each opening. Clicks on BallList rows go through pickSkin
 * and unlock, which spend gems in the profile, save it and notify listeners, and then refreshAll
 * rebuilds both the list and the Summary from ballSelection.current. The panel also serves as the
 * builder's Navigator, so requests for the gem shop from the builder, or from unlock when gems run
 * short, end in openStore. The back button's hide() closes whatever is open over the list before
 * it closes the list.
 */
package app.game;

import app.ball.BallSelection;
import app.game.layered.BrickActorFactory;
import app.game.layered.BrickButton;
import app.game.layered.ButtonWidget;
import app.game.layered.PauseMenuPanel;
import app.layout.ScreenLayout;
import app.notify.Notifier;
import app.services.EventDispatcher;
import app.services.GameEventListener.GameEvent;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.Trail;
import events.SoundEffect;
import events.SoundEffectHandler;
import input.ClickAction;
import java.util.Set;
import model.Stage;
import textures.TextureAsset;

/**
 * The Balls screen: the balls in a list (the standard ball of each skin, then the custom ball),
 * the skills and trails that the builder offers, the picked ball summed up below, and a header
 * with the gem count and back. A locked skin, skill or trail is unlocked for its price in gems;
 * the custom row opens the ball builder on the custom ball, or on a new one when there is none.
 * It starts hidden (g false).
 */
public final class PausePanel extends Group implements BallBuilderScreen.Navigator {

    /** Hears the screen open and close, and its list change after a build. */
    public interface Listener {
        void onUpdated();

        void onOpened();

        void onClosed();
    }

    public final ServiceBundle game;
    public final ScreenLayout stage;
    public final ShopScreen shop;
    public final AssetRegistry assets;
    public final BrickActorFactory uiFactory;
    public final SoundEffectHandler sounds;
    public final PlayerProfile inventory;
    public final EventDispatcher events;
    public final BallSelection ballSelection;
    public final BallBuilderScreen builder;
    public final Notifier.Listener gemListener;
    /**
     * May stay null; every call on it is guarded.
     */
    public Listener listener;
    /** Shown: on the stage. */
    public boolean g;

    public Image backdrop;
    public PauseMenuPanel header;
    public Table content;
    public BallList ballList;
    public Summary summary;

    public PausePanel(ServiceBundle game, ScreenLayout stage, ShopScreen shop) {
        this.game = game;
        this.stage = stage;
        this.shop = shop;
        this.assets = game.assets;
        this.uiFactory = game.uiFactory;
        this.sounds = game.sounds;
        this.inventory = game.profile;
        this.events = game.eventDispatcher;
        this.ballSelection = game.ballSelection;
        // The builder is given this panel as its Navigator, so its requests for the gem shop come
        // back to openStore.
        this.builder = new BallBuilderScreen(game, stage, this);
        this.builder.ballState = new ScreenHolder(this);
        // Reads header, which exists only after show(); the listener is registered in show() after
        // the header is built and removed in hide(), so it never runs against a missing header.
        this.gemListener = new Notifier.Listener() {
            @Override
            public void onGemsChanged(int gems) {
                header.setScore(gems);
            }
        };
        // The group is never scaled or rotated, so its children are drawn without a transform of
        // its own.
        setTransform(false);
    }

    public void show() {
        // A second show() would stack another set of actors and register gemListener twice, so an
        // open screen returns at once.
        if (g) {
            return;
        }
        Color background = AssetRegistry.BACKGROUND_COLOR;
        // Alpha is forced to 1, making the backdrop fully opaque over whatever lies beneath.
        backdrop = new Image(assets.getOverlay(new Color(background.r, background.g, background.b, 1.0f)));
        header = new PauseMenuPanel(assets, uiFactory, sounds, new BrickButton.ActionListener() {
            @Override
            public void onAction() {
                sounds.play(SoundEffect.CLICK);
                hide();
            }
        }, null);
        header.setScore(inventory.data.getGems());
        // The height is fixed here because the content's top padding below is read from it.
        header.setHeight(header.getPrefHeight());

        ballList = new BallList();
        summary = new Summary();
        // false keeps listener.onUpdated from firing merely because the screen opened.
        ballList.refresh(false);
        summary.update();
        content = new Table();
        // The padding keeps the first rows clear of the header, which lies on top of the content.
        content.top().padTop(header.getHeight());
        Actor title = uiFactory.newImage(TextureAsset.BALLS_TITLE);
        content.add(title).size(title.getWidth(), title.getHeight()).row();
        content.add(new ScrollPane(ballList)).expand().fill().pad(20.0f).row();
        content.add(summary).fillX().pad(20.0f);

        // Insertion order is draw order: the backdrop at the back, the header in front of the
        // scrolling list.
        addActor(backdrop);
        addActor(content);
        addActor(header);
        stage.addActor(this);
        g = true;
        game.notifier.listeners.add(gemListener);
        // resize only forwards its arguments to the builder, so zeros are enough for the first
        // layout.
        resize(0, 0);
        if (listener != null) {
            listener.onOpened();
        }
    }

    /** Back: closes the gem shop or the builder when one is open over the list, else this screen. */
    public void hide() {
        // Only one layer closes per press, in this order: the shop, the builder's summary panel,
        // the builder, and only then this screen.
        if (shop.g) {
            shop.hide();
        } else if (builder.summaryPanel.g) {
            builder.summaryPanel.dismiss();
        } else if (builder.g) {
            // With the builder open, the press goes to builder.refreshState() and this screen
            // stays shown.
            builder.refreshState();
        } else {
            g = false;
            // All actors are dropped here; the next show() builds them anew.
            clearChildren();
            remove();
            game.notifier.listeners.removeValue(gemListener, true);
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    public void resize(int width, int height) {
        // Everything is laid out in the viewport's world units. Example: world height 1920,
        // topInset 60 and a header 200 high put the header at y 1660; with bottomInset 0 and
        // bannerHeight 150, content starts at y 150 and is 1920 − 60 − 150 = 1710 high.
        float worldWidth = stage.viewport.getWorldWidth();
        float worldHeight = stage.viewport.getWorldHeight();
        backdrop.setSize(worldWidth, worldHeight);
        header.setWidth(worldWidth);
        header.setY(worldHeight - stage.topInset - header.getHeight());
        content.setY(stage.bottomInset + stage.bannerHeight);
        content.setSize(worldWidth, worldHeight - stage.topInset - content.getY());
        // The builder is laid out again only while it is open.
        if (builder.g) {
            builder.layoutChildren(width, height);
        }
    }

    @Override
    public void openStore(boolean fromGame) {
        shop.open(fromGame);
    }

    /** The balls: one row per skin, then the custom ball's row. */
    public final class BallList extends Table {

        /** Picks the ball again from the profile and rebuilds the rows; changed: after a build. */
        public void refresh(boolean changed) {
            ballSelection.pick();
            clearChildren();
            for (final BallSkin skin : BallSkin.values()) {
                boolean unlocked = inventory.isUnlocked(skin);
                // The custom ball has a skin of its own, so the identity test comes first;
                // otherwise the standard row of that skin would also read "Playing" while the
                // custom ball is picked.
                boolean picked = ballSelection.current != inventory.data.getCustomBallSpecs()
                        && ballSelection.current.getSkin() == skin;
                // "Playing" takes precedence, then an empty state for an owned skin, then the
                // price; for example, a locked skin with 50 stars reads "50 gems".
                String state = picked ? "Playing" : unlocked ? "" : skin.getStars() + " gems";
                // The lock icon marks only locked skins; the click goes to pickSkin, which unlocks
                // before picking.
                addRow(skin, skin.getTitle(), state, unlocked ? null : TextureAsset.LOCK, new ClickAction() {
                    @Override
                    public void onClick() {
                        pickSkin(skin);
                    }
                });
            }
            BallSpecs custom = inventory.data.getCustomBallSpecs();
            // The custom row exists only while the profile holds custom specs, and it is "Playing"
            // only when they are the current specs by identity.
            if (custom != null) {
                addRow(custom.getSkin(), "Custom Ball", ballSelection.current == custom ? "Playing" : "",
                        null, new ClickAction() {
                            @Override
                            public void onClick() {
                                sounds.play(SoundEffect.CLICK);
                                // The list is rebuilt right after the pick, so the "Playing" state
                                // moves to this row.
                                ballSelection.pickCustom();
                                refreshAll();
                            }
                        });
            }
            // The builder row has no item image; its title depends on whether a custom ball
            // exists.
            addRow(null, custom != null ? "Open in Ball Builder" : "Build a Custom Ball", "", TextureAsset.WRENCH,
                    new ClickAction() {
                        @Override
                        public void onClick() {
                            sounds.play(SoundEffect.CLICK);
                            builder.open();
                        }
                    });
            // Skills and trails follow the balls, each kind logging its own unlock event.
            addUnlockRows(BallSkill.values(), inventory.data.getUnlockedBallSkills(), GameEvent.EVENT_UNLOCK_SKILL);
            addUnlockRows(Trail.values(), inventory.data.getUnlockedTrails(), GameEvent.EVENT_UNLOCK_TRAIL);
            // refreshAll passes false, so onUpdated fires only for callers that pass true.
            if (changed && listener != null) {
                listener.onUpdated();
            }
        }

        /** A row per skill or trail but the free one: a locked one shows its price and is unlocked by a click. */
        private <T extends Stage> void addUnlockRows(T[] items, final Set<T> unlocked, final GameEvent event) {
            for (final T item : items) {
                // Only items whose isLocked() answers false get a row; whether a row shows a price
                // comes from the unlocked set instead.
                if (!item.isLocked()) {
                    boolean owned = unlocked.contains(item);
                    addRow(item, item.getTitle(), owned ? "" : item.getStars() + " gems", owned ? null : TextureAsset.LOCK,
                            new ClickAction() {
                                @Override
                                public void onClick() {
                                    sounds.play(SoundEffect.CLICK);
                                    // The list is rebuilt only when the item was owned or bought;
                                    // when gems fall short, unlock has already opened the shop.
                                    if (unlock(item, unlocked, event)) {
                                        refreshAll();
                                    }
                                }
                            });
                }
            }
        }

        /** A row button: the item's image (none for null), its name, its state and an icon. */
        private void addRow(Stage item, String name, String state, TextureAsset icon, ClickAction action) {
            ButtonWidget row = uiFactory.newButton(TextureAsset.BUTTON_NINEPATCH);
            if (item != null) {
                Actor image = uiFactory.newImage(AssetRegistry.resolveUnlockableKey(item));
                // With touch disabled, touches on the image land on the row button, and so on its
                // click action.
                image.setTouchable(Touchable.disabled);
                row.add(image).size(image.getWidth(), image.getHeight()).pad(10.0f);
            }
            row.add(uiFactory.newColoredLabel(name, AssetRegistry.SHADOW_TINT, 0.7f)).expandX().left().pad(10.0f);
            row.add(uiFactory.newColoredLabel(state, AssetRegistry.ACCENT_COLOR, 0.6f)).pad(10.0f);
            if (icon != null) {
                Actor iconImage = uiFactory.newImage(icon);
                iconImage.setTouchable(Touchable.disabled);
                row.add(iconImage).size(iconImage.getWidth(), iconImage.getHeight()).pad(10.0f);
            }
            row.addListener(action);
            // Rows have a fixed width of 900 and grow taller than 160 only when their content
            // needs the room.
            add(row).width(900.0f).minHeight(160.0f).pad(8.0f).row();
        }
    }

    /** A row of a skin: picks its ball, unlocking the skin first for its price when it is locked. */
    public void pickSkin(BallSkin skin) {
        sounds.play(SoundEffect.CLICK);
        // unlock answers true at once for an owned skin, so that skin is simply picked; when gems
        // fall short, nothing is picked.
        if (unlock(skin, inventory.data.getUnlockedBallSkins(), GameEvent.EVENT_UNLOCK_BALL)) {
            ballSelection.pickSkin(skin);
            refreshAll();
        }
    }

    /**
     * Unlocks a locked item for its price in gems, saves and logs the event; short of gems it opens
     * the gem shop and answers false.
     */
    public <T extends Stage> boolean unlock(T item, Set<T> unlocked, GameEvent event) {
        // An owned item costs nothing and nothing is saved.
        if (unlocked.contains(item)) {
            return true;
        }
        int gems = inventory.data.getGems();
        // Example: with 80 gems and a price of 100, the shop opens and nothing changes; with 150
        // gems, the item is bought and 50 gems remain.
        if (gems < item.getStars()) {
            openStore(false);
            return false;
        }
        sounds.play(SoundEffect.GEM_COMBO);
        // The gems are deducted and the item joins the set before save() runs; listeners hear the
        // new count only after that, and analytics come last.
        inventory.setGems(gems - item.getStars());
        unlocked.add(item);
        inventory.save();
        game.notifier.notifyGems(inventory.data.getGems());
        events.logEvent(event);
        return true;
    }

    /**
     * Run after every pick and unlock, so the list and the summary both show the same current
     * ball.
     */
    private void refreshAll() {
        ballList.refresh(false);
        summary.update();
    }

    /** The picked ball: its name, size and speed levels, skills and trail. */
    public final class Summary extends Table {

        public void update() {
            clearChildren();
            // Reads the selection as it stands, so it must run after any pick for the summary to
            // match the list.
            BallSpecs specs = ballSelection.current;
            Actor image = uiFactory.newImage(AssetRegistry.resolveUnlockableKey(specs.getSkin()));
            add(image).size(image.getWidth(), image.getHeight()).padRight(20.0f);
            Table lines = new Table();
            // Identity, as in the list: only the custom specs object itself is named "Custom
            // Ball".
            String name = specs == inventory.data.getCustomBallSpecs() ? "Custom Ball" : specs.getSkin().getTitle();
            lines.add(uiFactory.newColoredLabel(name, AssetRegistry.SHADOW_TINT, 0.8f)).left().row();
            lines.add(uiFactory.newColoredLabel("Size " + specs.getRadiusUpgrade().getLevel() + "   Speed "
                    + specs.getSpeedUpgrade().getUpgradeLevel(), AssetRegistry.SHADOW_TINT, 0.6f)).left().row();
            StringBuilder skills = new StringBuilder();
            // The three slots are joined with commas, skipping NONE. Example: A, NONE, B gives "A,
            // B"; when all three are NONE, NONE's own title is shown.
            for (BallSkill skill : new BallSkill[] {specs.getSkill1(), specs.getSkill2(), specs.getSkill3()}) {
                if (skill != BallSkill.NONE) {
                    skills.append(skills.length() > 0 ? ", " : "").append(skill.getTitle());
                }
            }
            lines.add(uiFactory.newColoredLabel(skills.length() > 0 ? skills.toString() : BallSkill.NONE.getTitle(),
                    AssetRegistry.ACCENT_COLOR, 0.6f)).left().row();
            lines.add(uiFactory.newColoredLabel(specs.getTrail().getTitle(), AssetRegistry.ACCENT_COLOR, 0.6f)).left();
            add(lines).expandX().left();
        }
    }
}
