/*
 * Single shared instance holding two mutable boolean flags, both false at start.
 */
package games.resolution;

public final class UiFlags {

    public static final UiFlags INSTANCE = new UiFlags();
    public boolean flagA = false;
    public boolean flagB = false;

}
