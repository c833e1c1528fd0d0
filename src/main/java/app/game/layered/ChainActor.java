/*
 * Draws a dotted aim line: count small square tiles spaced along the direction of the actor's
 * rotation, starting from the actor's position and drifting outward. rotationChanged caches the
 * rotation's cosine and sine in waveX and waveY, layoutSegments sets the tile count from a speed,
 * act advances scroll, and draw places each tile from these values. Every length scales with
 * density.
 */
package app.game.layered;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ChainActor extends Actor {

    public final float tileWidth;
    public final float gapHalf;
    public final Drawable tileRegion;

    public final float spacing;
    public final float halfSpacing;

    public final float margin;

    public final float minOffset;
    public final float maxOffset;

    public float waveX;
    public float waveY;

    public int count;
    public float remainder;
    public float scroll = 0f;
    public float scrollSpeed;

    public ChainActor(Drawable region, float density) {
        tileRegion = region;
        // At density 1 a tile is 0.05 wide, tiles are 0.14 apart and the line length is clamped to
        // 4 through 13.
        tileWidth = 0.05f * density;
        gapHalf = 0.025f * density;

        spacing = 0.14f * density;
        halfSpacing = 0.5f * density;

        margin = 0.1f * density;

        minOffset = 4f * density;
        maxOffset = 13f * density;

        // Scroll moves halfSpacing, 0.5 times density, per second.
        scrollSpeed = halfSpacing;

        setTouchable(Touchable.disabled);
    }

    /** The angle the line points at: its rotation (GameInputListener shoots there). */
    public float getAngle() {
        return getRotation();
    }

    @Override
    public final void rotationChanged() {
        waveX = MathUtils.cosDeg(getRotation());
        waveY = MathUtils.sinDeg(getRotation());
    }

    public final void layoutSegments(float speed) {
        // Speed 2 at density 1 gives 10.6; 10.6 / 0.14 is 75.7, so count is 75, remainder 0.1, and
        // the nonzero remainder raises count to 76.
        float value = MathUtils.clamp(speed * 5f + 0.6f, minOffset, maxOffset);
        // floor of value / spacing
        count = (int) (value / spacing + 16384.0) - 16384;
        remainder = value - count * spacing;
        // A remainder above 1e-6 adds one more tile for the partial last segment.
        if (!(Math.abs(remainder) <= 0.000001f))
            count++;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        scroll += (delta * scrollSpeed);
        // Scroll wraps within one spacing, so the tiles appear to creep outward endlessly.
        if (scroll > spacing) {
            scroll -= spacing;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());

        for (int i = 0, n = count; i < n; i++) {
            // Subtracting gapHalf, half the tile width, centers each tile on its point on the
            // line.
            float drawX = getX() + waveX * (i * spacing + scroll) - gapHalf;
            float drawY = getY() + waveY * (i * spacing + scroll) - gapHalf;

            // The last tile is hidden once scroll passes the remainder, so the line stays within
            // its length.
            if (i != n - 1 || !(scroll > remainder)) {
                tileRegion.draw(batch, drawX, drawY, tileWidth, tileWidth);
            }
        }
    }

    /** setColor, under the name BallView calls. */
    public final void C(Color color) {
        setColor(color);
    }

    /** setPosition, under the name BallView calls. */
    public final void F(float x, float y) {
        setPosition(x, y);
    }
}
