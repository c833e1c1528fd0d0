/*
 * A PolygonShape with one helper, j, which sets it as an unrotated box with half-extents hx and hy
 * centred on center.
 */
package app.ball;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/** A Box2D polygon shape that BrickManager sets up as an unrotated box around a centre. */
public final class BoxShape extends PolygonShape {

	/** setAsBox(hx, hy, center, 0). */
	public void j(float hx, float hy, Vector2 center) {
		setAsBox(hx, hy, center, 0f);
	}
}
