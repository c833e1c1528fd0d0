/*
 * Adds the top inset to what LayerHost offers, so panels can keep clear of the system bars.
 */
package layout;

import app.game.LayerHost;

/**
 * A screen's stage seen by the panels laid out on it: its viewport and the room the system bars
 * take at the top. app.layout.ScreenLayout is the implementation.
 */
public interface Layout extends LayerHost {

    float getTopInset();
}
