/*
 * A Pool whose newObject makes a fresh AnimationState.TrackEntry.
 */
package skeleton;

import utils.Pool;

public final class PoolObjectFactory extends Pool {

    @Override
    public final Object newObject() {
        return new AnimationState.TrackEntry();
    }
}
