package app.game;

import app.control.BallController;

import com.fennorio.onemorebrick2.model.serializable.Controls;

public final class TouchControlClick extends K0.d {

    public final GameActions controller;

    public TouchControlClick(GameActions controller) {
        this.controller = controller;
    }

    @Override
    public final void b() {
        GameActions cc = controller;
        // Nothing is shot while touchArea.G is -1.
        if(cc.touchArea.G != -1){
            // The angle is 180 minus touchArea.y; for example, y = 30 gives 150. It fires at TOUCH
            // speed from the launcher position.
            float a = 180 - cc.touchArea.y;
            BallController cc2 = cc.ballController;
            Controls controls = Controls.TOUCH;
            float a1 = controls.getSpeed();
            D0.l_2 circleStroke = cc2.launcher.position;
            cc2.shoot(a, a1, circleStroke.a, circleStroke.b, controls, true);
        }
    }

}
