/*
 * Callback given to the Trail grid: stores the trail it receives in ballSpecs, then has the build
 * button re-read the total price.
 */
package app.game;

import com.fennorio.onemorebrick2.model.serializable.Trail;

public final class TrailListener implements BallBuilderScreen.Callback<Trail> {

    public final BallBuilderScreen screen;

    public TrailListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(Trail trail) {
        final BallBuilderScreen self = this.screen;
        self.ballSpecs.setTrail(trail);
        self.buildButton.refreshPrice();
    }
}
