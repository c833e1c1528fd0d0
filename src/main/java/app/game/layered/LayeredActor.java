package app.game.layered;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Base class for non-composite actors that control how they draw to specific layers.
 */
public abstract class LayeredActor extends Actor {

    /**
     * Final and throwing, so a layered actor can only be rendered through drawLayer, as
     * LayeredGroup does.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        throw new IllegalStateException("Implement draw(Batch batch, float parentAlpha, LayeredGroup.LayerId layerId) " +
                "or use Actor instead of LayeredActor");
    }

    /**
     * Draws this actor in a specific layer. See {@link LayerId} for a list of layers
     *
     * @param layerId the layer to draw
     */
    public abstract void drawLayer(Batch batch, LayerId layerId);

}
