/*
 * Builds a screen group from a ServiceBundle, sizes and places its panels against the ScreenLayout
 * viewport, and nests the pieces it uses: an image whose height tracks another actor, a panel
 * spanning two actors, a tween that slides a ResultsPanel, and a five-star rating dialog that logs
 * analytics and marks the profile rated. The panel and actor fields start null and must be
 * assigned before updateLayout runs; ready decides whether positions are applied there.
 */
package app.ball;

import textures.TextureAsset;
import app.audio.AudioPlayer;
import events.SoundEffectHandler;
import events.SoundEffect;
import app.billing.BillingManager;
import app.core.Assets;
import app.skin.AssetRegistry;
import app.skin.ServiceBundle;
import app.skin.PlayerProfile;
import app.skin.RoundSummary;
import app.game.layered.ResultsPanel;
import app.game.layered.ConfirmDialog;
import app.game.layered.BrickActorFactory;
import app.game.layered.MenuTable;
import app.layout.ScreenLayout;
import app.platform.StoreLauncher;
import savedgame.SavedGameController;
import com.fennorio.onemorebrick2.model.serializable.Settings;
import app.services.EventDispatcher;
import app.services.GameEventListener;
import app.support.MathUtil;
import util.CallbackMap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class GameScreen extends Group {
    public final ScreenLayout model;
    public final EventDispatcher analytics;
    public final AudioPlayer audioPlayer;
    public final Assets assets;
    public final SavedGameController progress;
    public final BillingManager billing;
    public final PlayerProfile gameController;
    public final Settings settings;
    public final StoreLauncher storeLauncher;
    public final BrickActorFactory uiFactory;

    /**
     * ready starts true; while it stays true, updateLayout only resizes panels and leaves their
     * positions alone.
     */
    public boolean ready;
    public Cell layoutCell;
    public Actor leftBallActor;
    public Actor rightBallActor;
    public Table bottomPanel;

    public RateDialog rateDialog;
    public Table ballPanel;
    public ResultsPanel resultsPanel;
    public ProgressButton ctaButton;
    public RoundSummary scoreboard;

    public GameScreen(ServiceBundle bundle, ScreenLayout screenSize) {
        this.assets = bundle.assets;
        this.audioPlayer = bundle.sounds;
        this.uiFactory = bundle.uiFactory;

        this.progress = bundle.playServices.controller;
        this.analytics = bundle.eventDispatcher;
        this.gameController = bundle.profile;
        this.storeLauncher = bundle.storeLauncher;
        this.billing = bundle.billing;
        this.settings = bundle.profile.data;

        this.model = screenSize;
        // The group starts hidden, and with transform off it draws its children without its own
        // matrix, so scale and rotation set on it have no effect.
        this.ready = true;
        boolean result = false;
        setVisible(result);
        setTransform(result);
    }

    public final void updateLayout() {
        ScreenLayout model = this.model;
        Viewport viewport = model.viewport;
        float panelHeight = MathUtil.scale(viewport.getWorldHeight(), 1060.0f, 0.4f, 900.0f);

        // Example: panelHeight 900 with a 100 banner and 0 bottom inset gives an 800-high ball
        // panel; when not ready it sits at y 100, the left ball actor and bottom panel at 900, the
        // right ball actor at 1280.
        ballPanel.setSize(viewport.getWorldWidth(), panelHeight - model.bannerHeight - model.bottomInset);
        ctaButton.setWidth(model.viewport.getWorldWidth());
        bottomPanel.setWidth(model.viewport.getWorldWidth());

        if (!ready) {
            ballPanel.setPosition(0.0f, model.bannerHeight + model.bottomInset);
            Viewport screen = model.viewport;
            float sliderY = 380.0f + panelHeight;
            // The 400 matches the final value PanelTween drives this argument to, so a finished
            // tween and a fresh layout agree on it.
            resultsPanel.layoutPanel(screen.getWorldWidth(), screen.getWorldHeight(), model.topInset, sliderY + 6.1714287f - 6.1714287f, 400.0f);
            leftBallActor.setY(panelHeight);
            rightBallActor.setY(sliderY);
            bottomPanel.setY(panelHeight);

            RateDialog dialog = rateDialog;
            // The dialog may not exist yet, and a hidden one is left alone until shown.
            if (dialog != null && dialog.isVisible()) {
                dialog.updateBounds();
            }
        }
    }

    /**
     * A non-touchable image whose height is set each frame to the target's Y, after its own
     * actions ran; placed at y 0 in the target's parent it fills exactly up to the target.
     */
    public static final class ProgressButton extends Image {
        public final Actor target;

        public ProgressButton(Drawable drawable, Actor target) {
            super(drawable);
            setTouchable(Touchable.disabled);
            this.target = target;
        }

        @Override
        public final void act(float delta) {
            super.act(delta);

            float y = target.getY();
            setHeight(y);
        }
    }

    /**
     * A tinted panel with accent strips at top and bottom that each frame moves to fromActor's Y
     * and stretches to the viewport width and up to toActor's Y, so it fills the gap between the
     * two while they move.
     */
    public final class SlidingPanel extends MenuTable {
        public final Actor fromActor;
        public final Actor toActor;

        public SlidingPanel(Actor fromActor, Actor toActor) {
            setBackground(GameScreen.this.assets.getOverlay(Color.WHITE));
            setColor(Assets.PANEL_COLOR);

            this.fromActor = fromActor;
            this.toActor = toActor;

            Color edgeColor = Assets.ACCENT_COLOR;
            Assets assets = GameScreen.this.assets;

            Drawable topDrawable = assets.getOverlay(edgeColor);
            Image topEdge = new Image(topDrawable);
            Drawable bottomDrawable = assets.getOverlay(edgeColor);
            Image bottomEdge = new Image(bottomDrawable);

            Cell topCell = add(topEdge);
            topCell.top();
            topCell.height(6.1714287f);
            topCell.fillX();

            r0();
            // The empty expanding cell between the strips pushes the bottom strip to the panel's
            // bottom edge.
            add().expand();
            r0();

            Cell bottomCell = add(bottomEdge);
            // set the bottom align flag (4) and clear the top one (2)
            Integer align = bottomCell.getAlign();
            // With no alignment set yet, bottom alone is applied.
            if (align == null) {
                bottomCell.align(Align.bottom);
            } else {
                bottomCell.align((align.intValue() | Align.bottom) & ~Align.top);
            }
            bottomCell.height(6.1714287f);
            bottomCell.fillX();
        }

        @Override
        public final void act(float delta) {
            super.act(delta);
            Actor from = this.fromActor;
            setY(from.getY());

            float width = GameScreen.this.model.viewport.getWorldWidth();
            float height = toActor.getY() - from.getY();
            setSize(width, height);
        }
    }

    /**
     * Animates a ResultsPanel by calling layoutPanel on every step; panelWidth, panelHeight, inset
     * and endY must be set before it runs, and a target that is not a ResultsPanel makes update
     * throw ClassCastException.
     */
    public static final class PanelTween extends TemporalAction {
        public float panelWidth;
        public float panelHeight;
        public float startY;
        public float endY;
        public float inset;

        @Override
        public final void begin() {
            // Taken when the action starts, not when it is built, so the tween begins wherever the
            // panel is at that moment.
            startY = target.getY();
        }

        @Override
        public final void update(float percent) {
            ResultsPanel renderer = (ResultsPanel) target;
            float width = panelWidth;
            float height = panelHeight;
            float topInset = inset;
            float from = startY;
            // The last argument goes from 340 at percent 0 to 400 at 1; at percent 0.5 it is 370.
            renderer.layoutPanel(width, height, topInset, MathUtil.scale(endY, from, percent, from), percent * 60.0f + 340.0f);
        }
    }

    /** A rating star: a Button whose checked state v0 sets (the name RateDialog calls). */
    public static final class StarButton extends Button {
        public StarButton(Button.ButtonStyle style) {
            super(style);
        }

        public void v0(boolean checked) {
            setChecked(checked);
        }
    }

    public final class RateDialog extends ConfirmDialog {
        /**
         * Index i holds the star at position i plus one, left to right, since they are added in
         * loop order.
         */
        public final StarButton[] stars = new StarButton[5];

        public RateDialog(ScreenLayout screenLayout, AssetRegistry assets, SoundEffectHandler audio) {
            super(screenLayout, assets, GameScreen.this.uiFactory, audio);

            MenuTable layout = new MenuTable();
            Color textColor = Assets.ACCENT_COLOR;
            BrickActorFactory uiFactory = GameScreen.this.uiFactory;

            Label titleLabel = uiFactory.newLabelWithStyle("Enjoying?", uiFactory.theme.labelStyle(textColor), 1.0f);

            Label descriptionLabel = uiFactory.newTextLabel("Let us know what you think.", textColor);
            Table starPanel = new Table();
            Color color = Assets.OVERLAY_COLOR;
            // The overlay drawable from assets.skin(4), tinted with OVERLAY_COLOR, backs the star
            // row; the empty cells padded 20 at each end keep the stars off its edges.
            starPanel.setBackground(assets.skin(4).newDrawable("overlay", color));

            starPanel.add().padLeft(20.0f);

            for (int i = 0; i < 5; i++) {
                Button.ButtonStyle options = new Button.ButtonStyle();
                options.up = assets.getRegion(TextureAsset.RESULTS_RATE_STAR_OFF, false);
                TextureAsset starOn = TextureAsset.RESULTS_RATE_STAR_ON;
                options.down = assets.getRegion(starOn, false);
                // Pressed and checked both show the lit star, so a star is lit either while held
                // or after v0 checks it.
                options.checked = assets.getRegion(starOn, false);

                StarButton starButton = new StarButton(options);
                float width = starButton.getWidth();
                float dpi = com.applovin.impl.sdk.ad.p_2.a(assets.resolution);
                // Width and height are scaled by the same factor, keeping the star's proportions.
                starButton.setSize(width * dpi, starButton.getHeight() * dpi);

                stars[i] = starButton;

                final int index = i;

                starButton.addListener(new ClickListener() {
                    @Override
                    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Stars below the pressed one are checked, while the pressed star lights
                        // through its down drawable: pressing index 3 checks stars 0 to 2, so four
                        // stars show lit.
                        for (int s = 0; s < index; s++) {
                            stars[s].v0(true);
                        }
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // This reads the button's own ClickListener, not this one, to learn
                        // whether the pointer is still on the pressed star; sliding off unchecks
                        // all five, sliding back relights them.
                        ClickListener listener = starButton.getClickListener();
                        boolean pressedOrOver = listener.isPressed() || listener.isOver();

                        if (!pressedOrOver) {
                            for (int s = 0; s < 5; s++) {
                                stars[s].v0(false);
                            }
                        } else {
                            for (int s = 0; s < index; s++) {
                                stars[s].v0(true);
                            }
                        }

                        super.touchDragged(event, x, y, pointer);
                    }

                    @Override
                    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Checked states are only a press-time preview, so every star is cleared
                        // on release whether or not the click counts.
                        for (int s = 0; s < 5; s++) {
                            stars[s].v0(false);
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }

                    @Override
                    public final void clicked(InputEvent event, float x, float y) {
                        audio.playSound(SoundEffect.CLICK);
                        GameEventListener.StatKey amountParam = GameEventListener.StatKey.AMOUNT;

                        // Only the fifth star opens the store's rating page; the other four log
                        // the star count as index plus one, so index 2 logs 3.
                        if (index == 4) {
                            GameScreen.this.storeLauncher.openRatingPage();
                            EventDispatcher analytics = GameScreen.this.analytics;
                            int amount = GameScreen.this.gameController.data.getPlayCount();

                            // Both branches reuse the dispatcher's shared callbacks map, filling
                            // it with the play count before logging.
                            CallbackMap<GameEventListener.StatKey, String> params = analytics.callbacks;
                            params.a();
                            params.n(amountParam, String.valueOf(amount));
                            analytics.logEventWithParams(GameEventListener.GameEvent.EVENT_RATE_APP, params);
                        } else {
                            EventDispatcher analytics = GameScreen.this.analytics;
                            int amount = GameScreen.this.gameController.data.getPlayCount();

                            CallbackMap<GameEventListener.StatKey, String> params = analytics.callbacks;
                            params.a();
                            params.n(amountParam, String.valueOf(amount));
                            params.n(GameEventListener.StatKey.STARS, String.valueOf(index + 1));
                            analytics.logEventWithParams(GameEventListener.GameEvent.EVENT_RATE_1_TO_4_APP, params);
                        }

                        // Any star, whatever its count, marks the profile rated, saves it and
                        // closes the dialog.
                        GameScreen.this.gameController.data.markRated();
                        GameScreen.this.gameController.save();
                        RateDialog.this.dismiss();
                    }
                });

                Cell cell = starPanel.add(starButton);

                cell.size(starButton.getWidth(), starButton.getHeight());
                cell.expandX();
            }

            starPanel.add().padRight(20.0f);

            Label label = uiFactory.newTextLabel("Tap a star to Rate", Assets.HINT_COLOR);

            layout.add(titleLabel).padTop(30.0f);
            layout.r0();

            Cell c = layout.add(descriptionLabel);
            c.padTop(20.0f);
            c.padBottom(20.0f);

            layout.r0();

            c = layout.d0(starPanel);
            c.expandX();
            c.fillX();
            c.padLeft(10.0f);
            c.padRight(10.0f);
            c.padTop(10.0f);
            c.padBottom(10.0f);
            // The star row gets a fixed 800 by 200 cell with 10 padding on each side, and each
            // star cell expands to share the row's width.
            c.width(800.0f);
            c.height(200.0f);

            layout.r0();

            c = layout.d0(label);
            c.padTop(20.0f);
            c.padBottom(50.0f);

            // The finished table is handed to ConfirmDialog as its extra content.
            extraContent = layout;
        }
    }
}
