/*
 * Renders one grid brick in three layers chosen by drawLayer: the base shape and an optional gem
 * at the bottom, the shadow sprite in the middle, and the hit-points number on top. act keeps
 * these in step with the Brick: it picks a tint band from the hit points, rebuilds the number text
 * only when they change, recenters the text when the level or Y changes, and fades a highlight
 * flash that is held on while the brick falls. lastLevel and lastY hold the values seen on the
 * previous act, so unchanged frames skip the text and shadow work.
 */
package app.game.layered;

import app.services.ScoreUtils;
import app.skin.AssetRegistry;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntMap;
import com.fennorio.onemorebrick2.model.serializable.BrickDef;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import model.Brick;
import model.BrickColor;
import textures.TextureAsset;

public final class BrickActor extends LayeredActor {

    public final Brick brick;
    public final Sprite shapeGroup; // shadow
    public final TextureRegion brickRegion;

    public final Color flashColor; // hit flash
    /**
     * Runs from 1 down to 0; 1 shows the full highlight color and 0 the plain base color.
     */
    public float flashTimer;

    public int lastLevel; // when level changes
    public BrickColor tint;
    public final BitmapFontCache countText;
    public GlyphLayout countLabel;

    public float lastY; // when Y changes

    /**
     * Cell of the label in grid units from the brick's lower-left corner; set once in the
     * constructor by the branches below.
     */
    public final float offsetX;
    public final float offsetY;

    public final Drawable gemHolderRegion;
    public final Drawable gemRegion;

    public BrickActor(AssetRegistry theme, Brick brick) {
        BrickDef def = brick.def;
        brickRegion = theme.getBrickShape(def.getShape());
        shapeGroup = theme.getBrickShadow(def.getShape());

        // setup text cache
        BitmapFont font = theme.getSolidTexture();
        countText = new BitmapFontCache(font);

        gemHolderRegion = theme.getRegion(TextureAsset.GEM_HOLDER, false);
        gemRegion = theme.getRegion(TextureAsset.GEM, false);

        setTouchable(Touchable.disabled);
        flashTimer = 0;
        // Forces the first act to build the text and tint, whatever the brick's hit points.
        // countLabel stays null until then.
        lastLevel = Integer.MIN_VALUE;
        flashColor = new Color();

        this.brick = brick;

        BrickShape shape = def.getShape();
        // A flip is a negative scale, so it relies on the origin that BrickManager places at the
        // center.
        if (shape.isFlipX() && getScaleX() != -1) {
            setScaleX(-1);
        }
        if (shape.isFlipY() && getScaleY() != -1) {
            setScaleY(-1);
        }
        if (shape.isFlipShadow()) {
            shapeGroup.setScale(-1f, 1f); // flip shadow alone
        }

        // brick at the left edge: put the label on the first cell of column 1
        if (def.getCol() == 0 && shape.getLabelColOffset() == 0f && brick.getGridX() > 1) {
            // Scans rows from 0 upward and takes the first row whose column 1 lies inside the
            // shape; if no row matches, the label falls back to cell (0, 0).
            for (int j = 0, rows = brick.getGridY(); j < rows; j++) {
                if (shape.containsCoord(1, j)) {
                    offsetX = 1;
                    offsetY = j;
                    return;
                }
            }
            offsetX = 0;
            offsetY = 0;
            return;
        }

        // label column past the right edge: put the label on the first cell of column 0
        if (def.getCol() + brick.getGridX() - 1 > 7 && shape.getLabelColOffset() > 7 - def.getCol()) {
            for (int j = 0, rows = brick.getGridY(); j < rows; j++) {
                if (shape.containsCoord(0, j)) {
                    offsetX = 0;
                    offsetY = j;
                    return;
                }
            }
            offsetX = 0;
            offsetY = 0;
            return;
        }

        // Default: the shape's own label cell.
        offsetX = shape.getLabelColOffset();
        offsetY = shape.getLabelRowOffset();
    }

    @Override
    public final void sizeChanged() {
        shapeGroup.setSize(getWidth(), getHeight());
        // The centered origin makes the shadow's -1 X scale from the constructor mirror it in
        // place.
        shapeGroup.setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public final void drawLayer(Batch batch, LayerId layer) {
        // Both the batch and the shadow take the current actor color, which act may have blended
        // toward the highlight.
        batch.setColor(getColor());
        shapeGroup.setColor(getColor());
        switch (layer) {
            case BOTTOM_LAYER:
                // brick base
                batch.draw(brickRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
                if (brick.getDef().hasGem()) {
                    // One grid cell is one unit, so + 0.5 is the cell center, with the same -0.05
                    // shift the label uses; the holder is 0.5 units square and the gem 0.24.
                    final float centerX = getX() - 0.05f + brick.getDef().getShape().getGemCol() + 0.5f;
                    final float centerY = getY() - 0.05f + brick.getDef().getShape().getGemRow() + 0.5f;
                    // gem holder
                    batch.setColor(AssetRegistry.TINT_YELLOW);
                    gemHolderRegion.draw(batch, centerX - 0.25f, centerY - 0.25f, 0.5f, 0.5f);
                    // White leaves the gem texture's own colors unchanged.
                    batch.setColor(Color.WHITE);
                    gemRegion.draw(batch, centerX - 0.12f, centerY - 0.12f, 0.24f, 0.24f);
                }
                break;
            case MID_LAYER:
                shapeGroup.draw(batch);
                break;
            case TOP_LAYER:
                // hit points text
                countText.draw(batch);
                break;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // While falling the timer is pinned at 1, so the fade only begins on the first act after
        // the brick lands.
        if (brick.isFalling()) {
            flashTimer = 1f;
        }

        int hp = brick.getDef().getHitPoints();
        // lastLevel starts at Integer.MIN_VALUE, so the first act always counts as a change and
        // builds countLabel before it is read below.
        boolean lvlChanged = lastLevel != hp;
        if (lvlChanged || flashTimer > 0f) {

            // Thresholds are tested from highest down and the first match wins: hp 500 is at least
            // 440 but under 760, so it is BLUE; hp 39, zero or negative gives GRAY.
            tint = hp >= 9240
                    ? BrickColor.GUM
                    : hp >= 5680
                    ? BrickColor.LAVENDER
                    : hp >= 3480
                    ? BrickColor.INDIGO
                    : hp >= 2120
                    ? BrickColor.MINT
                    : hp >= 1280
                    ? BrickColor.PINK
                    : hp >= 760
                    ? BrickColor.PURPLE
                    : hp >= 440
                    ? BrickColor.BLUE
                    : hp >= 240
                    ? BrickColor.LIME
                    : hp >= 120
                    ? BrickColor.RED
                    : hp >= 40
                    ? BrickColor.ORANGE
                    : BrickColor.GRAY;
            getColor().set(tint.base);
        }

        if (lvlChanged) {
            // Shared cache of number strings, so a value seen before reuses its String instead of
            // allocating a new one; it gains one entry per distinct value.
            IntMap<String> cache = ScoreUtils.NUMBER_STRINGS;
            String level = cache.get(hp);
            if (level == null) {
                level = String.valueOf(hp);
                cache.put(hp, level);
            }
            // Clearing first keeps only the current number's glyphs in the cache.
            countText.clear();
            // Left-aligned with target width 0 and no wrapping; the returned layout supplies the
            // width and height used to center the text.
            countLabel = countText.addText(level, 0, 0, 0, level.length(),
                    0, Align.left,
                    false);
            countText.setColor(AssetRegistry.TINT_YELLOW);
        }

        // Only level and Y changes trigger this, so a brick moved only in X keeps its text at the
        // old X.
        if (lvlChanged || getY() != lastY) {
            // recenter label
            float centerX = getX() - 0.05f + offsetX + 0.5f;
            float centerY = getY() - 0.05f + offsetY + 0.5f;
            // BitmapFontCache places text with y at its top, so adding half the height centers it
            // vertically on the cell.
            countText.setPosition(
                    centerX - countLabel.width / 2,
                    centerY + countLabel.height / 2
            );
        }

        if (flashTimer > 0f) {
            // 1 / 7.142857 is 0.14, so a full flash fades from 1 to 0 in 0.14 seconds.
            flashTimer -= delta * 7.142857f;
            if (flashTimer < 0) {
                flashTimer = 0f;
            }
            // The timer is the lerp factor: 1 gives the highlight color, 0.5 the midpoint, 0 the
            // base color.
            flashColor.set(tint.base).lerp(tint.highlight, flashTimer);
            getColor().set(flashColor);
        }

        if (getY() != lastY) {
            lastY = getY();
            // The shadow is only repositioned when Y changes, so its X is whatever was set the
            // last time Y moved.
            shapeGroup.setPosition(getX(), lastY);
        }
        if (lvlChanged) {
            // Updated last so every earlier step in this act still sees the change.
            lastLevel = hp;
        }
    }

    /** setSize, under the name BrickManager calls. */
    public final void I(float width, float height) {
        setSize(width, height);
    }
}
