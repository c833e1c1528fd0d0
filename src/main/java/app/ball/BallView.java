package app.ball;

import app.game.layered.BadgeActor;
import app.game.layered.BrickActorFactory;
import app.game.layered.ChainActor;
import app.game.layered.ImageActor;
import app.game.layered.LayeredGroup;
import app.game.layered.NumberLabel;
import app.game.layered.TileBarActor;
import app.skin.AssetRegistry;
import app.skin.ServiceBundle;
import core.RenderContext;
import model.BallState;
import model.Character;
import model.OverlayData;
import screen.ScreenHost;
import spine.actor.CharacterActor;
import textures.TextureAsset;
import trail.TrailActor;
import trail.TrailRenderer;
import trail.TrailSettings;
import view.GameViewport;

import com.applovin.impl.sdk.ad.p_2;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.Trail;

import java.util.Arrays;

// Owns the ball layer's actors, sprites, label and trail renderer.
public final class BallView {
    /**
     * Both the constructor and setAimActive(false) apply this tint, so changing it changes the
     * resting look of the aim indicator.
     */
    public static final p0.a_2 fadeColor = new p0.a_2(1.0F, 1.0F, 1.0F, 0.8F);

    public final H0.h_2 stage;
    public final H0.e_2 overlayGroup;
    public final LayeredGroup backdrop;
    public final H0.e_2 foregroundGroup;
    public final H0.e_2 trailGroup;
    public final H0.e_2 aimGroup;
    public final BlendingGroup touchLayer;
    public final BadgeActor leadDot;
    public final BadgeActor trailDot;
    public final J0.h_2 touchMarker;
    public final ChainActor aimIndicator;

    public final ScreenHost screenHost;

    public final BallSpecs specs;
    public final AssetRegistry assets;

    public final BallProvider dotPool;
    public final ShieldProvider effectPool;
    public final q0.g_2 sparkPool;
    public final ImageActor leftGuide;
    public final ImageActor rightGuide;
    public final TrailRenderer trailRenderer;
    public final CharacterActor inputHandler;
    public final NumberLabel ballSprite;
    public final D0.l_2 scratch = new D0.l_2();

    public final boolean hasTrail;
    /**
     * updateGuides reads this without a null check, so it must be assigned before the first call.
     */
    public D0.k_2 bounds;
    public boolean paused;
    public boolean active;


    public BallView(ServiceBundle layers, GameContext game, BallSpecs specs, Character character, TrailSettings trailSettings) {
        assets = layers.assets;
        screenHost = layers.screenHost;
        this.specs = specs;

        RenderContext renderContext = layers.renderContext;
        p0.f_2 camera = new p0.f_2();
        camera.a.e(3.5F, 6.1949997F, 0.0F);
        GameViewport viewport = new GameViewport(camera);
        q0.m_2 batch = (q0.m_2) renderContext.batch;
        stage = new H0.h_2(viewport, batch);
        stage.c.l(new GameInputListener(this, game));
        g0.h_2 input = (g0.h_2) screenHost.input;
        // The stage joins the host's input chain only when the host has one; otherwise no input
        // reaches it by this path.
        if (input != null) {
            input.a.a(stage);
        }

        // trailRenderer is null when hasTrail is false. buildTrail and the trail actor's stage
        // entry are both gated on this flag.
        hasTrail = specs.hasTrail();
        if (hasTrail) {
            trailRenderer = new TrailRenderer(trailSettings, specs.getTrail());
        } else {
            trailRenderer = null;
        }

        inputHandler = new CharacterActor(assets.styleSet, character);
        overlayGroup = new H0.e_2();
        overlayGroup.w = false;
        aimGroup = new H0.e_2();
        aimGroup.w = false;
        aimGroup.f = H0.i_2.disabled;
        H0.e_2 indicatorGroup = new H0.e_2();
        indicatorGroup.w = false;
        indicatorGroup.f = H0.i_2.disabled;
        backdrop = new LayeredGroup();
        backdrop.w = false;
        backdrop.f = H0.i_2.disabled;
        foregroundGroup = new H0.e_2();
        foregroundGroup.w = false;
        H0.e_2 guideGroup = new H0.e_2();
        guideGroup.w = false;
        trailGroup = new H0.e_2();
        trailGroup.w = false;
        touchLayer = new BlendingGroup();
        touchLayer.w = false;
        dotPool = new BallProvider(this, specs);
        dotPool.a(100);
        effectPool = new ShieldProvider(this);
        effectPool.a(50);
        sparkPool = new q0.g_2(assets.fontsAtlas);
        sparkPool.a(20);


        // UNSTABLE_SHOT needs the two-region TileBarActor (AIM plus AIM_UNSTABLE). Every other
        // ball gets a single-tile ChainActor.
        if (specs.hasSkill(BallSkill.UNSTABLE_SHOT)) {
            K0.g_2 full = assets.getRegion(TextureAsset.AIM, false);
            K0.g_2 dash = assets.getRegion(TextureAsset.AIM_UNSTABLE, false);
            aimIndicator = new TileBarActor(full, dash);
        } else {
            K0.g_2 tile = assets.getRegion(TextureAsset.AIM, false);
            aimIndicator = new ChainActor(tile, 1.0F);
        }

        aimIndicator.C(fadeColor);
        aimIndicator.F(1.0F, 1.0F);
        // endAim only acts while g is true, so the indicator starts in the state where endAim does
        // nothing.
        aimIndicator.g = false;
        indicatorGroup.Q(aimIndicator);
        p0.a_2 guideTint = AssetRegistry.TINT_YELLOW;
        K0.g_2 guideRegion = assets.getOverlay(guideTint);
        leftGuide = new ImageActor(guideRegion);
        guideRegion = assets.getOverlay(guideTint);
        rightGuide = new ImageActor(guideRegion);
        guideGroup.Q(leftGuide);
        guideGroup.Q(rightGuide);
        Trail trail = specs.getTrail();
        p0.i_2 trailTexture;
        // Every Trail value must map here. SIMPLE and any unlisted value throw, so such specs
        // cannot build a view. NONE maps to a null texture.
        switch (trail) {
        case FLAT:
            trailTexture = assets.uiStyle;
            break;
        case GUN:
            trailTexture = assets.trailStyle;
            break;
        case NONE:
            trailTexture = null;
            break;
        case OUTLINE:
        case RAINBOW_HELIX:
        case RAINBOW_RIBBON:
            trailTexture = assets.ballSkinStyle;
            break;
        case STELLAR:
            trailTexture = assets.labelStyle;
            break;
        case SIMPLE:
        default:
            throw new IllegalArgumentException("Unhandled trail: " + trail.getTitle());
        }

        // Built even without a trail, when renderer and texture may be null, but only added to the
        // stage when hasTrail.
        TrailActor backdropTrail = new TrailActor(trailRenderer, layers.effects, stage.a.a, trailTexture);
        J0.k_2.a_2 ballSpriteStyle = new J0.k_2.a_2(assets.solidTexture, AssetRegistry.SHADOW_TINT);
        ballSprite = new NumberLabel(ballSpriteStyle);
        int resolution = assets.resolution;
        // This is the same base scale as touchMarker below, times 0.75. The constant factor
        // becomes 0.0064814813 * 0.75 ≈ 0.00486 per unit of p_2.a(resolution).
        ballSprite.T(p_2.a(resolution) * 0.0064814813F * 0.75F);
        touchMarker = BrickActorFactory.createCenteredImage(assets.getRegion(TextureAsset.TOUCH, false), p_2.a(resolution) * 0.0064814813F);
        touchMarker.f = H0.i_2.disabled;
        // Both dots come from dotPool and take their size from specs, e.g. radius 0.1 gives 0.2 by
        // 0.2. addBallDot compares new dots against trailDot's position.
        leadDot = (BadgeActor) dotPool.e();
        float diameter = specs.getRadius() * 2.0F;
        leadDot.I(diameter, diameter);
        trailDot = (BadgeActor) dotPool.e();
        trailDot.I(diameter, diameter);
        leadDot.g = false;
        trailDot.g = false;
        // The other adds run unconditionally in this fixed order. backdropTrail is inserted
        // between indicatorGroup and aimGroup only when hasTrail.
        stage.B(backdrop);
        stage.B(foregroundGroup);
        stage.B(overlayGroup);
        stage.B(indicatorGroup);
        if (hasTrail) {
            stage.B(backdropTrail);
        }
        stage.B(aimGroup);
        stage.B(leadDot);
        stage.B(trailDot);
        stage.B(guideGroup);
        stage.B(inputHandler);
        stage.B(ballSprite);
        stage.B(trailGroup);
        stage.B(touchLayer);
    }

    /**
     * Adds a dot that slides toward trailDot. It is skipped when its start would be within 0.002
     * of trailDot.i.
     */
    public final void addBallDot(BallState ball, boolean withShieldSpark) {
        D0.b_2 shape = ball.circle;
        // For example, 3.0 - 0.1 = 2.9. With trailDot.i at 2.9015 the gap of 0.0015 is under
        // 0.002, so no dot is added.
        float visualLeft = shape.a - shape.c;
        if (Math.abs(visualLeft - trailDot.i) > 0.002F) {
            BadgeActor dot = (BadgeActor) dotPool.e();
            float diameter = shape.c * 2.0F;
            dot.I(diameter, diameter);
            float midX = dot.k / 2.0F;
            float midY = dot.l / 2.0F;
            dot.m = midX;
            dot.n = midY;
            dot.C(ball.visual.r);
            dot.z = ball.angle;
            // With withShieldSpark the dot starts at the ball's own b and moves for 0.3, with a
            // leading step built from 0.1. Without it, the dot starts level with trailDot.j, moves
            // for 0.2, and the leading step gets 0.0.
            float arriveY = withShieldSpark ? shape.b : trailDot.j;
            float duration = withShieldSpark ? 0.3F : 0.2F;
            dot.F(visualLeft, arriveY);
            I0.p_2 slideIn = I0.a_2.g(trailDot.i, trailDot.j, duration, D0.f_2.e);
            dot.k(I0.a_2.m(I0.a_2.d(withShieldSpark ? D0.g_2.e(0.1F) : 0.0F), slideIn, I0.a_2.i()));
            aimGroup.Q(dot);
        }
    }

    /**
     * Each call adds a new actor to overlayGroup; nothing here removes earlier ones.
     */
    public final void addOverlay(OverlayData overlay) {
        K0.g_2 overlayTexture = assets.getRegion(TextureAsset.OVERLAY, false);
        H0.b_2 overlayActor = new ImageActor(overlayTexture);
        overlayActor.C(AssetRegistry.SHADOW_TINT);
        D0.k_2 b = overlay.bounds;
        overlayActor.F(b.a, b.b);
        overlayActor.I(b.c, b.d);
        overlayGroup.Q(overlayActor);
    }

    /**
     * AimController calls the false branch once a drag moves past 0.4. Active aim turns red,
     * rebuilds segments at 5.0 and takes scrollSpeed from repeatMargin. Inactive aim returns to
     * fadeColor and segmentSpan.
     */
    public final void setAimActive(boolean active) {
        ChainActor aim = aimIndicator;
        if (active) {
            aim.C(AssetRegistry.TINT_RED);
            aim.layoutSegments(5.0F);
            aim.scrollSpeed = aim.repeatMargin;
        } else {
            aim.C(fadeColor);
            aim.scrollSpeed = aim.segmentSpan;
        }
    }

    /**
     * Guarded by aim.g, so repeated calls after the first do nothing. The touch cue runs only when
     * showTapCue is true.
     */
    public final void endAim(boolean showTapCue) {
        H0.b_2 aim = aimIndicator;
        if (aim.g) {
            aim.g = false;
            if (showTapCue) {
                touchMarker.k(I0.a_2.l(I0.a_2.k(0.0F, 0.0F, 0.1F, null), I0.a_2.i()));
            }

            inputHandler.updateAiming(0.0F, false);
        }
    }

    /**
     * The right guide runs from 0.04 past the bounds' right edge to the stage width. The left
     * guide copies its size and sits at -0.04 minus that width.
     */
    public final void updateGuides() {
        D0.k_2 b = bounds;
        // For example, b.a 0.5 and b.c 6 give 6.54.
        float rightX = b.a + b.c + 0.04F;
        rightGuide.F(rightX, 0.0F);
        float stageWidth = stage.a.b;
        float rightWidth = stageWidth - rightGuide.i;
        b = bounds;
        float guideHeight = b.b + b.d + 0.04F;
        rightGuide.I(rightWidth, guideHeight);
        // leftGuide reuses rightGuide's k and l, so rightGuide must be sized first.
        float leftX = -0.04F - rightGuide.k;
        leftGuide.F(leftX, 0.0F);
        leftGuide.I(rightGuide.k, rightGuide.l);
    }

    /**
     * isSpecial overrides kind. The switch is on ordinal, so reordering kind's constants changes
     * which balls get which colour. Ordinal 0 and unlisted ordinals fall to SHADOW_TINT.
     */
    public final void applyBallColor(BallState ball) {
        if (ball.isSpecial) {
            ball.visual.C(AssetRegistry.TINT_TEAL);
        } else {
            switch (ball.kind.ordinal()) {
                case 1:
                    if (ball.isAscending) {
                        if (specs.hasSkill(BallSkill.DOUBLE_BOUNCE)) {
                            ball.visual.C(p0.a_2.y);
                        } else {
                            ball.visual.C(p0.a_2.r);
                        }
                    } else {
                        ball.visual.C(AssetRegistry.SHADOW_TINT);
                    }
                    break;
                case 2:
                    if (specs.hasSkill(BallSkill.DOUBLE_BOUNCE)) {
                        ball.visual.C(p0.a_2.r);
                    } else {
                        ball.visual.C(AssetRegistry.TINT_GRAY);
                    }
                    break;
                case 3:
                    ball.visual.C(AssetRegistry.TINT_GRAY);
                    break;
                default:
                    ball.visual.C(AssetRegistry.SHADOW_TINT);
            }
        }
    }

    // Rebuilds the trail strip: two vertices per trail point, offset along the mitered joint normal.
    public final void buildTrail(L0.c_2<BallState> balls) {
        if (hasTrail) {
            TrailRenderer trail = trailRenderer;
            // Ball count is capped by settings.maxVertices; balls past the cap get no trail in
            // this pass.
            int count = Math.min(balls.b, trail.settings.maxVertices);
            Trail style = trail.trail;
            float opacity = style.getOpacity();
            L0.r_2 colors = trail.colors;
            // Reset only when non-empty, so an unused trail skips the array fills.
            if (colors.a != 0) {
                colors.a = 0;
                Arrays.fill(colors.b, 0);
                Arrays.fill(colors.c, null);
                colors.d = null;
                colors.e = false;
            }
            L0.q_2 indices = trail.indices;
            if (indices.a != 0) {
                Arrays.fill(indices.b, 0);
                indices.a = 0;
                indices.e = false;
            }

            // Points go back to pool before the lists are cleared. Clearing first would drop them
            // without returning them.
            L0.E_2 pool = trail.pool;
            L0.c_2 leftPoints = trail.leftPoints;
            for (int i = 0; i < leftPoints.b; ++i) {
                pool.b((D0.l_2) leftPoints.get(i));
            }

            leftPoints.clear();

            L0.c_2 rightPoints = trail.rightPoints;
            for (int i = 0; i < rightPoints.b; ++i) {
                pool.b((D0.l_2) rightPoints.get(i));
            }

            rightPoints.clear();
            // Restart at 0, since every addVertex below is paired with exactly one increment.
            trail.vertexCount = 0;

            for (int ballIndex = 0; ballIndex < count; ++ballIndex) {
                BallState ball = balls.get(ballIndex);
                // The colour comes from ball.visual when the style tints, otherwise from a fixed
                // colour.
                colors.b(ballIndex, style.isTint() ? ball.visual.r : p0.a_2.e);
                L0.c_2 points = ball.trailPoints;
                float radius = ball.circle.c;
                int size = points.b;
                boolean started = false;
                int next;

                for (int index = 0; index < size; index = next) {
                    // Neighbour indices clamp to the ends, e.g. size 4 at index 3 gives prev 2,
                    // next 3 and after 3.
                    int prevIndex = Math.max(index - 1, 0);
                    next = index + 1;
                    int nextIndex = next >= size ? size - 1 : next;
                    int afterIndex = index + 2;
                    if (afterIndex >= size) {
                        afterIndex = size - 1;
                    }
                    D0.l_2 prev = (D0.l_2) points.get(prevIndex);
                    D0.l_2 current = (D0.l_2) points.get(index);
                    D0.l_2 following = (D0.l_2) points.get(nextIndex);
                    D0.l_2 after = (D0.l_2) points.get(afterIndex);
                    D0.l_2 pos = trail.pos;
                    // Zero-length segments emit nothing. With a single point the only segment is
                    // zero-length, so the span of 0 below is never divided by.
                    if (!current.equals(following)) {
                        D0.l_2 nextDelta = trail.nextDelta;
                        nextDelta.g(following);
                        nextDelta.i(current);
                        nextDelta.e();
                        D0.l_2 afterDelta = trail.afterDelta;
                        afterDelta.g(after);
                        afterDelta.i(following);
                        afterDelta.e();
                        D0.l_2 midNormalA = trail.midNormalA;
                        // Perpendicular to nextDelta: (a, b) becomes (-b, a).
                        midNormalA.a = -nextDelta.b;
                        midNormalA.b = nextDelta.a;
                        D0.l_2 midAvg = trail.midAvg;
                        // No later distinct point exists, so the joint follows nextDelta alone.
                        if (following.equals(after)) {
                            midAvg.a = nextDelta.a;
                            midAvg.b = nextDelta.b;
                        } else {
                            midAvg.a = afterDelta.a;
                            midAvg.b = afterDelta.b;
                            midAvg.a(nextDelta);
                            midAvg.e();
                        }

                        D0.l_2 midNormalB = trail.midNormalB;
                        midNormalB.a = -midAvg.b;
                        midNormalB.b = midAvg.a;
                        int last = size - 1;
                        float span = last;
                        // Position along the run, e.g. size 5 at index 1 gives startFactor 0.75
                        // and endFactor 0.5. Fade and convergence scale by it.
                        float startFactor = 1.0F - index / span;
                        float endFactor;
                        if (index < last) {
                            endFactor = 1.0F - next / span;
                        } else {
                            endFactor = startFactor;
                        }

                        float endAlpha;
                        if (style.isFade()) {
                            endAlpha = opacity * endFactor;
                        } else {
                            endAlpha = opacity;
                        }

                        float endWidth;
                        if (style.isConverges()) {
                            endWidth = endFactor * radius;
                        } else {
                            endWidth = radius;
                        }

                        // Width is divided by the product sum of the two normals and capped at 1.2
                        // * radius. For example, radius 0.1 caps at 0.12. Width 0.1 over 0.9 gives
                        // 0.111 and is kept; over 0.8 it gives 0.125 and falls back to midNormalA
                        // with the plain width. A product sum of 0 gives infinity and always falls
                        // back.
                        float endMiter = Math.abs(endWidth / (midNormalA.b * midNormalB.b + midNormalA.a * midNormalB.a));
                        float miterLimit = 1.2F * radius;
                        if (endMiter > miterLimit) {
                            midNormalB.a = midNormalA.a;
                            midNormalB.b = midNormalA.b;
                        } else {
                            endWidth = endMiter;
                        }

                        D0.l_2 offset = trail.offset;
                        // The first drawn segment of each ball also emits its start edge.
                        if (!started) {
                            D0.l_2 prevDelta = trail.prevDelta;
                            prevDelta.a = current.a;
                            prevDelta.b = current.b;
                            prevDelta.i(prev);
                            prevDelta.e();
                            D0.l_2 startAvg = trail.startAvg;
                            // The run has no earlier distinct point, so the start joint follows
                            // nextDelta alone.
                            if (prev.equals(current)) {
                                startAvg.a = nextDelta.a;
                                startAvg.b = nextDelta.b;
                            } else {
                                startAvg.a = prevDelta.a;
                                startAvg.b = prevDelta.b;
                                startAvg.a(nextDelta);
                                startAvg.e();
                            }

                            D0.l_2 startMiter = trail.startMiter;
                            startMiter.a = -startAvg.b;
                            startMiter.b = startAvg.a;
                            float startWidth;
                            if (style.isConverges()) {
                                startWidth = radius * startFactor;
                            } else {
                                startWidth = radius;
                            }

                            float startMiterLength = Math.abs(startWidth / (midNormalA.b * startMiter.b + midNormalA.a * startMiter.a));
                            if (startMiterLength > miterLimit) {
                                startMiter.a = midNormalA.a;
                                startMiter.b = midNormalA.b;
                            } else {
                                startWidth = startMiterLength;
                            }

                            float startAlpha;
                            if (style.isFade()) {
                                startAlpha = startFactor * opacity;
                            } else {
                                startAlpha = opacity;
                            }

                            pos.a = current.a;
                            pos.b = current.b;
                            offset.a = startMiter.a;
                            offset.b = startMiter.b;
                            offset.f(startWidth);
                            pos.i(offset);
                            // This vertex is emitted twice, so each ball's run opens with a
                            // repeated vertex. The third argument is 0 for the pos.i(offset) side
                            // and 1 for the pos.a(offset) side.
                            trail.addVertex(pos.a, pos.b, 0.0F, startAlpha, ballIndex);
                            ++trail.vertexCount;
                            trail.addVertex(pos.a, pos.b, 0.0F, startAlpha, ballIndex);
                            ++trail.vertexCount;
                            pos.a = current.a;
                            pos.b = current.b;
                            offset.a = startMiter.a;
                            offset.b = startMiter.b;
                            offset.f(startWidth);
                            pos.a(offset);
                            trail.addVertex(pos.a, pos.b, 1.0F, startAlpha, ballIndex);
                            ++trail.vertexCount;
                            started = true;
                        }

                        pos.a = following.a;
                        pos.b = following.b;
                        offset.a = midNormalB.a;
                        offset.b = midNormalB.b;
                        offset.f(endWidth);
                        pos.i(offset);
                        trail.addVertex(pos.a, pos.b, 0.0F, endAlpha, ballIndex);
                        ++trail.vertexCount;
                        pos.a = following.a;
                        pos.b = following.b;
                        offset.a = midNormalB.a;
                        offset.b = midNormalB.b;
                        offset.f(endWidth);
                        pos.a(offset);
                        trail.addVertex(pos.a, pos.b, 1.0F, endAlpha, ballIndex);
                        ++trail.vertexCount;
                    }

                    // After the segment into the last point, the last emitted vertex is repeated
                    // once, at opacity 0 under fade. If that segment was zero-length, pos holds
                    // whatever was emitted last.
                    if (index == size - 2 && started) {
                        trail.addVertex(pos.a, pos.b, 1.0F, style.isFade() ? 0.0F : opacity, ballIndex);
                        ++trail.vertexCount;
                    }
                }
            }
        }

    }
}
