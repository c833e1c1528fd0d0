package app.ball;

import app.assets.TextureId;
import app.audio.AudioPlayer;
import events.SoundEffect;
import app.billing.BillingManager;
import app.core.Assets;
import app.core.GameContext;
import app.core.GameDataStore;
import app.game.flow.Scoreboard;
import app.game.layered.BallRenderer;
import app.game.layered.PopupDialog;
import app.game.layered.UiFactory;
import app.layout.ScreenLayout;
import app.platform.StoreLauncher;
import app.progress.ProgressTracker;
import app.settings.Settings;
import app.support.Analytics;
import app.support.AnalyticsKeys;
import app.support.MathUtil;

/**
 * Screen state built from the shared GameContext. The actor fields start null, and updateLayout
 * dereferences ballPanel, ctaButton and bottomPanel unconditionally.
 */
public final class GameScreen extends H0.e_2 {
    public final ScreenLayout model;
    public final Analytics analytics;
    public final AudioPlayer audioPlayer;
    public final Assets assets;
    public final ProgressTracker progress;
    public final BillingManager billing;
    public final GameDataStore gameController;
    public final Settings settings;
    public final StoreLauncher storeLauncher;
    public final UiFactory uiFactory;

    public boolean ready;
    public J0.c_2 layoutCell;
    public H0.b_2 leftBallActor;
    public H0.b_2 rightBallActor;
    public J0.A_2 bottomPanel;

    public RateDialog rateDialog;
    public J0.A_2 ballPanel;
    public BallRenderer ballRenderer;
    public ProgressButton ctaButton;
    public Scoreboard scoreboard;

    public GameScreen(GameContext bundle, ScreenLayout screenSize) {
        this.assets = bundle.assets;
        this.audioPlayer = bundle.audioPlayer;
        this.uiFactory = bundle.uiFactory;

        this.progress = bundle.progress;
        this.analytics = bundle.analytics;
        this.gameController = bundle.gameController;
        this.storeLauncher = bundle.storeLauncher;
        this.billing = bundle.billing;
        this.settings = bundle.settings;

        this.model = screenSize;
        // While ready is true, updateLayout only resizes and skips all positioning.
        this.ready = true;
        boolean result = false;
        g = result;
        w = result;
    }

    public final void updateLayout() {
        ScreenLayout model = this.model;
        O0.a_2 viewport = model.viewport;
        float panelHeight = MathUtil.scale(viewport.c, 1060.0f, 0.4f, 900.0f);

        // The height leaves room for the banner and bottom inset. With panelHeight 500, banner 100
        // and inset 20 it is 380, placed at y 120, so its top stays at 500.
        ballPanel.I(viewport.b, panelHeight - model.bannerHeight - model.bottomInset);
        ctaButton.K(model.viewport.b);
        bottomPanel.K(model.viewport.b);

        if (!ready) {
            ballPanel.F(0.0f, model.bannerHeight + model.bottomInset);
            O0.a_2 screen = model.viewport;
            // With panelHeight 500, sliderY is 880.
            float sliderY = 380.0f + panelHeight;
            // Adding and subtracting the edge height leaves sliderY, up to float rounding. 400
            // matches the value PanelTween ends at.
            ballRenderer.layoutPanel(screen.b, screen.c, model.topInset, sliderY + 6.1714287f - 6.1714287f, 400.0f);
            leftBallActor.M(panelHeight);
            rightBallActor.M(sliderY);
            bottomPanel.M(panelHeight);

            RateDialog dialog = rateDialog;
            // The dialog may not exist yet, and a hidden one is not relaid.
            if (dialog != null && dialog.shown) {
                dialog.relayout();
            }
        }
    }

    /**
     * Button that follows target: each j call passes target.j to E.
     */
    public static final class ProgressButton extends J0.h_2 {
        public final H0.b_2 target;

        public ProgressButton(K0.g_2 drawable, H0.b_2 target) {
            super(drawable);
            f = H0.i_2.disabled;
            this.target = target;
        }

        @Override
        public final void j(float delta) {
            super.j(delta);

            // Runs after super.j, so the value from target is applied last.
            float y = target.j;
            E(y);
        }
    }

    public final class SlidingPanel extends J0.A_2 {
        public final H0.b_2 fromActor;
        public final H0.b_2 toActor;

        public SlidingPanel(H0.b_2 fromActor, H0.b_2 toActor) {
            s0(GameScreen.this.assets.colorDrawable(p0.a_2.e));
            C(Assets.PANEL_COLOR);

            this.fromActor = fromActor;
            this.toActor = toActor;

            p0.a_2 edgeColor = Assets.ACCENT_COLOR;
            Assets assets = GameScreen.this.assets;

            K0.g_2 topDrawable = assets.colorDrawable(edgeColor);
            J0.h_2 topEdge = new J0.h_2(topDrawable);
            K0.g_2 bottomDrawable = assets.colorDrawable(edgeColor);
            J0.h_2 bottomEdge = new J0.h_2(bottomDrawable);

            J0.c_2 topCell = d0(topEdge);
            topCell.q();
            // Same 6.1714287 edge height as the bottom edge and the offset in updateLayout.
            topCell.e(6.1714287f);
            topCell.d();

            // An empty cell in its own row sits between the two edge rows.
            r0();
            d0(null).c();
            r0();

            J0.c_2 bottomCell = d0(bottomEdge);
            // set the bottom align flag (4) and clear the top one (2)
            Integer align = bottomCell.q;
            // Null means no alignment has been set yet, so only the bottom flag is set.
            if (align == null) {
                bottomCell.q = 4;
            } else {
                bottomCell.q = (align.intValue() | 4) & ~2;
            }
            bottomCell.e(6.1714287f);
            bottomCell.d();
        }

        @Override
        public final void j(float delta) {
            super.j(delta);
            H0.b_2 from = this.fromActor;
            M(from.j);

            float width = GameScreen.this.model.viewport.b;
            // The panel spans from fromActor.j to toActor.j: 500 and 880 give 380. If toActor is
            // lower, the height goes negative.
            float height = toActor.j - from.j;
            I(width, height);
        }
    }

    /**
     * Tween whose target b must be a BallRenderer, or the cast in f throws.
     */
    public static final class PanelTween extends I0.q_2 {
        public float panelWidth;
        public float panelHeight;
        public float startY;
        public float endY;
        public float inset;

        @Override
        public final void e() {
            // The start position is read when the tween begins, not at construction, so moves made
            // before it starts are honored.
            startY = b.j;
        }

        @Override
        public final void f(float percent) {
            BallRenderer renderer = (BallRenderer) b;
            float width = panelWidth;
            float height = panelHeight;
            float topInset = inset;
            float from = startY;
            // The last argument runs from 340 at percent 0 to 400 at percent 1 (370 at 0.5),
            // ending on the 400 that updateLayout uses.
            renderer.layoutPanel(width, height, topInset, MathUtil.scale(endY, from, percent, from), percent * 60.0f + 340.0f);
        }
    }

    /**
     * Five-star rating popup. stars holds the buttons by index so each listener can relight the
     * ones before it.
     */
    public final class RateDialog extends PopupDialog {
        public final J0.b_2[] stars = new J0.b_2[5];

        public RateDialog(ScreenLayout screenLayout, Assets assets, AudioPlayer audio) {
            super(screenLayout, assets, GameScreen.this.uiFactory, audio);

            J0.A_2 layout = new J0.A_2();
            p0.a_2 textColor = Assets.ACCENT_COLOR;
            UiFactory uiFactory = GameScreen.this.uiFactory;

            J0.k_2 titleLabel = uiFactory.createTitle("Enjoying?", uiFactory.assets.font(textColor), 1.0f);

            J0.k_2 descriptionLabel = uiFactory.createLabel("Let us know what you think.", textColor);
            J0.A_2 starPanel = new J0.A_2();
            p0.a_2 color = Assets.OVERLAY_COLOR;
            starPanel.s0(assets.skin(4).x("overlay", color));

            starPanel.d0(null).i(20.0f);

            for (int i = 0; i < 5; i++) {
                J0.b_2.a_2 options = new J0.b_2.a_2();
                options.a = assets.drawable(TextureId.RESULTS_RATE_STAR_OFF, false);
                TextureId starOn = TextureId.RESULTS_RATE_STAR_ON;
                options.b = assets.drawable(starOn, false);
                // Both non-default drawables use the ON texture.
                options.c = assets.drawable(starOn, false);

                J0.b_2 starButton = new J0.b_2(options);
                float width = starButton.k;
                float dpi = com.applovin.impl.sdk.ad.p_2.a(assets.context);
                starButton.I(width * dpi, starButton.l * dpi);

                stars[i] = starButton;

                final int index = i;

                starButton.l(new K0.e_2() {
                    @Override
                    public final boolean g(H0.f_2 event, float x, float y, int pointer, int button) {
                        // Lights only the stars before index: touching the third star lights the
                        // first two.
                        for (int s = 0; s < index; s++) {
                            stars[s].v0(true);
                        }
                        return super.g(event, x, y, pointer, button);
                    }

                    @Override
                    public final void h(H0.f_2 event, float x, float y, int pointer) {
                        K0.e_2 listener = starButton.r0;
                        // If neither listener flag is set, all five go dark; otherwise the lower
                        // ones are relit.
                        boolean pressedOrOver = listener.f || listener.e;

                        if (!pressedOrOver) {
                            for (int s = 0; s < 5; s++) {
                                stars[s].v0(false);
                            }
                        } else {
                            for (int s = 0; s < index; s++) {
                                stars[s].v0(true);
                            }
                        }

                        super.h(event, x, y, pointer);
                    }

                    @Override
                    public final void i(H0.f_2 event, float x, float y, int pointer, int button) {
                        // Release clears every star.
                        for (int s = 0; s < 5; s++) {
                            stars[s].v0(false);
                        }
                        super.i(event, x, y, pointer, button);
                    }

                    @Override
                    public final void j() {
                        audio.playSound(SoundEffect.CLICK);
                        AnalyticsKeys.Param amountParam = AnalyticsKeys.Param.AMOUNT;

                        // Only the fifth star (index 4) opens the store page. Stars 1 to 4 are
                        // only logged, with a STARS value of index + 1.
                        if (index == 4) {
                            GameScreen.this.storeLauncher.openRatingPage();
                            Analytics analytics = GameScreen.this.analytics;
                            int amount = GameScreen.this.gameController.data.getPlayCount();

                            L0.A_2<AnalyticsKeys.Param, String> params = analytics.params;
                            params.a();
                            params.n(amountParam, String.valueOf(amount));
                            analytics.logEvent(AnalyticsKeys.Event.EVENT_RATE_APP, params);
                        } else {
                            Analytics analytics = GameScreen.this.analytics;
                            int amount = GameScreen.this.gameController.data.getPlayCount();

                            L0.A_2<AnalyticsKeys.Param, String> params = analytics.params;
                            params.a();
                            params.n(amountParam, String.valueOf(amount));
                            params.n(AnalyticsKeys.Param.STARS, String.valueOf(index + 1));
                            analytics.logEvent(AnalyticsKeys.Event.EVENT_RATE_1_TO_4_APP, params);
                        }

                        // The rated flag is saved on both paths before the dialog closes.
                        GameScreen.this.gameController.data.markRated();
                        GameScreen.this.gameController.save();
                        RateDialog.this.close();
                    }
                });

                J0.c_2 cell = starPanel.d0(starButton);

                cell.p(starButton.k, starButton.l);
                cell.b();
            }

            starPanel.d0(null).j(20.0f);

            J0.k_2 label = uiFactory.createLabel("Tap a star to Rate", Assets.HINT_COLOR);

            layout.d0(titleLabel).k(30.0f);
            layout.r0();

            J0.c_2 c = layout.d0(descriptionLabel);
            c.k = J0.G_2.g_2.b(20.0f);
            c.h(20.0f);

            layout.r0();

            c = layout.d0(starPanel);
            c.b();
            c.d();
            c.l = J0.G_2.g_2.b(10.0f);
            c.n = J0.G_2.g_2.b(10.0f);
            c.k = J0.G_2.g_2.b(10.0f);
            c.m = J0.G_2.g_2.b(10.0f);
            c.o(800.0f);
            c.e(200.0f);

            layout.r0();

            c = layout.d0(label);
            c.k = J0.G_2.g_2.b(20.0f);
            c.h(50.0f);

            content = layout;
        }
    }
}
