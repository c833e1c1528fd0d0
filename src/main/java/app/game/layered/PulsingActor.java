/*
 * Draws a PowerUp icon and pulses its scale: while input.locked is true the timer is held at 1,
 * and after release it falls at 10 per second, so a pulse lasts 0.1 seconds. Scale is 1 at timer
 * 1, 1.1 at 0.75, peaks at 1.2 at 0.5, then returns to 1 at 0. input must be set before the first
 * act, which reads it.
 */
package app.game.layered;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import model.PowerUp;

public final class PulsingActor extends Actor {

    public PowerUp input;
    public final Drawable region;
    public float pulseTimer = 0f;

    public PulsingActor(Drawable region) {
        this.region = region;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (input.locked) {
            pulseTimer = 1f;
        }

        if (pulseTimer > 0f) {
            pulseTimer -= delta * 10f;
            if (pulseTimer < 0f) pulseTimer = 0f;

            if (pulseTimer <= 0.5f) {
                float p = pulseTimer / 0.5f;
                setScale(1f + (p * 0.2f));
            } else {
                float p = (1f - pulseTimer) / 0.5f;
                setScale(1f + (p * 0.2f));
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // The actor's alpha is multiplied by parentAlpha so fading parents fade the icon too.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        ((TransformDrawable) region).draw(
                batch, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation()
        );
    }

    /** setSize, under the name BrickManager calls. */
    public final void I(float width, float height) {
        setSize(width, height);
    }
}
