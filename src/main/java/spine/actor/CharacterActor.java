/*
 * A Spine skeleton actor that mirrors a Character model. The constructor builds the skeleton, its
 * crossfade times and an idle loop. Each update turns a pending state change into animations on
 * tracks 0 (body), 1 (blink) and 2 (aim), runs a random blink timer, and copies position and
 * rotation from the model. Draw renders region attachments straight into a Batch with a blend mode
 * per slot, and draws nothing while updateAiming has set the aiming flag. StateListener is
 * attached in one state branch and detaches itself when a track-0 animation completes.
 */
package spine.actor;

import model.Character;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Array;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Updatable;
import com.esotericsoftware.spine.BlendMode;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.ClippingAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PointAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import rendering.BaseSkeletonActor;
import com.esotericsoftware.spine.utils.SkeletonClipping;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.utils.NumberUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class CharacterActor extends BaseSkeletonActor {
    public float blinkTimer;
    public final Bone eyeBone;
    public final float eyeBaseRotation;
    public final Bone rootBone;
    public final Character character;
    public final StateListener blinkListener;
    public float aimOffset = 0.0F;
    public boolean aiming = false;
    public final FloatArray vertices = new FloatArray(32);
    public final SkeletonClipping clipper = new SkeletonClipping();

    public CharacterActor(SkeletonData skeletonData, Character character) {
        resetBlendFunction = true;
        // Because the flag ends up false, draw leaves the batch's blend functions as the last
        // drawn slot set them.
        resetBlendFunction = false;
        this.character = character;

        setPosition(character.x, character.y);

        this.renderer = new SkeletonRenderer();

        Skeleton skeleton = new Skeleton(skeletonData);
        this.skeleton = skeleton;

        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        // Crossfade times in seconds between named animation pairs; any pair not listed here uses
        // the data's default mix.
        animationStateData.setMix("idle", "surprise", 0.2f);
        animationStateData.setMix("surprise", "idle", 0.2f);
        animationStateData.setMix("idle", "dance", 0.2f);
        animationStateData.setMix("dance", "idle", 0.2f);
        animationStateData.setMix("idle", "shootleft", 0.1f);
        animationStateData.setMix("shootleft", "idle", 0.1f);
        animationStateData.setMix("idle", "die", 0.05f);
        animationStateData.setMix("shootleft", "die", 0.05f);
        animationStateData.setMix("shootright", "die", 0.05f);

        AnimationState animationState = new AnimationState(animationStateData);
        animationState.setTimeScale(1.0f);
        this.state = animationState;

        this.rootBone = skeleton.findBone("root");
        this.eyeBone = skeleton.findBone("eye");
        // The eye's setup rotation is read once and reused, both to reset the eye and as the base
        // for the aim offset in update.
        this.eyeBaseRotation = this.eyeBone.getRotation();

        // One listener instance is built here and added again each time the branch in update that
        // uses it runs.
        this.blinkListener = new StateListener(character, animationState);
        // First blink delay falls in [0.5, 8.0) seconds; for example, nextFloat 0.4 gives 0.4 *
        // 7.5 + 0.5 = 3.5 s.
        this.blinkTimer = MathUtils.random.nextFloat() * 7.5f + 0.5f;
        animationState.setAnimation(0, "idle", true);
    }

    /**
     * Aiming is true only when the Character can aim, enabled is true, and the angle lies strictly
     * inside a window that depends on facing: (100, 146) when facing right, (34, 80) when facing
     * left. For example, 120 facing right gives true, 120 facing left gives false, and exactly 100
     * gives false.
     */
    public final void updateAiming(float angle, boolean enabled) {
        Character character = this.character;
        if (character.canAim && enabled) {
            float min, max;
            if (character.facingRight) {
                min = 100.0f;
                max = 146.0f;
            } else {
                min = 34.0f;
                max = 80.0f;
            }
            if (angle > min && angle < max) {
                this.aiming = true;
            } else {
                this.aiming = false;
            }
        } else {
            this.aiming = false;
        }
    }

    @Override
    public final void update(float delta) {
        StateListener stateListener;
        AnimationState animationState = this.state;
        Character character = this.character;
        // With no Character attached, nothing runs, not even the base update.
        if (character != null) {
            // The flag is cleared at the end of this block, so animations are set once per state
            // change rather than restarted every frame.
            if (character.stateChanged) {
                float baseRotation = this.eyeBaseRotation;
                Bone bone = this.eyeBone;
                String str;
                // Dispatches on the enum's declaration order, so reordering CharacterState
                // constants changes which branch each state takes.
                switch (character.state.ordinal()) {
                    case 0:
                        // Drops the aim overlay and loops idle on the body track.
                        animationState.clearTrack(2);
                        animationState.setAnimation(0, "idle", true);
                        break;
                    case 1:
                        // Clears the body track and plays aim once on track 2.
                        animationState.clearTrack(0);
                        animationState.setAnimation(2, "aim", false);
                        break;
                    case 2:
                        // Facing picks which shooting loop runs on track 0, with aim kept on track
                        // 2.
                        if (character.facingRight) {
                            animationState.setAnimation(0, "shootright", true);
                        } else {
                            animationState.setAnimation(0, "shootleft", true);
                        }
                        animationState.setAnimation(2, "aim", false);
                        break;
                    case 3:
                        // Clears the blink and aim tracks, plays die once, and returns the eye to
                        // its setup rotation.
                        animationState.clearTrack(1);
                        animationState.clearTrack(2);
                        animationState.setAnimation(0, "die", false);
                        bone.setRotation(baseRotation);
                        break;
                    case 4:
                        animationState.clearTrack(2);
                        // The random value is always 4 or 3, so only "dance" (true) or "surprise"
                        // (false) can be chosen here.
                        switch (MathUtils.random.nextBoolean() ? 4 : 3) {
                            case 1:
                                str = "idle";
                                break;
                            case 2:
                                str = "die";
                                break;
                            case 3:
                                str = "surprise";
                                break;
                            case 4:
                                str = "dance";
                                break;
                            case 5:
                                str = "shootleft";
                                break;
                            case 6:
                                str = "shootright";
                                break;
                            case 7:
                                str = "aim";
                                break;
                            case 8:
                                str = "blink";
                                break;
                            default:
                                throw null;
                        }
                        // Played without looping, so track 0 completes and the listener's complete
                        // callback fires.
                        animationState.setAnimation(0, str, false);
                        stateListener = this.blinkListener;
                        if (stateListener == null) {
                            throw new IllegalArgumentException("listener cannot be null.");
                        }
                        // The listener removes itself on that completion, which sets an EXCITED
                        // Character back to IDLE.
                        animationState.addListener(stateListener);
                        bone.setRotation(baseRotation);
                        break;
                    default:
                        throw new IllegalArgumentException("Unhandled State " + character.state);
                }
                character.stateChanged = false;
            }
            Character.CharacterState characterState = character.state;
            // Blinking pauses while DEAD or EXCITED; the timer does not count down in those
            // states.
            if (characterState != Character.CharacterState.DEAD && characterState != Character.CharacterState.EXCITED) {
                this.blinkTimer -= delta;
                if (this.blinkTimer <= 0.0f) {
                    // The timer is reset, not added to, so any overshoot is dropped; for example,
                    // 0.01 minus a delta of 0.016 gives -0.006, which is replaced by a fresh
                    // delay.
                    this.blinkTimer = MathUtils.random.nextFloat() * 7.5f + 0.5f;
                    String str = "blink";
                    AnimationState animationState2 = this.state;
                    // Throws if the skeleton data has no "blink" animation.
                    Animation animation = animationState2.getData().getSkeletonData().findAnimation(str);
                    if (animation == null) {
                        throw new IllegalArgumentException("Animation not found: ".concat(str));
                    }
                    // Queues one blink on track 1 after whatever is already queued there.
                    animationState2.addAnimation(1, animation, false, 0.0f);
                    // The empty entry queued after the blink clears its pose from track 1, and the
                    // zero mix means the pose is dropped with no fade.
                    AnimationState.TrackEntry trackEntry = animationState2.addEmptyAnimation(1, 0.0f, 0.0f);
                    trackEntry.setMixDuration(0.0f);
                    trackEntry.setDelay(0.0f);
                }
            }
            // The mascot stands where its Character stands.
            setPosition(character.x, character.y);
            // The actor's rotation drives the root bone, so rotating the actor turns the whole
            // skeleton.
            this.rootBone.setRotation(getRotation());
            Character.CharacterState characterState2 = character.state;
            if (characterState2 == Character.CharacterState.AIMING || characterState2 == Character.CharacterState.SHOOTING) {
                // Only while aiming or shooting; for example, base 10 and aimOffset 120 give 10 +
                // 120 - 90 = 40 degrees.
                this.eyeBone.setRotation(this.eyeBaseRotation + this.aimOffset - 90.0f);
            }
            // Comes after the animation and bone changes above, so the base update runs with this
            // frame's values.
            super.update(delta);
        }
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        // While aiming is true, nothing at all is drawn for this actor.
        if (!this.aiming) {
            // The batch's blend state is saved so it can be put back at the end when
            // resetBlendFunction is set.
            int blendSrc = spriteBatch.getBlendSrcFunc();
            int blendDst = spriteBatch.getBlendDstFunc();
            int blendSrcAlpha = spriteBatch.getBlendSrcFuncAlpha();
            int blendDstAlpha = spriteBatch.getBlendDstFuncAlpha();
            Skeleton skeleton = this.skeleton;
            Color skeletonColor = skeleton.getColor();
            float oldAlpha = skeletonColor.a;
            // Skeleton alpha is scaled by the parent's alpha for this draw only; 0.8 * 0.5 gives
            // 0.4, and the old value is put back at the end.
            skeletonColor.a = oldAlpha * parentAlpha;
            skeleton.setX(getX());
            skeleton.setY(getY());
            int constraintIndex = 0;
            Array bones = skeleton.getBones();
            int boneCount = bones.size;

            // Copy the applied transform back into each bone before updating constraints.
            for (int boneIndex = 0; boneIndex < boneCount; boneIndex++) {
                Bone bone = (Bone) bones.get(boneIndex);
                bone.setAX(bone.getX());
                bone.setAY(bone.getY());
                bone.setARotation(bone.getRotation());
                bone.setAScaleX(bone.getScaleX());
                bone.setAScaleY(bone.getScaleY());
                bone.setAShearX(bone.getShearX());
                bone.setAShearY(bone.getShearY());
                bone.setAppliedValid(true);
            }
            // The update cache holds the skeleton's updatables in dependency order; running each
            // one computes world transforms before vertices are read below.
            Array constraints = skeleton.getUpdateCache();
            int constraintCount = constraints.size;
            while (constraintIndex < constraintCount) {
                ((Updatable) constraints.get(constraintIndex)).update();
                constraintIndex++;
            }
            SkeletonRenderer skeletonRenderer = this.renderer;
            Skeleton skeleton2 = this.skeleton;
            FloatArray meshBuffer = this.vertices;
            if (skeleton2 == null) {
                throw new IllegalArgumentException("skeleton cannot be null.");
            }
            // The buffer has 32 floats; each region uses 20 of them (4 vertices of x, y, color, u,
            // v).
            float[] vertices = meshBuffer.items;
            float red = skeletonColor.r;
            float green = skeletonColor.g;
            float blue = skeletonColor.b;
            float alpha = skeletonColor.a;
            Array drawOrder = skeleton2.getDrawOrder();
            int slotCount = drawOrder.size;
            // Holds the last blend mode applied; starting at null forces the first drawn region to
            // set its own.
            BlendMode renderGroup = null;
            int slotIndex = 0;
            while (slotIndex < slotCount) {
                Slot slot = (Slot) drawOrder.get(slotIndex);
                // Only slots whose bone is active are drawn. Every other slot still goes
                // through clipEnd so clipping stays in step.
                if (slot.getBone().isActive()) {
                    Attachment attachment = slot.getAttachment();
                    if (attachment instanceof RegionAttachment) {
                        RegionAttachment regionAttachment = (RegionAttachment) attachment;
                        // Stride 5 writes x and y into floats 0-1, 5-6, 10-11 and 15-16, leaving
                        // room for color and UVs.
                        regionAttachment.computeWorldVertices(slot.getBone(), vertices, 0, 5);
                        // Alpha as a 0-255 product; for example, slot 1.0, skeleton 0.4 and region
                        // 1.0 give 102.
                        float slotAlpha = (slot.getColor().a * alpha * regionAttachment.getColor().a) * 255.0f;
                        BlendMode renderGroup2 = slot.getData().getBlendMode();
                        // The blend function changes only when a slot's mode differs from the
                        // previous region's, which avoids a batch flush on every slot.
                        if (renderGroup2 != renderGroup) {
                            int source = renderGroup2.getSource(false);
                            int dest = renderGroup2.getDest();
                            spriteBatch.setBlendFunctionSeparate(source, dest, source, dest);
                        } else {
                            renderGroup2 = renderGroup;
                        }
                        // Pack the tinted color as ABGR and write it with the UVs into every vertex.
                        int packedColor = (((int) slotAlpha) << 24) | (((int) ((slot.getColor().b * blue) * regionAttachment.getColor().b * 255.0f)) << 16) | (((int) ((slot.getColor().g * green) * regionAttachment.getColor().g * 255.0f)) << 8) | ((int) ((slot.getColor().r * red) * regionAttachment.getColor().r * 255.0f));
                        float color = NumberUtils.intToFloatColor(packedColor);

                        // Offset 2 is the first vertex's color slot, and each step of 5 moves to
                        // the next vertex, so the writes land at 2-4, 7-9, 12-14 and 17-19 from
                        // the 8 UV floats.
                        int vertexOffset = 2;
                        int uvIndex = 0;
                        while (uvIndex < 8) {
                            vertices[vertexOffset] = color;
                            vertices[vertexOffset + 1] = regionAttachment.getUVs()[uvIndex];
                            vertices[vertexOffset + 2] = regionAttachment.getUVs()[uvIndex + 1];
                            uvIndex += 2;
                            vertexOffset += 5;
                        }
                        // Draws the 20 filled floats as one textured quad.
                        spriteBatch.draw(regionAttachment.getRegion().getTexture(), vertices, 0, 20);
                        renderGroup = renderGroup2;
                        // Ends an open clip once its end slot has been drawn.
                        clipper.clipEnd(slot);
                    } else if (attachment instanceof ClippingAttachment) {
                        clipper.clipStart(slot, (ClippingAttachment) attachment);
                    } else {
                        if (attachment instanceof MeshAttachment) {
                            // A mesh attachment stops the whole draw with this exception, because
                            // a plain Batch cannot draw meshes.
                            throw new RuntimeException(SpriteBatch.class.getSimpleName() + " cannot render meshes, PolygonSpriteBatch or TwoColorPolygonBatch is required.");
                        } else if (attachment instanceof PointAttachment) {
                            ((PointAttachment) attachment).getClass();
                        }
                        clipper.clipEnd(slot);
                    }
                } else {
                    clipper.clipEnd(slot);
                }
                slotIndex++;
            }
            // Closes any clip still open after the last slot.
            clipper.clipEnd();
            if (resetBlendFunction) {
                spriteBatch.setBlendFunctionSeparate(blendSrc, blendDst, blendSrcAlpha, blendDstAlpha);
            }
            // Putting the alpha back keeps the parentAlpha factor from building up frame after
            // frame.
            skeletonColor.a = oldAlpha;
        }
    }

    /**
     * Adapter that acts only when a track-0 entry completes.
     */
    public static final class StateListener extends AnimationState.AnimationStateAdapter {
        public final Character character;
        public final AnimationState animationState;

        public StateListener(Character character, AnimationState animationState) {
            this.character = character;
            this.animationState = animationState;
        }

        @Override
        public final void complete(AnimationState.TrackEntry trackEntry) {
            // Completions on the blink and aim tracks are ignored.
            if (trackEntry.getTrackIndex() == 0) {
                Character character = this.character;
                if (character.state == Character.CharacterState.EXCITED) {
                    character.setState(Character.CharacterState.IDLE);
                }
                // Detaches after any track-0 completion, whether or not the state was EXCITED, so
                // each attachment fires at most once.
                this.animationState.removeListener(this);
            }
        }
    }
}
