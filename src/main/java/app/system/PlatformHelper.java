package app.system;

/**
 * Base of the launcher's platform helpers.
 */
public abstract class PlatformHelper {
}
