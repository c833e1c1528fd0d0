/*
 * Builds and drives the ball layer's visuals on one stage. The constructor creates the camera and
 * stage, registers the stage for input when the host has a multiplexer, and prepares the actor
 * pools, aim indicator, side guides and the optional trail. The remaining methods react to game
 * events: some spawn short-lived actors into the groups, some restyle or hide the aim indicator or
 * resize the guides, and one picks ball tints. buildTrail regenerates the trail renderer's vertex
 * data from the balls' recorded points each time it is called.
 */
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
import core.SceneLink;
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
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.Trail;

import java.util.Arrays;

// Owns the ball layer's actors, sprites, label and trail renderer.
public final class BallView {
    /**
     * Given to the aim indicator at construction and again whenever aiming turns inactive.
     */
    public static final Color fadeColor = new Color(1.0F, 1.0F, 1.0F, 0.8F);

    public final BallStage stage;
    public final BallLayer overlayGroup;
    public final LayeredGroup backdrop;
    public final BallLayer foregroundGroup;
    public final BallLayer trailGroup;
    public final BallLayer aimGroup;
    public final BlendingGroup touchLayer;
    /**
     * Both dots come from dotPool and are hidden at construction; trailDot's position is the
     * target every dot from addBallDot slides to.
     */
    public final BadgeActor leadDot;
    public final BadgeActor trailDot;
    public final Image touchMarker;
    public final ChainActor aimIndicator;

    public final ScreenHost screenHost;

    public final BallSpecs specs;
    public final AssetRegistry assets;

    public final BallProvider dotPool;
    public final ShieldProvider effectPool;
    public final ParticleEffectPool sparkPool;
    public final ImageActor leftGuide;
    public final ImageActor rightGuide;
    public final TrailRenderer trailRenderer;
    public final CharacterActor inputHandler;
    public final NumberLabel ballSprite;
    public final Vector2 scratch = new Vector2();

    /**
     * Fixed at construction from the specs. When it is false, trailRenderer is null, the trail
     * actor is never passed to the stage and buildTrail does nothing.
     */
    public final boolean hasTrail;
    /**
     * Must be set before updateGuides, which reads it without a null check.
     */
    public Rectangle bounds;
    public boolean paused;
    public boolean active;


    public BallView(ServiceBundle layers, SceneLink game, BallSpecs specs, Character character, TrailSettings trailSettings) {
        assets = layers.assets;
        screenHost = layers.inputRouter;
        this.specs = specs;

        RenderContext renderContext = layers.renderContext;
        OrthographicCamera camera = new OrthographicCamera();
        camera.position.set(3.5F, 6.1949997F, 0.0F);
        GameViewport viewport = new GameViewport(camera);
        Batch batch = renderContext.batch;
        stage = new BallStage(viewport, batch);
        stage.getRoot().addListener(new GameInputListener(this, game));
        InputMultiplexer input = screenHost.input;
        // With a null multiplexer the stage is never registered, so its root listener receives no
        // input from the host.
        if (input != null) {
            input.addProcessor(stage);
        }

        hasTrail = specs.hasTrail();
        if (hasTrail) {
            trailRenderer = new TrailRenderer(trailSettings, specs.getTrail());
        } else {
            trailRenderer = null;
        }

        inputHandler = new CharacterActor(assets.styleSet, character);
        overlayGroup = new BallLayer();
        // Groups skip their own transform, and the aim, indicator and backdrop groups ignore
        // touches so that hits pass to other actors.
        overlayGroup.setTransform(false);
        aimGroup = new BallLayer();
        aimGroup.setTransform(false);
        aimGroup.setTouchable(Touchable.disabled);
        BallLayer indicatorGroup = new BallLayer();
        indicatorGroup.setTransform(false);
        indicatorGroup.setTouchable(Touchable.disabled);
        backdrop = new LayeredGroup();
        backdrop.setTransform(false);
        backdrop.setTouchable(Touchable.disabled);
        foregroundGroup = new BallLayer();
        foregroundGroup.setTransform(false);
        BallLayer guideGroup = new BallLayer();
        guideGroup.setTransform(false);
        trailGroup = new BallLayer();
        trailGroup.setTransform(false);
        touchLayer = new BlendingGroup();
        touchLayer.setTransform(false);
        dotPool = new BallProvider(this, specs);
        dotPool.a(100);
        effectPool = new ShieldProvider(this);
        effectPool.a(50);
        // The spark pool starts with capacity 20 and a cap of 100, and fill creates its first 20
        // effects up front.
        sparkPool = new ParticleEffectPool(assets.explosionEffect, 20, 100);
        sparkPool.fill(20);


        // The unstable-shot skill swaps in an indicator built from two drawables; both kinds are
        // held as a ChainActor, so later code handles them alike.
        if (specs.hasSkill(BallSkill.UNSTABLE_SHOT)) {
            Drawable full = assets.getRegion(TextureAsset.AIM, false);
            Drawable dash = assets.getRegion(TextureAsset.AIM_UNSTABLE, false);
            aimIndicator = new TileBarActor(full, dash);
        } else {
            Drawable tile = assets.getRegion(TextureAsset.AIM, false);
            aimIndicator = new ChainActor(tile, 1.0F);
        }

        aimIndicator.C(fadeColor);
        aimIndicator.F(1.0F, 1.0F);
        aimIndicator.setVisible(false);
        indicatorGroup.Q(aimIndicator);
        Color guideTint = AssetRegistry.TINT_YELLOW;
        Drawable guideRegion = assets.getOverlay(guideTint);
        leftGuide = new ImageActor(guideRegion);
        guideRegion = assets.getOverlay(guideTint);
        rightGuide = new ImageActor(guideRegion);
        guideGroup.Q(leftGuide);
        guideGroup.Q(rightGuide);
        Trail trail = specs.getTrail();
        Texture trailTexture;
        // Every Trail value must map here. An unlisted value throws, so such specs
        // cannot build a view. NONE maps to a null texture.
        switch (trail) {
        case LINE:
            trailTexture = assets.uiStyle;
            break;
        case CYM:
            trailTexture = assets.trailStyle;
            break;
        case NONE:
            trailTexture = null;
            break;
        // MINI, DROPLET and RAINBOW share one texture.
        case MINI:
        case DROPLET:
        case RAINBOW:
            trailTexture = assets.ballSkinStyle;
            break;
        case LIGHT:
            trailTexture = assets.labelStyle;
            break;
        default:
            throw new IllegalArgumentException("Unhandled trail: " + trail.getTitle());
        }

        // Built even without a trail, but it is only handed to the stage when hasTrail holds, so
        // the null renderer never reaches the stage.
        TrailActor backdropTrail = new TrailActor(trailRenderer, layers.trailShader, stage.getCamera(), trailTexture);
        Label.LabelStyle ballSpriteStyle = new Label.LabelStyle(assets.worldFont, AssetRegistry.SHADOW_TINT);
        ballSprite = new NumberLabel(ballSpriteStyle);
        int resolution = assets.resolution;
        // The label's factor is three quarters of the one used for the touch marker; both come
        // from the asset resolution.
        ballSprite.T(p_2.a(resolution) * 0.0064814813F * 0.75F);
        touchMarker = BrickActorFactory.createCenteredImage(assets.getRegion(TextureAsset.TOUCH, false), p_2.a(resolution) * 0.0064814813F);
        touchMarker.setTouchable(Touchable.disabled);
        leadDot = (BadgeActor) dotPool.e();
        float diameter = specs.getRadius() * 2.0F;
        leadDot.I(diameter, diameter);
        trailDot = (BadgeActor) dotPool.e();
        trailDot.I(diameter, diameter);
        leadDot.setVisible(false);
        trailDot.setVisible(false);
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
     * Spawns a short-lived dot that copies the ball's color and rotation, rotates about its
     * centre, slides to trailDot's position and then removes itself.
     */
    public final void addBallDot(BallState ball, boolean withShieldSpark) {
        Circle shape = ball.bounds;
        float visualLeft = shape.x - shape.radius;
        // The ball's left edge is its centre x minus its radius; a ball whose left edge is within
        // 0.002 of trailDot's x spawns nothing.
        if (Math.abs(visualLeft - trailDot.getX()) > 0.002F) {
            BadgeActor dot = (BadgeActor) dotPool.e();
            float diameter = shape.radius * 2.0F;
            dot.I(diameter, diameter);
            dot.setOriginX(dot.getWidth() / 2.0F);
            dot.setOriginY(dot.getHeight() / 2.0F);
            dot.setColor(ball.visual.getColor());
            dot.setRotation(ball.angle);
            // With withShieldSpark the dot uses the ball's own y, slides for 0.3 s and first waits
            // a random 0 to 0.1 s. Otherwise it uses trailDot's y and slides for 0.2 s with no
            // delay.
            float arriveY = withShieldSpark ? shape.y : trailDot.getY();
            float duration = withShieldSpark ? 0.3F : 0.2F;
            dot.F(visualLeft, arriveY);
            MoveToAction slideIn = Actions.moveTo(trailDot.getX(), trailDot.getY(), duration, Interpolation.fade);
            dot.addAction(Actions.sequence(Actions.delay(withShieldSpark ? MathUtils.random(0.1F) : 0.0F), slideIn, Actions.removeActor()));
            aimGroup.Q(dot);
        }
    }

    /**
     * Each call adds a new actor to overlayGroup, given the x, y, width and height of the
     * overlay's rectangle; nothing in this class removes them.
     */
    public final void addOverlay(OverlayData overlay) {
        Drawable overlayTexture = assets.getRegion(TextureAsset.OVERLAY, false);
        ImageActor overlayActor = new ImageActor(overlayTexture);
        overlayActor.C(AssetRegistry.SHADOW_TINT);
        Rectangle b = overlay.bounds;
        overlayActor.F(b.x, b.y);
        overlayActor.I(b.width, b.height);
        overlayGroup.Q(overlayActor);
    }

    /**
     * AimController calls the false branch once a drag moves past 0.4. Active aim turns red,
     * rebuilds segments at 5.0 and takes scrollSpeed from margin. Inactive aim returns to
     * fadeColor and halfSpacing.
     */
    public final void setAimActive(boolean active) {
        ChainActor aim = aimIndicator;
        if (active) {
            aim.C(AssetRegistry.TINT_RED);
            aim.layoutSegments(5.0F);
            // Only the active branch rebuilds segments, so an inactive indicator keeps the layout
            // from its last activation.
            aim.scrollSpeed = aim.margin;
        } else {
            aim.C(fadeColor);
            aim.scrollSpeed = aim.halfSpacing;
        }
    }

    public final void endAim(boolean showTapCue) {
        Actor aim = aimIndicator;
        // Acts only while the indicator is visible, so after the first call the tap cue and
        // updateAiming do not run again until the indicator is shown again.
        if (aim.isVisible()) {
            aim.setVisible(false);
            if (showTapCue) {
                // The touch marker shrinks to zero over 0.1 s and then detaches itself.
                touchMarker.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.1F, null), Actions.removeActor()));
            }

            inputHandler.updateAiming(0.0F, false);
        }
    }

    /**
     * Worked through with bounds x 0, y 0, width 7 and height 12: rightX is 7.04 and guideHeight
     * is 12.04, and rightWidth is the stage width minus the right guide's x. The left guide copies
     * the right guide's width and height, and leftX is -0.04 minus that width, a value that does
     * not depend on bounds.x.
     */
    public final void updateGuides() {
        Rectangle b = bounds;
        float rightX = b.x + b.width + 0.04F;
        rightGuide.F(rightX, 0.0F);
        float stageWidth = stage.getWidth();
        float rightWidth = stageWidth - rightGuide.getX();
        b = bounds;
        float guideHeight = b.y + b.height + 0.04F;
        rightGuide.I(rightWidth, guideHeight);
        float leftX = -0.04F - rightGuide.getWidth();
        leftGuide.F(leftX, 0.0F);
        leftGuide.setSize(rightGuide.getWidth(), rightGuide.getHeight());
    }

    /**
     * Special balls always get the teal tint, whatever their kind. Otherwise the choice keys on
     * the kind's ordinal. Kind 1 is gold with the double-bounce skill or teal while ascending, and
     * the shadow tint otherwise. Kind 2 is teal with that skill or gray without it. Kind 3 is
     * gray, and every other kind, 0 included, gets the shadow tint.
     */
    public final void applyBallColor(BallState ball) {
        if (ball.isSpecial) {
            ball.visual.C(AssetRegistry.TINT_TEAL);
        } else {
            switch (ball.kind.ordinal()) {
                case 1:
                    if (ball.isAscending) {
                        if (specs.hasSkill(BallSkill.DOUBLE_BOUNCE)) {
                            ball.visual.setColor(Color.GOLD);
                        } else {
                            ball.visual.setColor(Color.TEAL);
                        }
                    } else {
                        ball.visual.C(AssetRegistry.SHADOW_TINT);
                    }
                    break;
                case 2:
                    if (specs.hasSkill(BallSkill.DOUBLE_BOUNCE)) {
                        ball.visual.setColor(Color.TEAL);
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
    public final void buildTrail(Array<BallState> balls) {
        if (hasTrail) {
            TrailRenderer trail = trailRenderer;
            // At most maxVertices balls are read; each ball's index keys its color in colors and
            // tags each of its vertices.
            int count = Math.min(balls.size, trail.settings.maxVertices);
            Trail style = trail.trail;
            float opacity = style.getOpacity();
            IntMap<Color> colors = trail.colors;
            // The shared state is reset on every call: both maps are cleared, the vectors in both
            // point lists go back to the pool before the lists are cleared, and vertexCount
            // returns to zero. This method does not refill the point lists.
            if (colors.size != 0) {
                colors.clear();
            }
            IntIntMap indices = trail.indices;
            if (indices.size != 0) {
                indices.clear();
            }

            Pool<Vector2> pool = trail.pool;
            Array<Vector2> leftPoints = trail.leftPoints;
            for (int i = 0; i < leftPoints.size; ++i) {
                pool.free(leftPoints.get(i));
            }

            leftPoints.clear();

            Array<Vector2> rightPoints = trail.rightPoints;
            for (int i = 0; i < rightPoints.size; ++i) {
                pool.free(rightPoints.get(i));
            }

            rightPoints.clear();
            trail.vertexCount = 0;

            for (int ballIndex = 0; ballIndex < count; ++ballIndex) {
                BallState ball = balls.get(ballIndex);
                // With a tinting style the trail takes the ball's current visual color; otherwise
                // it is plain white.
                colors.put(ballIndex, style.isTint() ? ball.visual.getColor() : Color.WHITE);
                Array<Vector2> points = ball.trailPoints;
                float radius = ball.bounds.radius;
                int size = points.size;
                boolean started = false;
                int next;

                // Each index reads points i-1, i, i+1 and i+2, clamped into the array, so the ends
                // reuse their own point. The last index always sees current equal to following and
                // emits nothing. A one-point trail therefore emits no vertices, which also keeps
                // span from being zero in the division below.
                for (int index = 0; index < size; index = next) {
                    int prevIndex = Math.max(index - 1, 0);
                    next = index + 1;
                    int nextIndex = next >= size ? size - 1 : next;
                    int afterIndex = index + 2;
                    if (afterIndex >= size) {
                        afterIndex = size - 1;
                    }
                    Vector2 prev = points.get(prevIndex);
                    Vector2 current = points.get(index);
                    Vector2 following = points.get(nextIndex);
                    Vector2 after = points.get(afterIndex);
                    Vector2 pos = trail.pos;
                    // Repeated consecutive points are skipped, since no direction can be taken
                    // between them.
                    if (!current.equals(following)) {
                        Vector2 nextDelta = trail.nextDelta;
                        nextDelta.set(following);
                        nextDelta.sub(current);
                        nextDelta.nor();
                        Vector2 afterDelta = trail.afterDelta;
                        afterDelta.set(after);
                        afterDelta.sub(following);
                        afterDelta.nor();
                        // midNormalA is the segment direction turned 90° counterclockwise.
                        // midNormalB is the same turn applied to the average of this segment and
                        // the next one, giving the joint normal at following.
                        Vector2 midNormalA = trail.midNormalA;
                        midNormalA.x = -nextDelta.y;
                        midNormalA.y = nextDelta.x;
                        Vector2 midAvg = trail.midAvg;
                        if (following.equals(after)) {
                            midAvg.x = nextDelta.x;
                            midAvg.y = nextDelta.y;
                        } else {
                            midAvg.x = afterDelta.x;
                            midAvg.y = afterDelta.y;
                            midAvg.add(nextDelta);
                            midAvg.nor();
                        }

                        Vector2 midNormalB = trail.midNormalB;
                        midNormalB.x = -midAvg.y;
                        midNormalB.y = midAvg.x;
                        // Width and alpha taper linearly along the point list. With 5 points span
                        // is 4, so index 1 has startFactor 0.75 and endFactor 0.5, and the final
                        // segment ends at factor 0.
                        int last = size - 1;
                        float span = last;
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

                        // The miter length is the width divided by the cosine between the segment
                        // and joint normals. Beyond 1.2 × radius the joint normal is replaced by
                        // the plain segment normal at the unmitered width. For example, with
                        // radius 0.1 and width 0.1, a cosine of 0.5 gives 0.2, which exceeds the
                        // 0.12 limit, while 0.9 gives about 0.111, which is kept.
                        float endMiter = Math.abs(endWidth / (midNormalA.y * midNormalB.y + midNormalA.x * midNormalB.x));
                        float miterLimit = 1.2F * radius;
                        if (endMiter > miterLimit) {
                            midNormalB.x = midNormalA.x;
                            midNormalB.y = midNormalA.y;
                        } else {
                            endWidth = endMiter;
                        }

                        Vector2 offset = trail.offset;
                        // A ball's first drawable segment also emits its start edge, mitered
                        // against the previous point, or following the segment direction alone
                        // when the previous point coincides with the current one, under the same
                        // 1.2 × radius limit.
                        if (!started) {
                            Vector2 prevDelta = trail.prevDelta;
                            prevDelta.x = current.x;
                            prevDelta.y = current.y;
                            prevDelta.sub(prev);
                            prevDelta.nor();
                            Vector2 startAvg = trail.startAvg;
                            if (prev.equals(current)) {
                                startAvg.x = nextDelta.x;
                                startAvg.y = nextDelta.y;
                            } else {
                                startAvg.x = prevDelta.x;
                                startAvg.y = prevDelta.y;
                                startAvg.add(nextDelta);
                                startAvg.nor();
                            }

                            Vector2 startMiter = trail.startMiter;
                            startMiter.x = -startAvg.y;
                            startMiter.y = startAvg.x;
                            float startWidth;
                            if (style.isConverges()) {
                                startWidth = radius * startFactor;
                            } else {
                                startWidth = radius;
                            }

                            float startMiterLength = Math.abs(startWidth / (midNormalA.y * startMiter.y + midNormalA.x * startMiter.x));
                            if (startMiterLength > miterLimit) {
                                startMiter.x = midNormalA.x;
                                startMiter.y = midNormalA.y;
                            } else {
                                startWidth = startMiterLength;
                            }

                            float startAlpha;
                            if (style.isFade()) {
                                startAlpha = startFactor * opacity;
                            } else {
                                startAlpha = opacity;
                            }

                            pos.x = current.x;
                            pos.y = current.y;
                            offset.x = startMiter.x;
                            offset.y = startMiter.y;
                            offset.setLength(startWidth);
                            pos.sub(offset);
                            // The start's first vertex is emitted twice, and another copy of the
                            // final vertex follows the last segment, so each ball's run begins and
                            // ends with a repeated vertex. The third argument is 0 for the side
                            // against the normal and 1 for the side along it.
                            trail.addVertex(pos.x, pos.y, 0.0F, startAlpha, ballIndex);
                            ++trail.vertexCount;
                            trail.addVertex(pos.x, pos.y, 0.0F, startAlpha, ballIndex);
                            ++trail.vertexCount;
                            pos.x = current.x;
                            pos.y = current.y;
                            offset.x = startMiter.x;
                            offset.y = startMiter.y;
                            offset.setLength(startWidth);
                            pos.add(offset);
                            trail.addVertex(pos.x, pos.y, 1.0F, startAlpha, ballIndex);
                            ++trail.vertexCount;
                            started = true;
                        }

                        // Every drawn segment then adds the pair at following, offset along the
                        // joint normal by endWidth and given endAlpha.
                        pos.x = following.x;
                        pos.y = following.y;
                        offset.x = midNormalB.x;
                        offset.y = midNormalB.y;
                        offset.setLength(endWidth);
                        pos.sub(offset);
                        trail.addVertex(pos.x, pos.y, 0.0F, endAlpha, ballIndex);
                        ++trail.vertexCount;
                        pos.x = following.x;
                        pos.y = following.y;
                        offset.x = midNormalB.x;
                        offset.y = midNormalB.y;
                        offset.setLength(endWidth);
                        pos.add(offset);
                        trail.addVertex(pos.x, pos.y, 1.0F, endAlpha, ballIndex);
                        ++trail.vertexCount;
                    }

                    // At the second-to-last index, once the ball has started, pos still holds the
                    // most recent vertex, which is repeated here with alpha 0 when the style
                    // fades.
                    if (index == size - 2 && started) {
                        trail.addVertex(pos.x, pos.y, 1.0F, style.isFade() ? 0.0F : opacity, ballIndex);
                        ++trail.vertexCount;
                    }
                }
            }
        }

    }
}
