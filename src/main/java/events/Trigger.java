/*
 * Common callback type for anything that can be fired with no arguments.
 */
package events;

public interface Trigger {
    void fire();
}
