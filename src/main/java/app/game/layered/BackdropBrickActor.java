/*
 * Draws one brick in two layers: the shape region tinted with the brick's base colour on
 * BOTTOM_LAYER, and its shadow sprite on MID_LAYER. Flips are negative scales around a centred
 * origin. A Sprite keeps its own size, origin and position, so sizeChanged and positionChanged
 * copy the actor's values into it. The brick takes no touches.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import model.BrickColor;

public final class BackdropBrickActor extends LayeredActor {

    public final TextureRegion sprite;
    public final Sprite shapeGraphic;

    public BackdropBrickActor(AssetRegistry assets, BrickShape brick, BrickColor brickColor) {
        sprite = assets.getBrickShape(brick);
        shapeGraphic = assets.getBrickShadow(brick);
        // The colour is held in the actor and applied to both layers when they are drawn.
        getColor().set(brickColor.base);
        setTouchable(Touchable.disabled);
        // Flipping uses a negative scale around the centered origin, so the brick mirrors in
        // place.
        if (brick.isFlipX()) {
            if (getScaleX() != -1) {
                setScaleX(-1);
            }
        }
        if (brick.isFlipY()) {
            if (getScaleY() != -1) {
                setScaleY(-1);
            }
        }
        if (brick.isFlipShadow()) {
            // The shadow is mirrored horizontally only, separately from the brick's own flips.
            shapeGraphic.setScale(-1, 1);
        }
    }

    /**
     * Keeps the centered origin and the shadow sprite's size in step with the actor.
     */
    @Override
    public void sizeChanged() {
        final float w = getWidth();
        final float h = getHeight();
        // A centred origin makes a scale of −1 mirror the brick within its own bounds.
        setOrigin(w / 2, h / 2);
        shapeGraphic.setSize(w, h);
        shapeGraphic.setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * The shadow sprite keeps its own position, so it must follow every move of the actor.
     */
    @Override
    public void positionChanged() {
        shapeGraphic.setPosition(getX(), getY());
    }

    @Override
    public void drawLayer(Batch batch, LayerId layerId) {
        // Nothing is drawn on TOP_LAYER.
        switch (layerId) {
            case BOTTOM_LAYER:
                batch.setColor(getColor());
                // Rotation is always 0; the actor's scale mirrors the region around its origin.
                // Example: with width 100, origin 50 and scaleX −1, the region still covers x to x
                // + 100, but mirrored.
                batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
                break;
            case MID_LAYER:
                // The tint is copied on every draw so colour changes reach the shadow too; its
                // horizontal flip comes from the scale set in the constructor.
                shapeGraphic.setColor(getColor());
                shapeGraphic.draw(batch);
                break;
        }
    }

}
