/*
 * Pairs the profile with a device config that is fixed at construction.
 */
package haptics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * The haptics service of the game: the player's profile (whose vibration setting switches haptics
 * on and off) and what the device offers. Made on the GL thread, once Gdx.input exists.
 */
public final class HapticsSettings {

    public final Object profile;
    public final Object config;

    public HapticsSettings(Object profile) {
        this.profile = profile;
        // The device is queried only once; because config is final, a vibrator that becomes
        // available later is not seen.
        this.config = new HapticsConfig(Gdx.input.isPeripheralAvailable(Input.Peripheral.Vibrator));
    }
}
