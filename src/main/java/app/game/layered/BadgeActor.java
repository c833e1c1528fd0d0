/*
 * Draws a round badge that follows a BadgeData: each act moves the actor so its lower-left corner
 * sits at the data's circle and copies the data's visible flag into flagged. draw stacks three
 * images: the background drawable tinted with the actor color, then the overlay sprite in white,
 * then, when flagged, the flag drawable in teal, larger than the badge and centered on it. reset
 * drops the data link and returns the position, scale and flag to defaults so a pooled instance
 * can be reused.
 */
package app.game.layered;

import app.ball.BallProvider;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import model.BadgeData;

public final class BadgeActor extends PooledActor {

    public BadgeData badgeData;
    public boolean flagged;

    public Drawable background;
    public Sprite overlay;
    public Drawable flag;

    public float flagSize;
    public float flagInset;

    public BadgeActor(BallProvider game) {
        super(game);
    }

    @Override
    public final void sizeChanged() {
        // The flag is 1.394 times the badge width, and flagInset comes out negative so the flag
        // spills past every edge by the same amount; width 1 gives flagSize 1.394 and inset
        // -0.197.
        flagSize = getWidth() * 1.394f;
        flagInset = getWidth() / 2 - flagSize / 2;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (badgeData != null) {
            Circle p = badgeData.bounds;
            // Circle x and y are the center, so subtracting the radius gives the lower-left corner
            // that actor positions use.
            setPosition(p.x - p.radius, p.y - p.radius);
            flagged = badgeData.visible;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());

        final float drawX = getX(), drawY = getY(), drawWidth = getWidth(), drawHeight = getHeight();

        // When any scale or rotation is set, background and flag are cast to TransformDrawable, so
        // both must implement it whenever the badge is scaled or rotated.
        boolean applyScale = getScaleX() != 1 || getScaleY() != 1 || getRotation() != 0;

        if (applyScale) ((TransformDrawable) background).draw(batch, drawX, drawY, getOriginX(), getOriginY(), drawWidth, drawHeight, getScaleX(), getScaleY(), getRotation());
        else background.draw(batch, drawX, drawY, drawWidth, drawHeight);

        // reset color
        batch.setColor(Color.WHITE);
        // The overlay is drawn after the color reset, so it ignores the actor's tint and alpha.
        if (applyScale) batch.draw(overlay, drawX, drawY, getOriginX(), getOriginY(), drawWidth, drawHeight, getScaleX(), getScaleY(), getRotation());
        else batch.draw(overlay, drawX, drawY, drawWidth, drawHeight);

        if (flagged) {
            batch.setColor(Color.TEAL);
            // The flag's origin is half its own size, so scale and rotation pivot on the flag's
            // own center.
            if (applyScale) ((TransformDrawable) flag).draw(batch, drawX + flagInset, drawY + flagInset, flagSize / 2, flagSize / 2, flagSize, flagSize, getScaleX(), getScaleY(), getRotation());
            else flag.draw(batch, drawX + flagInset, drawY + flagInset, flagSize, flagSize);
        }
    }

    @Override
    public void reset() {
        badgeData = null;

        // reset actor's visual data
        flagged = false;
        setPosition(0, 0);
        setScale(1f);
        invalidate();
    }

    /** setSize, under the name BallView calls. */
    public final void I(float width, float height) {
        setSize(width, height);
    }

    /** setPosition, under the name BallView calls. */
    public final void F(float x, float y) {
        setPosition(x, y);
    }

    /** setColor, under the name BallView calls. */
    public final void C(Color color) {
        setColor(color);
    }
}
