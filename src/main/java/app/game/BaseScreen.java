/*
 * Adapts libGDX's Screen callbacks to abstract methods that subclasses implement: show runs n,
 * render runs i, resize runs j, resume runs d, hide runs b and dispose runs a. pause stays
 * abstract under its own name. The Screen methods are final, so subclasses change behavior only
 * through the abstract ones.
 */
package app.game;

import app.skin.ServiceBundle;

import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements Screen {

    public final ServiceBundle game;

    public BaseScreen(ServiceBundle game) {
        this.game = game;
    }

    public abstract void b();

    public abstract void d();

    public abstract void i(float delta);

    public abstract void j(int width, int height);

    public abstract void n();

    public abstract void pause();

    public abstract void a();

    // Screen's methods, under the names the screens implement them.

    @Override
    public final void show() {
        n();
    }

    @Override
    public final void render(float delta) {
        i(delta);
    }

    @Override
    public final void resize(int width, int height) {
        j(width, height);
    }

    @Override
    public final void resume() {
        d();
    }

    @Override
    public final void hide() {
        b();
    }

    @Override
    public final void dispose() {
        a();
    }

}
