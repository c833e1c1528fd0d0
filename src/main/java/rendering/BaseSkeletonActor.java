/*
 * Base Spine actor whose stage act runs update. Subclasses fill in the public fields, and each
 * update hands them to SkeletonActor before it advances.
 */
package rendering;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.utils.SkeletonActor;

/**
 * The base of the game's Spine actors: a SkeletonActor whose renderer, skeleton, animation state
 * and blend reset are the fields its subclass sets, and which advances them in update(delta).
 */
public abstract class BaseSkeletonActor extends SkeletonActor {
    public SkeletonRenderer renderer;
    public Skeleton skeleton;
    public AnimationState state;
    public boolean resetBlendFunction = true;

    @Override
    public void act(float delta) {
        update(delta);
    }

    /** Hands the fields to the SkeletonActor, then advances the animation state and poses the skeleton. */
    public void update(float delta) {
        // The fields are handed over on every frame, so a subclass can swap the skeleton or state
        // at any time and the next frame uses the new one.
        setRenderer(renderer);
        setSkeleton(skeleton);
        setAnimationState(state);
        setResetBlendFunction(resetBlendFunction);
        super.act(delta);
    }
}
