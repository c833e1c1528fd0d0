/*
 * Callback given to the Skin grid: stores the skin it receives in ballSpecs, then has the build
 * button re-read the total price.
 */
package app.game;

import com.fennorio.onemorebrick2.model.serializable.BallSkin;

public final class SkinListener implements BallBuilderScreen.Callback<BallSkin> {

    public final BallBuilderScreen screen;

    public SkinListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(BallSkin skin) {
        final BallBuilderScreen self = this.screen;
        self.ballSpecs.setSkin(skin);
        self.buildButton.refreshPrice();
    }
}
