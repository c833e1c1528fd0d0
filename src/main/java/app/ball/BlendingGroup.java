/*
 * Draws its children with a separate blend function, then sets another pair before returning, for
 * whatever the batch draws next.
 */
package app.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class BlendingGroup extends Group {
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Flushing before each switch makes queued sprites render with the blend function they
        // were queued under.
        batch.flush();
        int srcColor = 770;
        int dstColor = 1;
        int srcAlpha = 770;
        int dstAlpha = 1;
        batch.setBlendFunctionSeparate(srcColor, dstColor, srcAlpha, dstAlpha);

        batch.enableBlending();
        super.draw(batch, parentAlpha);
        batch.flush();
        srcColor = 770;
        dstColor = 771;
        srcAlpha = 770;
        dstAlpha = 771;
        batch.setBlendFunctionSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
        batch.enableBlending();
    }


}
