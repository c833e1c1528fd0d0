/*
 * Collects a body definition, its fixtures with their kinds and the body's user data, then creates
 * the body in one step. Call obtain(), set def and position, add fixtures, then build once. build
 * returns the builder to the pool, so it must not be used afterwards. The pool calls reset, which
 * returns def to a static body at the origin.
 */
package shared;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import model.FixtureType;

/**
 * Pooled builder of one Box2D body: set the body definition and its position, add fixtures, then
 * build. Each fixture keeps its FixtureType as user data. Building returns the builder to the pool.
 */
public final class BodyBuilder implements Pool.Poolable {
    private static final Pool<BodyBuilder> POOL = new Pool<BodyBuilder>() {
        @Override
        protected BodyBuilder newObject() {
            return new BodyBuilder();
        }
    };

    public final BodyDef def = new BodyDef();
    /**
     * An alias of def.position, not a copy: writing here moves the body that will be built.
     */
    public final Vector2 position = def.position;
    public Object userData;
    /**
     * Kept in step with types, so index i of one list matches index i of the other.
     */
    private final Array<FixtureDef> fixtures = new Array<>();
    private final Array<FixtureType> types = new Array<>();

    public static BodyBuilder obtain() {
        return POOL.obtain();
    }

    public void addFixture(FixtureDef fixture, FixtureType type) {
        fixtures.add(fixture);
        types.add(type);
    }

    public Body build(World world) {
        Body body = world.createBody(def);
        for (int i = 0; i < fixtures.size; i++) {
            // Tags each fixture with its kind, so the shape can be read back from the fixture.
            body.createFixture(fixtures.get(i)).setUserData(types.get(i));
        }
        body.setUserData(userData);
        // Freeing resets the builder and clears its fixture lists; the returned body is not
        // affected.
        POOL.free(this);
        return body;
    }

    @Override
    public void reset() {
        // Only these fields are reset, so any other BodyDef setting a caller changes stays on the
        // pooled builder.
        def.type = BodyDef.BodyType.StaticBody;
        def.position.setZero();
        def.bullet = false;
        userData = null;
        fixtures.clear();
        types.clear();
    }
}
