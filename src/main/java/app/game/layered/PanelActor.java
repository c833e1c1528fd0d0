/*
 * Widget that hosts one running particle effect instance. Each frame it advances the effect, and
 * it draws the effect only while visible. Size changes and tint are passed on to every particle in
 * the instance. When the effect finishes, the widget removes itself and releases the instance to
 * the instance's owner.
 */
package app.game.layered;

import scene.Touchable;
import scene.Widget;
import collections.ObjectList;
import graphics.Color2;
import g2d.Effect;
import g2d.Particle;
import g2d.SpriteBatch;

public final class PanelActor extends Widget {
    public final Effect.Instance group;

    public PanelActor(Effect.Instance group) {
        this.group = group;
        touchable = Touchable.disabled;
    }

    @Override
    public final void setColor(Color2 color) {
        super.setColor(color);
        // All particles share this single array built from the color's RGB; alpha is not passed
        // on.
        float[] tint = {color.r, color.g, color.b};
        ObjectList.Iterator<Particle> iterator = this.group.children.iterator();

        while (iterator.hasNext()) {
            Particle emitter = iterator.next();
            emitter.appearance.tint = tint;
        }
    }

    @Override
    public final void resize(float width, float height) {
        super.resize(width, height);

        ObjectList<Particle> children = this.group.children;
        int n = children.size;

        for (int i = 0; i < n; ++i) {
            ((Particle) children.get(i)).resize(width, height);
        }
    }

    @Override
    public final void act(float delta) {
        Effect.Instance group = this.group;
        group.update(delta);
        // The actor leaves its parent before the instance is released to its owner.
        if (group.isFinished()) {
            this.remove();
            group.owner.release(group);
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (this.visible) {
            this.group.draw(batch);
        }
    }
}
