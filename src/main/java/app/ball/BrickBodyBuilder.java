/*
 * Wraps one BodyBuilder from BodyBuilder.obtain. a and e are the builder's own body definition and
 * position objects, so writing into them writes into the builder. d is kept apart and copied into
 * the builder's user data only when a(World) builds. b hands fixtures straight to the builder.
 */
package app.ball;

import model.FixtureType;
import shared.BodyBuilder;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * One brick body under construction, as BrickManager.spawnBrick fills it: the body definition a,
 * the centre e, the user data d and the fixtures added with b; a(World) builds it through
 * shared.BodyBuilder.
 */
public final class BrickBodyBuilder {
	public final BodyBuilder builder = BodyBuilder.obtain();
	public final BodyDef a = builder.def;
	public final Vector2 e = builder.position;
	public Object d;

	public static BrickBodyBuilder c() {
		return new BrickBodyBuilder();
	}

	/** Adds a fixture whose shape has the given geometry. */
	public void b(FixtureDef fixture, FixtureType type) {
		builder.addFixture(fixture, type);
	}

	/** Builds the body into the world. */
	public Body a(World world) {
		// Because d is copied only here, it can be set at any point before building.
		builder.userData = d;
		return builder.build(world);
	}
}
