/*
 * Adapter that ignores the event and the actor and calls b() on every change.
 */
package input;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/** A listener whose change is handled in b(), the name the game's listeners give it (as BaseScreen keeps the screens' names). */
public abstract class ChangeAction extends ChangeListener {

    /**
     * Marked final so a subclass can only supply b() and cannot replace this dispatch.
     */
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        b();
    }

    public abstract void b();
}
