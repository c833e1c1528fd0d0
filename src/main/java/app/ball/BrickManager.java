package app.ball;

import app.game.GameScreen;
import app.game.ScreenHolder;
import app.game.layered.BrickActor;
import app.game.layered.FlashActor;
import app.game.layered.ParticleEffectActor;
import app.game.layered.PowerUpActor;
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

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.BrickDef;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.PowerUpDef;
import com.fennorio.onemorebrick2.model.serializable.PowerUpType;

public final class BrickManager {

	public final BallView session;
	public final PhysicsBodyFactory physics;
	public final SoundEffectHandler eventSink;
	public final D0.k_2 bounds;
	public final Array<Brick> bricks;
	public final Array<PowerUp> powerUps;
	public final L0.B_2<Piece> entities;
	public final SlotAllocator slots;
	public final SpeedCurve ballState;
	public final PowerUpBag powerUpBag;
	public final Probability chance;

	public boolean[][] occupied;
	public final BrickShape[] columnShapes = new BrickShape[8];
	public final int[] laneCounts = new int[3];
	public SessionHolder game;

	public BrickManager(PhysicsBodyFactory physics, BallView session, SoundEffectHandler eventSink, BallSpecs specs) {
		this.session = session;
		this.physics = physics;
		this.eventSink = eventSink;
		// 1.2 is the same y offset used for bodies below, and 7 and 10 match the column and row
		// limits used in the on-board checks.
		bounds = new D0.k_2(0f, 1.2f, 7f, 10f);
		bricks = new Array<>();
		powerUps = new Array<>();
		entities = new L0.B_2<>();
		slots = new SlotAllocator();
		SpeedCurve speedCurve = new SpeedCurve();
		// -1 means no index is selected yet.
		speedCurve.selectedIndex = -1;
		ballState = speedCurve;
		powerUpBag = new PowerUpBag();
		// The lucky-charm skill raises this chance from 0.25 to 0.3.
		chance = new Probability(specs.hasSkill(BallSkill.LUCKY_CHARM) ? 0.3f : 0.25f);
		// The second dimension of 9 allows x indices 0 to 8, which includes both off-board edge
		// columns.
		occupied = new boolean[3][9];
	}

	public static int findLowestRow(Brick brick) {
		// 100 is returned when no cell lies in columns 1 to 7. Only columns are checked here, not
		// rows.
		int lowest = 100;
		for (CellOffset coord : brick.def.getShape().getCoords()) {
			if (isInBoardX(brick.def.getCol() + coord.x)) {
				lowest = Math.min(lowest, brick.def.getRow() + coord.y);
			}
		}
		return lowest;
	}

	/**
	 * row is a shape-relative y offset, not a board row. Only cells whose column startX + x lies
	 * on the board are counted.
	 */
	public static int countRowCells(int row, BrickShape shape, int startX) {
		int count = 0;
		for (CellOffset coord : shape.getCoords()) {
			if (coord.y == row && isInBoardX(startX + coord.x)) count++;
		}
		return count;
	}

	public static boolean isInBoardX(int x) {
		// Only columns 1 to 7 are on the board. Columns 0 and 8 and beyond are outside.
		return x > 0 && x < 8;
	}

	public final void spawnBrick(int col, int row, BrickShape shape, int resistance, boolean withPowerUp) {
		Brick brick = new Brick(col, row, shape, resistance, withPowerUp);
		bricks.add(brick);

		// Cell col spans world x from col - 1 to col, and cell row spans y from row + 0.2 to row +
		// 1.2. The body centre adds half the brick's grid size. For example, col 3 with width 2
		// gives x 2 / 2 + 2 = 3.0, and row 2 with height 1 gives y 0.5 + 2.2 = 2.7.
		float wallOffsetX = col + 0f - 1f;
		float wallOffsetY = row + 1.2f - 1f;

		PhysicsBodyFactory f = physics;
		// case numbers come from the compiler's switch map over BrickShape
		int[] shapeCases = game.physics.PhysicsBodyFactory$a.$SwitchMap$com$fennorio$onemorebrick2$model$serializable$BrickShape;
		BrickDef def = brick.def;
		int shapeCase = shapeCases[def.getShape().ordinal()];
		FixtureType rectFx = FixtureType.RECTANGLE;
		FixtureType circleFx = FixtureType.CIRCLE;
		World world = f.world;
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

				// Offsets are relative to the body centre. Caps sit half a cell in from each end,
				// and the box's half-length equals the cap distance. For example, in case 5 the
				// caps at ±1.5 with radius 0.45 span 3.9 of the 4 cells, leaving 0.05 free at each
				// end.
				switch (shapeCases[def.getShape().ordinal()]) {
					case 1:
						pos.x = -0.5f;
						pos.y = 0f;
						firstCap.setPosition(pos);
						pos.x = 0.5f;
						pos.y = 0f;
						secondCap.setPosition(pos);
						middle.setAsBox(0.5f, 0.45f);
						break;
					case 2:
						pos.x = 0f;
						pos.y = -0.5f;
						firstCap.setPosition(pos);
						pos.x = 0f;
						pos.y = 0.5f;
						secondCap.setPosition(pos);
						middle.setAsBox(0.45f, 0.5f);
						break;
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

				// These factory slots only carry the shapes to the builder. Which slot holds which
				// shape does not follow the slot names. Circles and boxes are told apart by the
				// fixture type passed with each one.
				f.brickFixture.a = firstCap;
				f.paddleFixture.a = secondCap;
				f.floorFixture.a = middle;
				o1.n_2 builder = o1.n_2.c();
				float centerX = brick.getGridX() / 2f + wallOffsetX;
				float centerY = brick.getGridY() / 2f + wallOffsetY;
				Vector2 center = (Vector2) builder.e;
				center.x = centerX;
				center.y = centerY;
				builder.b(f.brickFixture, circleFx);
				builder.b(f.paddleFixture, circleFx);
				builder.b(f.floorFixture, rectFx);
				((G0.a_2) builder.a).a = 1;
				builder.d = brick;
				body = builder.a(world);
				// Slots are set back to null once the body exists, so no slot still holds a shape
				// from this brick when the next body is built.
				f.brickFixture.a = null;
				f.paddleFixture.a = null;
				f.floorFixture.a = null;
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
				PolygonShape firstBar = new PolygonShape();
				PolygonShape secondBar = new PolygonShape();

				// Each bar sits midway between the two caps it joins. Its half-length is half
				// their distance, and its 0.45 half-thickness equals the cap radius, so the
				// outline has no step where bar and cap meet.
				switch (shapeCases[def.getShape().ordinal()]) {
					case 6:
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

				f.brickFixture.a = firstCap;
				f.paddleFixture.a = secondCap;
				f.wallFixture.a = thirdCap;
				f.floorFixture.a = firstBar;
				f.sensorFixture.a = secondBar;
				o1.n_2 builder = o1.n_2.c();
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
				((G0.a_2) builder.a).a = 1;
				builder.d = brick;
				body = builder.a(world);
				f.brickFixture.a = null;
				f.paddleFixture.a = null;
				f.wallFixture.a = null;
				f.floorFixture.a = null;
				f.sensorFixture.a = null;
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
				PolygonShape firstBar = new PolygonShape();
				PolygonShape secondBar = new PolygonShape();
				PolygonShape thirdBar = new PolygonShape();

				switch (shapeCases[def.getShape().ordinal()]) {
					case 22:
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

				f.brickFixture.a = firstCap;
				f.paddleFixture.a = secondCap;
				f.wallFixture.a = thirdCap;
				f.ceilingFixture.a = fourthCap;
				f.floorFixture.a = firstBar;
				f.sensorFixture.a = secondBar;
				f.jointFixture.a = thirdBar;
				o1.n_2 builder = o1.n_2.c();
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
				((G0.a_2) builder.a).a = 1;
				builder.d = brick;
				body = builder.a(world);
				f.brickFixture.a = null;
				f.paddleFixture.a = null;
				f.wallFixture.a = null;
				f.ceilingFixture.a = null;
				f.floorFixture.a = null;
				f.sensorFixture.a = null;
				f.jointFixture.a = null;
				break;
			}

			default:
				throw new IllegalArgumentException("Unhandled brick shape: " + def.getShape());
		}

		brick.body = body;
		brick.actor = new BrickActor(session.config, brick);
		// The 0.05 inset and the 0.1 shrink match the 0.05 gap the physics outline leaves on each
		// side. The drawn brick covers the same area as its body.
		brick.actor.F(session.bounds.a + brick.def.getCol() - 1f + 0.05f, session.bounds.b + brick.def.getRow() - 1f + 0.05f);
		brick.actor.I(brick.getGridX() - 0.1f, brick.getGridY() - 0.1f);
		brick.actor.m = brick.actor.k / 2f;
		brick.actor.n = brick.actor.l / 2f;
		session.backdrop.Q(brick.actor);
	}

	public final void spawnPowerUp(int col, int row, PowerUpType type) {
		PowerUp powerUp = new PowerUp(col, row, type);
		powerUps.add(powerUp);
		// The body is a 0.25-radius circle centred in the cell. For example, col 3, row 2 gives x
		// 2.5, y 2.7. The 0.5-sized actor below uses the same centre, measured from the view
		// bounds.
		powerUp.body = physics.createCircleBody(col + 0f - 1f + 0.5f, row + 1.2f - 1f + 0.5f, 0.25f, powerUp, physics.groundFixture);

		BallView view = session;
		PowerUpDef def = powerUp.def;
		PowerUpType powerUpType = def.getType();
		AssetRegistry assets = view.config;
		int typeCase = app.skin.AssetRegistry$a.$SwitchMap$com$fennorio$onemorebrick2$model$serializable$PowerUpType[powerUpType.ordinal()];
		BallSpecs specs = view.specs;
		TextureAsset texture;
		switch (typeCase) {
			case 1:
				// If both skills are present, the skull-crusher icon wins over fifty-fifty.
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
		K0.g_2 drawable = assets.getDrawable(texture, false);
		PowerUpActor actor = new PowerUpActor(drawable);
		actor.powerUp = powerUp;
		actor.F(view.bounds.a + def.getCol() - 0.5f - 0.25f, view.bounds.b + def.getRow() - 0.5f - 0.25f);
		actor.I(0.5f, 0.5f);
		actor.m = actor.k / 2f;
		actor.n = actor.l / 2f;
		powerUp.actor = actor;
		view.powerUpLayer.Q(actor);
	}

	public final void removeDeadEntities() {
		PhysicsBodyFactory physics = this.physics;
		L0.B_2<Piece> entities = this.entities;
		L0.B_2.a_2<Piece> it = entities.iterator();
		while (it.hasNext()) {
			Piece entity = it.next();
			physics.world.destroyBody(entity.getBody());
			entity.getActor().z();
			int ordinal = entity.getType().ordinal();
			// Only ordinal 0 (handled as Brick) and ordinal 4 (handled as PowerUp) are expected
			// here. Any other type throws, after its body and actor have already been destroyed.
			if (ordinal != 0) {
				if (ordinal != 4) {
					throw new IllegalStateException("Unhandled type: " + entity.getType());
				}
				powerUps.removeValue((PowerUp) entity, true);
				continue;
			}
			Brick brick = (Brick) entity;
			bricks.removeValue(brick, true);
			// A brick flagged as shaking by explodeBrick(..., true) skips the board-clear check
			// when it is removed.
			if (!brick.shaking) {
				// Check for board clear
				boolean bricksLeft = false;
				// A remaining brick counts only if one of its cells is inside columns 1 to 7 and
				// rows 1 to 10. Bricks still waiting later in this queue are still in the array,
				// so they count as left.
				loop:
				for (Array.ArrayIterator<Brick> it2 = bricks.iterator(); it2.hasNext(); ) {
					Brick b = it2.next();
					for (CellOffset coord : b.def.getShape().getCoords()) {
						int x = b.def.getCol() + coord.x;
						int y = b.def.getRow() + coord.y;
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
					int gemsCollectedThisRound = session.gemCounter.getCount();
					ScreenHolder screens = session.screens;
					GameScreen screen = screens.screen;
					FlashActor flash = new FlashActor(screen.assets.overlayRegion);
					O0.a_2 viewport = screen.stage.a;
					flash.F(viewport.b / 2f, viewport.c / 2f);
					screen.stage.B(flash);
					// show the clear banner
					H0.b_2 text = screen.skin.createImage(TextureAsset.CLEAR);
					float x = screen.stage.a.b / 2f - text.k / 2f;
					float y = screen.stage.a.c / 1.75f - text.l / 2f;
					text.F(x, y);
					text.H(0f);
					I0.o_2 grow = I0.a_2.k(1f, 1f, 0.7f, D0.f_2.k);
					I0.d pause = I0.a_2.d(1.3f);
					I0.o_2 shrink = I0.a_2.k(0f, 0f, 0.3f, null);
					I0.j_2 remove = I0.a_2.i();
					I0.p_2 group = I0.a_2.a(I0.p_2.class);
					group.e(grow);
					group.e(pause);
					group.e(shrink);
					group.e(remove);
					text.k(group);
					screen.stage.B(text);
					RoundSummary summary = screen.summary;
					summary.gemLabel.setValue(gemsCollectedThisRound);
					summary.show();
					screen.running = false;
					screen.controls.T(false);
					session.character.setState(Character.CharacterState.EXCITED);
				}
			}
		}
		// The queue is emptied once every queued entity has been handled, so each entity is
		// removed in only one pass.
		entities.clear();
	}

	public final void explodeBrick(Brick brick, boolean flash) {
		// Queuing only marks the brick. Its body, actor and list entry stay until
		// removeDeadEntities runs.
		if (flash) brick.shaking = true;
		entities.add(brick);
		eventSink.playSound(SoundEffect.EXPLOSION);
		BallView view = session;
		BrickDef def = brick.def;
		for (CellOffset coord : def.getShape().getCoords()) {
			int x = def.getCol() + coord.x;
			int y = def.getRow() + coord.y;
			if (x > 0 && x < 8 && y > 0 && y <= 10) {
				ParticleEffectActor effect = new ParticleEffectActor((q0.g_2.a_2) view.explosionPool.e());
				// One effect per on-board cell, placed at that cell's centre. For example, for a
				// 2-wide brick whose body is at x 3, offset 0 gives 3 - 1 + 0.5 = 2.5 and offset 1
				// gives 3.5.
				effect.F(brick.body.d().x - brick.getGridX() / 2f + 0.5f + coord.x, brick.body.d().y - brick.getGridY() / 2f + 0.5f + coord.y);
				effect.C(brick.actor.r);
				view.effectLayer.Q(effect);
			}
		}
	}

	/**
	 * libGDX Array reuses its iterators, so the caller must not be iterating the same array while
	 * this runs.
	 */
	public final <T extends Piece> void damageEntities(Array<T> bricks) {
		Array.ArrayIterator<T> it = bricks.iterator();
		while (it.hasNext()) {
			Piece brick = it.next();
			// Health is lowered with no floor check, and the body moves down exactly one cell per
			// call.
			brick.setHealth(brick.getHealth() - 1);
			Vector2 pos = brick.getBody().d();
			brick.getBody().setTransform(pos.x, pos.y - 1f, brick.getBody().b());
			H0.b_2 actor = brick.getActor();
			D0.f_2.n_2 color = D0.f_2.e;
			I0.q_2 effect = I0.a_2.a(I0.f_2.class);
			effect.d = 0.2f;
			effect.f = color;
			actor.k(effect);
		}
	}

	public static final class SlotAllocator {
		public final L0.p_2 primaryLane = new L0.p_2(3);
		public final L0.p_2 secondaryLane = new L0.p_2(3);
		public int nextLane;

		/**
		 * Shares out round(3 * 3.5) = 11 over three draws. The lower bound keeps what is left
		 * reachable by the later draws of at most 6 each, so if every draw stays within its bounds
		 * the three sum to exactly 11. For example, 0 then 5 then 6. In risky mode the first draw
		 * is at least 1.
		 */
		public final void distribute(L0.p_2 lane, boolean riskyMode) {
			int remaining = Math.round(3 * 3.5f);
			for (int i = 0; i < 3; i++) {
				int max = Math.min(6, remaining);
				int randomAmount = D0.g_2.g(riskyMode && i == 0 ? 1 : Math.max(0, remaining - 6 * (2 - i)), max);
				remaining -= randomAmount;
				lane.a(randomAmount);
			}
		}
	}

	public static final class SpeedCurve {
		public int count;
		public float progress;
		public int selectedIndex;

		public static float speedFor(int count) {
			// Piecewise linear: 1.2 at count 0, rising by 0.8 to 2.0 at 240, then by 0.4 to 2.4 at
			// 480, and flat after that. For example, count 120 gives 1.6. A negative count falls
			// below 1.2.
			if (count < 240) return 1.2f + (count - 0f) * 0.79999995f / 240f;
			if (count < 480) return 2f + (count - 240f) * 0.4000001f / 240f;
			return 2.4f;
		}
	}

	public static final class PowerUpBag {
		public final RandomBag<PowerUpType> bag;
		public final Probability chance;

		public PowerUpBag() {
			// Every power-up type goes into the bag. The bag's own 0.4 chance is separate from the
			// manager's chance.
			Array<PowerUpType> types = new Array<>();
			PowerUpType[] values = PowerUpType.values();
			types.addAll(values, 0, values.length);
			bag = new RandomBag<>(types);
			chance = new Probability(0.4f);
		}
	}
}
