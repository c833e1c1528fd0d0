/*
 * Single-method interface for anything triggered without arguments.
 */
package signals;

/** Something that acts when fired, such as a sound that plays. */
public interface Fireable {
    void fire();
}
