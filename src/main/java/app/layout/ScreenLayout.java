/*
 * Keeps, in world units, how much of the top and bottom edges the system insets and the ad banner
 * take, for layout code to read. updateInsets converts pixel insets with a factor of world height
 * over screen pixel height, so it must run again whenever the screen size changes. The short-named
 * methods only forward to Stage calls.
 */
package app.layout;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import layout.Layout;
import q3.AdManager;

/**
 * A screen's stage: its viewport and the room that the system bars, the display cutout and the
 * banner take at the edges, in world units.
 */
public class ScreenLayout extends Stage implements Layout {

    public final ExtendViewport viewport;
    public final AdManager banner;
    public float topInset;
    public float bottomInset;
    /** The banner's height while it shows, else 0. */
    public float bannerHeight;

    public ScreenLayout(ExtendViewport viewport, Batch batch, AdManager banner) {
        super(viewport, batch);
        this.viewport = viewport;
        this.banner = banner;
    }

    /** Recomputes the insets for a screen of this size; call after the viewport's update. */
    public void updateInsets(int width, int height) {
        // For example, a world height of 14 on a 2800-pixel-high screen gives 0.005 units per
        // pixel, so a 100-pixel top inset becomes 0.5. This needs the updated viewport because
        // ExtendViewport changes its world height on update.
        float unitsPerPixel = viewport.getWorldHeight() / height;
        topInset = Gdx.graphics.getSafeInsetTop() * unitsPerPixel;
        bottomInset = Gdx.graphics.getSafeInsetBottom() * unitsPerPixel;
        bannerHeight = shownBannerHeight(height);
    }

    /** The banner's height now, in world units for a screen this high; 0 while it does not show. */
    public float shownBannerHeight(int height) {
        View adView = banner.adView;
        // Returns zero when there is no ad view or it is INVISIBLE or GONE. Otherwise the view's
        // pixel height is scaled like the insets; for example, 150 px × 14 / 2800 = 0.75.
        return adView != null && adView.getVisibility() == View.VISIBLE ? adView.getHeight() * viewport.getWorldHeight() / height : 0;
    }

    @Override
    public float getTopInset() {
        return topInset;
    }

    /** act(delta), draw(), dispose() and addActor(actor) under the names the screens call them. */
    public final void A(float delta) {
        act(delta);
    }

    public final void E() {
        draw();
    }

    public final void a() {
        dispose();
    }

    public final void B(Actor actor) {
        addActor(actor);
    }

    @Override
    public void addDialog(Actor dialog) {
        // Dialogs go straight onto the stage root, so they draw above the actors added before
        // them.
        addActor(dialog);
    }
}
