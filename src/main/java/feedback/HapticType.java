/*
 * A single kind, HEAVY, is defined, with a 50 ms pulse.
 */
package feedback;

/**
 * Kinds of haptic pulse, each with its vibration length in milliseconds.
 */
public enum HapticType {
    HEAVY(50);

    public final int millis;

    HapticType(int millis) {
        this.millis = millis;
    }
}
