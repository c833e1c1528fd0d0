/*
 * Widget that draws a row of six pips to mark progress. Pips up to and including `current` use the
 * filled tint; later pips use the empty tint. Each tint's alpha is multiplied by the parent's
 * alpha.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class ProgressPipsActor extends Widget {
    public final int count;
    /** The last page the selector may reach. */
    public int lastIndex;
    public final Drawable pipSprite;
    public final Color filledTint;
    public final Color emptyTint;
    public int current;

    public ProgressPipsActor(Drawable pipSprite, Color filledTint, Color emptyTint) {
        this.count = 6;
        // `lastIndex` starts at 5, the index of the last pip; `draw` does not read it.
        this.lastIndex = count - 1;
        this.pipSprite = pipSprite;
        this.filledTint = filledTint;
        this.emptyTint = emptyTint;
        this.current = 0;
    }


    @Override
    public final void draw(Batch batch, float parentAlpha) {
        float width = getWidth();
        int count = this.count;
        // pips take 65% of the width, the gaps share the rest
        float pipWidth = 0.65f * width / count;
        // With width 300, each pip is 0.65 * 300 / 6 = 32.5 wide and each of the 5 gaps is 0.35 *
        // 300 / 5 = 21, so the last pip ends at 5 * 53.5 + 32.5 = 300.
        float gap = count > 1 ? 0.35f * width / (count - 1) : 0.f;

        for (int i = 0; i < count; i++) {
            // For `current` = 2, pips 0 to 2 are filled and pips 3 to 5 are empty.
            if (i > current) {
                Color c = emptyTint;
                batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            } else {
                Color filled = filledTint;
                batch.setColor(filled.r, filled.g, filled.b, filled.a * parentAlpha);
            }
            float px = getX() + i * (pipWidth + gap);
            pipSprite.draw(batch, px, getY(), pipWidth, getHeight());
        }
    }

}
