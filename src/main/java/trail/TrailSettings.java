/*
 * Holds the trail limit and the Vector2 pool that TrailRenderer also draws from. It keeps each
 * ball's trail of recent positions, handing dropped points back to the pool.
 */
package trail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Trail limits shared by every ball: how many balls get a trail strip, and the pool their trail
 * points come from.
 */
public final class TrailSettings {

    /** The most balls drawn with a trail. */
    public final int maxVertices;

    public final Pool<Vector2> points = new Pool<Vector2>() {
        @Override
        protected Vector2 newObject() {
            return new Vector2();
        }
    };

    public TrailSettings(int maxVertices) {
        this.maxVertices = maxVertices;
    }

    /**
     * Puts (x, y) first, newest at index 0, and keeps at most length points; older ones go back to
     * the pool.
     */
    public void track(Array<Vector2> trail, float x, float y, int length) {
        // With length 3, [a, b, c] plus d becomes [d, a, b, c] and then [d, a, b]. A length of 0
        // drops the new point at once.
        trail.insert(0, points.obtain().set(x, y));
        while (trail.size > length) {
            points.free(trail.pop());
        }
    }

    public void clear(Array<Vector2> trail) {
        points.freeAll(trail);
        trail.clear();
    }
}
