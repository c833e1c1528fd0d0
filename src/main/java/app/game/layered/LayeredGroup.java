/*
 * Draws a group of LayeredActor children in three passes (bottom, middle, top), so every visible
 * child's bottom layer is drawn before any child's middle or top layer. addActor and its alias Q
 * refuse other actor types, which keeps the casts in drawLayerGroup valid. Each pass skips
 * invisible children and those outside the culling area. When the group is not transformed, each
 * child is shifted by the group's position while it draws. act forwards to j, which runs the
 * normal Group update.
 */
package app.game.layered;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * LayeredGroup renders its child actors individually layer by layer. Children must extend
 * {@link LayeredActor}.
 * <p>
 * It iterates a snapshot of its children to avoid issues when adding/removing children during the drawing phase
 */
public class LayeredGroup extends Group {

    @Override
    public final void addActor(Actor actor) {
        // Rejecting other types here keeps the LayeredActor casts in drawLayerGroup from failing
        // at draw time.
        if (!(actor instanceof LayeredActor)) {
            throw new IllegalArgumentException("Argument must be an instance of LayeredActor");
        }
        super.addActor(actor);
    }

    /**
     * act under the name the game code overrides and calls, j(float).
     */
    @Override
    public final void act(float delta) {
        j(delta);
    }

    /**
     * Overridable body of act; an override should call super.j so actions and children keep being
     * updated.
     */
    public void j(float delta) {
        super.act(delta);
    }

    /**
     * addActor under the name the game code calls it.
     */
    public final void Q(Actor actor) {
        addActor(actor);
    }

    @Override
    public final void drawChildren(Batch batch, float parentAlpha) {
        parentAlpha *= getColor().a;
        // The call order sets the stacking: a later layer of any child covers the earlier layers
        // of all children.
        drawLayerGroup(batch, parentAlpha, LayerId.BOTTOM_LAYER);
        drawLayerGroup(batch, parentAlpha, LayerId.MID_LAYER);
        drawLayerGroup(batch, parentAlpha, LayerId.TOP_LAYER);
    }

    public final void drawLayerGroup(Batch batch, float parentAlpha, LayerId layerId) {
        SnapshotArray<Actor> childList = getChildren();
        // begin() hands out a snapshot, so children added or removed inside drawLayer don't
        // disturb this loop; end() below releases it.
        Actor[] children = childList.begin();
        Rectangle cullingArea = getCullingArea();
        if (cullingArea != null) {
            // Draw children only if inside culling area.
            final float cullLeft = cullingArea.x;
            final float cullRight = cullLeft + cullingArea.width;
            final float cullBottom = cullingArea.y;
            final float cullTop = cullBottom + cullingArea.height;
            if (isTransform()) {
                for (int i = 0, n = childList.size; i < n; i++) {
                    Actor child = children[i];
                    if (!child.isVisible()) {
                        continue;
                    }
                    final float cx = child.getX();
                    final float cy = child.getY();
                    // Overlap test in the group's local coordinates: a child at x 90 with width 20
                    // is still drawn for a culling area ending at 100, since 90 <= 100.
                    if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
                        ((LayeredActor) child).drawLayer(batch, layerId);
                    }
                }
            } else {
                // No transform for this group, offset each child.
                final float offsetX = getX(), offsetY = getY();
                // The group's own position is zeroed while each child is shifted by it, so a child
                // at (10,10) in a group at (50,20) draws at (60,30). Both positions are restored
                // afterwards.
                setX(0f);
                setY(0f);
                for (int i = 0, n = childList.size; i < n; i++) {
                    Actor child = children[i];
                    if (!child.isVisible()) {
                        continue;
                    }
                    final float cx = child.getX();
                    final float cy = child.getY();
                    if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
                        child.setX(cx + offsetX);
                        child.setY(cy + offsetY);

                        ((LayeredActor) child).drawLayer(batch, layerId);

                        // The local position is restored right after drawing, so layout and hit
                        // tests keep working in local coordinates.
                        child.setX(cx);
                        child.setY(cy);
                    }
                }
                setX(offsetX);
                setY(offsetY);
            }
        } else {
            // No culling, draw all children.
            if (isTransform()) {
                for (int i = 0, n = childList.size; i < n; i++) {
                    Actor child = children[i];
                    if (!child.isVisible()) {
                        continue;
                    }
                    ((LayeredActor) child).drawLayer(batch, layerId);
                }
            } else {
                // No transform for this group, offset each child.
                final float offsetX = getX(), offsetY = getY();
                setX(0);
                setY(0);
                for (int i = 0, n = childList.size; i < n; i++) {
                    Actor child = children[i];
                    if (!child.isVisible()) {
                        continue;
                    }
                    final float cx = child.getX();
                    final float cy = child.getY();
                    child.setX(cx + offsetX);
                    child.setY(cy + offsetY);
                    ((LayeredActor) child).drawLayer(batch, layerId);
                    child.setX(cx);
                    child.setY(cy);
                }
                setX(offsetX);
                setY(offsetY);
            }
        }
        // Must pair with childList.begin() above so the snapshot is released.
        childList.end();
    }

}
