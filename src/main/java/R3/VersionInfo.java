/*
 * A mutable holder for one version string, which stays null until something sets it.
 */
package R3;

/**
 * The app's version name, shown in the settings header.
 */
public final class VersionInfo {

    public String version;
}
