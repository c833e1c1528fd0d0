/*
 * Aims the ball while the touch slider is dragged. Each change event aims with TOUCH controls, but
 * only while a drag is in progress; this class never fires a shot.
 */
package app.game;

import app.control.BallController;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.fennorio.onemorebrick2.model.serializable.Controls;

public final class TouchControlClick extends ChangeListener {

    public final GameActions controller;

    public TouchControlClick(GameActions controller) {
        this.controller = controller;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameActions cc = controller;
        if(cc.touchArea.isDragging()){
            // The angle is 180 minus the slider's value; for example, 30 gives 150. It aims with TOUCH
            // controls from the launcher position.
            float angle = 180 - cc.touchArea.getValue();
            BallController cc2 = cc.ballController;
            Controls controls = Controls.TOUCH;
            Vector2 launchPoint = cc2.launcher.position;
            // The launcher's current x and y are passed with the TOUCH minimum length and true.
            // Firing happens in ControlsToggle when the slider is released.
            cc2.aim(angle, controls.getMinLength(), launchPoint.x, launchPoint.y, controls, true);
        }
    }

}
