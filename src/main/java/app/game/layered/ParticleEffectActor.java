/*
 * Wraps a ParticleEffect as a scene actor that ignores touches. Moving the actor with setPosition
 * moves every emitter, and each act advances the simulation. Once the effect completes, the actor
 * removes itself and resets the effect, so the same instance can be added again.
 */
package app.game.layered;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class ParticleEffectActor extends Actor {

    public final ParticleEffect effect;

    public ParticleEffectActor(ParticleEffect effect) {
        this.effect = effect;
        effect.reset(true);
        setTouchable(Touchable.disabled);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        for (ParticleEmitter emitter : effect.getEmitters()) {
            emitter.setPosition(x, y);
        }
    }

    @Override
    public void act(float delta) {
        effect.update(delta);
        // Resetting after removal rewinds the effect, so it starts from the beginning the next
        // time it is added and acted.
        if (effect.isComplete()) {
            remove();
            effect.reset(true);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!isVisible()) {
            return;
        }
        effect.draw(batch);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // The particles take the actor's tint: r, g and b, one colour for every emitter.
        float[] tint = {color.r, color.g, color.b};
        for (ParticleEmitter emitter : effect.getEmitters()) {
            emitter.getTint().setColors(tint);
        }
    }
}
