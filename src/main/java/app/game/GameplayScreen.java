/*
 * Builds and runs the main menu on a GameStage. n, called through show, creates the stage and
 * registers a back-key handler. It also assembles a falling-brick backdrop, a translucent overlay,
 * the shop, balls and settings panels, and a menu with a pulsing play button. Each frame clears
 * the screen between stage.A and stage.E. Resize refits the layers to the viewport and insets.
 * Hide and dispose both end in stage.a. The ad banner starts hidden, and only the panel listeners
 * set up in n turn it back on.
 */
package app.game;

import w3.ScreenManager;
import app.android.UiTask;
import textures.TextureAsset;
import events.SoundEffect;
import app.sound.SoundPlayer;
import app.core.Assets;
import app.skin.AssetRegistry;
import app.skin.ServiceBundle;
import app.skin.PlayerProfile;
import app.game.layered.BackdropBrickActor;
import app.game.layered.BrickActorFactory;
import app.game.layered.BrickButton;
import app.game.layered.BrickGroup;
import app.game.layered.ConfirmDialog;
import app.game.layered.ControlsButton;
import app.game.layered.LayeredGroup;
import app.game.layered.MenuTable;
import app.game.layered.MainMenuScreen;
import app.game.layered.MenuLabel;
import app.game.layered.LabelledButtonGroup;
import app.game.layered.CreditsButtonListener;
import app.game.layered.PauseCloseListener;
import app.game.layered.ControlsChangeListener;
import app.game.layered.QuickShotToggleListener;
import app.game.layered.SignInListener;
import app.game.layered.SoundToggleListener;
import app.game.layered.HapticToggleListener;
import model.BrickColor;
import haptics.HapticsConfig;
import haptics.HapticsSettings;
import app.stage.GameStage;

import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.Controls;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

public final class GameplayScreen extends BaseScreen {

    /**
     * The stage is created in n, not in the constructor, so i and j, which touch it and the
     * tables, need show to have run first.
     */
    public GameStage stage;
    public final PlayerProfile session;
    public final SoundPlayer sounds;
    /**
     * game2 holds the bundle's assets; the inherited game field holds the bundle itself.
     */
    public final Assets game2;
    public final BrickActorFactory uiFactory;

    /**
     * Despite its name, ballsTable is the half-transparent background overlay image that j sizes
     * to the world.
     */
    public Image ballsTable;
    /**
     * loadingTable holds the falling-brick backdrop.
     */
    public BrickSpawner loadingTable;
    /**
     * pausePanel is opened by the Balls button.
     */
    public PausePanel pausePanel;
    /**
     * settingsPanel is filled in again on each press of the Settings button.
     */
    public MainMenuScreen settingsPanel;
    public ShopScreen shopScreen;
    public MenuTable menuTable;

    public GameplayScreen(ServiceBundle game) {
        super(game);
        this.game2 = game.assets;
        this.session = game.profile;
        this.sounds = game.sounds;
        this.uiFactory = game.uiFactory;
    }

    @Override
    public final void b(){
        // Hide goes through a(), so hiding and disposing end in the same stage.a call.
        a();
    }

    @Override
    public final void a(){
        this.stage.a();
    }

    @Override
    public final void d() {}

    @Override
    public final void i(float f){
        this.stage.A(f);
        ScreenUtils.clear(Assets.BACKGROUND_COLOR);
        this.stage.E();
    }

    @Override
    public final void j(int i, int i2){
        // true recenters the camera on the new viewport. The insets are refreshed right after, so
        // the menu layout below uses values for the new size.
        this.stage.viewport.update(i, i2, true);
        this.stage.updateInsets(i, i2);
        // Both full-screen layers take the viewport's world size, not the pixel size passed in.
        this.ballsTable.setSize(this.stage.viewport.getWorldWidth(), this.stage.viewport.getWorldHeight());
        this.loadingTable.setSize(this.stage.viewport.getWorldWidth(), this.stage.viewport.getWorldHeight());

        this.menuTable.F(0, this.stage.bottomInset);
        // The height runs from the table's y up to topInset below the top. For example, a world
        // height of 1920, a topInset of 80 and a y of 100 give a height of 1740.
        this.menuTable.setSize(this.stage.viewport.getWorldWidth(), this.stage.viewport.getWorldHeight() - this.stage.topInset - menuTable.getY());

        // Only panels whose g flag is set are relaid out.
        if(pausePanel.g) pausePanel.resize(i, i2);
        if(shopScreen.g) shopScreen.resize(i, i2);
        if(settingsPanel.g) settingsPanel.refreshLayout();
    }

    @Override
    public final void pause() {}

    @Override
    public final void n(){
        // A new stage is created on every show and is handed to game.inputRouter before any actors
        // are added.
        this.stage = game.renderContext.create(1f);
        game.inputRouter.setStage(this.stage);

        // The listener sits on the stage root and returns true for every key, so each key-down
        // counts as handled, back key or not.
        stage.getRoot().addListener(new InputListener() {
            // The back key closes one layer at a time: the pause panel first, then the credits
            // dialog inside settings, then settings itself. Only when none of these is open does
            // it post a UiTask through activity.runOnUiThread.
            @Override
            public final boolean keyDown(InputEvent event, int i) {
                // 4 is the Android back key
                if (i == 4) {
                    /*
                     * Change behavior according where we are
                     */

                    if (pausePanel.g) {
                        pausePanel.hide();
                    }
                    else if (settingsPanel.g) {
                        ConfirmDialog dialog = settingsPanel.creditsPanel;
                        if (dialog.g) {
                            dialog.dismiss();
                        }
                        else if (settingsPanel.g) {
                            MainMenuScreen.Listener listener = settingsPanel.listener;
                            if (listener != null) {
                                // The listener hears false before the flag is cleared. With the
                                // listener set in n, that hides the ad banner.
                                listener.onVisibilityChanged(false);
                            }
                            settingsPanel.g = false;
                            settingsPanel.z();
                        }
                    }
                    else {
                        ScreenManager bridge = game.screens;
                        B0.d callback = new B0.d(1);
                        UiTask task = new UiTask(bridge, callback);
                        bridge.activity.runOnUiThread(task);
                    }
                }
                return true;
            }
        });

        Color background = Assets.BACKGROUND_COLOR;
        // The overlay uses the background color at half alpha, while the settings backdrop built
        // below uses full alpha.
        Drawable bgRegion = game2.getOverlay(new Color(background.r, background.g, background.b, 0.5f));

        ballsTable = new Image(bgRegion);
        loadingTable = new BrickSpawner(game2);

        // The shop is created first because PausePanel takes it in its constructor.
        shopScreen = new ShopScreen(game, stage);
        pausePanel = new PausePanel(game, stage, shopScreen);
        // The banner is hidden while the pause panel is open and shown again when it closes.
        pausePanel.listener = new PausePanel.Listener() {
            @Override
            public void onUpdated() {

            }

            @Override
            public void onOpened() {
                game.adBanner.setVisible(false);
            }

            @Override
            public void onClosed() {
                game.adBanner.setVisible(true);
            }
        };

        settingsPanel = new MainMenuScreen(game, stage);
        // Settings passes its visibility straight to the banner, so the banner shows while
        // settings is open, the opposite of the pause panel.
        settingsPanel.listener = new MainMenuScreen.Listener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                game.adBanner.setVisible(visible);
            }
        };

        menuTable = new MenuTable();

        Actor gameIcon = this.uiFactory.newImage(TextureAsset.LOADING_LOGO);

        // The play button carries the saved checkpoint from session.data.
        BrickGroup menuButton = this.uiFactory.newCheckpointButton(TextureAsset.MENU_PLAY, session.data.getCheckpoint());
        BrickButton menuBtn = menuButton.brickButton;
        menuBtn.animateOnClick = false;

        // Each pulse shrinks to 0.91 over 0.6 s, dips to 0.90 and back to 0.91 over 0.08 s each,
        // grows to full size over 0.6 s, then waits 0.2 s. One cycle takes 1.56 s.
        ScaleToAction action = Actions.scaleTo(0.910f, 0.910f, 0.6f, Interpolation.pow2In);
        ScaleToAction action2 = Actions.scaleTo(0.900f, 0.900f, 0.080f, Interpolation.linear);
        ScaleToAction action3 = Actions.scaleTo(0.910f, 0.910f, 0.080f, Interpolation.linear);
        ScaleToAction action5 = Actions.scaleTo(1.000f, 1.000f, 0.600f, Interpolation.pow2Out);
        DelayAction d = Actions.delay(0.2f);

        PulseSequence seq = Actions.action(PulseSequence.class);
        seq.e(action);
        seq.e(action2);
        seq.e(action3);
        seq.e(action5);
        seq.e(d);

        // Actions.action takes both actions from libGDX pools. FOREVER repeats the sequence until
        // the action is removed.
        RepeatAction eternalScale = Actions.action(RepeatAction.class);
        eternalScale.setAction(seq);
        eternalScale.setCount(RepeatAction.FOREVER);
        menuBtn.k(eternalScale);

        menuBtn.listener = new BrickButton.ActionListener() {
            @Override
            public final void onAction() {
                GameplayScreen.this.sounds.play(SoundEffect.CLICK);
                game.startGame(GameMode.ENDLESS);
            }
        };

        Table gameLabels = new Table();
        // Despite its label, the Balls button opens the pause panel created above.
        LabelledButtonGroup ballsBtn = uiFactory.newCircularButton();
        ballsBtn.setIconRegion(game2.getRegion(TextureAsset.MENU_BALLS, false), Assets.FOREGROUND_COLOR);
        ballsBtn.addLabel("Balls", game2.labelStyle(Assets.FOREGROUND_COLOR), 1.0f);
        ballsBtn.addButtonListener(new ChangeListener() {
            @Override
            public final void changed(ChangeEvent event, Actor actor) {
                GameplayScreen.this.sounds.play(SoundEffect.CLICK);
                pausePanel.show();
            }
        });

        LabelledButtonGroup settingsBtn = uiFactory.newCircularButton();
        settingsBtn.setIconRegion(game2.getRegion(TextureAsset.MENU_SETTINGS, false), Assets.FOREGROUND_COLOR);
        settingsBtn.addLabel("Settings", game2.labelStyle(Assets.FOREGROUND_COLOR), 1.0f);
        settingsBtn.addButtonListener(new ChangeListener() {
            // Each press rebuilds the whole settings panel: backdrop, header, rows and listeners.
            // The panel is then passed to panel.atlas.addDialog, and each row takes its state from
            // the saved profile.
            @Override
            public final void changed(ChangeEvent event, Actor actor) {
                GameplayScreen.this.sounds.play(SoundEffect.CLICK);
                MainMenuScreen panel = settingsPanel;
                panel.g = true;

                Color backgroundColor = Assets.BACKGROUND_COLOR;
                Assets assets = panel.assets;
                Drawable backgroundDrawable = assets.getOverlay(
                        new Color(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1.0F));
                (panel.titleImage = new Image(backgroundDrawable)).setPosition(0.0F, 0.0F);
                panel.titleImage.setWidth(panel.atlas.getViewport().getWorldWidth());
                (panel.resumeRow = new Table()).setHeight(170.0F);

                BrickActorFactory factory = panel.fonts;
                Color textColor = Assets.FOREGROUND_COLOR;
                BrickButton backButton = factory.newBrickButton(TextureAsset.BACK_BUTTON, textColor);
                backButton.listener = new PauseCloseListener(panel);
                Table backTable = new Table();
                Cell backCell = backTable.add(backButton);
                backCell.size(backButton.getWidth(), backButton.getHeight());
                backCell.align(Align.center);
                Table versionTable = new Table();
                versionTable.add(factory.newTextLabel("Version " + panel.gameTag, textColor));

                Cell backTableCell = panel.resumeRow.add(backTable);
                backTableCell.expandY();
                backTableCell.expandX();
                backTableCell.left();
                backTableCell.top();
                backTableCell.padLeft(20.0F);
                backTableCell.padTop(20.0F);
                Cell versionCell = panel.resumeRow.add(versionTable);
                versionCell.expandY();
                versionCell.expandX();
                versionCell.right();
                versionCell.top();
                versionCell.padRight(20.0F);
                versionCell.padTop(20.0F);

                panel.content = new MenuTable();
                Actor title = factory.newImage(TextureAsset.SETTINGS_TITLE);
                title.setColor(textColor);

                panel.resumeButton = factory.newBrickButton(TextureAsset.SETTINGS_SOUND_ON, textColor);
                // Each MenuButtonRow gets an index. Sound gets 0 and vibration gets 1, and the
                // later rows are computed from row below.
                MainMenuScreen.MenuButtonRow soundRow = panel.new MenuButtonRow("", panel.resumeButton, 0);
                MenuLabel soundLabel = soundRow.label;
                Color labelColor = Color.WHITE;
                soundLabel.C(labelColor);
                panel.resumeButton.selectedRegion = assets.getRegion(TextureAsset.SETTINGS_SOUND_OFF, false);
                panel.resumeButton.listener = new SoundToggleListener(panel);
                panel.soundLabel = soundLabel;

                panel.restartButton = factory.newBrickButton(TextureAsset.SETTINGS_VIBRATE_ON, textColor);
                MainMenuScreen.MenuButtonRow vibrateRow = panel.new MenuButtonRow("", panel.restartButton, 1);
                MenuLabel vibrateLabel = vibrateRow.label;
                vibrateLabel.getColor().set(labelColor);
                panel.restartButton.selectedRegion = assets.getRegion(TextureAsset.SETTINGS_VIBRATE_OFF, false);
                panel.restartButton.listener = new HapticToggleListener(panel);
                panel.vibrateLabel = vibrateLabel;

                // The vibration row is only shown on devices with a vibrator, which shifts the following rows
                HapticsSettings services = panel.hapticsSettings;
                // With haptics off, row is 1, so quick shot, controls, saved games and about get
                // 1, 2, 3 and 4. With haptics on they get 2, 3, 4 and 5. The vibration row object
                // is built either way.
                int row;
                if (!((HapticsConfig) services.config).enabled) {
                    row = 1;
                } else {
                    row = 2;
                }

                panel.quitButton = factory.newBrickButton(TextureAsset.SETTINGS_QUICK_SHOT_ON, textColor);
                int controlsRowIndex = row + 1;
                MainMenuScreen.MenuButtonRow quickShotRow = panel.new MenuButtonRow("", panel.quitButton, row);
                MenuLabel quickShotLabel = quickShotRow.label;
                quickShotLabel.getColor().set(labelColor);
                panel.quitButton.selectedRegion = assets.getRegion(TextureAsset.SETTINGS_QUICK_SHOT_OFF, false);
                panel.quitButton.listener = new QuickShotToggleListener(panel);
                panel.quickShotLabel = quickShotLabel;

                // The three control icons come from the factory's theme, and the resolution scale
                // is passed along with them.
                AssetRegistry factoryAssets = factory.theme;
                Drawable touchDrawable = factoryAssets.getRegion(TextureAsset.SETTINGS_CONTROLS_TOUCH, false);
                Drawable slingshotDrawable = factoryAssets.getRegion(TextureAsset.SETTINGS_CONTROLS_SLINGSHOT, false);
                Drawable inverseDrawable = factoryAssets.getRegion(TextureAsset.SETTINGS_CONTROLS_INVERSE, false);
                float fontScale = factoryAssets.getResolution().getScale();
                panel.menuTable = new ControlsButton(factory.skin, touchDrawable, slingshotDrawable,
                        inverseDrawable, fontScale);
                // savedGamesRowIndex is taken before row += 3, which then makes row the index for
                // the About row.
                int savedGamesRowIndex = row + 2;
                MainMenuScreen.MenuButtonRow controlsRow = panel.new MenuButtonRow("", panel.menuTable, controlsRowIndex);
                panel.menuTable.listener = new ControlsChangeListener(panel);
                panel.controlsLabel = controlsRow.label;

                BrickButton savedGamesButton = factory.newBrickButton(TextureAsset.SETTINGS_SAVED_GAMES, textColor);
                row += 3;
                MainMenuScreen.MenuButtonRow savedGamesRow = panel.new MenuButtonRow("Saved Games", savedGamesButton, savedGamesRowIndex);
                savedGamesButton.listener = new SignInListener(panel);
                BrickButton aboutButton = factory.newBrickButton(TextureAsset.SETTINGS_ABOUT, textColor);
                MainMenuScreen.MenuButtonRow aboutRow = panel.new MenuButtonRow("About", aboutButton, row);
                aboutButton.listener = new CreditsButtonListener(panel);

                // Cells follow index order: the title with 40 padding below, then rows 200 tall
                // that fill the width. The vibration cell is added only with haptics enabled, and
                // a final empty cell expands vertically to take the leftover space.
                Cell titleCell = panel.content.add(title);
                titleCell.size(title.getWidth(), title.getHeight());
                titleCell.padBottom(40.0F);
                panel.content.r0();
                Cell soundCell = panel.content.add(soundRow);
                soundCell.height(200.0F);
                soundCell.fillX();
                panel.content.r0();
                if (((HapticsConfig) services.config).enabled) {
                    Cell vibrateCell = panel.content.add(vibrateRow);
                    vibrateCell.height(200.0F);
                    vibrateCell.fillX();
                    panel.content.r0();
                }
                Cell quickShotCell = panel.content.add(quickShotRow);
                quickShotCell.height(200.0F);
                quickShotCell.fillX();
                panel.content.r0();
                Cell controlsCell = panel.content.add(controlsRow);
                controlsCell.height(200.0F);
                controlsCell.fillX();
                panel.content.r0();
                Cell savedGamesCell = panel.content.add(savedGamesRow);
                savedGamesCell.height(200.0F);
                savedGamesCell.fillX();
                panel.content.r0();
                Cell aboutCell = panel.content.add(aboutRow);
                aboutCell.height(200.0F);
                aboutCell.fillX();
                aboutCell.top();
                panel.content.add().expandY();

                panel.addActor(panel.titleImage);
                panel.addActor(panel.resumeRow);
                panel.Q(panel.content);
                panel.atlas.addDialog(panel);

                // Each button is selected when its setting is off, because its selectedRegion is
                // the OFF icon. The labels mark ON in green through color markup.
                PlayerProfile profile = panel.profile;
                boolean soundOn = profile.data.isSoundOn();
                panel.resumeButton.setSelected(!soundOn);
                if (soundOn) {
                    panel.soundLabel.U("[color.whiteish]Sound[] [GREEN]ON[]");
                } else {
                    panel.soundLabel.U("[color.whiteish]Sound OFF[]");
                }
                boolean vibrationOn = profile.data.isVibration();
                panel.restartButton.setSelected(!vibrationOn);
                if (vibrationOn) {
                    panel.vibrateLabel.U("[color.whiteish]Haptic Feedback [][GREEN]ON[]");
                } else {
                    panel.vibrateLabel.U("[color.whiteish]Haptic Feedback OFF[]");
                }
                boolean quickShotOn = profile.data.isQuickShot();
                panel.quitButton.setSelected(!quickShotOn);
                if (quickShotOn) {
                    panel.quickShotLabel.U("[color.whiteish]Quick Shot (Lvl 500+) [][GREEN]ON[]");
                } else {
                    panel.quickShotLabel.U("[color.whiteish]Quick Shot (Lvl 500+) OFF[]");
                }
                // The saved Controls value sets both the controls button's state and the label
                // text.
                Controls controls = profile.data.getControls();
                panel.menuTable.applyControls(controls);
                panel.controlsLabel.setText(controls.getText());
                panel.refreshLayout();

                // The listener is told true last, after layout, and with the listener from n that
                // shows the ad banner.
                MainMenuScreen.Listener listener = panel.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        });

        // uniformX gives the Balls and Settings cells equal widths.
        Cell ballsCell = gameLabels.add(ballsBtn);
        ballsCell.expandX();
        ballsCell.uniformX();
        Cell settingsCell = gameLabels.add(settingsBtn);
        settingsCell.expandX();
        settingsCell.uniformX();

        // The menu rows from top to bottom are the logo, the play button, and the two circular
        // buttons. The last two expand to share the leftover space.
        menuTable.add(gameIcon).size(gameIcon.getWidth(), gameIcon.getHeight()).expandX();
        menuTable.r0();
        menuTable.add(menuButton).expand();
        menuTable.r0();
        menuTable.add(gameLabels).expand();

        stage.B(loadingTable);
        stage.B(ballsTable);

        stage.B(menuTable);

        game.adBanner.setVisible(false);
    }

    /**
     * Spawns decorative falling bricks on a timer. setTransform(false) skips the group's transform
     * matrix when its children are drawn.
     */
    public static final class BrickSpawner extends LayeredGroup {

        public final Assets assets;

        public BrickSpawner(Assets assets) {
            this.assets = assets;
            setTransform(false);
        }

        @Override
        public final void j(float f){
            super.j(f);
            // timer starts at 0, so the first frame with a positive delta spawns a brick at once.
            // After that it resets to between 3 and 3.5, which gives one brick every 3 to 3.5
            // seconds.
            timer -= f;
            if(timer < 0){
                timer = (MathUtils.random.nextFloat() * 0.5f) + 3f;
                BrickShape shape = BrickShape.pickRandom();
                // The color index comes from MathUtils.random(size - 1), which is inclusive, so
                // every registry entry can be picked; a one-entry registry always gives index 0.
                Actor brick = new BackdropBrickActor((AssetRegistry) assets, shape,
                        BrickColor.registry.get(MathUtils.random(BrickColor.registry.size - 1)));
                // Each dimension loses 0.1 before conversion, so a 2 by 1 shape becomes 1.9 by 0.9
                // divided by WORLD_PER_PIXEL.
                brick.setSize((shape.getCols() - 0.1f)/AssetRegistry.WORLD_PER_PIXEL, (shape.getRows() - 0.1f)/AssetRegistry.WORLD_PER_PIXEL);
                // x is random across the group's width with the brick centered on it, so bricks
                // can stick out past either edge. y starts at the group's top.
                brick.setPosition(MathUtils.random(getWidth()) - brick.getWidth() / 2, getHeight());
                // Each brick moves straight down to a fixed y over 16 seconds and then removes
                // itself, so finished bricks do not stay in the group.
                brick.addAction(Actions.sequence(Actions.moveTo(brick.getX(), -771.4286f, 16.0f, null), Actions.removeActor()));
                Q(brick);
            }
        }

        public float timer;
    }

    /**
     * The play button's pulse: a SequenceAction whose steps are added under the name the code calls, e().
     */
    public static final class PulseSequence extends SequenceAction {

        public final void e(Action action) {
            addAction(action);
        }
    }

}
