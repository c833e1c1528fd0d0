package app.game;

import app.notify.Notifier;

/** Refreshes the header's gem count when notified, while the screen's flag g is set. */
public final class GemCountListener implements Notifier.Listener {

    public final BallBuilderScreen screen;

    public GemCountListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGemsChanged(int gems) {
        final BallBuilderScreen self = this.screen;
        if (self.g) {
            // Reads the count from the inventory rather than using the gems argument passed in.
            self.header.setScore(self.inventory.gems.get());
        }
    }
}
