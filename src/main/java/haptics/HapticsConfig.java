/*
 * An immutable flag, set once from the device's vibrator check in HapticsSettings.
 */
package haptics;

/**
 * What the device offers for haptics: enabled only when it has a vibrator.
 */
public final class HapticsConfig {

    public final boolean enabled;

    public HapticsConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
