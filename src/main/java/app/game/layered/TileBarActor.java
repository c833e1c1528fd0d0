/*
 * `ChainActor` that first draws a tile, tinted with the soft shadow color and rotated with the
 * actor, then draws the chain on top through the parent's `draw`.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.skin.AssetRegistry;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class TileBarActor extends ChainActor {

    public final Drawable tile;
    public final float tileWidth2;
    public final float tileHeight;

    public TileBarActor(Drawable chain, Drawable tile) {
        super(chain, 1.f);
        this.tile = tile;
        // Tile size is the drawable's minimum pixel size converted to world units by
        // `WORLD_PER_PIXEL`.
        tileWidth2 = tile.getMinWidth() * AssetRegistry.WORLD_PER_PIXEL;
        tileHeight = tile.getMinHeight() * AssetRegistry.WORLD_PER_PIXEL;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(AssetRegistry.SHADOW_TINT_SOFT);
        TextureRegionDrawable r = (TextureRegionDrawable) tile;
        // The tile's vertical middle sits on the actor's y, and it rotates about its left-middle
        // point; the cast requires a `TextureRegionDrawable`.
        r.draw(batch, getX(), getY() - tileHeight / 2.f, 0, tileHeight / 2.f, tileWidth2, tileHeight, 1, 1, getRotation());
        super.draw(batch, parentAlpha);

    }
}
