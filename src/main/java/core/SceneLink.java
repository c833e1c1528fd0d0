/*
 * A mutable holder; scene stays null until the controller is made and assigned.
 */
package core;

import app.control.BallController;

/**
 * Link from the play view and its input to the play controller, which is made after them.
 */
public final class SceneLink {
    public BallController scene;
}
