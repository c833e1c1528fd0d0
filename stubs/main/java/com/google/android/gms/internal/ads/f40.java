// Stand-in for the Google Mobile Ads SDK's media player wrapper (obfuscated f40): d guards access to the player, c is the player.
package com.google.android.gms.internal.ads;

public class f40 {
    public final Guard d = new Guard();
    public final Player c = new Player();

    /** Access guard; the stand-in player is always ready, so nothing waits. */
    public static class Guard {
        public void b() {
        }
    }

    public static class Player {
        public float volume = 1f;

        public void I(float volume) {
            this.volume = volume;
        }
    }
}
