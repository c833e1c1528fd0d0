/*
 * Recycles BallState objects; each new one is built from the same specs and trail settings held
 * here, and the free list starts with room for 200 and has no practical size cap.
 */
package app.ball;

import model.BallState;
import trail.TrailSettings;

import com.badlogic.gdx.utils.Pool;

import com.fennorio.onemorebrick2.model.serializable.BallSpecs;

public final class BallStatePool extends Pool<BallState> {
    public final BallSpecs specs;
    public final TrailSettings trailSource;

    public BallStatePool(BallSpecs specs, TrailSettings trailSource) {
        super(200, Integer.MAX_VALUE);
        this.specs = specs;
        this.trailSource = trailSource;
    }

    @Override
    protected final BallState newObject() {
        return new BallState(this.specs, this.trailSource);
    }
}
