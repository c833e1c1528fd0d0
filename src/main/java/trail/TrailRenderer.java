/*
 * Collects trail vertices through addVertex, each with a position, a texture u, an alpha and its
 * ball's index. fillVertices packs them on demand into one float array for TrailActor. The points
 * come from the pool shared with TrailSettings. Each vertex's ball index picks its colour only at
 * packing time, so a change to colors recolours a trail on the next fill.
 */
package trail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;
import com.fennorio.onemorebrick2.model.serializable.Trail;

/**
 * The vertices of every ball's trail as one triangle strip. BallView.buildTrail refills it each
 * frame; each ball's run starts and ends on a repeated vertex, so the runs join with degenerate
 * triangles.
 */
public final class TrailRenderer {

    /** Floats per vertex: x, y, packed colour, u, v. */
    public static final int VERTEX_SIZE = 5;

    public final TrailSettings settings;
    public final Trail trail;
    /** Colour of each ball's trail, by ball index. */
    public final IntMap<Color> colors = new IntMap<>();
    /** Ball index of each vertex. */
    public final IntIntMap indices = new IntIntMap();
    public final Pool<Vector2> pool;
    /** Position of each vertex. */
    public final Array<Vector2> leftPoints = new Array<>();
    /** Texture u (0 on one edge, 1 on the other) and alpha of each vertex. */
    public final Array<Vector2> rightPoints = new Array<>();
    public int vertexCount;

    public final Vector2 pos = new Vector2();
    public final Vector2 offset = new Vector2();
    public final Vector2 prevDelta = new Vector2();
    public final Vector2 nextDelta = new Vector2();
    public final Vector2 afterDelta = new Vector2();
    public final Vector2 startAvg = new Vector2();
    public final Vector2 startMiter = new Vector2();
    public final Vector2 midAvg = new Vector2();
    public final Vector2 midNormalA = new Vector2();
    public final Vector2 midNormalB = new Vector2();

    public final float[] vertices;

    public TrailRenderer(TrailSettings settings, Trail trail) {
        this.settings = settings;
        this.trail = trail;
        this.pool = settings.points;
        // A run of n points emits at most 2n + 2 vertices.
        vertices = new float[settings.maxVertices * (Trail.getMaxLength() * 2 + 2) * VERTEX_SIZE];
    }

    public void addVertex(float x, float y, float u, float alpha, int ballIndex) {
        // Keyed by the position the vertex is about to take in leftPoints, so indices, leftPoints
        // and rightPoints stay aligned.
        indices.put(leftPoints.size, ballIndex);
        leftPoints.add(pool.obtain().set(x, y));
        rightPoints.add(pool.obtain().set(u, alpha));
    }

    /**
     * Writes the vertices into the vertex array and returns how many there are.
     */
    public int fillVertices() {
        float[] v = vertices;
        // Vertices past the array's capacity are dropped rather than overflowing it.
        int count = Math.min(leftPoints.size, v.length / VERTEX_SIZE);
        int k = 0;
        for (int i = 0; i < count; i++) {
            Vector2 p = leftPoints.get(i);
            Vector2 uv = rightPoints.get(i);
            // A vertex with no index maps to ball 0, and a ball with no colour draws white.
            Color c = colors.get(indices.get(i, 0), Color.WHITE);
            v[k++] = p.x;
            v[k++] = p.y;
            // The vertex alpha scales the colour's alpha: a colour alpha of 1 and a vertex alpha
            // of 0.4 pack as 0.4. All four channels share one float.
            v[k++] = Color.toFloatBits(c.r, c.g, c.b, c.a * uv.y);
            v[k++] = uv.x;
            // Every vertex samples the texture's middle row; only u varies across the strip.
            v[k++] = 0.5f;
        }
        return count;
    }
}
