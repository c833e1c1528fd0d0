package app.game;

import app.balls.BallStore;
import app.game.layered.BrickActorFactory;
import app.game.layered.ButtonWidget;
import app.game.layered.ConfirmDialog;
import app.game.layered.LabelledButtonGroup;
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
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import events.SoundEffect;
import events.SoundEffectHandler;
import model.Stage;
import textures.TextureAsset;

/**
 * Screen for building a custom {@link BallSpecs}. Each option button opens a
 * dialog with a grid of selectable items.
 */
public final class BallBuilderScreen extends H0.e_2 {

    public final AssetRegistry assets;
    public final ScreenLayout layout;
    public final SoundEffectHandler tracker;
    public final EventDispatcher eventLog;
    public final Notifier sounds;
    public final BrickActorFactory widgetFactory;
    public final Navigator navigator;
    public final BallStore profile;
    public final PlayerProfile inventory;
    public ScreenHolder ballState;

    public J0.h_2 backdrop;
    public PauseMenuPanel header;
    public J0.A_2 buttonTable;
    public ToggleTable skinsButton;
    public ToggleTable trailsButton;
    public ToggleTable skillsButton;
    public ItemButton costButton;
    public BuildButton buildButton;
    /** Holds either {@link #costButton} or {@link #buildButton}. */
    public J0.e_2 actionRow;
    public final ConfirmDialog summaryPanel;
    public BallSpecs ballSpecs;
    public GemCountListener upgradeListener;

    /**
     * Leaves ballSpecs null. It must be set before a BuildButton is built or
     * setPurchaseMode(false) runs, since both read its total price.
     */
    public BallBuilderScreen(ServiceBundle dep, ScreenLayout layout,
                             Navigator navigator) {
        this.assets = dep.assetRegistry;
        this.layout = layout;
        this.tracker = dep.soundHandler;
        this.eventLog = dep.eventDispatcher;
        this.sounds = dep.notifier;
        this.widgetFactory = dep.actorFactory;
        this.inventory = dep.playerProfile;
        this.profile = dep.ballStore;
        this.navigator = navigator;
        this.summaryPanel = new ConfirmDialog(layout, this.assets,
                this.widgetFactory, this.tracker);
        // Starts with g cleared, so GemCountListener leaves the header alone until g is set.
        this.g = false;
        this.w = false;
    }

    /**
     * Every ball button is 180 by 180 and uses the nine-patch button background.
     */
    public final BallButton createBallButton() {
        K0.g_2 background = this.assets.getRegion(TextureAsset.BUTTON_NINEPATCH,
                false);
        BallButton button = new BallButton<Stage>(background,
                com.applovin.impl.sdk.ad.p_2.a(this.assets.resolution));
        button.I(180.0f, 180.0f);
        button.m = 90.0f;
        button.n = 90.0f;
        return button;
    }

    /**
     * Returns a table with the title above one button that shows selectedBall. Clicking the button
     * fills summaryPanel with a grid of all options, three per row. Only options unlocked at build
     * time get a handler that picks them. buttonList may be null; when given, the button is added
     * to it so sibling grids can see its choice.
     */
    public final <T extends Stage> J0.A_2 buildBallGrid(String title,
            T selectedBall, L0.c_2<T> options,
            Callback<T> callback, L0.c_2<BallButton<T>> buttonList) {
        // Unlock state is captured once here, not on each click. An item unlocked later stays
        // inert in this grid until it is rebuilt.
        L0.c_2 unlockedItems = new L0.c_2<>();
        L0.c_2.b_2<T> ball_it = options.iterator();
        while (ball_it.hasNext()) {
            Stage ball = ball_it.next();
            if (this.inventory.isUnlocked(ball)) {
                unlockedItems.a(ball);
            }
        }
        BallButton button = this.createBallButton();
        button.U();
        BrickActorFactory widgetFactory = this.widgetFactory;
        TextureAsset ballTexture = AssetRegistry.resolveUnlockableKey(selectedBall);
        H0.b_2 ballImage = widgetFactory.newImage(ballTexture);
        ballImage.f = H0.i_2.disabled;
        button.d0(ballImage).p(ballImage.k, ballImage.l);
        // Grids compare this field by identity to find options already taken.
        button.ball = selectedBall;
        if (buttonList != null) {
            buttonList.a(button);
        }
        // The grid is rebuilt on every click, so it reflects what sibling buttons hold at that
        // moment.
        button.l(new K0.d(){

            @Override
            public final void b() {
                BallBuilderScreen.this.tracker
                        .playSound(SoundEffect.CLICK);
                J0.A_2 itemTable = new J0.A_2();
                itemTable.m0(50.0f);
                int rowIndex = 0;
                L0.c_2.b_2 it = options.iterator();
                while (it.hasNext()) {
                    Stage ball2;
                    // Starts a new row before every third option: options 0 to 2 fill the first
                    // row and 3 to 5 the second.
                    if (rowIndex > 0 && rowIndex % 3 == 0) {
                        itemTable.r0();
                    }
                    BallButton optionButton = BallBuilderScreen.this.createBallButton();
                    TextureAsset optionTexture = AssetRegistry.resolveUnlockableKey(ball2 = (Stage)it
                            .next());
                    H0.b_2 optionImage = BallBuilderScreen.this.widgetFactory
                            .newImage(optionTexture);
                    optionImage.f = H0.i_2.disabled;
                    optionButton.d0(optionImage).p(optionImage.k,
                            optionImage.l);
                    block5: {
                        block4: {
                            // The duplicate check runs only for options whose isLocked() is false.
                            // An option held by another button in buttonList is marked selected
                            // and gets no handler.
                            if (buttonList != null && !ball2.isLocked()) {
                                L0.c_2.b_2 selectedIt = buttonList.iterator();
                                while (selectedIt.hasNext()) {
                                    BallButton selectedButton = (BallButton)selectedIt
                                            .next();
                                    // The clicked button itself is skipped, so its own current
                                    // choice stays pickable.
                                    if (button.equals(selectedButton)
                                            || selectedButton.ball != ball2
                                            ) continue;
                                    optionButton.setSelected(true);
                                    break block4;
                                }
                            }
                            if (unlockedItems.contains(ball2)) {
                                optionButton
                                        .l(new ItemActionHandler(this, ball2));
                                break block5;
                            }
                            // Options that were not unlocked when the grid was built are marked
                            // selected and get no handler.
                            optionButton.setSelected(true);
                        }

                    }
                    J0.c_2 itemCell = itemTable.d0(optionButton);
                    itemCell.o(180.0f);
                    J0.G_2.g_2 pad = J0.G_2.g_2.b(25.0f);
                    itemCell.k = pad;
                    itemCell.l = pad;
                    itemCell.m = pad;
                    itemCell.n = pad;
                    ++rowIndex;
                }
                // All grids share one panel. Showing a grid replaces whatever content the previous
                // one left there.
                BallBuilderScreen.this.summaryPanel.extraContent = itemTable;
                BallBuilderScreen.this.summaryPanel.show();
            }
        });
        J0.A_2 table = new J0.A_2();
        p0.a_2 shadowColor = AssetRegistry.SHADOW_TINT;
        table.d0(this.widgetFactory.newColoredLabel(title, shadowColor,
                0.65f));
        table.r0();
        J0.c_2 buttonCell = table.d0(button);
        float width = button.k;

        buttonCell.p(width, width);
        buttonCell.k(10.0f);
        return table;
    }

    /**
     * Clears g first, so GemCountListener stops updating the header from here on.
     */
    public final void refreshState() {
        this.g = false;
        this.T();
        this.z();
        // ballState may be null; the ball list and its summary are refreshed only when it is set.
        if (this.ballState != null) {
            this.ballState.owner.ballList.refresh(false);
            BallsScreen.Summary.update(this.ballState.owner.summary);
        }
        this.sounds.listeners.t(this.upgradeListener, true);
    }

    public final void layoutChildren(int screenWidth, int screenHeight) {
        this.backdrop.I(this.layout.view.b,
                this.layout.view.c);
        this.header.K(this.layout.view.b);
        this.header.M(this.layout.view.c
                - this.layout.topInset
                - this.header.l);
        this.buttonTable.M(this.layout.bottomInset
                + this.layout.bottomPadding);
        this.buttonTable.I(this.layout.view.b,
                this.layout.view.c
                        - this.layout.topInset
                        - this.buttonTable.j);
        if (this.summaryPanel.g) {
            this.summaryPanel.updateBounds();
        }
    }

    /**
     * In customize mode the three option buttons are untoggled and the build button goes in the
     * action row. Otherwise they are toggled and the cost button shows the total price with a plus
     * sign, for example 250 becomes "+250".
     */
    public final void setPurchaseMode(boolean customizeMode) {
        this.skinsButton.setToggled(!customizeMode);
        this.trailsButton.setToggled(!customizeMode);
        this.skillsButton.setToggled(!customizeMode);
        if (customizeMode) {
            this.actionRow.d0(this.buildButton);
        } else {
            ItemButton itemButton = this.costButton;
            int cost = this.ballSpecs.getTotalPrice();
            String costText = "+" + cost;
            itemButton.costLabel.U(costText);
            this.actionRow.d0(this.costButton);
        }
    }

    public final class UpgradePanel
            extends J0.A_2 {

        public UpgradePanel(String title, PageSelector.PageChangeListener listener,
                     int upgradeLevels) {
            PageSelector selectorWidget = new PageSelector(
                    BallBuilderScreen.this.assets,
                    BallBuilderScreen.this.tracker,
                    BallBuilderScreen.this.widgetFactory);
            // Pages run from 0 to upgradeLevels - 1, so 4 levels give pages 0 to 3. The page index
            // is passed on as the upgrade level.
            selectorWidget.pageBar.lastIndex = upgradeLevels - 1;
            selectorWidget.pageListener = listener;
            BrickActorFactory widgetFactory = BallBuilderScreen.this.widgetFactory;
            p0.a_2 shadowColor = AssetRegistry.SHADOW_TINT;
            this.d0(widgetFactory.newColoredLabel(title, shadowColor,
                    0.65f));
            this.r0();
            this.d0(selectorWidget).k(10.0f);
        }
    }

    public final class ItemButton
            extends LabelledButtonGroup {

        public static final int labelIndex = 0;
        public J0.k_2 costLabel;

        public ItemButton(UiTheme skin, K0.g_2 region, float fontScale) {
            super(skin, region, fontScale);
        }
    }

    public final class BuildButton
            extends LabelledButtonGroup {

        public static final int baseIndex = 0;

        public final J0.k_2 titleLabel;

        /**
         * Reads ballSpecs through refreshPrice, so ballSpecs must already be set.
         */
        public BuildButton() {
            super(BallBuilderScreen.this.widgetFactory.skin,
                    BallBuilderScreen.this.assets.getRegion(TextureAsset.CIRCULAR_BUTTON_200, false),
                    com.applovin.impl.sdk.ad.p_2.a(
                            BallBuilderScreen.this.assets.resolution));
            p0.a_2 shadowTint = AssetRegistry.SHADOW_TINT;
            BrickActorFactory widgetFactory = BallBuilderScreen.this.widgetFactory;
            this.titleLabel = widgetFactory.newColoredLabel("", shadowTint, 0.65f);
            H0.b_2 gemWidget = widgetFactory.newScaledImage(TextureAsset.GEM_LARGE,
                    0.9f);
            J0.A_2 stack = this.button;
            stack.d0(this.titleLabel).k(-15.0f);
            stack.r0();
            stack.d0(gemWidget).p(gemWidget.k,
                    gemWidget.l);
            this.addLabel("Build Ball",
                    BallBuilderScreen.this.assets.getTile(shadowTint),
                    0.65f);
            this.setBackdrop(new K0.d(){

                @Override
                public final void b() {
                    BallBuilderScreen.this

                            .tracker.playSound(SoundEffect.CLICK);
                    // Buys only when gems cover the full price. With fewer gems, the store opens
                    // instead and nothing changes.
                    if (BallBuilderScreen.this.inventory.gems.get() >= BallBuilderScreen.this
                            .ballSpecs.getTotalPrice()) {
                        BallBuilderScreen.this.tracker
                                .playSound(SoundEffect.GEM_COMBO);
                        // The new balance is the current gems minus the price, for example 500 -
                        // 300 leaves 200.
                        BallBuilderScreen.this.inventory
                                .setGems(
                                        BallBuilderScreen.this.inventory.gems.get() - BallBuilderScreen.this.ballSpecs
                                                .getTotalPrice());
                        BallBuilderScreen.this.header
                                .setScore(
                                        BallBuilderScreen.this.inventory.gems.get());
                        // The ball is added first, so the dirty check below can pick up this
                        // change.
                        BallBuilderScreen.this.profile
                                .add(BallBuilderScreen.this.ballSpecs, true);
                        BallStore store = BallBuilderScreen.this.profile;
                        // Saves the profile only when the store has unsaved changes.
                        if (store.dirty) {
                            store.dirty = false;
                            ((PlayerProfile) store.saver).save();
                        }
                        // The owner's header is refreshed only while its g flag is set.
                        if (BallBuilderScreen.this.ballState.owner.g) {
                            BallBuilderScreen.this.ballState.owner.header
                                    .setScore(
                                            BallBuilderScreen.this.ballState.owner.inventory.gems.get());
                        }
                        BallBuilderScreen.this
                                .ballState.owner.ballList.refresh(true);
                        // Runs after the purchase is saved and the list refreshed. This also
                        // clears g.
                        BallBuilderScreen.this.refreshState();
                        BallBuilderScreen.this.eventLog
                                .dispatchEvent(GameEventListener.GameEvent.EVENT_BUILT_CUSTOM_BALL);
                    } else {
                        BallBuilderScreen.this.navigator.openStore(
                                false);
                    }
                }
            });
            this.refreshPrice();
        }

        /**
         * Shows the bare total, without the plus sign the cost button uses.
         */
        public final void refreshPrice() {
            String label = String.valueOf(BallBuilderScreen.this
                    .ballSpecs.getTotalPrice());
            this.titleLabel.U(label);
        }
    }

    /**
     * ball is compared by identity in buildBallGrid, so two buttons match only when they hold the
     * same instance.
     */
    public final class BallButton<T extends Stage>
            extends ButtonWidget {

        public T ball;

        public BallButton(K0.g_2 background, float size) {
            super(BallBuilderScreen.this.widgetFactory.skin, background, size);
        }
    }

    public interface Callback<T> {
        void accept(T value);
    }
}
