package util;

/**
 * The text of a widgets.TextLabel: a libGDX StringBuilder, whose length callers reset to reuse it.
 */
public class TextBuffer extends com.badlogic.gdx.utils.StringBuilder {
}
