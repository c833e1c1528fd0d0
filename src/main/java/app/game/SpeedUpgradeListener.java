/*
 * Page listener of the Speed selector: passes the new page index to SpeedUpgrade.findByLevel,
 * stores the result in ballSpecs, then refreshes the build button's price label.
 */
package app.game;

import app.game.layered.PageSelector;
import com.fennorio.onemorebrick2.model.serializable.SpeedUpgrade;

public final class SpeedUpgradeListener implements PageSelector.PageChangeListener {

    public final BallBuilderScreen screen;

    public SpeedUpgradeListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageChanged(int newPage) {
        final BallBuilderScreen self = this.screen;
        self.ballSpecs.setSpeedUpgrade(SpeedUpgrade.findByLevel(newPage));
        self.buildButton.refreshPrice();
    }
}
