/*
 * A libGDX Stage built from a given viewport and batch; its only addition, B, adds an actor as a
 * root actor of the stage.
 */
package app.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/** The stage of the play field, in board units; BallView stacks its layers on it with B. */
public final class BallStage extends Stage {

    public BallStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    /** addActor. */
    public void B(Actor actor) {
        addActor(actor);
    }
}
