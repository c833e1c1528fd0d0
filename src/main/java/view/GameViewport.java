/*
 * An ExtendViewport keeps at least 7 by 12.39 world units and extends one axis to the screen's
 * shape. A 1080 × 2400 screen keeps width 7 and shows 7 × 2400 / 1080 ≈ 15.56 units of height.
 */
package view;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Viewport of the play field: at least the seven columns of the board by the board and launcher
 * area, grown on the long side of the screen. Update it without centring the camera, so the board
 * stays where the camera looks.
 */
public final class GameViewport extends ExtendViewport {
    public static final float MIN_WIDTH = 7f;
    public static final float MIN_HEIGHT = 12.39f;

    public GameViewport(Camera camera) {
        super(MIN_WIDTH, MIN_HEIGHT, camera);
    }
}
