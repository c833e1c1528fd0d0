package app.game.layered;

import scene.Widget;
import utils.Drawable;
import graphics.Color2;
import g2d.SpriteBatch;

public final class ProgressPipsActor extends Widget {
    public final int count;
    public final Drawable pipSprite;
    public final Color2 filledTint;
    public final Color2 emptyTint;
    public int current;

    public ProgressPipsActor(Drawable pipSprite, Color2 filledTint, Color2 emptyTint) {
        this.count = 6;
        this.pipSprite = pipSprite;
        this.filledTint = filledTint;
        this.emptyTint = emptyTint;
        this.current = 0;
    }


    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        float width = this.width;
        int count = this.count;
        // pips take 65% of the width, the gaps share the rest
        float pipWidth = 0.65f * width / count;
        float gap = count > 1 ? 0.35f * width / (count - 1) : 0.f;

        for (int i = 0; i < count; i++) {
            // Pips 0 through current are filled, so current 0 fills one pip. A negative value
            // fills none, and 5 or more fills all six.
            if (i > current) {
                Color2 c = emptyTint;
                // Alpha is multiplied by parentAlpha so the pips fade with their parent.
                batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            } else {
                Color2 filled = filledTint;
                batch.setColor(filled.r, filled.g, filled.b, filled.a * parentAlpha);
            }
            float px = x + i * (pipWidth + gap);
            pipSprite.draw(batch, px, y, pipWidth, height);
        }
    }

}
