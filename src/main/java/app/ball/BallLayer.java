/*
 * A scene2d Group whose only addition, Q, adds an actor as a child of the layer.
 */
package app.ball;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** One layer of the play field; BallView fills its layers with Q. */
public final class BallLayer extends Group {

    /** addActor. */
    public void Q(Actor actor) {
        addActor(actor);
    }
}
