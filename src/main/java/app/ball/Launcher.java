/*
 * Plain mutable state shared by BallState and BallController. shoot fills it, and the controller's
 * update counts remaining down on the timer. setActive(false) is the only call that also zeroes
 * remaining. position is the current launch point; when a shot ends, the controller moves it to
 * where the first ball came back.
 */
package app.ball;

import com.badlogic.gdx.math.Vector2;

/**
 * Where the balls of a shot leave from and how the stream goes: the launch point, the direction,
 * the balls still to launch and the time to the next one. A shown dialog pauses it.
 */
public final class Launcher {
    public final Vector2 position = new Vector2();
    public final Vector2 direction = new Vector2();
    /** Balls still to launch in this shot. */
    public int remaining;
    /** Seconds between two balls of the stream. */
    public float interval;
    /** Seconds to the next ball. */
    public float timer;
    public boolean active;
    public boolean paused;

    /** Starts or stops the stream; stopping drops the balls not launched yet. */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            remaining = 0;
        }
    }
}
