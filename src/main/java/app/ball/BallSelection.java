/*
 * Works out which BallSpecs the games use from the profile's settings and keeps it in current.
 * pickSkin and pickCustom first change the settings, then call pick to refresh current, then save
 * the profile. current stays null until pick is first called.
 */
package app.ball;

import app.skin.PlayerProfile;

import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.Settings;

/**
 * The ball the games are played with: the custom ball while it is picked and built, else the
 * standard ball.
 */
public final class BallSelection {

    public final PlayerProfile profile;
    public BallSpecs current;

    public BallSelection(PlayerProfile profile) {
        this.profile = profile;
    }

    /** Sets current from the profile's choice. */
    public void pick() {
        Settings data = profile.data;
        BallSpecs custom = data.getCustomBallSpecs();
        // If the custom ball is selected but its specs are null, this falls back to the standard
        // specs, so current is never a missing custom ball.
        current = data.isCustomBallSelected() && custom != null ? custom : data.getBallSpecs();
    }

    /** Picks the standard ball of this skin and saves. */
    public void pickSkin(BallSkin skin) {
        // The skin is applied to the profile's standard specs in place, so the standard ball keeps
        // that skin later as well.
        profile.data.getBallSpecs().applySkin(skin);
        profile.data.setCustomBallSelected(false);
        pick();
        profile.save();
    }

    /** Picks the custom ball and saves. */
    public void pickCustom() {
        profile.data.setCustomBallSelected(true);
        pick();
        profile.save();
    }
}
