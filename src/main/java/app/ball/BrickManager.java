/*
 * Keeps the game's brick board: Box2D static bodies and scene2d actors for bricks and power-ups,
 * made row by row and moved down one row each turn. generateRow draws how many cells each coming
 * row should hold from SlotAllocator, fills the row with random shapes checked by fits against the
 * occupied grid, and calls spawnBrick and spawnPowerUp to build each piece's body and actor. Hits
 * and removals only queue pieces in entities. removeDeadEntities, reached through refresh or
 * removePowerUps, later destroys their bodies and actors, and when the last on-board brick breaks
 * it shows the board-clear banner and summary through game. Board cell (col,row) starts at x col-1
 * and y row+0.2, so columns 1 to 7 and rows 1 to 10 fill bounds.
 */
package app.ball;

import app.game.GameActions;
import app.game.GameScreen;
import app.game.GameSession;
import app.game.ScreenHolder;
import app.game.layered.BrickActor;
import app.game.layered.FlashActor;
import app.game.layered.ParticleEffectActor;
import app.game.layered.PulsingActor;
import app.skin.AssetRegistry;
import app.skin.RoundSummary;
import events.SoundEffect;
import events.SoundEffectHandler;
import game.physics.PhysicsBodyFactory;
import model.Brick;
import model.Character;
import model.FixtureType;
import model.Piece;
import model.PowerUp;
import textures.TextureAsset;
import util.CellOffset;
import util.Probability;
import util.RandomBag;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.BrickDef;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.PowerUpDef;
import com.fennorio.onemorebrick2.model.serializable.PowerUpType;
import com.fennorio.onemorebrick2.model.serializable.SaveGame;

import java.util.Arrays;

public final class BrickManager {

	/**
	 * Supplies the assets, skills, bounds and actor layers that spawned pieces and effects use.
	 */
	public final BallView session;
	/**
	 * Owns the world and the shared fixture defs that spawnBrick borrows for each build.
	 */
	public final PhysicsBodyFactory physics;
	public final SoundEffectHandler eventSink;
	public final Rectangle bounds;
	/**
	 * Every live brick; a queued brick stays here until removeDeadEntities drops it.
	 */
	public final Array<Brick> bricks;
	public final Array<PowerUp> powerUps;
	/**
	 * Pieces queued for removal. It is a set, so a piece queued twice is still removed once, and
	 * hitBrick checks it to ignore bricks already breaking.
	 */
	public final ObjectSet<Piece> entities;
	public final SlotAllocator slots;
	public final SpeedCurve speedCurve;
	public final PowerUpBag powerUpBag;
	/**
	 * Gem chance for new bricks: 0.3 with LUCKY_CHARM, else 0.25.
	 */
	public final Probability chance;

	/**
	 * Cells already filled by taller shapes, for the row being made (index 0) and the two rows
	 * above it, columns 0 to 8. Columns 0 and 8 lie off the board, but shapes may overhang into
	 * them.
	 */
	public boolean[][] occupied;
	/**
	 * Shape placed at each first column in the last generateRow, null where none was placed.
	 */
	public final BrickShape[] columnShapes = new BrickShape[8];
	/**
	 * On-board cells filled so far in each of those three rows; fits checks these counts against
	 * wanted.
	 */
	public final int[] laneCounts = new int[3];
	/**
	 * Must be set before the last on-board brick breaks, because the board-clear path reads its
	 * session.
	 */
	public GameActions game;

	/** Case of spawnPowerUp for each PowerUpType (by ordinal). */
	public static final int[] POWER_UP_CASES = new int[PowerUpType.values().length];
	/** The top row of the board. A new row is made one row above it and moves down into it. */
	public static final int TOP_ROW = 10;

	static {
		// Types left at 0 here fall to the default case of spawnPowerUp and throw.
		POWER_UP_CASES[PowerUpType.SKULL.ordinal()] = 1;
		POWER_UP_CASES[PowerUpType.BOUNCER.ordinal()] = 2;
		POWER_UP_CASES[PowerUpType.SPLIT.ordinal()] = 3;
		POWER_UP_CASES[PowerUpType.SHIELD.ordinal()] = 4;
	}

	/**
	 * Starts with an empty board and empty slot lanes, so the first generateRow draws fresh
	 * counts.
	 */
	public BrickManager(PhysicsBodyFactory physics, BallView session, SoundEffectHandler eventSink, BallSpecs specs) {
		this.session = session;
		this.physics = physics;
		this.eventSink = eventSink;
		// Board area seven columns wide and ten rows high, starting 1.2 above y 0; it matches the
		// cell offsets spawnBrick uses.
		bounds = new Rectangle(0f, 1.2f, 7f, 10f);
		bricks = new Array<>();
		powerUps = new Array<>();
		entities = new ObjectSet<>();
		slots = new SlotAllocator();
		SpeedCurve speedCurve = new SpeedCurve();
		speedCurve.selectedIndex = -1;
		this.speedCurve = speedCurve;
		powerUpBag = new PowerUpBag();
		chance = new Probability(specs.hasSkill(BallSkill.LUCKY_CHARM) ? 0.3f : 0.25f);
		// Three rows by nine columns, so column indexes 0 to 8 can be marked even though only 1 to
		// 7 are on the board.
		occupied = new boolean[3][9];
	}

	/**
	 * Lowest row reached by any on-board cell of the brick. It returns 100 when every cell is off
	 * the board, so such a brick never counts as at the bottom. Example: row 5 with cells at y
	 * offsets 0 and 1 gives 5.
	 */
	public static int findLowestRow(Brick brick) {
		int lowest = 100;
		for (CellOffset coord : brick.def.getShape().getCoords()) {
			if (isInBoardX(brick.def.getCol() + coord.x)) {
				lowest = Math.min(lowest, brick.def.getRow() + coord.y);
			}
		}
		return lowest;
	}

	/**
	 * Counts the shape's cells at the given row offset whose column, counted from startX, is on
	 * the board. Cells that overhang into column 0 or 8 are not counted.
	 */
	public static int countRowCells(int row, BrickShape shape, int startX) {
		int count = 0;
		for (CellOffset coord : shape.getCoords()) {
			if (coord.y == row && isInBoardX(startX + coord.x)) count++;
		}
		return count;
	}

	/**
	 * Columns 1 to 7 are on the board; 0 and 8 are the overhang columns.
	 */
	public static boolean isInBoardX(int x) {
		return x > 0 && x < 8;
	}

	/**
	 * Builds one brick and a BrickActor for it. The body is static and made of 0.45-radius circles
	 * on the end and corner cells, joined by boxes. Body and actor are placed so cell (col,row)
	 * has its lower-left corner at (col-1, row+0.2). The 0.45 radius and half-heights leave a 0.05
	 * gap on each side, the same inset the actor gets. withPowerUp is passed to the Brick;
	 * generateRow fills it from the gem chance and load from the saved gem flag.
	 */
	public final void spawnBrick(int col, int row, BrickShape shape, int resistance, boolean withPowerUp) {
		Brick brick = new Brick(col, row, shape, resistance, withPowerUp);
		bricks.add(brick);

		// Lower-left corner of the brick's first cell; for example, col 3 and row 4 give (2, 4.2).
		float wallOffsetX = col + 0f - 1f;
		float wallOffsetY = row + 1.2f - 1f;

		PhysicsBodyFactory f = physics;
		// case numbers follow the geometry each case builds (PhysicsBodyFactory.SHAPE_CASES)
		int[] shapeCases = PhysicsBodyFactory.SHAPE_CASES;
		BrickDef def = brick.def;
		// A shape whose case is not 1 to 25 reaches a default branch and throws
		// IllegalArgumentException.
		int shapeCase = shapeCases[def.getShape().ordinal()];
		FixtureType rectFx = FixtureType.RECTANGLE;
		FixtureType circleFx = FixtureType.CIRCLE;
		World world = f.world;
		// Scratch vector from the factory; it is set afresh before every use below.
		Vector2 pos = f.bodyDef;
		Body body;

		switch (shapeCase) {
			// two rounded caps joined by one box
			case 1:
			case 2:
			case 3:
			case 4:
			case 5: {
				CircleShape firstCap = new CircleShape();
				firstCap.setRadius(0.45f);
				CircleShape secondCap = new CircleShape();
				secondCap.setRadius(0.45f);
				PolygonShape middle = new PolygonShape();

				switch (shapeCases[def.getShape().ordinal()]) {
					case 1:
						// Two cells side by side: caps on the cell centers at x -0.5 and 0.5, with
						// a box of half size 0.5 by 0.45 between them. The body spans x -0.95 to
						// 0.95, which is 1.9 wide.
						pos.x = -0.5f;
						pos.y = 0f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						middle.setAsBox(0.5f, 0.45f);
						break;
					// Two stacked cells: the same layout turned upright.
					case 2:
						pos.x = 0f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						middle.setAsBox(0.45f, 0.5f);
						break;
					// Three cells in a row: caps on the end cells and a box reaching from one end
					// center to the other.
					case 3:
						pos.x = -1f;
						pos.y = 0f;
						firstCap.setPosition(pos);
						pos.x = 1f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						middle.setAsBox(1f, 0.45f);
						break;
					case 4:
						pos.x = 0f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 1f;
						secondCap.setPosition(pos);
						middle.setAsBox(0.45f, 1f);
						break;
					// Four cells in a row: end caps at x -1.5 and 1.5.
					case 5:
						pos.x = -1.5f;
						pos.y = 0f;
						firstCap.setPosition(pos);
						pos.x = 1.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						middle.setAsBox(1.5f, 0.45f);
						break;
					default:
						throw new IllegalArgumentException("Unhandled shape: " + def.getShape());
				}

				// The shapes sit on the factory's shared fixture defs only for this build and are
				// set back to null after it, so no later body picks them up.
				f.brickFixture.shape = firstCap;
				f.paddleFixture.shape = secondCap;
				f.floorFixture.shape = middle;
				BrickBodyBuilder builder = BrickBodyBuilder.c();
				// Body center is the cell corner plus half the grid size; for example, col 3 with
				// a grid width of 2 gives x 2 + 1 = 3.
				float centerX = brick.getGridX() / 2f + wallOffsetX;
				float centerY = brick.getGridY() / 2f + wallOffsetY;
				Vector2 center = (Vector2) builder.e;
				center.x = centerX;
				center.y = centerY;
				builder.b(f.brickFixture, circleFx);
				builder.b(f.paddleFixture, circleFx);
				builder.b(f.floorFixture, rectFx);
				// Static, so physics never moves bricks; damageEntities moves them by setting
				// their transform.
				builder.a.type = BodyDef.BodyType.StaticBody;
				builder.d = brick;
				body = builder.a(world);
				f.brickFixture.shape = null;
				f.paddleFixture.shape = null;
				f.floorFixture.shape = null;
				break;
			}

			// three rounded caps joined by two boxes
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21: {
				CircleShape firstCap = new CircleShape();
				firstCap.setRadius(0.45f);
				CircleShape secondCap = new CircleShape();
				secondCap.setRadius(0.45f);
				CircleShape thirdCap = new CircleShape();
				thirdCap.setRadius(0.45f);
				BoxShape firstBar = new BoxShape();
				BoxShape secondBar = new BoxShape();

				switch (shapeCases[def.getShape().ordinal()]) {
					case 6:
						// Three cells in an L inside a 2 by 2 square: a cap on each cell center, a
						// horizontal bar along the bottom row and an upright bar along the left
						// column. Cases 7 to 9 are its turned forms.
						pos.x = -0.5f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						firstBar.j(0.5f, 0.45f, pos);
						pos.x = -0.5f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 7:
						pos.x = 0.5f;
						pos.y = 0.5f;
						firstCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						firstBar.j(0.5f, 0.45f, pos);
						pos.x = -0.5f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 8:
						pos.x = 0.5f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						firstBar.j(0.5f, 0.45f, pos);
						pos.x = 0.5f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 9:
						pos.x = -0.5f;
						pos.y = 0.5f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						firstBar.j(0.5f, 0.45f, pos);
						pos.x = 0.5f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 10:
						// Four cells in a 3 by 2 L: caps on the ends and the corner, a horizontal
						// bar through the bottom row's centers from x -1 to 1, and a short upright
						// bar at the left end. Cases 11 to 13 mirror or flip it.
						pos.x = -1f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = -1f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 1f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						firstBar.j(1f, 0.45f, pos);
						pos.x = -1f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 11:
						pos.x = 1f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = 1f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = -1f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						firstBar.j(1f, 0.45f, pos);
						pos.x = 1f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 12:
						pos.x = 1f;
						pos.y = 0.5f;
						firstCap.setPosition(pos);
						pos.x = -1f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = -1f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						firstBar.j(1f, 0.45f, pos);
						pos.x = -1f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 13:
						pos.x = -1f;
						pos.y = 0.5f;
						firstCap.setPosition(pos);
						pos.x = 1f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 1f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						firstBar.j(1f, 0.45f, pos);
						pos.x = 1f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 14:
						// The same L stood upright in a 2 by 3 area: caps on the ends and the
						// corner, with the long bar down the left column at x -0.5. Cases 15 to 17
						// mirror or flip it.
						pos.x = -0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = -1f;
						secondCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 1f;
						thirdCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0f;
						firstBar.j(0.45f, 1f, pos);
						pos.x = 0f;
						pos.y = -1f;
						secondBar.j(0.5f, 0.45f, pos);
						break;
					case 15:
						pos.x = -0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 1f;
						secondCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 1f;
						thirdCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0f;
						firstBar.j(0.45f, 1f, pos);
						pos.x = 0f;
						pos.y = 1f;
						secondBar.j(0.5f, 0.45f, pos);
						break;
					case 16:
						pos.x = 0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = -1f;
						secondCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 1f;
						thirdCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						firstBar.j(0.45f, 1f, pos);
						pos.x = 0f;
						pos.y = -1f;
						secondBar.j(0.5f, 0.45f, pos);
						break;
					case 17:
						pos.x = 0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 1f;
						secondCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 1f;
						thirdCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						firstBar.j(0.45f, 1f, pos);
						pos.x = 0f;
						pos.y = 1f;
						secondBar.j(0.5f, 0.45f, pos);
						break;
					case 18:
						// T of four cells: caps at both ends of the bottom row and on the single
						// top cell, with an upright bar joining that cell to the middle of the
						// row. Case 19 is upside down, and cases 20 and 21 lie sideways.
						pos.x = -1f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 1f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						firstBar.j(1f, 0.45f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 19:
						pos.x = 1f;
						pos.y = 0.5f;
						firstCap.setPosition(pos);
						pos.x = -1f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						firstBar.j(1f, 0.45f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						break;
					case 20:
						pos.x = 0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 1f;
						thirdCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						firstBar.j(0.45f, 1f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.5f, 0.45f, pos);
						break;
					case 21:
						pos.x = -0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 1f;
						thirdCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0f;
						firstBar.j(0.45f, 1f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.5f, 0.45f, pos);
						break;
					default:
						throw new IllegalArgumentException("Unhandled shape: " + def.getShape());
				}

				f.brickFixture.shape = firstCap;
				f.paddleFixture.shape = secondCap;
				f.wallFixture.shape = thirdCap;
				f.floorFixture.shape = firstBar;
				f.sensorFixture.shape = secondBar;
				// Caps go on circle fixtures and bars on box fixtures, five defs in all, and all
				// five are cleared after the body is made.
				BrickBodyBuilder builder = BrickBodyBuilder.c();
				float centerX = brick.getGridX() / 2f + wallOffsetX;
				float centerY = brick.getGridY() / 2f + wallOffsetY;
				Vector2 center = (Vector2) builder.e;
				center.x = centerX;
				center.y = centerY;
				builder.b(f.brickFixture, circleFx);
				builder.b(f.paddleFixture, circleFx);
				builder.b(f.wallFixture, circleFx);
				builder.b(f.floorFixture, rectFx);
				builder.b(f.sensorFixture, rectFx);
				builder.a.type = BodyDef.BodyType.StaticBody;
				builder.d = brick;
				body = builder.a(world);
				f.brickFixture.shape = null;
				f.paddleFixture.shape = null;
				f.wallFixture.shape = null;
				f.floorFixture.shape = null;
				f.sensorFixture.shape = null;
				break;
			}

			// four rounded caps joined by three boxes
			case 22:
			case 23:
			case 24:
			case 25: {
				CircleShape firstCap = new CircleShape();
				firstCap.setRadius(0.45f);
				CircleShape secondCap = new CircleShape();
				secondCap.setRadius(0.45f);
				CircleShape thirdCap = new CircleShape();
				thirdCap.setRadius(0.45f);
				CircleShape fourthCap = new CircleShape();
				fourthCap.setRadius(0.45f);
				BoxShape firstBar = new BoxShape();
				BoxShape secondBar = new BoxShape();
				BoxShape thirdBar = new BoxShape();

				switch (shapeCases[def.getShape().ordinal()]) {
					case 22:
						// Four cells in an S across a 3 by 2 area: a cap on each cell center and a
						// bar joining each neighbouring pair. Cases 23 to 25 are its mirror and
						// upright forms.
						pos.x = -1f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 1f;
						pos.y = 0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						fourthCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = -0.5f;
						firstBar.j(0.5f, 0.45f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						pos.x = 0.5f;
						pos.y = 0.5f;
						thirdBar.j(0.5f, 0.45f, pos);
						break;
					case 23:
						pos.x = -1f;
						pos.y = 0.5f;
						firstCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						pos.x = 1f;
						pos.y = -0.5f;
						thirdCap.setPosition(pos);
						pos.x = 0f;
						pos.y = -0.5f;
						fourthCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0.5f;
						firstBar.j(0.5f, 0.45f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.45f, 0.5f, pos);
						pos.x = 0.5f;
						pos.y = -0.5f;
						thirdBar.j(0.5f, 0.45f, pos);
						break;
					case 24:
						pos.x = -0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						thirdCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 1f;
						fourthCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = -0.5f;
						firstBar.j(0.45f, 0.5f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.5f, 0.45f, pos);
						pos.x = 0.5f;
						pos.y = 0.5f;
						thirdBar.j(0.45f, 0.5f, pos);
						break;
					case 25:
						pos.x = 0.5f;
						pos.y = -1f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 0f;
						thirdCap.setPosition(pos);
						pos.x = -0.5f;
						pos.y = 1f;
						fourthCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = -0.5f;
						firstBar.j(0.45f, 0.5f, pos);
						pos.x = 0f;
						pos.y = 0f;
						secondBar.j(0.5f, 0.45f, pos);
						pos.x = -0.5f;
						pos.y = 0.5f;
						thirdBar.j(0.45f, 0.5f, pos);
						break;
					default:
						throw new IllegalArgumentException("Unhandled shape: " + def.getShape());
				}

				f.brickFixture.shape = firstCap;
				f.paddleFixture.shape = secondCap;
				f.wallFixture.shape = thirdCap;
				f.ceilingFixture.shape = fourthCap;
				f.floorFixture.shape = firstBar;
				f.sensorFixture.shape = secondBar;
				f.jointFixture.shape = thirdBar;
				// Seven defs here, four circles and three boxes, borrowed and cleared the same way
				// as in the smaller groups.
				BrickBodyBuilder builder = BrickBodyBuilder.c();
				float centerX = brick.getGridX() / 2f + wallOffsetX;
				float centerY = brick.getGridY() / 2f + wallOffsetY;
				Vector2 center = (Vector2) builder.e;
				center.x = centerX;
				center.y = centerY;
				builder.b(f.brickFixture, circleFx);
				builder.b(f.paddleFixture, circleFx);
				builder.b(f.wallFixture, circleFx);
				builder.b(f.ceilingFixture, circleFx);
				builder.b(f.floorFixture, rectFx);
				builder.b(f.sensorFixture, rectFx);
				builder.b(f.jointFixture, rectFx);
				builder.a.type = BodyDef.BodyType.StaticBody;
				builder.d = brick;
				body = builder.a(world);
				f.brickFixture.shape = null;
				f.paddleFixture.shape = null;
				f.wallFixture.shape = null;
				f.ceilingFixture.shape = null;
				f.floorFixture.shape = null;
				f.sensorFixture.shape = null;
				f.jointFixture.shape = null;
				break;
			}

			default:
				throw new IllegalArgumentException("Unhandled brick shape: " + def.getShape());
		}

		// The brick holds both its body and its actor; removal code reaches them through it.
		brick.body = body;
		brick.actor = new BrickActor(session.assets, brick);
		// The actor corner is the cell corner plus the 0.05 inset, measured from the view's
		// bounds. The origin set below is the actor's center, so scaling and rotation act around
		// it.
		brick.actor.setPosition(session.bounds.x + brick.def.getCol() - 1f + 0.05f, session.bounds.y + brick.def.getRow() - 1f + 0.05f);
		brick.actor.I(brick.getGridX() - 0.1f, brick.getGridY() - 0.1f);
		brick.actor.setOriginX(brick.actor.getWidth() / 2f);
		brick.actor.setOriginY(brick.actor.getHeight() / 2f);
		session.backdrop.Q(brick.actor);
	}

	/**
	 * Puts a power-up of the given type in cell (col,row): a 0.25-radius circle body at the cell
	 * center and an image actor whose texture follows the player's skills.
	 */
	public final void spawnPowerUp(int col, int row, PowerUpType type) {
		PowerUp powerUp = new PowerUp(col, row, type);
		powerUps.add(powerUp);
		// Cell center; for example, col 3 and row 4 give (2.5, 4.7).
		powerUp.body = physics.createCircleBody(col + 0f - 1f + 0.5f, row + 1.2f - 1f + 0.5f, 0.25f, powerUp, physics.groundFixture);

		BallView view = session;
		PowerUpDef def = powerUp.def;
		PowerUpType powerUpType = def.getPowerUpType();
		AssetRegistry assets = view.assets;
		int typeCase = POWER_UP_CASES[powerUpType.ordinal()];
		BallSpecs specs = view.specs;
		TextureAsset texture;
		switch (typeCase) {
			case 1:
				// SKULL_CRUSHER takes priority over FIFTY_FIFTY when both are owned.
				texture = specs.hasSkill(BallSkill.SKULL_CRUSHER) ? TextureAsset.POWERUP_SKULL_CRUSHER
						: specs.hasSkill(BallSkill.FIFTY_FIFTY) ? TextureAsset.POWERUP_FIFTY_FIFTY : TextureAsset.POWERUP_SKULL;
				break;
			case 2:
				texture = specs.hasSkill(BallSkill.DOUBLE_BOUNCE) ? TextureAsset.POWERUP_DOUBLE_BOUNCE : TextureAsset.POWERUP_BOUNCE;
				break;
			case 3:
				texture = specs.hasSkill(BallSkill.TRIPLE_SPLIT) ? TextureAsset.POWERUP_TRIPLE_SPLIT : TextureAsset.POWERUP_DOUBLE;
				break;
			case 4:
				texture = specs.hasSkill(BallSkill.ULTRA_SHIELD) ? TextureAsset.POWERUP_ULTRA_SHIELD : TextureAsset.POWERUP_SHIELD;
				break;
			default:
				throw new IllegalStateException("Unhandled PowerUp " + powerUpType);
		}
		Drawable drawable = assets.getDrawable(texture, false);
		PulsingActor actor = new PulsingActor(drawable);
		// Links the actor back to its power-up.
		actor.input = powerUp;
		// Lower-left corner 0.25 short of the cell center in both axes, matching the 0.25 body
		// radius.
		actor.setPosition(view.bounds.x + def.getCol() - 0.5f - 0.25f, view.bounds.y + def.getRow() - 0.5f - 0.25f);
		actor.I(0.5f, 0.5f);
		actor.setOriginX(actor.getWidth() / 2f);
		actor.setOriginY(actor.getHeight() / 2f);
		powerUp.actor = actor;
		view.foregroundGroup.addActor(actor);
	}

	/**
	 * For each queued piece, destroys its body, removes its actor and drops it from its list, then
	 * empties the queue. Clearing only after the loop keeps the iterator valid. A brick that is
	 * not shaking, meaning one broken by hitBrick, triggers the board-clear check.
	 */
	public final void removeDeadEntities() {
		PhysicsBodyFactory physics = this.physics;
		ObjectSet<Piece> entities = this.entities;
		ObjectSet.ObjectSetIterator<Piece> it = entities.iterator();
		while (it.hasNext()) {
			Piece entity = it.next();
			physics.world.destroyBody(entity.getBody());
			entity.getActor().remove();
			// Ordinal 0 is handled as a brick and 4 as a power-up. Any other type throws after its
			// body and actor are already gone.
			int ordinal = entity.getType().ordinal();
			if (ordinal != 0) {
				if (ordinal != 4) {
					throw new IllegalStateException("Unhandled type: " + entity.getType());
				}
				powerUps.removeValue((PowerUp) entity, true);
				continue;
			}
			Brick brick = (Brick) entity;
			bricks.removeValue(brick, true);
			// Bricks queued through remove, or through explodeBrick with flash set, skip this
			// check, so only bricks broken by hits can clear the board.
			if (!brick.shaking) {
				// Check for board clear
				boolean bricksLeft = false;
				loop:
				for (Array.ArrayIterator<Brick> it2 = bricks.iterator(); it2.hasNext(); ) {
					Brick b = it2.next();
					for (CellOffset coord : b.def.getShape().getCoords()) {
						int x = b.def.getCol() + coord.x;
						int y = b.def.getRow() + coord.y;
						// An on-board cell has column 1 to 7 and row 1 to 10; bricks above the top
						// row, or only overhanging, do not count.
						if (x > 0 && x < 8 && y > 0 && y <= 10) {
							bricksLeft = true;
							break loop;
						}
					}
				}
				// board is clear once no remaining brick has a cell inside it
				if (!bricksLeft) {
					GameSession session = game.session;
					session.sounds.playSound(SoundEffect.CLEAR);
					// Read before the summary is shown, so the summary gets this round's gem
					// count.
					int gemsCollectedThisRound = session.gemCounter.getCount();
					GameScreen screen = session.screen;
					FlashActor flash = new FlashActor(screen.assets.overlayRegion);
					Viewport viewport = screen.stage.getViewport();
					flash.setPosition(viewport.getWorldWidth() / 2f, viewport.getWorldHeight() / 2f);
					screen.stage.B(flash);
					// show the clear banner
					Image text = screen.uiFactory.newImage(TextureAsset.CLEAR);
					float x = viewport.getWorldWidth() / 2f - text.getWidth() / 2f;
					// Centers the banner across the screen and places it at 1/1.75 of the height,
					// a little above the middle.
					float y = viewport.getWorldHeight() / 1.75f - text.getHeight() / 2f;
					text.setPosition(x, y);
					text.setOrigin(Align.center);
					text.setScale(0f);
					// The banner grows from scale 0 over 0.7 s, holds 1.3 s, shrinks over 0.3 s
					// and then removes itself, about 2.3 s in all.
					ScaleToAction grow = Actions.scaleTo(1f, 1f, 0.7f, Interpolation.pow2InInverse);
					DelayAction pause = Actions.delay(1.3f);
					ScaleToAction shrink = Actions.scaleTo(0f, 0f, 0.3f, null);
					RemoveActorAction remove = Actions.removeActor();
					// Obtained through Actions like the other steps; the steps run in the order
					// they are added.
					StepSequence group = Actions.action(StepSequence.class);
					group.e(grow);
					group.e(pause);
					group.e(shrink);
					group.e(remove);
					text.addAction(group);
					screen.stage.B(text);
					RoundSummary summary = screen.summary;
					summary.gemLabel.setValue(gemsCollectedThisRound);
					summary.show();
					// Marks the screen as not running and the character as excited while the
					// summary is up.
					screen.running = false;
					screen.controls.T(false);
					session.character.setState(Character.CharacterState.EXCITED);
				}
			}
		}
		entities.clear();
	}

	/**
	 * Queues the brick for removal and plays the explosion, with a spark effect in the brick's
	 * color at the center of each on-board cell. flash marks the brick shaking, which makes
	 * removeDeadEntities skip the board-clear check.
	 */
	public final void explodeBrick(Brick brick, boolean flash) {
		if (flash) brick.shaking = true;
		entities.add(brick);
		eventSink.playSound(SoundEffect.EXPLOSION);
		BallView view = session;
		BrickDef def = brick.def;
		for (CellOffset coord : def.getShape().getCoords()) {
			int x = def.getCol() + coord.x;
			int y = def.getRow() + coord.y;
			if (x > 0 && x < 8 && y > 0 && y <= 10) {
				ParticleEffectActor effect = new ParticleEffectActor(view.sparkPool.obtain());
				// Cell center taken from the body, whose x minus half the grid width is the left
				// edge. Example: body x 3, grid width 2 and coord.x 1 give 3 - 1 + 0.5 + 1 = 3.5.
				effect.setPosition(brick.body.getPosition().x - brick.getGridX() / 2f + 0.5f + coord.x, brick.body.getPosition().y - brick.getGridY() / 2f + 0.5f + coord.y);
				effect.setColor(brick.actor.getColor());
				view.touchLayer.addActor(effect);
			}
		}
	}

	/**
	 * Steps every piece in the list one row down. It lowers the piece's health value by one, moves
	 * its body one unit lower at once, and slides its actor down over 0.2 s, so the body runs
	 * ahead of the picture during the slide.
	 */
	public final <T extends Piece> void damageEntities(Array<T> bricks) {
		Array.ArrayIterator<T> it = bricks.iterator();
		while (it.hasNext()) {
			Piece brick = it.next();
			brick.setHealth(brick.getHealth() - 1);
			Vector2 pos = brick.getBody().getPosition();
			brick.getBody().setTransform(pos.x, pos.y - 1f, brick.getBody().getAngle());
			Actor actor = brick.getActor();
			MoveByAction effect = Actions.moveBy(0f, -1f);
			effect.setDuration(0.2f);
			effect.setInterpolation(Interpolation.fade);
			actor.addAction(effect);
		}
	}

	/**
	 * Makes a new row at the given row: shapes in random free columns until the row has the number
	 * of cells the slot allocator drew for it, each brick with the level as hit points and a gem by
	 * the gem chance, then maybe a power-up from the bag in a free cell. occupied holds the cells of
	 * this row and of the two above it that taller shapes already fill (laneCounts counts them on the
	 * board); a shape goes in only where no row gets more cells than drawn for it. Afterwards
	 * occupied moves up one row.
	 */
	public final void generateRow(int level, int row) {
		SlotAllocator slots = this.slots;
		// Refills the lanes once the draws are used up. The old secondary lane becomes primary and
		// a fresh secondary is drawn, so wanted can always look two rows ahead. Example: nextLane
		// 3 with three primary draws triggers the refill.
		if (slots.primaryLane.size == 0 || slots.nextLane >= slots.primaryLane.size) {
			slots.primaryLane.clear();
			if (slots.secondaryLane.size > 0) {
				slots.primaryLane.addAll(slots.secondaryLane);
			} else {
				// An empty board gets at least one brick in its next row.
				slots.distribute(slots.primaryLane, bricks.size == 0);
			}
			slots.secondaryLane.clear();
			slots.distribute(slots.secondaryLane, false);
			slots.nextLane = 0;
		}
		// Counts on-board cells already filled by taller shapes placed for earlier rows.
		for (int k = 0; k < 3; k++) {
			laneCounts[k] = 0;
			for (int x = 1; x < 8; x++) {
				if (occupied[k][x]) laneCounts[k]++;
			}
		}
		Arrays.fill(columnShapes, null);
		// Columns 0 to 7 in random order; column 0 lets a shape start off the board with its later
		// cells on it.
		IntArray columns = new IntArray(8);
		for (int x = 0; x < 8; x++) {
			columns.add(x);
		}
		columns.shuffle();
		// Stops once row 0 holds as many cells as were drawn for it. Each column gets up to 8
		// random shapes before the loop moves on, so a row may end short.
		for (int i = 0; i < columns.size && laneCounts[0] < wanted(0); i++) {
			int col = columns.get(i);
			for (int attempt = 0; attempt < 8; attempt++) {
				BrickShape shape = BrickShape.pickRandom();
				// A shape must have an on-board cell in this row, so no brick sits wholly in the
				// rows above or in the overhang.
				if (countRowCells(0, shape, col) > 0 && fits(shape, col)) {
					spawnBrick(col, row, shape, level, chance.roll());
					for (CellOffset coord : shape.getCoords()) {
						// Off-board overhang cells are marked too, so later shapes cannot overlap
						// them.
						occupied[coord.y][col + coord.x] = true;
					}
					for (int k = 0; k < 3; k++) {
						laneCounts[k] += countRowCells(k, shape, col);
					}
					columnShapes[col] = shape;
					break;
				}
			}
		}
		// Advances the draw once per row, whether or not the row reached its count.
		slots.nextLane++;
		boolean[] taken = occupied[0];
		// 40% chance each row; the power-up goes in a random free on-board column of this row.
		if (powerUpBag.chance.roll()) {
			IntArray free = new IntArray(7);
			for (int x = 1; x < 8; x++) {
				if (!taken[x]) free.add(x);
			}
			if (free.size > 0) {
				int col = free.random();
				spawnPowerUp(col, row, powerUpBag.bag.next());
				taken[col] = true;
			}
		}
		// Shifts the window up one row: the next row's cells become row 0, and the old row 0 array
		// is cleared and reused as row 2 with no new allocation.
		boolean[] done = occupied[0];
		occupied[0] = occupied[1];
		occupied[1] = occupied[2];
		Arrays.fill(done, false);
		occupied[2] = done;
	}

	/** The cells drawn for the row k rows above the one being made. */
	public final int wanted(int k) {
		// The index runs past the primary draws into the secondary ones. Example: nextLane 2 and k
		// 1 with three primary draws read secondaryLane.get(0). Inside generateRow the index stays
		// below six, the total of both lanes.
		int index = slots.nextLane + k;
		return index < slots.primaryLane.size ? slots.primaryLane.get(index)
				: slots.secondaryLane.get(index - slots.primaryLane.size);
	}

	/**
	 * Whether the shape, its first column at col, lies on free cells of columns 0 to 8 and leaves no
	 * row with more cells on the board than drawn for it.
	 */
	public final boolean fits(BrickShape shape, int col) {
		for (CellOffset coord : shape.getCoords()) {
			int x = col + coord.x;
			// x above 8 would fall outside the occupied array, and coord.y above 2 would reach
			// beyond the three tracked rows.
			if (x > 8 || coord.y > 2 || occupied[coord.y][x]) return false;
		}
		for (int k = 0; k < 3; k++) {
			int cells = countRowCells(k, shape, col);
			// Example: wanted 4 with 3 cells already filled, plus a shape adding 2 in that row,
			// gives 5 and is refused. Rows the shape does not touch are not checked.
			if (cells > 0 && laneCounts[k] + cells > wanted(k)) return false;
		}
		return true;
	}

	/** Moves every brick and power-up one row down. */
	public final void moveDown() {
		damageEntities(bricks);
		// Power-ups move down with the bricks.
		damageEntities(powerUps);
	}

	/** Whether a brick has come down to the bottom row. */
	public final boolean reachedBottom() {
		for (int i = 0; i < bricks.size; i++) {
			// Bricks with no on-board cell count as row 100 and never end the game this way.
			if (findLowestRow(bricks.get(i)) <= 1) return true;
		}
		return false;
	}

	/**
	 * Takes damage hit points from the brick and flashes it; at zero it breaks. Returns whether this
	 * hit broke it.
	 */
	public final boolean hitBrick(Brick brick, int damage) {
		// A brick already queued takes no further damage and cannot break twice.
		if (entities.contains(brick)) return false;
		BrickDef def = brick.def;
		// Clamped at 0; for example, 3 hit points and damage 5 leave 0 and break the brick.
		def.setHitPoints(Math.max(0, def.getHitPoints() - damage));
		brick.hitCount++;
		brick.falling = true;
		if (def.getHitPoints() == 0) {
			// Not flashed, so refresh runs the board-clear check for this brick.
			explodeBrick(brick, false);
			return true;
		}
		eventSink.playSound(SoundEffect.BLOP);
		return false;
	}

	/** Queues the brick for removal, breaking it on screen when explode is set; refresh() removes it. */
	public final void remove(Brick brick, boolean explode) {
		if (explode) {
			explodeBrick(brick, true);
		} else {
			// Shaking, so this removal never counts as clearing the board.
			brick.shaking = true;
			entities.add(brick);
		}
	}

	/** Removes the queued bricks and power-ups. */
	public final void refresh() {
		removeDeadEntities();
	}

	/** Removes the power-ups taken this turn, and those at or below the given row. */
	public final void removePowerUps(boolean takenOnes, int lowestRow) {
		for (int i = 0; i < powerUps.size; i++) {
			PowerUp powerUp = powerUps.get(i);
			// Power-ups at or below lowestRow are queued whether or not they are locked.
			if ((takenOnes && powerUp.locked) || powerUp.def.getRow() <= lowestRow) entities.add(powerUp);
		}
		// Also removes any bricks queued earlier, which can set off the board-clear check.
		removeDeadEntities();
	}

	/** Takes every brick and power-up off the board and starts the row generator afresh. */
	public final void clear() {
		// Bodies and actors are taken from the lists, not the queue, so a queued piece still in
		// its list is destroyed once and the queue is then simply emptied.
		for (int i = 0; i < bricks.size; i++) {
			Brick brick = bricks.get(i);
			physics.world.destroyBody(brick.body);
			brick.actor.remove();
		}
		for (int i = 0; i < powerUps.size; i++) {
			PowerUp powerUp = powerUps.get(i);
			physics.world.destroyBody(powerUp.body);
			powerUp.actor.remove();
		}
		bricks.clear();
		powerUps.clear();
		entities.clear();
		for (boolean[] tiles : occupied) {
			Arrays.fill(tiles, false);
		}
		// Empty lanes make the next generateRow draw anew, and with no bricks on the board its
		// first row gets at least one cell.
		slots.primaryLane.clear();
		slots.secondaryLane.clear();
		slots.nextLane = 0;
	}

	/** Writes the bricks, power-ups and the generator's taken cells into the save. */
	public final void save(SaveGame game) {
		game.addBricks(bricks);
		game.addPowerUps(powerUps);
		// A fresh copy, so later row shifts do not change what was saved.
		boolean[][] tiles = new boolean[3][9];
		for (int i = 0; i < 3; i++) {
			System.arraycopy(occupied[i], 0, tiles[i], 0, 9);
		}
		game.setTilesMatrix(tiles);
	}

	/** Puts the saved bricks and power-ups on the board. */
	public final void load(SaveGame game) {
		for (BrickDef def : game.getBricks()) {
			// Saved gem flags go to spawnBrick's withPowerUp, in the same place generateRow puts
			// its gem roll. The slot draws are not part of the save.
			spawnBrick(def.getCol(), def.getRow(), def.getShape(), def.getHitPoints(), def.hasGem());
		}
		for (PowerUpDef def : game.getPowerUps()) {
			spawnPowerUp(def.getCol(), def.getRow(), def.getPowerUpType());
		}
		boolean[][] tiles = game.getTilesMatrix();
		for (int i = 0; i < 3; i++) {
			// Each saved row needs at least nine entries, or arraycopy throws.
			System.arraycopy(tiles[i], 0, occupied[i], 0, 9);
		}
	}

	/** A sequence of actions whose steps are added with e (the clear banner's, from Actions' pool). */
	public static final class StepSequence extends SequenceAction {
		public final void e(Action action) {
			addAction(action);
		}
	}

	/**
	 * Cell counts for coming rows, kept in two lanes of three draws each. primaryLane holds the
	 * rows now being made, nextLane indexes the next of them, and secondaryLane holds the three
	 * after.
	 */
	public static final class SlotAllocator {
		public final IntArray primaryLane = new IntArray(3);
		public final IntArray secondaryLane = new IntArray(3);
		public int nextLane;

		/**
		 * Adds three counts, each 0 to 6, that always sum to 11 (Math.round of 10.5). Each minimum
		 * leaves at most 6 for every later row: the first count is 0 to 6, the second at least 5
		 * minus the first, and the third exactly what is left. Example: 2, then 4, then 5.
		 * riskyMode raises the first minimum to 1.
		 */
		public final void distribute(IntArray lane, boolean riskyMode) {
			int remaining = Math.round(3 * 3.5f);
			for (int i = 0; i < 3; i++) {
				int max = Math.min(6, remaining);
				int randomAmount = MathUtils.random(riskyMode && i == 0 ? 1 : Math.max(0, remaining - 6 * (2 - i)), max);
				remaining -= randomAmount;
				lane.add(randomAmount);
			}
		}
	}

	public static final class SpeedCurve {
		public int count;
		public float progress;
		public int selectedIndex;

		/**
		 * Rises linearly from 1.2 at count 0 to 2.0 at 240, then to 2.4 at 480, and stays there.
		 * For example, 120 gives 1.6 and 360 gives 2.2.
		 */
		public static float speedFor(int count) {
			if (count < 240) return 1.2f + (count - 0f) * 0.79999995f / 240f;
			if (count < 480) return 2f + (count - 240f) * 0.4000001f / 240f;
			return 2.4f;
		}
	}

	/**
	 * Picks the power-up for a new row: chance (0.4) decides whether one comes, and bag, built
	 * from all PowerUpType values, decides its type.
	 */
	public static final class PowerUpBag {
		public final RandomBag<PowerUpType> bag;
		public final Probability chance;

		public PowerUpBag() {
			Array<PowerUpType> types = new Array<>();
			PowerUpType[] values = PowerUpType.values();
			types.addAll(values, 0, values.length);
			bag = new RandomBag<>(types);
			chance = new Probability(0.4f);
		}
	}
}
