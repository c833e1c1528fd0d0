/*
 * Page listener of the Size selector: passes the new page index to RadiusUpgrade.findByLevel,
 * stores the result in ballSpecs, then refreshes the build button's price label.
 */
package app.game;

import app.game.layered.PageSelector;
import com.fennorio.onemorebrick2.model.serializable.RadiusUpgrade;

public final class RadiusUpgradeListener implements PageSelector.PageChangeListener {

    public final BallBuilderScreen screen;

    public RadiusUpgradeListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageChanged(int newPage) {
        final BallBuilderScreen self = this.screen;
        self.ballSpecs.setRadiusUpgrade(RadiusUpgrade.findByLevel(newPage));
        self.buildButton.refreshPrice();
    }
}
