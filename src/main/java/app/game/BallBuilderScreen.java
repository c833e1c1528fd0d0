/*
 * A libGDX Group in which the player edits one BallSpecs and either pays gems to build it or sees
 * the Recycle price of an existing custom ball. open() rebuilds every widget from the profile's
 * custom spec, adds the screen to the layout and registers a gem listener; refreshState() takes
 * the screen down again and hands that listener back to the notifier. The option grids, the two
 * upgrade selectors and their listeners all write into the shared ballSpecs field and then call
 * buildButton.refreshPrice(), so the price label follows each edit. One summaryPanel dialog, made
 * in the constructor, is reused by every grid to show its options. The flag g is true from open()
 * until refreshState() and gates GemCountListener.
 */
package app.game;

import app.balls.BallStore;
import app.game.layered.BrickActorFactory;
import app.game.layered.ButtonWidget;
import app.game.layered.ConfirmDialog;
import app.game.layered.LabelledButtonGroup;
import app.game.layered.MenuLabel;
import app.game.layered.MenuTable;
import app.game.layered.PageSelector;
import app.game.layered.PauseMenuPanel;
import app.game.layered.ToggleTable;
import app.layout.ScreenLayout;
import app.notify.Notifier;
import app.services.EventDispatcher;
import app.services.GameEventListener;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;
import app.theme.UiTheme;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.RadiusUpgrade;
import com.fennorio.onemorebrick2.model.serializable.SpeedUpgrade;
import com.fennorio.onemorebrick2.model.serializable.Trail;
import events.SoundEffect;
import events.SoundEffectHandler;
import input.ChangeAction;
import model.Stage;
import textures.TextureAsset;

import java.util.Iterator;

/**
 * Screen for building a custom {@link BallSpecs}. Each option button opens a
 * dialog with a grid of selectable items.
 */
public final class BallBuilderScreen extends Group {

    public final AssetRegistry assets;
    public final ScreenLayout layout;
    /**
     * Despite the names, tracker holds the bundle's sound handler and plays the clicks, while
     * sounds holds the notifier whose listeners list receives the gem listener.
     */
    public final SoundEffectHandler tracker;
    public final EventDispatcher eventLog;
    public final Notifier sounds;
    public final BrickActorFactory widgetFactory;
    public final Navigator navigator;
    /**
     * profile is the ball store that receives built specs and is saved when dirty; inventory is
     * the player profile that holds the gems, the unlock checks and the custom spec.
     */
    public final BallStore profile;
    public final PlayerProfile inventory;
    /**
     * When set, its owner's ball list and summary are refreshed as the builder closes.
     */
    public ScreenHolder ballState;

    public Image backdrop;
    public PauseMenuPanel header;
    public MenuTable buttonTable;
    public ToggleTable skinsButton;
    public ToggleTable trailsButton;
    public ToggleTable skillsButton;
    public ItemButton costButton;
    public BuildButton buildButton;
    /** Holds either {@link #costButton} or {@link #buildButton}. */
    public MenuTable actionRow;
    /**
     * Made once and reused across opens: each grid click replaces its extraContent with a freshly
     * built option table before show().
     */
    public final ConfirmDialog summaryPanel;
    /**
     * The spec being edited; open() replaces it, and the grid callbacks and upgrade listeners
     * change it in place, so every price is read from it live.
     */
    public BallSpecs ballSpecs;
    /**
     * Added to the notifier's listeners at the end of open() and passed back to that list in
     * refreshState().
     */
    public GemCountListener upgradeListener;
    /** Shown: on the stage. */
    public boolean g;

    /**
     * Only the dependencies and the reusable dialog are set here; every other widget stays null
     * until open() builds it, so layoutChildren and setPurchaseMode need open() to have run first.
     */
    public BallBuilderScreen(ServiceBundle dep, ScreenLayout layout,
                             Navigator navigator) {
        this.assets = dep.assets;
        this.layout = layout;
        this.tracker = dep.sounds;
        this.eventLog = dep.eventDispatcher;
        this.sounds = dep.notifier;
        this.widgetFactory = dep.uiFactory;
        this.inventory = dep.profile;
        this.profile = dep.ballStore;
        this.navigator = navigator;
        this.summaryPanel = new ConfirmDialog(layout, this.assets,
                this.widgetFactory, this.tracker);
        this.g = false;
        // Children are drawn without a group transform, which is cheaper, but scaling or rotating
        // this group as a whole then has no effect on drawing.
        setTransform(false);
    }

    /**
     * Opens the builder over the Balls screen: on the custom ball, shown as built, or on a new
     * ball when there is none.
     */
    public final void open() {
        // A null custom spec takes the fresh-ball path: a new BallSpecs here and the Build Ball
        // button via setPurchaseMode(true) further down.
        BallSpecs custom = this.inventory.data.getCustomBallSpecs();
        this.ballSpecs = custom != null ? custom : new BallSpecs();
        // Set before any widget exists, so GemCountListener updates the header once it is
        // registered; refreshState clears it.
        this.g = true;
        Color background = AssetRegistry.BACKGROUND_COLOR;
        // The backdrop uses an opaque copy of the background color, with alpha forced to 1.
        this.backdrop = new Image(this.assets.getOverlay(
                new Color(background.r, background.g, background.b, 1.0f)));
        this.header = new PauseMenuPanel(this.assets, this.widgetFactory, this.tracker,
                new BackListener(this), null);
        this.header.setScore(this.inventory.gems.get());
        // The height is fixed now because buttonTable pads its top by it and layoutChildren places
        // the header from it.
        this.header.setHeight(this.header.getPrefHeight());

        Drawable lock = this.assets.getRegion(TextureAsset.LOCK, false);
        // The same lock drawable backs all three toggle tables, whose toggled state
        // setPurchaseMode sets.
        this.skinsButton = new ToggleTable(lock);
        this.skinsButton.add(buildBallGrid("Skin", this.ballSpecs.getSkin(),
                new Array<>(BallSkin.values()), new SkinListener(this), null)).pad(10.0f);
        UpgradePanel size = new UpgradePanel("Size", new RadiusUpgradeListener(this),
                RadiusUpgrade.values().length);
        // Upgrade levels start at 1 while selector pages start at 0: a spec at radius level 3
        // opens on page 2, within the range 0 to values().length - 1.
        size.selector.pageBar.current = this.ballSpecs.getRadiusUpgrade().getLevel() - 1;
        this.skinsButton.add(size).pad(10.0f);
        UpgradePanel speed = new UpgradePanel("Speed", new SpeedUpgradeListener(this),
                SpeedUpgrade.values().length);
        speed.selector.pageBar.current = this.ballSpecs.getSpeedUpgrade().getUpgradeLevel() - 1;
        this.skinsButton.add(speed).pad(10.0f);

        this.trailsButton = new ToggleTable(lock);
        this.trailsButton.add(buildBallGrid("Trail", this.ballSpecs.getTrail(),
                new Array<>(Trail.values()), new TrailListener(this), null)).pad(10.0f);

        this.skillsButton = new ToggleTable(lock);
        Array<BallSkill> skills = new Array<>(BallSkill.values());
        // One set shared by the three skill grids collects their buttons, so each skill dialog can
        // see which skills the other two slots hold.
        ItemSet<BallButton<BallSkill>> skillButtons = new ItemSet<>();
        this.skillsButton.add(buildBallGrid("Skill 1", this.ballSpecs.getSkill1(), skills,
                new PrimarySkillListener(this), skillButtons)).pad(10.0f);
        this.skillsButton.add(buildBallGrid("Skill 2", this.ballSpecs.getSkill2(), skills,
                new SecondarySkillListener(this), skillButtons)).pad(10.0f);
        this.skillsButton.add(buildBallGrid("Skill 3", this.ballSpecs.getSkill3(), skills,
                new TertiarySkillListener(this), skillButtons)).pad(10.0f);

        // The price text of this Recycle button is filled in later by setPurchaseMode, not here.
        this.costButton = new ItemButton(this.tracker,
                this.assets.getRegion(TextureAsset.CIRCULAR_BUTTON_200, false),
                com.applovin.impl.sdk.ad.p_2.a(this.assets.resolution));
        this.costButton.addButtonListener(new GemComboAction(this));
        this.buildButton = new BuildButton();
        this.actionRow = new MenuTable();

        this.buttonTable = new MenuTable();
        // Padding the top by the header height keeps the title row below the header, which is
        // added after the table and drawn over it.
        this.buttonTable.top().padTop(this.header.getHeight());
        Actor title = this.widgetFactory.newImage(TextureAsset.FACTORY_TITLE);
        this.buttonTable.add(title).size(title.getWidth(), title.getHeight()).row();
        this.buttonTable.add(this.skinsButton).padTop(20.0f).row();
        this.buttonTable.add(this.trailsButton).padTop(20.0f).row();
        this.buttonTable.add(this.skillsButton).padTop(20.0f).row();
        this.buttonTable.add(this.actionRow).padTop(30.0f);
        // Needs ballSpecs, actionRow, both action buttons and the three toggles, so it has to stay
        // after all of them are built.
        setPurchaseMode(custom == null);

        // The order of addition is the drawing order: backdrop first, the table over it, the
        // header last and on top.
        addActor(this.backdrop);
        addActor(this.buttonTable);
        addActor(this.header);
        // The screen goes into the layout before layoutChildren reads the viewport size.
        this.layout.addActor(this);
        layoutChildren(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Registered last, once the header exists, since the listener writes to the header while g
        // is true.
        this.upgradeListener = new GemCountListener(this);
        this.sounds.listeners.add(this.upgradeListener);
    }

    /**
     * Every ball button is 180 by 180 on the nine-patch background; the origin 90,90 is its
     * center, so any scale or rotation pivots there.
     */
    public final BallButton createBallButton() {
        Drawable background = this.assets.getRegion(TextureAsset.BUTTON_NINEPATCH,
                false);
        BallButton button = new BallButton<Stage>(background,
                com.applovin.impl.sdk.ad.p_2.a(this.assets.resolution));
        button.I(180.0f, 180.0f);
        button.setOrigin(90.0f, 90.0f);
        return button;
    }

    /**
     * Builds a titled column with one ball button showing selectedBall; clicking that button fills
     * summaryPanel with a button for each option and shows it. buttonList, when not null, is
     * shared by sibling grids so each can find the options the others hold.
     */
    public final <T extends Stage> Table buildBallGrid(String title,
            T selectedBall, Array<T> options,
            Callback<T> callback, ItemSet<BallButton<T>> buttonList) {
        // Unlock state is read once, when open() builds the grid, not each time the dialog opens;
        // only options listed here get a pick handler later.
        ItemSet unlockedItems = new ItemSet<>();
        Iterator<T> ball_it = options.iterator();
        while (ball_it.hasNext()) {
            Stage ball = ball_it.next();
            if (this.inventory.isUnlocked(ball)) {
                unlockedItems.a(ball);
            }
        }
        BallButton button = this.createBallButton();
        // Clears the button's children so the ball image added below is its only content.
        button.U();
        BrickActorFactory widgetFactory = this.widgetFactory;
        TextureAsset ballTexture = AssetRegistry.resolveUnlockableKey(selectedBall);
        Actor ballImage = widgetFactory.newImage(ballTexture);
        // A touch-disabled image is skipped by hit detection, so clicks on it reach the button's
        // listener.
        ballImage.setTouchable(Touchable.disabled);
        button.add(ballImage).size(ballImage.getWidth(), ballImage.getHeight());
        // Records the option this grid currently shows; the sibling check in other grids' dialogs
        // compares this field by identity.
        button.ball = selectedBall;
        if (buttonList != null) {
            buttonList.a(button);
        }
        // BallSelection is given the screen, this button and the callback; its b() builds the
        // option dialog on each click.
        button.l(new BallSelection(this, button, callback) {

            @Override
            public final void b() {
                BallBuilderScreen.this.tracker
                        .playSound(SoundEffect.CLICK);
                // A fresh table is built on every click, so the dialog reads the sibling buttons'
                // ball fields as they are at that moment.
                MenuTable itemTable = new MenuTable();
                itemTable.m0(50.0f);
                int rowIndex = 0;
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    Stage ball2;
                    // r0() runs before each third option after the first: with 7 options it runs
                    // at rowIndex 3 and 6, never before the first option.
                    if (rowIndex > 0 && rowIndex % 3 == 0) {
                        itemTable.r0();
                    }
                    BallButton optionButton = BallBuilderScreen.this.createBallButton();
                    TextureAsset optionTexture = AssetRegistry.resolveUnlockableKey(ball2 = (Stage)it
                            .next());
                    Actor optionImage = BallBuilderScreen.this.widgetFactory
                            .newImage(optionTexture);
                    optionImage.setTouchable(Touchable.disabled);
                    optionButton.add(optionImage).size(optionImage.getWidth(),
                            optionImage.getHeight());
                    // Each option ends in one of three states: a sibling grid holds it and it is
                    // not locked, so it is marked selected with no handler; it is unlocked, so it
                    // gets an ItemActionHandler; otherwise it is marked selected with no handler.
                    // Example: with skill X shown in Skill 1, the Skill 2 dialog shows X marked
                    // and without a handler.
                    block5: {
                        block4: {
                            if (buttonList != null && !ball2.isLocked()) {
                                Iterator selectedIt = buttonList.iterator();
                                while (selectedIt.hasNext()) {
                                    BallButton selectedButton = (BallButton)selectedIt
                                            .next();
                                    // Skips this grid's own button, so the option it currently
                                    // shows stays pickable, and skips any sibling that holds a
                                    // different option.
                                    if (button.equals(selectedButton)
                                            || selectedButton.ball != ball2
                                            ) continue;
                                    optionButton.setSelected(true);
                                    break block4;
                                }
                            }
                            if (unlockedItems.contains(ball2)) {
                                // Inside b(), this is the BallSelection that holds the callback,
                                // so the handler gets that selection together with the option.
                                optionButton
                                        .l(new ItemActionHandler(this, ball2));
                                break block5;
                            }
                            optionButton.setSelected(true);
                        }

                    }
                    // Each option cell is 180 wide with 25 padding, matching the ball button size.
                    Cell itemCell = itemTable.add(optionButton);
                    itemCell.width(180.0f);
                    itemCell.pad(25.0f);
                    ++rowIndex;
                }
                // The shared dialog's content is replaced rather than appended, so only this
                // grid's options appear.
                BallBuilderScreen.this.summaryPanel.extraContent = itemTable;
                BallBuilderScreen.this.summaryPanel.show();
            }
        });
        MenuTable table = new MenuTable();
        Color shadowColor = AssetRegistry.SHADOW_TINT;
        table.d0(this.widgetFactory.newColoredLabel(title, shadowColor,
                0.65f));
        table.r0();
        Cell buttonCell = table.add(button);
        float width = button.getWidth();

        // Both sides use the button width, 180 from createBallButton, giving a square cell.
        buttonCell.size(width, width);
        buttonCell.padTop(10.0f);
        return table;
    }

    /** clearChildren, under the name refreshState calls. */
    public final void T() {
        clearChildren();
    }

    /** remove, under the name refreshState calls. */
    public final boolean z() {
        return remove();
    }

    /**
     * Closes the builder: clears g first so gem notifications stop touching the header, empties
     * and detaches the group, refreshes the owner's ball list and summary when ballState is set,
     * then hands upgradeListener back to the notifier's list. open() rebuilds everything, so the
     * screen can be opened again.
     */
    public final void refreshState() {
        this.g = false;
        this.T();
        this.z();
        if (this.ballState != null) {
            this.ballState.owner.ballList.refresh(false);
            this.ballState.owner.summary.update();
        }
        this.sounds.listeners.t(this.upgradeListener, true);
    }

    /**
     * Sizes the children from the viewport's world size rather than from the two parameters, and
     * needs open() to have built backdrop, header and buttonTable.
     */
    public final void layoutChildren(int screenWidth, int screenHeight) {
        this.backdrop.setSize(this.layout.viewport.getWorldWidth(),
                this.layout.viewport.getWorldHeight());
        this.header.setWidth(this.layout.viewport.getWorldWidth());
        // The header sits just under the top inset: world height 1920, inset 60 and header height
        // 150 put it at y 1710.
        this.header.setY(this.layout.viewport.getWorldHeight()
                - this.layout.topInset
                - this.header.getHeight());
        this.buttonTable.M(this.layout.bottomInset
                + this.layout.bannerHeight);
        // The height is taken from getY(), so it has to follow the M call; with world height 1920,
        // inset 60 and y 200 the table is 1660 tall and ends at the top inset.
        this.buttonTable.setSize(this.layout.viewport.getWorldWidth(),
                this.layout.viewport.getWorldHeight()
                        - this.layout.topInset
                        - this.buttonTable.getY());
        // The shared dialog's bounds are updated only while summaryPanel.g is set.
        if (this.summaryPanel.g) {
            this.summaryPanel.updateBounds();
        }
    }

    /**
     * true (no custom ball yet) shows the Build Ball button with the toggles set to false; false
     * shows the Recycle button with its "+price" label and the toggles set to true.
     */
    public final void setPurchaseMode(boolean customizeMode) {
        // Clearing first keeps actionRow at a single button across repeated calls.
        this.actionRow.clearChildren();
        this.skinsButton.setToggled(!customizeMode);
        this.trailsButton.setToggled(!customizeMode);
        this.skillsButton.setToggled(!customizeMode);
        if (customizeMode) {
            this.actionRow.d0(this.buildButton);
        } else {
            ItemButton itemButton = this.costButton;
            // Reads the live total: a spec priced 450 shows "+450".
            int cost = this.ballSpecs.getTotalPrice();
            String costText = "+" + cost;
            itemButton.costLabel.U(costText);
            this.actionRow.d0(this.costButton);
        }
    }

    /**
     * A titled page selector for one upgrade kind; page changes go to the listener it is given.
     */
    public final class UpgradePanel
            extends MenuTable {

        public final PageSelector selector;

        public UpgradePanel(String title, PageSelector.PageChangeListener listener,
                     int upgradeLevels) {
            PageSelector selectorWidget = new PageSelector(
                    BallBuilderScreen.this.assets,
                    BallBuilderScreen.this.tracker,
                    BallBuilderScreen.this.widgetFactory);
            // Pages run from 0 to upgradeLevels - 1, so 5 levels allow pages 0 to 4.
            selectorWidget.pageBar.lastIndex = upgradeLevels - 1;
            selectorWidget.pageListener = listener;
            BrickActorFactory widgetFactory = BallBuilderScreen.this.widgetFactory;
            Color shadowColor = AssetRegistry.SHADOW_TINT;
            this.d0(widgetFactory.newColoredLabel(title, shadowColor,
                    0.65f));
            this.r0();
            this.add(selectorWidget).padTop(10.0f);
            this.selector = selectorWidget;
        }
    }

    /**
     * A round button showing "+price" over a recycle icon and labelled Recycle; setPurchaseMode
     * sets its text, not this constructor.
     */
    public final class ItemButton
            extends LabelledButtonGroup {

        public static final int labelIndex = 0;
        public MenuLabel costLabel;

        public ItemButton(UiTheme skin, Drawable region, float fontScale) {
            super(skin, region, fontScale);
            BrickActorFactory widgetFactory = BallBuilderScreen.this.widgetFactory;
            this.costLabel = new MenuLabel(widgetFactory.newColoredLabel("", AssetRegistry.SHADOW_TINT, 0.65f));
            Actor recycleIcon = widgetFactory.newScaledImage(TextureAsset.RECYCLE, 0.9f);
            this.button.add(this.costLabel).padTop(-15.0f);
            this.button.row();
            this.button.add(recycleIcon).size(recycleIcon.getWidth(), recycleIcon.getHeight());
            this.addLabel("Recycle", BallBuilderScreen.this.assets.getTile(AssetRegistry.SHADOW_TINT),
                    0.65f);
        }
    }

    /**
     * The round Build Ball button shows the total price over a gem icon; its click buys the spec
     * when the gems suffice and opens the store otherwise.
     */
    public final class BuildButton
            extends LabelledButtonGroup {

        public static final int baseIndex = 0;

        public final Label titleLabel;

        public BuildButton() {
            super(BallBuilderScreen.this.widgetFactory.skin,
                    BallBuilderScreen.this.assets.getRegion(TextureAsset.CIRCULAR_BUTTON_200, false),
                    com.applovin.impl.sdk.ad.p_2.a(
                            BallBuilderScreen.this.assets.resolution));
            Color shadowTint = AssetRegistry.SHADOW_TINT;
            BrickActorFactory widgetFactory = BallBuilderScreen.this.widgetFactory;
            this.titleLabel = widgetFactory.newColoredLabel("", shadowTint, 0.65f);
            Actor gemWidget = widgetFactory.newScaledImage(TextureAsset.GEM_LARGE,
                    0.9f);
            ButtonWidget stack = this.button;
            stack.add(this.titleLabel).padTop(-15.0f);
            stack.r0();
            stack.add(gemWidget).size(gemWidget.getWidth(),
                    gemWidget.getHeight());
            this.addLabel("Build Ball",
                    BallBuilderScreen.this.assets.getTile(shadowTint),
                    0.65f);
            this.addButtonListener(new ChangeAction(){

                @Override
                public final void b() {
                    BallBuilderScreen.this

                            .tracker.playSound(SoundEffect.CLICK);
                    // Paying needs gems >= total price, so an exact balance is enough: 500 gems
                    // and a price of 320 leave 180, while 300 gems open the store instead.
                    if (BallBuilderScreen.this.inventory.gems.get() >= BallBuilderScreen.this
                            .ballSpecs.getTotalPrice()) {
                        BallBuilderScreen.this.tracker
                                .playSound(SoundEffect.GEM_COMBO);
                        // Gems are deducted, announced through the notifier and shown in the
                        // header before the spec is added to the store and saved.
                        BallBuilderScreen.this.inventory
                                .setGems(
                                        BallBuilderScreen.this.inventory.gems.get() - BallBuilderScreen.this.ballSpecs
                                                .getTotalPrice());
                        BallBuilderScreen.this.sounds.notifyGems(
                                BallBuilderScreen.this.inventory.gems.get());
                        BallBuilderScreen.this.header
                                .setScore(
                                        BallBuilderScreen.this.inventory.gems.get());
                        BallBuilderScreen.this.profile
                                .add(BallBuilderScreen.this.ballSpecs, true);
                        BallStore store = BallBuilderScreen.this.profile;
                        // Saves the profile only when the store has unsaved changes.
                        if (store.dirty) {
                            store.dirty = false;
                            ((PlayerProfile) store.saver).save();
                        }
                        // The owner's header gets the new gem count only while the owner's g is
                        // set.
                        if (BallBuilderScreen.this.ballState.owner.g) {
                            BallBuilderScreen.this.ballState.owner.header
                                    .setScore(
                                            BallBuilderScreen.this.ballState.owner.inventory.gems.get());
                        }
                        // The owner's list is refreshed with true here, and again with false
                        // inside refreshState on the next line.
                        BallBuilderScreen.this
                                .ballState.owner.ballList.refresh(true);
                        BallBuilderScreen.this.refreshState();
                        // The build event is logged only after the screen has closed.
                        BallBuilderScreen.this.eventLog
                                .logEvent(GameEventListener.GameEvent.EVENT_BUILT_CUSTOM_BALL);
                    } else {
                        // Short of gems, nothing is deducted or added, and the store opens with
                        // fromGame false.
                        BallBuilderScreen.this.navigator.openStore(
                                false);
                    }
                }
            });
            // Fills the price label at construction; each spec listener calls it again after an
            // edit.
            this.refreshPrice();
        }

        /**
         * Shows the bare total, without the "+" that the Recycle button uses.
         */
        public final void refreshPrice() {
            String label = String.valueOf(BallBuilderScreen.this
                    .ballSpecs.getTotalPrice());
            this.titleLabel.setText(label);
        }
    }

    /**
     * Serves as both grid button and option button; in this class ball is set only on grid buttons
     * and is read by the sibling check in other grids' dialogs.
     */
    public final class BallButton<T extends Stage>
            extends ButtonWidget {

        public T ball;
        public final BallBuilderScreen screen = BallBuilderScreen.this;

        /** setSize, under the name the builder calls. */
        public final void I(float width, float height) {
            setSize(width, height);
        }

        /** clearChildren, under the name the builder calls. */
        public final void U() {
            clearChildren();
        }

        /** addListener, under the name the builder calls. */
        public final boolean l(EventListener listener) {
            return addListener(listener);
        }

        public BallButton(Drawable background, float size) {
            super(BallBuilderScreen.this.widgetFactory.skin, background, size);
        }
    }

    /** The grids' sets (unlocked options, sibling buttons): an ObjectSet that also adds under the name they call, a(). */
    public static final class ItemSet<T> extends ObjectSet<T> {
        public final boolean a(T item) {
            return add(item);
        }
    }

    /**
     * SkinListener, TrailListener and the three skill listeners write the value into ballSpecs,
     * then refresh the build button's price.
     */
    public interface Callback<T> {
        void accept(T value);
    }

    /** Where the builder sends the player for more gems. */
    public interface Navigator {
        /**
         * The build button calls this with false when gems fall short.
         */
        void openStore(boolean fromGame);
    }
}
