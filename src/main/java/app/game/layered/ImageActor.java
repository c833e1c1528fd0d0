/*
 * Scene2d widget that paints one drawable stretched over its bounds, tinted with the actor's
 * color. It also offers short-named setters that forward to the standard position, size and color
 * setters.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class ImageActor extends Widget {
    public final Drawable image;

    public ImageActor(Drawable image) {
        this.image = image;
        // With touch disabled, this actor receives no touch input, so clicks reach the actors
        // beneath it.
        setTouchable(Touchable.disabled);
    }

    /**
     * Because `act` is empty and skips the super call, actions added to this actor do not run.
     */
    @Override
    public final void act(float delta) {

    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        image.draw(batch, getX(), getY(), getWidth(), getHeight());
    }

    /** setPosition, under the name BallView calls. */
    public final void F(float x, float y) {
        setPosition(x, y);
    }

    /** setSize, under the name BallView calls. */
    public final void I(float width, float height) {
        setSize(width, height);
    }

    /** setColor, under the name BallView calls. */
    public final void C(Color color) {
        setColor(color);
    }
}
