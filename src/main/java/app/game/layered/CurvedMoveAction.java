/*
 * Moves an actor along a curved path by easing one axis quadratically while MathUtil.scale drives
 * the other. begin() records the start point at the chosen alignment, and update() places the
 * actor at that alignment for each alpha. endX and endY are read but never set here, so the caller
 * assigns them before the action runs.
 */
package app.game.layered;

import app.support.MathUtil;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

public final class CurvedMoveAction extends TemporalAction {
    public int align = Align.bottomLeft;
    public float startX, startY;
    public float endX, endY;

    @Override
    public void begin() {
        startX = target.getX(align);
        float y = target.getY();
        // A top alignment starts from the top edge; any other but bottom from the vertical center
        if ((align & Align.top) != 0) {
            y += target.getHeight();
        } else if ((align & Align.bottom) == 0) {
            y += target.getHeight() / 2;
        }
        startY = y;
    }

    @Override
    public void update(float alpha) {
        float x, y;
        // At alpha 0 and 1 the stored endpoints are used directly, without the easing formulas.
        if (alpha == 0f) {
            x = startX;
            y = startY;
        } else if (alpha == 1f) {
            x = endX;
            y = endY;
        } else {
            // The axis with the longer distance is eased quadratically
            if (Math.abs(startX - endX) < Math.abs(startY - endY)) {
                x = MathUtil.scale(endX, startX, alpha, startX);
                y = (endY - startY) * alpha * alpha + startY;
            } else {
                x = startX + (endX - startX) * alpha * alpha;
                y = MathUtil.scale(endY, startY, alpha, startY);
            }
        }
        target.setPosition(x, y, align);
    }

    @Override
    public void reset() {
        // Restores align to its initial bottom-left value, so a pooled action doesn't carry over
        // an earlier alignment.
        super.reset();
        align = Align.bottomLeft;
    }
}
