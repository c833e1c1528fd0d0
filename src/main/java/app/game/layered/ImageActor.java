package app.game.layered;

import scene.Touchable;
import scene.Widget;
import utils.Drawable;
import g2d.SpriteBatch;

public final class ImageActor extends Widget {
    public final Drawable image;

    public ImageActor(Drawable image) {
        this.image = image;
        this.touchable = Touchable.disabled;
    }

    /**
     * Does nothing per frame. The image is static and takes no touch input.
     */
    @Override
    public final void act(float delta) {

    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Parent alpha is ignored. Only the actor's own color tints the image.
        batch.setColor(color);
        image.draw(batch, x, y, width, height);
    }
}
