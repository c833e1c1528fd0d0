/*
 * Holds the shot's current phase and how long it has lasted. change() switches the phase and
 * restarts the clock at 0, even when the new phase equals the old one.
 */
package app.model;

/**
 * State of the shot: settling between turns (IDLE), waiting for the player's aim (AIMING) or
 * launching the balls (SHOOTING).
 */
public final class Shooter {

    public enum Phase {
        IDLE,
        AIMING,
        SHOOTING
    }

    public Phase phase = Phase.IDLE;
    /** Seconds spent in the current phase. */
    public float time;

    public void change(Phase phase) {
        this.phase = phase;
        time = 0f;
    }
}
