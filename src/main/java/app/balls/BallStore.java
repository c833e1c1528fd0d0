/*
 * Writes the custom ball straight into the profile's data and sets dirty. It never saves and never
 * clears dirty itself, so the change reaches storage only when something else saves the profile.
 */
package app.balls;

import app.skin.PlayerProfile;

import com.fennorio.onemorebrick2.model.serializable.BallSpecs;

/** Keeps the player's custom ball in the profile; dirty tells that a change is not saved yet. */
public final class BallStore {

    public final PlayerProfile saver;
    public boolean dirty;

    public BallStore(PlayerProfile saver) {
        this.saver = saver;
    }

    /** Stores a newly built ball as the custom ball; picked tells whether games use it. */
    public void add(BallSpecs specs, boolean picked) {
        // add marks the specs as custom before storing them; update stores them as given.
        specs.markAsCustom();
        update(specs, picked);
    }

    /** Replaces the custom ball (null removes it) and whether games use it. */
    public void update(BallSpecs specs, boolean picked) {
        saver.data.setCustomBallSpecs(specs);
        saver.data.setCustomBallSelected(picked);
        dirty = true;
    }
}
