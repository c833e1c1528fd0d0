/*
 * Holds one PausePanel, set once at construction, in owner.
 */
package app.game;

public final class ScreenHolder {

    public final PausePanel owner;

    public ScreenHolder(PausePanel owner) {
        this.owner = owner;
    }
}
