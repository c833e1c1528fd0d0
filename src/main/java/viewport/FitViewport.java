/*
 * Sizes the GL viewport and the camera so the world fits the screen without distortion. It then
 * widens the world along the axis that has spare room, up to a maximum size. resize computes the
 * world size, offsets and draw size into fields, and apply pushes them to GL and the camera. apply
 * can be called again on its own later.
 */
package viewport;

import gl.GlUtil;
import geometry.ResultItem;
import geometry.Strings;
import utils.Scaling;
import graphics.Camera;

public class FitViewport {
    public final Camera camera;
    public final float worldWidth, worldHeight;
    public final float maxWidth, maxHeight;
    /**
     * Despite their names, these hold the world width and height after resize, and they become the
     * camera's viewport size.
     */
    public float scaleX, scaleY;
    public int offsetX, offsetY;
    public int drawWidth, drawHeight;
    public final Strings matrix = new Strings();

    public FitViewport(float worldWidth, float worldHeight, float maxWidth, float maxHeight, Camera camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.camera = camera;
    }

    public final Scaling.Fit bounds = Scaling.fit;

    /**
     * Fits the world into the screen, then grows it (up to the maximum size) to fill the space left over.
     */
    public final void resize(int width, int height){
        float scaleX, scaleY;
        float worldWidth = this.worldWidth;
        float worldHeight = this.worldHeight;

        scaleX = width;
        scaleY = height;
        // wide is true when width limits the fit. For example, an 800x480 world on a 1000x1000
        // screen gives 1 > 0.6, a scale of 1.25 and a 1000x600 viewport.
        final boolean wide = (scaleY / scaleX) > (worldHeight / worldWidth);
        final float _scale = wide ? scaleX / worldWidth : scaleY / worldHeight;
        scaleX = worldWidth * _scale;
        scaleY = worldHeight * _scale;

        // The shared Scaling.temp item only carries the fitted size to the rounding step.
        ResultItem temp = Scaling.temp;
        temp.x = scaleX;
        temp.y = scaleY;
        int viewportWidth = Math.round(temp.x);
        int viewportHeight = Math.round(temp.y);

        // Update world, when necessary.
        if (viewportWidth < width) {
            // Spare pixels are converted to world units at the current pixels per unit and added
            // to the world width, capped at maxWidth; a maxWidth of zero or less means no cap.
            float ratio = viewportHeight / worldHeight;
            float toViewport = (width - viewportWidth) * (worldHeight / (float)viewportHeight);

            if (maxWidth > 0) toViewport = Math.min(toViewport, maxWidth - worldWidth);

            worldWidth += toViewport;

            viewportWidth += Math.round(toViewport * ratio);
        }
        // In the example above, 400 spare pixels at 1.25 pixels per unit add 320 units, which
        // makes the world 800x800 and the view 1000x1000 unless maxHeight caps it.
        if (viewportHeight < height) {
            float ratio = viewportWidth / worldWidth;
            float toViewport = (height - viewportHeight) * (worldWidth / (float)viewportWidth);

            if (maxHeight > 0) toViewport = Math.min(toViewport, maxHeight - worldHeight);

            worldHeight += toViewport;

            viewportHeight += Math.round(toViewport * ratio);
        }

        // Update viewport.

        this.scaleX = worldWidth;
        this.scaleY = worldHeight;
        // Centers the drawn area; integer division drops an odd leftover pixel.
        offsetX = (width - viewportWidth) / 2;
        offsetY = (height - viewportHeight) / 2;
        drawWidth = viewportWidth;
        drawHeight = viewportHeight;

        apply();
    }

    public void apply(){
        GlUtil.setViewport(offsetX, offsetY, drawWidth, drawHeight);

        camera.viewportWidth = scaleX;
        camera.viewportHeight = scaleY;
        // Places the camera at the middle of the world area.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
    }
}
