/*
 * Adds nothing to ScreenLayout. It names the type that RenderContext.create returns, built from a
 * viewport, the shared batch and the banner.
 */
package app.stage;

import app.layout.ScreenLayout;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import q3.AdManager;

/**
 * A screen's stage as RenderContext makes it.
 */
public class GameStage extends ScreenLayout {

    public GameStage(ExtendViewport viewport, Batch batch, AdManager banner) {
        super(viewport, batch, banner);
    }
}
