/*
 * Declares three resolution modes: automatic, automatic pending explicit, and explicit. No
 * behavior is attached here.
 */
package games.resolution;

public enum ResolutionMode {
    AUTOMATIC,
    AUTOMATIC_PENDING_EXPLICIT,
    EXPLICIT;

    private ResolutionMode() {
    }
}
