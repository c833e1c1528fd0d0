/*
 * Builds and runs the play screen. The constructor creates a GameSession, wires the top bar, the
 * undo and recall buttons, the aim slider and the dialogs into session and GameActions fields, and
 * starts the session last so that everything it touches already exists. On each frame, render
 * updates the controller and the play field only while playing, then draws the field and the UI
 * stage, each under its own viewport. resize fits the controls above the insets and the banner,
 * and it shrinks the field's viewport so the board's floor stays above them.
 */
package app.game;

import app.ball.BallState;
import app.game.layered.BrickActorFactory;
import app.game.layered.BrickButton;
import app.game.layered.ConfirmDialog;
import app.game.layered.MenuTable;
import app.game.layered.ResultsPanel;
import app.layout.ScreenLayout;
import app.notify.Notifier;
import app.skin.AssetRegistry;
import app.skin.RoundSummary;
import app.skin.ServiceBundle;
import events.SoundEffect;
import textures.TextureAsset;
import view.GameViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The play screen: the play field (the session's BallView) under a stage with the top bar, the
 * controls under the board (undo, touch slider, recall) and the pause menu. It takes over the
 * game saved under "cu", or starts a new one.
 */
public final class GameScreen implements Screen {
    /** Height of the top bar and of the controls, in stage units. */
    public static final float BAR_HEIGHT = 170f;
    /**
     * This is a floor for the controls' height; resize uses the taller of this value and their
     * preferred height.
     */
    public static final float CONTROLS_HEIGHT = 150f;

    public final ServiceBundle game;
    public final GameMode mode;
    public final AssetRegistry assets;
    public final BrickActorFactory uiFactory;
    public final ScreenLayout stage;
    public final GameSession session;
    public final ResultsPanel hud;
    public final MenuTable controls;
    public final Slider slider;
    public final ConfirmDialog pauseMenu;
    public final RoundSummary summary;
    /** Shows the gems on the top bar when they change elsewhere (the gem shop). */
    public final Notifier.Listener gemListener;
    /** False while a panel (the board-clear bonus) holds the play. */
    public boolean running = true;

    public GameScreen(ServiceBundle game, GameMode mode) {
        this.game = game;
        this.mode = mode;
        assets = game.assets;
        uiFactory = game.uiFactory;
        stage = game.renderContext.create(1f);
        session = new GameSession(this);
        GameActions actions = session.actions;

        hud = new ResultsPanel(assets, uiFactory);
        hud.owner = new MultiTaskAdapter(2, new PauseController(game.sounds, this));
        session.hud = hud;
        actions.gemCounter = new GemCounter(hud.scoreLabel);
        stage.addActor(hud);

        BrickButton undo = uiFactory.newBrickButton(TextureAsset.BUTTON_UNDO, AssetRegistry.SHADOW_TINT);
        BrickButton recall = uiFactory.newBrickButton(TextureAsset.BUTTON_MAGNET_BALLS, AssetRegistry.SHADOW_TINT);
        recall.listener = new PauseMenuClick(actions);
        session.leftButton = undo;
        session.rightButton = recall;
        actions.hint = undo;

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle(assets.getRegion(TextureAsset.SLIDER, false),
                assets.getRegion(TextureAsset.SLIDER_KNOB, false));
        sliderStyle.knobOver = assets.getRegion(TextureAsset.SLIDER_KNOB_OVER, false);
        // The aim range is 7 to 173 in steps of 1, symmetric about the 90 that setValue starts
        // from.
        slider = new Slider(7f, 173f, 1f, false, sliderStyle);
        slider.setValue(90f);
        slider.addListener(new TouchControlClick(actions));
        final ControlsToggle toggle = new ControlsToggle(actions);
        slider.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Accepting touchDown is what makes scene2d send this listener the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A knob dragged to an aim shoots there; anything else gives the aim up.
                toggle.onSliderReleased(session.controller.input.aimIndicator.isVisible());
            }
        });
        actions.touchArea = slider;
        session.controller.controlsHelper = new ControlsHelper(actions, slider);
        // Posting with postRunnable defers the work to the start of a later frame rather than
        // running it inside notifyGems.
        gemListener = gems -> Gdx.app.postRunnable(new DeferredTask(0, session.controller.controlsHelper));
        // The listener is registered here and removed in dispose, so the notifier stops reaching
        // this screen once it is gone.
        game.notifier.listeners.add(gemListener);

        controls = new MenuTable();
        controls.add(undo).size(undo.getWidth(), undo.getHeight()).padLeft(20f);
        controls.add(slider).expandX().fillX().pad(0f, 20f, 0f, 20f);
        controls.add(recall).size(recall.getWidth(), recall.getHeight()).padRight(20f);
        stage.addActor(controls);

        pauseMenu = new ConfirmDialog(stage, assets, uiFactory, game.sounds);
        pauseMenu.extraContent = pauseMenuContent(actions);
        pauseMenu.listener = new PauseListener(actions);

        summary = new RoundSummary(this);
        // RateDialog is an inner class of app.ball.GameScreen, so an instance of that screen is
        // made only to create it.
        session.rateDialog = new app.ball.GameScreen(game, stage).new RateDialog(stage, assets, game.sounds);
        session.rateDialog.listener = new PauseListener(actions);
        session.gemShop = new ShopScreen(game, stage);

        stage.getRoot().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.Keys.BACK) {
                    return false;
                }
                // While session.gemShop.g holds, back hides the shop and leaves the pause state as
                // it is.
                if (session.gemShop.g) {
                    session.gemShop.hide();
                    return true;
                }
                // Otherwise, back toggles the pause menu.
                setPaused(!pauseMenu.isVisible());
                return true;
            }
        });
        // Only its effect on session is needed; the object itself is not kept.
        new RoundOffers(session);
        // Starting last matters, because start calls refresh, which reads the hud and actions
        // fields set above.
        session.start();
    }

    /** The pause menu: its title, the sound toggle, resume and back home. */
    private Table pauseMenuContent(final GameActions actions) {
        Table menu = new Table();
        Image title = uiFactory.newImage(TextureAsset.GAME_PAUSED);
        menu.add(title).size(title.getWidth(), title.getHeight()).colspan(3).pad(40f, 40f, 40f, 40f);
        menu.row();
        BrickButton sound = uiFactory.newBrickButton(TextureAsset.PAUSE_SOUND_ON, AssetRegistry.SHADOW_TINT);
        sound.selectedRegion = assets.getRegion(TextureAsset.PAUSE_SOUND_OFF, false);
        sound.listener = new SoundToggleClick(actions);
        actions.soundButton = sound;
        BrickButton resume = uiFactory.newBrickButton(TextureAsset.PAUSE_RESUME, AssetRegistry.SHADOW_TINT);
        resume.listener = new BrickButton.ActionListener() {
            @Override
            public void onAction() {
                game.sounds.playSound(SoundEffect.CLICK);
                setPaused(false);
            }
        };
        BrickButton quit = uiFactory.newBrickButton(TextureAsset.PAUSE_QUIT, AssetRegistry.SHADOW_TINT);
        quit.listener = new BrickButton.ActionListener() {
            @Override
            public void onAction() {
                game.sounds.playSound(SoundEffect.CLICK);
                goHome();
            }
        };
        menu.add(sound).size(sound.getWidth(), sound.getHeight()).pad(0f, 20f, 40f, 20f);
        menu.add(resume).size(resume.getWidth(), resume.getHeight()).pad(0f, 20f, 40f, 20f);
        menu.add(quit).size(quit.getWidth(), quit.getHeight()).pad(0f, 20f, 40f, 20f);
        return menu;
    }

    /** Opens the pause menu, or closes it and lets the game go on. */
    public void setPaused(boolean paused) {
        // Both branches check the menu's visibility, so a repeated call for the current state does
        // nothing.
        if (paused && !pauseMenu.isVisible()) {
            // The sound button is set from the stored setting each time the menu opens, so it
            // always shows the current state.
            session.actions.soundMuted = !session.profile.data.isSoundOn();
            session.actions.soundButton.setSelected(session.actions.soundMuted);
            pauseMenu.show();
        } else if (!paused && pauseMenu.isVisible()) {
            pauseMenu.dismiss();
        }
    }

    /** Back to the home screen; the game stays saved under "cu" for the next time. */
    public void goHome() {
        // running is cleared at once so render stops updating the game, while the screen swap
        // waits for postRunnable so this screen is not disposed during its own render.
        running = false;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.setScreen(new GameplayScreen(game));
                // dispose runs after the new screen is set, freeing this screen's stages and
                // world.
                dispose();
            }
        });
    }

    @Override
    public void show() {
        game.inputRouter.setStage(stage);
        // The field's stage is added as another input processor, so the play area receives touches
        // alongside the UI stage.
        game.inputRouter.input.addProcessor(session.view.stage);
    }

    @Override
    public void render(float delta) {
        // When the shown banner height differs from the one last laid out, the layout is redone
        // before drawing.
        if (stage.shownBannerHeight(Gdx.graphics.getHeight()) != stage.bannerHeight) {
            resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); // the banner showed or went
        }
        // When running is false or the session is paused, the controller and the field freeze, but
        // the UI stage below still acts, so menus keep animating.
        boolean playing = running && session.state != GameSession.State.GAME_PAUSED;
        if (playing) {
            session.controller.update(delta);
        }
        ScreenUtils.clear(AssetRegistry.BACKGROUND_COLOR);
        Stage field = session.view.stage;
        // Each stage applies its own viewport right before drawing, since the field and the UI use
        // different viewports.
        field.getViewport().apply();
        if (playing) {
            field.act(delta);
        }
        field.draw();
        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        stage.updateInsets(width, height);
        Viewport viewport = stage.getViewport();
        float worldWidth = viewport.getWorldWidth();
        float worldHeight = viewport.getWorldHeight();
        // The controls sit above the bottom inset and the banner, as tall as their buttons. The board's field starts
        // there too, or higher where its floor would lie under the controls' top: the floor lies at least a
        // FLOOR / MIN_HEIGHT share of the field's height above the field's bottom (exactly that while the height binds).
        float controlsY = stage.bottomInset + stage.bannerHeight;
        float controlsHeight = Math.max(CONTROLS_HEIGHT, controls.getPrefHeight());
        float floorShare = BallState.FLOOR / GameViewport.MIN_HEIGHT;
        // Multiplying by height / worldHeight turns stage units into pixels for the field's
        // viewport.
        float controlsTop = (controlsY + controlsHeight) * height / worldHeight;
        // below is the larger of the controls' bottom and the height that lifts the floor over the
        // controls' top. For example, with floorShare 0.05, height and worldHeight 2000, controlsY
        // 50 and controlsHeight 150, controlsTop is 200 and (200 - 100) / 0.95 is 105.26, so below
        // is 106. The field is then 1894 high and its floor lies 94.7 above its bottom, at 200.7.
        int below = (int) Math.ceil(Math.max(controlsY * height / worldHeight, (controlsTop - floorShare * height) / (1 - floorShare)));
        Viewport field = session.view.stage.getViewport();
        // The field keeps the remaining height and, with centring off, is moved up by below pixels
        // so it starts right above the controls.
        field.update(width, height - below, false);
        field.setScreenY(field.getScreenY() + below);
        // The guides are recomputed after the field's viewport changes size.
        session.view.updateGuides();
        // The top bar sits under the top inset and is BAR_HEIGHT high.
        hud.layoutPanel(worldWidth, worldHeight, stage.topInset, worldHeight - stage.topInset - BAR_HEIGHT, BAR_HEIGHT);
        controls.setBounds(0f, controlsY, worldWidth, controlsHeight);
        // Only a shown menu needs its bounds refitted.
        if (pauseMenu.isVisible()) {
            pauseMenu.updateBounds();
        }
    }

    /** The app goes to the background: the game pauses behind its menu. */
    @Override
    public void pause() {
        // A game that is already paused or over keeps its state.
        if (session.state == GameSession.State.GAME_RUNNING) {
            setPaused(true);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        game.notifier.listeners.removeValue(gemListener, true);
        stage.dispose();
        session.view.stage.dispose();
        session.ballState.world.dispose();
    }
}
