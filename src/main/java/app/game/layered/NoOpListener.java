/*
 * Action listener that does nothing, for buttons that must have a listener but need no behaviour.
 */
package app.game.layered;

public final class NoOpListener implements BrickButton.ActionListener {
    @Override
    public final void onAction() {
    }
}
