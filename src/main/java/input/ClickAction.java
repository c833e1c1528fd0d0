/*
 * Same shape as ChangeAction, but the hook is named onClick.
 */
package input;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/** A listener for a button: runs onClick each time the button is clicked. */
public abstract class ClickAction extends ChangeListener {

    /**
     * Marked final: subclasses only provide onClick and never see the event or the actor.
     */
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        onClick();
    }

    public abstract void onClick();
}
