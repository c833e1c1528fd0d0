package app.game;

import app.android.AndroidBridge;
import app.android.UiTask;
import app.assets.TextureId;
import events.SoundEffect;
import app.audio.SoundPlayer;
import app.core.Assets;
import app.core.GameContext;
import app.skin.PlayerProfile;
import app.game.layered.BrickActor2;
import app.game.layered.BrickActorFactory;
import app.game.layered.BrickButton;
import app.game.layered.BrickGroup;
import app.game.layered.ConfirmDialog;
import app.game.layered.ControlsButton;
import app.game.layered.LayeredGroup;
import app.game.layered.MainMenuScreen;
import app.game.layered.MenuIconButton;
import app.game.layered.SettingsAboutClick;
import app.game.layered.SettingsBackClick;
import app.game.layered.SettingsControlsClick;
import app.game.layered.SettingsQuickShotClick;
import app.game.layered.SettingsSavedGamesClick;
import app.game.layered.SettingsSoundClick;
import app.game.layered.SettingsVibrateClick;
import model.BrickColor;
import app.platform.AndroidDevice;
import app.platform.DeviceServices;
import app.stage.GameStage;

import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.Controls;

/**
 * Home screen. It builds the stage with the logo, the play button, the Balls and Settings buttons
 * and a falling-brick backdrop, and it hosts the pause, shop and settings panels.
 */
public final class GameplayScreen extends BaseScreen {

    public GameStage stage;
    public final PlayerProfile session;
    public final SoundPlayer eventLogger;
    public final Assets game2;
    public final BrickActorFactory uiFactory;

    public J0.h_2 ballsTable;
    public BrickSpawner loadingTable;
    public PausePanel pausePanel;
    public MainMenuScreen settingsPanel;
    public ShopScreen shopScreen;
    public J0.A_2 menuTable;

    public GameplayScreen(GameContext game) {
        super(game);
        this.game2 = game.assets;
        this.session = game.session;
        this.eventLogger = game.sounds;
        this.uiFactory = game.uiFactory;
    }

    /**
     * Forwards to a(), so both entry points run the same stage call.
     */
    @Override
    public final void b(){
        a();
    }

    @Override
    public final void a(){
        this.stage.a();
    }

    @Override
    public final void d() {}

    /**
     * Called each frame with the elapsed time. The stage gets the delta first, then the background
     * colour is applied, then stage.E() runs.
     */
    @Override
    public final void i(float f){
        this.stage.A(f);
        L0.J_2.a(Assets.BACKGROUND_COLOR);
        this.stage.E();
    }

    /**
     * Resize handler with the new width and height. The stage is updated and its insets recomputed
     * first, because every size below reads stage.a.b, stage.a.c and the insets.
     */
    @Override
    public final void j(int i, int i2){
        this.stage.a.b(i, i2);
        this.stage.updateInsets(i, i2);
        this.ballsTable.I(this.stage.a.b, this.stage.a.c);
        this.loadingTable.I(this.stage.a.b, this.stage.a.c);

        // Depends on bottomInset and topInset from updateInsets, so this must stay after that
        // call.
        this.menuTable.F(0, this.stage.bottomInset);
        this.menuTable.I(this.stage.a.b, this.stage.a.c - this.stage.topInset - menuTable.j);

        // Only panels whose g flag is set are laid out again here.
        if(pausePanel.g) pausePanel.resize(i, i2);
        if(shopScreen.g) shopScreen.resize(i, i2);
        if(settingsPanel.g) settingsPanel.refreshLayout();
    }

    @Override
    public final void pause() {}

    /**
     * Builds the whole home screen. The stage is created with the saved scale and registered with
     * the input router before any actor is added.
     */
    @Override
    public final void n(){
        this.stage = game.stageFactory.create(session.data.getStageScale());
        game.inputRouter.setStage(this.stage);

        // Consumes every key, because d always returns true. Back goes to the pause panel first,
        // then to the settings panel (its confirm dialog before the panel itself), and otherwise
        // to the activity.
        stage.c.l(new H0.g_2() {
            @Override
            public final boolean d(int i) {
                // 4 is the Android back key
                if (i == 4) {
                    /*
                     * Change behavior according where we are
                     */

                    if (pausePanel.g) {
                        pausePanel.hide();
                    }
                    else if (settingsPanel.g) {
                        ConfirmDialog dialog = settingsPanel.confirmDialog;
                        if (dialog.g) {
                            dialog.dismiss();
                        }
                        else if (settingsPanel.g) {
                            // Tells the listener before clearing g. That listener passes false to
                            // the ad banner.
                            MainMenuScreen.Listener listener = settingsPanel.listener;
                            if (listener != null) {
                                listener.onVisibilityChanged(false);
                            }
                            settingsPanel.g = false;
                            settingsPanel.z();
                        }
                    }
                    else {
                        // Nothing is open, so B0.d(1) is posted through runOnUiThread to run on
                        // the Android UI thread.
                        AndroidBridge bridge = game.bridge;
                        B0.d callback = new B0.d(1);
                        UiTask task = new UiTask(bridge, callback);
                        bridge.activity.runOnUiThread(task);
                    }
                }
                return true;
            }
        });

        // Same colour as the background but at 0.5 alpha, used as the fill of ballsTable.
        p0.a_2 background = Assets.BACKGROUND_COLOR;
        K0.g_2 bgRegion = game2.solidDrawable(new p0.a_2(background.a, background.b, background.c, 0.5f));

        ballsTable = new J0.h_2(bgRegion);
        loadingTable = new BrickSpawner(game2);

        // shopScreen is created first because PausePanel takes it in its constructor.
        shopScreen = new ShopScreen(game, stage);
        pausePanel = new PausePanel(game, stage, shopScreen);
        // The ad banner is hidden while the pause panel is open and shown again when it closes.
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
        // Passes visibility straight through: the banner is shown while settings are open and
        // hidden when they close.
        settingsPanel.listener = new MainMenuScreen.Listener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                game.adBanner.setVisible(visible);
            }
        };

        menuTable = new J0.A_2();

        H0.b_2 gameIcon = this.uiFactory.createImage(TextureId.LOADING_LOGO);

        // The play button carries the saved best level.
        BrickGroup menuButton = this.uiFactory.createPlayButton(TextureId.MENU_PLAY, session.data.getBestLevel());
        BrickButton menuBtn = menuButton.brickButton;
        // Touch animation is off; the looping scale sequence below drives this button instead.
        menuBtn.animateOnTouch = false;

        // Scale steps: 0.91 over 0.6, dip to 0.90 in 0.08, back to 0.91 in 0.08, up to 1.0 over
        // 0.6. That is 1.36 per pass before d(0.2f).
        I0.o_2 action = I0.a_2.k(0.910f, 0.910f, 0.6f, D0.f_2.i);
        I0.o_2 action2 = I0.a_2.k(0.900f, 0.900f, 0.080f, D0.f_2.b);
        I0.o_2 action3 = I0.a_2.k(0.910f, 0.910f, 0.080f, D0.f_2.b);
        I0.o_2 action5 = I0.a_2.k(1.000f, 1.000f, 0.600f, D0.f_2.j);
        I0.d d = I0.a_2.d(0.2f);

        I0.p_2 seq = I0.a_2.a(I0.p_2.class);
        seq.e(action);
        seq.e(action2);
        seq.e(action3);
        seq.e(action5);
        seq.e(d);

        // eternalScale wraps the sequence so it keeps repeating on the button.
        I0.k_2 eternalScale = I0.a_2.a(I0.k_2.class);
        eternalScale.d = seq;
        menuBtn.k(eternalScale);

        menuBtn.clickHandler = new BrickButton.ClickHandler() {
            @Override
            public final void onClick() {
                GameplayScreen.this.eventLogger.play(SoundEffect.CLICK);
                game.startGame(GameMode.ENDLESS);
            }
        };

        J0.A_2 gameLabels = new J0.A_2();
        MenuIconButton ballsBtn = uiFactory.createMenuButton();
        ballsBtn.setIcon(game2.drawable(TextureId.MENU_BALLS, false), Assets.FOREGROUND_COLOR);
        ballsBtn.setLabel("Balls", game2.labelStyle(Assets.FOREGROUND_COLOR), 1.0f);
        ballsBtn.setClickListener(new K0.d() {
            @Override
            public final void b() {
                GameplayScreen.this.eventLogger.play(SoundEffect.CLICK);
                pausePanel.show();
            }
        });

        MenuIconButton settingsBtn = uiFactory.createMenuButton();
        settingsBtn.setIcon(game2.drawable(TextureId.MENU_SETTINGS, false), Assets.FOREGROUND_COLOR);
        settingsBtn.setLabel("Settings", game2.labelStyle(Assets.FOREGROUND_COLOR), 1.0f);
        // Each opening rebuilds the settings panel: new background, header, content and rows every
        // time it is shown.
        settingsBtn.setClickListener(new K0.d() {
            @Override
            public final void b() {
                GameplayScreen.this.eventLogger.play(SoundEffect.CLICK);
                MainMenuScreen panel = settingsPanel;
                panel.g = true;

                p0.a_2 backgroundColor = Assets.BACKGROUND_COLOR;
                Assets assets = panel.assets;
                K0.g_2 backgroundDrawable = assets.solidDrawable(
                        new p0.a_2(backgroundColor.a, backgroundColor.b, backgroundColor.c, 1.0F));
                (panel.background = new J0.h_2(backgroundDrawable)).F(0.0F, 0.0F);
                panel.background.K(panel.gameStage.a.b);
                (panel.header = new J0.A_2()).E(170.0F);

                BrickActorFactory factory = panel.uiFactory;
                p0.a_2 textColor = Assets.FOREGROUND_COLOR;
                BrickButton backButton = factory.createButton(TextureId.BACK_BUTTON, textColor);
                backButton.clickHandler = new SettingsBackClick(panel);
                J0.A_2 backTable = new J0.A_2();
                J0.c_2 backCell = backTable.d0(backButton);
                backCell.p(backButton.k, backButton.l);
                backCell.q = 1;
                J0.A_2 versionTable = new J0.A_2();
                versionTable.d0(factory.createLabel("Version " + panel.version, textColor));

                J0.c_2 backTableCell = panel.header.d0(backTable);
                backTableCell.r();
                backTableCell.b();
                backTableCell.f();
                backTableCell.q();
                backTableCell.l = J0.G_2.g_2.b(20.0F);
                backTableCell.k(20.0F);
                J0.c_2 versionCell = panel.header.d0(versionTable);
                versionCell.r();
                versionCell.b();
                versionCell.l();
                versionCell.q();
                versionCell.n = J0.G_2.g_2.b(20.0F);
                versionCell.k(20.0F);

                panel.content = new J0.A_2();
                H0.b_2 title = factory.createImage(TextureId.SETTINGS_TITLE);
                title.C(textColor);

                panel.soundButton = factory.createButton(TextureId.SETTINGS_SOUND_ON, textColor);
                // Rows start with empty labels; their text is set from the saved profile at the
                // end of this handler.
                MainMenuScreen.Row soundRow = panel.new Row("", panel.soundButton, 0);
                J0.k_2 soundLabel = soundRow.label;
                p0.a_2 labelColor = p0.a_2.e;
                soundLabel.C(labelColor);
                panel.soundButton.offDrawable = assets.drawable(TextureId.SETTINGS_SOUND_OFF, false);
                panel.soundButton.clickHandler = new SettingsSoundClick(panel);
                panel.soundLabel = soundLabel;

                panel.vibrateButton = factory.createButton(TextureId.SETTINGS_VIBRATE_ON, textColor);
                MainMenuScreen.Row vibrateRow = panel.new Row("", panel.vibrateButton, 1);
                J0.k_2 vibrateLabel = vibrateRow.label;
                vibrateLabel.r.h(labelColor);
                panel.vibrateButton.offDrawable = assets.drawable(TextureId.SETTINGS_VIBRATE_OFF, false);
                panel.vibrateButton.clickHandler = new SettingsVibrateClick(panel);
                panel.vibrateLabel = vibrateLabel;

                // The vibration row is only shown on devices with a vibrator, which shifts the following rows
                DeviceServices services = panel.services;
                // Row indexes shift with the vibrator. With it: sound 0, vibrate 1, quick shot 2,
                // controls 3, saved games 4, about 5. Without it: quick shot 1 through about 4.
                int row;
                if (!((AndroidDevice) services.device).vibratorAvailable) {
                    row = 1;
                } else {
                    row = 2;
                }

                panel.quickShotButton = factory.createButton(TextureId.SETTINGS_QUICK_SHOT_ON, textColor);
                int controlsRowIndex = row + 1;
                MainMenuScreen.Row quickShotRow = panel.new Row("", panel.quickShotButton, row);
                J0.k_2 quickShotLabel = quickShotRow.label;
                quickShotLabel.r.h(labelColor);
                panel.quickShotButton.offDrawable = assets.drawable(TextureId.SETTINGS_QUICK_SHOT_OFF, false);
                panel.quickShotButton.clickHandler = new SettingsQuickShotClick(panel);
                panel.quickShotLabel = quickShotLabel;

                Assets factoryAssets = factory.assets;
                K0.g_2 touchDrawable = factoryAssets.drawable(TextureId.SETTINGS_CONTROLS_TOUCH, false);
                K0.g_2 slingshotDrawable = factoryAssets.drawable(TextureId.SETTINGS_CONTROLS_SLINGSHOT, false);
                K0.g_2 inverseDrawable = factoryAssets.drawable(TextureId.SETTINGS_CONTROLS_INVERSE, false);
                float fontScale = com.applovin.impl.sdk.ad.p_2.a(factoryAssets.font);
                panel.controlsButton = new ControlsButton(factory.services, touchDrawable, slingshotDrawable,
                        inverseDrawable, fontScale);
                int savedGamesRowIndex = row + 2;
                MainMenuScreen.Row controlsRow = panel.new Row("", panel.controlsButton, controlsRowIndex);
                panel.controlsButton.clickHandler = new SettingsControlsClick(panel);
                panel.controlsLabel = controlsRow.label;

                BrickButton savedGamesButton = factory.createButton(TextureId.SETTINGS_SAVED_GAMES, textColor);
                // row becomes base + 3, one past savedGamesRowIndex (base + 2), so About is always
                // last.
                row += 3;
                MainMenuScreen.Row savedGamesRow = panel.new Row("Saved Games", savedGamesButton, savedGamesRowIndex);
                savedGamesButton.clickHandler = new SettingsSavedGamesClick(panel);
                BrickButton aboutButton = factory.createButton(TextureId.SETTINGS_ABOUT, textColor);
                MainMenuScreen.Row aboutRow = panel.new Row("About", aboutButton, row);
                aboutButton.clickHandler = new SettingsAboutClick(panel);

                J0.c_2 titleCell = panel.content.d0(title);
                titleCell.p(title.k, title.l);
                titleCell.h(40.0F);
                panel.content.r0();
                J0.c_2 soundCell = panel.content.d0(soundRow);
                soundCell.e(200.0F);
                soundCell.d();
                panel.content.r0();
                // The vibrate row is always built, so vibrateButton and vibrateLabel stay set and
                // are filled below, but it joins the layout only when a vibrator exists.
                if (((AndroidDevice) services.device).vibratorAvailable) {
                    J0.c_2 vibrateCell = panel.content.d0(vibrateRow);
                    vibrateCell.e(200.0F);
                    vibrateCell.d();
                    panel.content.r0();
                }
                J0.c_2 quickShotCell = panel.content.d0(quickShotRow);
                quickShotCell.e(200.0F);
                quickShotCell.d();
                panel.content.r0();
                J0.c_2 controlsCell = panel.content.d0(controlsRow);
                controlsCell.e(200.0F);
                controlsCell.d();
                panel.content.r0();
                J0.c_2 savedGamesCell = panel.content.d0(savedGamesRow);
                savedGamesCell.e(200.0F);
                savedGamesCell.d();
                panel.content.r0();
                J0.c_2 aboutCell = panel.content.d0(aboutRow);
                aboutCell.e(200.0F);
                aboutCell.d();
                aboutCell.q();
                panel.content.d0(null).s = 1;

                // Background, header and content are added in that order, and the panel joins the
                // stage only after its children.
                panel.Q(panel.background);
                panel.Q(panel.header);
                panel.Q(panel.content);
                panel.gameStage.B(panel);

                // Toggles show the saved settings. setOff takes the inverse of each "on" flag.
                PlayerProfile profile = panel.session;
                boolean soundOn = profile.data.isSoundOn();
                panel.soundButton.setOff(!soundOn);
                if (soundOn) {
                    // The label text uses colour markup, where [] closes the last colour.
                    panel.soundLabel.U("[color.whiteish]Sound[] [GREEN]ON[]");
                } else {
                    panel.soundLabel.U("[color.whiteish]Sound OFF[]");
                }
                boolean vibrationOn = profile.data.isVibrationOn();
                panel.vibrateButton.setOff(!vibrationOn);
                if (vibrationOn) {
                    panel.vibrateLabel.U("[color.whiteish]Haptic Feedback [][GREEN]ON[]");
                } else {
                    panel.vibrateLabel.U("[color.whiteish]Haptic Feedback OFF[]");
                }
                boolean quickShotOn = profile.data.isQuickShotOn();
                panel.quickShotButton.setOff(!quickShotOn);
                if (quickShotOn) {
                    panel.quickShotLabel.U("[color.whiteish]Quick Shot (Lvl 500+) [][GREEN]ON[]");
                } else {
                    panel.quickShotLabel.U("[color.whiteish]Quick Shot (Lvl 500+) OFF[]");
                }
                Controls controls = profile.data.getControls();
                panel.controlsButton.setControls(controls);
                panel.controlsLabel.U(controls.getDisplayText());
                // Runs after every label has its final text.
                panel.refreshLayout();

                // The listener is notified last, once the panel is fully built.
                MainMenuScreen.Listener listener = panel.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        });

        J0.c_2 ballsCell = gameLabels.d0(ballsBtn);
        ballsCell.b();
        ballsCell.u = Boolean.TRUE;
        J0.c_2 settingsCell = gameLabels.d0(settingsBtn);
        settingsCell.b();
        settingsCell.u = Boolean.TRUE;

        menuTable.d0(gameIcon).p(gameIcon.k, gameIcon.l).b();
        menuTable.r0();
        menuTable.d0(menuButton).c();
        menuTable.r0();
        menuTable.d0(gameLabels).c();

        // Keep this order: the falling bricks, then the half-transparent ballsTable, then the
        // menu.
        stage.B(loadingTable);
        stage.B(ballsTable);

        stage.B(menuTable);

        // The banner starts hidden on the home menu; the panel listeners toggle it later.
        game.adBanner.setVisible(false);
    }

    /**
     * Drops a random brick shape in a random colour at intervals.
     */
    public static final class BrickSpawner extends LayeredGroup {

        public final Assets assets;

        public BrickSpawner(Assets assets) {
            this.assets = assets;
            w = false;
        }

        @Override
        public final void j(float f){
            // timer starts at 0, so the first frame with a positive delta spawns a brick at once.
            super.j(f);
            timer -= f;
            if(timer < 0){
                // nextFloat is in [0, 1), so the next spawn comes after 3 to 3.5.
                timer = (D0.g_2.a.nextFloat() * 0.5f) + 3f;
                BrickShape shape = BrickShape.random();
                H0.b_2 brick = new BrickActor2(assets, shape,
                        (BrickColor) BrickColor.VALUES.get(D0.g_2.f(BrickColor.VALUES.b - 1)));
                // Shape size minus 0.1, divided by 0.0064814813. For example, width 1 gives 0.9 /
                // 0.0064814813 ≈ 138.9.
                brick.I((shape.getWidth() - 0.1f)/0.0064814813f, (shape.getHeight() - 0.1f)/0.0064814813f);
                brick.F(D0.g_2.e(k) - brick.k / 2, l);
                brick.k(I0.a_2.l(I0.a_2.g(brick.i, -771.4286f, 16.0f, null), I0.a_2.i()));
                Q(brick);
            }
        }

        public float timer;
    }

}
