package game.physics;

import model.GameObject;
import model.ShapeKind;
import model.Strings;

import geom.Rect;
import geom.ResultItem;

import definitions.BodySpec;
import definitions.CollisionFilter;
import definitions.FixtureSpec;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import shared.BodyBuilder;

/**
 * Builds Box2D bodies from shared fixture specs. Each build sets a spec's shape for the duration
 * of the call, so build only one body at a time per spec.
 */
public final class PhysicsBodyFactory {
  public final World world;
  public final FixtureSpec ballFixture;
  public final FixtureSpec brickFixture;
  public final FixtureSpec paddleFixture;
  public final FixtureSpec wallFixture;
  public final FixtureSpec ceilingFixture;
  public final FixtureSpec floorFixture;
  public final FixtureSpec sensorFixture;
  public final FixtureSpec jointFixture;
  public final FixtureSpec groundFixture;
  public final FixtureSpec boundaryFixture;
  public final ResultItem domain;

  public PhysicsBodyFactory(World world) {
    this.world = world;
    new ResultItem();
    new ResultItem();

    // Ball is category 4 with mask 11 (8 + 2 + 1), so it meets ground (8), every createFixtureDef
    // spec (2) and the boundary (1). Those specs mask only 4, so they never collide with each
    // other.
    ballFixture = new FixtureSpec();
    ballFixture.shape = null;
    // Restitution 1 keeps bounces fully elastic. The other solid specs use the same friction and
    // density.
    ballFixture.restitution = 1.0f;
    ballFixture.density = 0.0f;
    ballFixture.friction = 1.0f;
    CollisionFilter ballFilter = ballFixture.filter;
    ballFilter.categoryBits = 4;
    ballFilter.maskBits = (short) 11;

    // Each field gets its own instance, so setting a shape on one spec never shows up in another.
    brickFixture = createFixtureDef();
    paddleFixture = createFixtureDef();
    wallFixture = createFixtureDef();
    ceilingFixture = createFixtureDef();
    floorFixture = createFixtureDef();
    sensorFixture = createFixtureDef();
    jointFixture = createFixtureDef();

    groundFixture = new FixtureSpec();
    groundFixture.shape = null;
    CollisionFilter groundFilter = groundFixture.filter;
    groundFilter.categoryBits = 8;
    groundFilter.maskBits = 4;
    // As a sensor, ground reports contact with the ball without pushing it back.
    groundFixture.sensor = true;

    boundaryFixture = new FixtureSpec();
    boundaryFixture.shape = null;
    boundaryFixture.restitution = 1.0f;
    boundaryFixture.density = 0.0f;
    boundaryFixture.friction = 1.0f;
    CollisionFilter boundaryFilter = boundaryFixture.filter;
    boundaryFilter.categoryBits = 1;
    boundaryFilter.maskBits = 4;

    domain = new ResultItem();
  }

  /**
   * Template for category-2 fixtures that collide only with the ball.
   */
  public static FixtureSpec createFixtureDef() {
    FixtureSpec fixtureDef = new FixtureSpec();
    fixtureDef.shape = null;
    fixtureDef.restitution = 1.0f;
    fixtureDef.density = 0.0f;
    fixtureDef.friction = 1.0f;
    CollisionFilter filter = fixtureDef.filter;
    filter.categoryBits = 2;
    filter.maskBits = 4;
    return fixtureDef;
  }

  /**
   * fixtureDef is borrowed. Its shape is set for the build and reset to null afterwards; its other
   * fields stay as the caller left them.
   */
  public final Body createCircleBody(
      float x, float y, float radius, GameObject gameObject, FixtureSpec fixtureDef) {
    CircleShape shape = new CircleShape();
    shape.setRadius(radius);
    fixtureDef.shape = shape;

    BodyBuilder bodyDef = BodyBuilder.obtain();
    ((ResultItem) bodyDef.position).x = x;
    ((ResultItem) bodyDef.position).y = y;
    bodyDef.addFixture(fixtureDef, ShapeKind.CIRCLE);
    BodySpec spec = (BodySpec) bodyDef.def;
    // Bullet turns on Box2D continuous collision, so a fast ball cannot skip through thin bodies
    // between steps.
    spec.bullet = true;
    spec.type = 3;
    bodyDef.userData = gameObject;
    Body body = bodyDef.build(world);

    // The shared fixture definition must not keep the temporary shape.
    fixtureDef.shape = null;
    return body;
  }

  /**
   * Always uses boundaryFixture, so every rectangle is category 1 and collides only with the ball.
   */
  public final void createRectangleBody(Strings entity) {
    Rect rect = entity.bounds;

    FixtureSpec fixtureDef = boundaryFixture;
    PolygonShape shape = new PolygonShape();
    // setAsBox takes half-extents: width 4 and height 6 become 2 and 3.
    shape.setAsBox(rect.width / 2f, rect.height / 2f);
    fixtureDef.shape = shape;

    BodyBuilder bodyDef = BodyBuilder.obtain();
    // Box2D places a body by its centre: a rect at (10, 20) sized 4x6 gives (12, 23).
    float x = rect.x + rect.width / 2f;
    float y = rect.y + rect.height / 2f;
    ((ResultItem) bodyDef.position).x = x;
    ((ResultItem) bodyDef.position).y = y;
    bodyDef.addFixture(fixtureDef, ShapeKind.RECTANGLE);
    ((BodySpec) bodyDef.def).type = 1;
    bodyDef.userData = entity;
    // The Body is not returned. It remains in the world and carries entity as user data.
    bodyDef.build(world);
    // Reset as in createCircleBody, so boundaryFixture holds no shape between calls.
    fixtureDef.shape = null;
  }
}
