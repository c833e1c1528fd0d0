/*
 * Table subclass whose short-named methods only forward to the standard Table and Actor calls, for
 * positioning, showing or hiding, padding, rows and cells. Menu code can build and place tables
 * through these names or through the usual ones.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The menus' tables: a Table whose rows are also started under the name the menu code calls, r0(), and cells added by d0().
 */
public class MenuTable extends Table {

    public final void F(float x, float y) {
        setPosition(x, y);
    }

    public final void M(float y) {
        setY(y);
    }

    public final void T(boolean visible) {
        setVisible(visible);
    }

    /**
     * Returns this table, as Table.pad does, so further layout calls can be chained.
     */
    public final Table m0(float pad) {
        return pad(pad);
    }

    public final Cell r0() {
        return row();
    }

    /**
     * The returned cell is typed by the actor, so cell settings such as size or padding can be
     * chained on it.
     */
    public final <T extends Actor> Cell<T> d0(T actor) {
        return add(actor);
    }
}
