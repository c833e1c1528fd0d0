package app.ball;

import model.BallState;
import trail.TrailSettings;

import com.fennorio.onemorebrick2.model.serializable.BallSpecs;

/**
 * Pool of BallState. Every state it creates shares this pool's specs and trail settings.
 */
public final class BallStatePool extends L0.E_2 {
    public final BallSpecs specs;
    public final TrailSettings trailSource;

    public BallStatePool(BallSpecs specs, TrailSettings trailSource) {
        super(200, Integer.MAX_VALUE);
        this.specs = specs;
        this.trailSource = trailSource;
    }

    @Override
    public final Object d() {
        return new BallState(this.specs, this.trailSource);
    }
}
