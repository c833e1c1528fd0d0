package app.ball;

import com.fennorio.onemorebrick2.model.serializable.Controls;

/** The play as the aim sees it (app.control.BallController): it shows the aim, or puts it away. */
public interface BallScene {

    /** Shows the aim at angle from the launch point, as long as length asks; (x, y) is the touch point. */
    void aim(float angle, float length, float x, float y, Controls controls, boolean fromSlider);

    /** The aim went out of bounds: the mascot rests and the aim line goes, with the tap cue when asked. */
    void endAim(boolean showTapCue);
}
