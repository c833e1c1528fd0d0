/*
 * Widget that draws a bar from four drawables. A top part and a left part are drawn over its
 * bounds. Two lower pieces, tinted with the actor's color, then straddle the widget's left and
 * right edges.
 */
package app.game.layered;

import scene.Widget;
import utils.Drawable;
import g2d.SpriteBatch;

public final class SegmentedBarActor extends Widget {
    public final Drawable leftPart;
    public final Drawable lowerLeftPart;
    public final Drawable lowerRightPart;
    public float width;
    public float inset;
    public float depth;
    public float height;

    public SegmentedBarActor(Drawable leftPart, Drawable topPart, Drawable lowerLeftPart, Drawable lowerRightPart) {
        this.leftPart = leftPart;
        this.topPart = topPart;


        this.lowerLeftPart = lowerLeftPart;
        this.lowerRightPart = lowerRightPart;
    }
    public final Drawable topPart;

    /**
     * From widget height h: `depth` = 2h, the `height` field = h, and `inset` = h/2. For h = 40
     * this gives depth 80, height 40 and inset 20, so each lower piece is 40 by 80 and starts 20
     * left of and below its edge. `draw` uses these values, so they must be computed first.
     */
    @Override
    public final void computeSizes() {
        float size = super.height;
        this.depth = size * 2.f;
        this.height = depth / 2.f;
        this.inset = height / 2.f;
    }


    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        topPart.draw(batch, super.x, super.y, super.width, super.height);
        leftPart.draw(batch, super.x, super.y, width, super.height);


        batch.setColor(color);
        lowerLeftPart.draw(batch, super.x - inset, super.y - inset, height, depth);
        lowerRightPart.draw(batch, super.x + super.width - inset, super.y - inset, height, depth);
    }
}
