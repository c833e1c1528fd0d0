/*
 * Builds Box2D bodies in one World from shared fixture definitions and maps each brick shape to a
 * case number. The constructor configures the collision filters: balls are category 4 with mask
 * 11, so they hit categories 1, 2 and 8; solid definitions from createFixtureDef are category 2
 * and boundaries category 1, both masking only 4, so they collide with balls but not with each
 * other; the ground is a category-8 sensor masked to 4. The create methods set a new shape on a
 * shared FixtureDef, build through BodyBuilder.obtain(), then dispose the shape and clear the
 * field, so calls must not overlap.
 */
package game.physics;

import model.GameObject;
import model.FixtureType;
import model.Strings;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import shared.BodyBuilder;

import com.fennorio.onemorebrick2.model.serializable.BrickShape;

import static com.fennorio.onemorebrick2.model.serializable.BrickShape.*;

public final class PhysicsBodyFactory {
  /**
   * BrickManager's body case for each BrickShape ordinal, chosen by the shape's cells: case n builds
   * the n-th shape listed here (cases 1-5 bars, 6-9 L, 10-17 long L, 18-21 T, 22-25 S).
   */
  public static final int[] SHAPE_CASES = new int[BrickShape.values().length];

  static {
    // The position in this list fixes the case number, so reordering it changes every later case:
    // DOUBLE_HORIZONTAL gets 1 and S_VERTICAL_RIGHT gets 25.
    BrickShape[] byCase = {
        DOUBLE_HORIZONTAL, DOUBLE_VERTICAL, TRIPLE_HORIZONTAL, TRIPLE_VERTICAL, QUADRUPLE_HORIZONTAL,
        L_BOT_LEFT, L_TOP_LEFT, L_BOT_RIGHT, L_TOP_RIGHT,
        TRIPLE_HORIZONTAL_L_BOT_LEFT, TRIPLE_HORIZONTAL_L_BOT_RIGHT, TRIPLE_HORIZONTAL_L_TOP_LEFT,
        TRIPLE_HORIZONTAL_L_TOP_RIGHT, TRIPLE_VERTICAL_L_BOT_LEFT, TRIPLE_VERTICAL_L_TOP_LEFT,
        TRIPLE_VERTICAL_L_BOT_RIGHT, TRIPLE_VERTICAL_L_TOP_RIGHT,
        T_HORIZONTAL_UP, T_HORIZONTAL_DOWN, T_VERTICAL_LEFT, T_VERTICAL_RIGHT,
        S_HORIZONTAL_LEFT, S_HORIZONTAL_RIGHT, S_VERTICAL_LEFT, S_VERTICAL_RIGHT};
    for (int i = 0; i < byCase.length; i++) {
      // Cases start at 1, so any BrickShape missing from byCase keeps the array's default 0.
      SHAPE_CASES[byCase[i].ordinal()] = i + 1;
    }
  }

  /**
   * Every body built by this factory is added to this world.
   */
  public final World world;
  public final FixtureDef ballFixture;
  public final FixtureDef brickFixture;
  public final FixtureDef paddleFixture;
  public final FixtureDef wallFixture;
  public final FixtureDef ceilingFixture;
  public final FixtureDef floorFixture;
  public final FixtureDef sensorFixture;
  public final FixtureDef jointFixture;
  public final FixtureDef groundFixture;
  public final FixtureDef boundaryFixture;
  public final Vector2 domain;
  /** Scratch vector for placing shapes in a body. */
  public final Vector2 bodyDef;

  public PhysicsBodyFactory(World world) {
    this.world = world;
    bodyDef = new Vector2();

    // Balls get their own definition: restitution 1, friction 1, density 0 and category 4.
    ballFixture = new FixtureDef();
    ballFixture.shape = null;
    ballFixture.restitution = 1.0f;
    ballFixture.density = 0.0f;
    ballFixture.friction = 1.0f;
    Filter ballFilter = ballFixture.filter;
    ballFilter.categoryBits = 4;
    // 11 is 8 + 2 + 1, so balls collide with the ground sensor, the category-2 solids and the
    // boundaries.
    ballFilter.maskBits = (short) 11;

    // The seven definitions have equal settings but are distinct objects, so setting a shape on
    // one never affects another.
    brickFixture = createFixtureDef();
    paddleFixture = createFixtureDef();
    wallFixture = createFixtureDef();
    ceilingFixture = createFixtureDef();
    floorFixture = createFixtureDef();
    sensorFixture = createFixtureDef();
    jointFixture = createFixtureDef();

    // As a sensor, the ground reports contact with balls (mask 4) but gives no collision response.
    groundFixture = new FixtureDef();
    groundFixture.shape = null;
    Filter groundFilter = groundFixture.filter;
    groundFilter.categoryBits = 8;
    groundFilter.maskBits = 4;
    groundFixture.isSensor = true;

    // Same material values as createFixtureDef, but category 1 instead of 2.
    boundaryFixture = new FixtureDef();
    boundaryFixture.shape = null;
    boundaryFixture.restitution = 1.0f;
    boundaryFixture.density = 0.0f;
    boundaryFixture.friction = 1.0f;
    Filter boundaryFilter = boundaryFixture.filter;
    boundaryFilter.categoryBits = 1;
    boundaryFilter.maskBits = 4;

    domain = new Vector2();
  }

  /**
   * Returns a new definition on each call: restitution 1 and friction 1, density 0, category 2,
   * colliding only with category 4.
   */
  public static FixtureDef createFixtureDef() {
    FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.shape = null;
    fixtureDef.restitution = 1.0f;
    fixtureDef.density = 0.0f;
    fixtureDef.friction = 1.0f;
    Filter filter = fixtureDef.filter;
    filter.categoryBits = 2;
    filter.maskBits = 4;
    return fixtureDef;
  }

  /**
   * Builds a dynamic body with one circle fixture centred at (x, y) and stores gameObject as its
   * user data. The caller's fixtureDef is borrowed: its shape is set for the build and reset to
   * null afterwards.
   */
  public final Body createCircleBody(
      float x, float y, float radius, GameObject gameObject, FixtureDef fixtureDef) {
    CircleShape shape = new CircleShape();
    shape.setRadius(radius);
    fixtureDef.shape = shape;

    BodyBuilder bodyDef = BodyBuilder.obtain();
    bodyDef.position.x = x;
    bodyDef.position.y = y;
    bodyDef.addFixture(fixtureDef, FixtureType.CIRCLE);
    BodyDef spec = bodyDef.def;
    // Bullet mode turns on continuous collision detection, so a fast body does not pass through
    // thin fixtures between steps.
    spec.bullet = true;
    spec.type = BodyDef.BodyType.DynamicBody;
    bodyDef.userData = gameObject;
    Body body = bodyDef.build(world);
    // Box2D copied the shape into the fixture, so its native memory is freed here.
    shape.dispose();

    // The shared fixture definition must not keep the temporary shape.
    fixtureDef.shape = null;
    return body;
  }

  /**
   * Adds a static box covering entity.bounds, using boundaryFixture and storing entity as user
   * data; the body is not returned.
   */
  public final void createRectangleBody(Strings entity) {
    Rectangle rect = entity.bounds;

    FixtureDef fixtureDef = boundaryFixture;
    PolygonShape shape = new PolygonShape();
    shape.setAsBox(rect.width / 2f, rect.height / 2f);
    fixtureDef.shape = shape;

    BodyBuilder bodyDef = BodyBuilder.obtain();
    // Box2D boxes are centred, so the half extents and the rectangle's centre are used: bounds
    // x=0, y=10, width=4, height=2 give half extents 2 and 1 and position (2, 11).
    float x = rect.x + rect.width / 2f;
    float y = rect.y + rect.height / 2f;
    bodyDef.position.x = x;
    bodyDef.position.y = y;
    bodyDef.addFixture(fixtureDef, FixtureType.RECTANGLE);
    bodyDef.def.type = BodyDef.BodyType.StaticBody;
    bodyDef.userData = entity;
    bodyDef.build(world);
    // Same shape cleanup as in createCircleBody, so boundaryFixture keeps no shape after the call.
    shape.dispose();
    fixtureDef.shape = null;
  }
}
