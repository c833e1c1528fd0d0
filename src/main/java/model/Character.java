/*
 * Mutable state of the mascot, read by CharacterActor. setState raises stateChanged only on a real
 * change, and standBeside places the mascot beside the launch point, facing it.
 */
package model;

/**
 * The mascot beside the launcher: where it stands, which way it faces and what it is doing.
 * CharacterActor reads it every frame and starts the animations of a changed state.
 */
public final class Character {

    /** Declaration order matters: CharacterActor switches on the ordinal. */
    public enum CharacterState {
        IDLE,
        AIMING,
        SHOOTING,
        DEAD,
        EXCITED
    }

    /** Distance from the launch point to the mascot, in stage units. */
    public static final float LAUNCHER_GAP = 0.7f;

    public float x;
    public float y;
    public boolean facingRight = true;
    public boolean canAim = true;
    public CharacterState state = CharacterState.IDLE;
    /**
     * Starts true, so the first state's animations start on the first frame.
     */
    public boolean stateChanged = true;

    public Character(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Only a real change raises the flag, so setting the same state every frame does not start the
     * animations again.
     */
    public void setState(CharacterState state) {
        if (this.state != state) {
            this.state = state;
            stateChanged = true;
        }
    }

    /**
     * Stands next to the launch point on the side with more room, facing it.
     */
    public void standBeside(float launchX, float launchY, float worldWidth) {
        // Example: with a world 10 wide and a launch at x 7, the mascot faces right and stands at
        // 6.3, left of the launch. At exactly the middle it faces right.
        facingRight = launchX >= worldWidth / 2f;
        x = facingRight ? launchX - LAUNCHER_GAP : launchX + LAUNCHER_GAP;
        y = launchY;
    }
}
