/*
 * Shows a stage-sized flash centred on the actor's position that starts at 0.8 alpha, fades to
 * nothing over half a second, and then removes itself through its action sequence. It takes no
 * touches, so input reaches the actors beneath it while it fades.
 */
package app.game.layered;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A white flash over the whole stage, centred on the actor's position, that fades out and removes
 * itself.
 */
public final class FlashActor extends Actor {
    public final TextureRegion region;

    public FlashActor(TextureRegion region) {
        this.region = region;
        setTouchable(Touchable.disabled);
        getColor().a = 0.8f;
        addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float width = getStage().getWidth();
        float height = getStage().getHeight();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The region is stretched to the full stage size, centred on (getX(), getY()). For
        // example, on a 7×14 stage with the actor at (3.5, 7), it covers (0, 0) to (7, 14).
        batch.draw(region, getX() - width / 2f, getY() - height / 2f, width, height);
    }
}
