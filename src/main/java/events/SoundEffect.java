/*
 * Lists the game's sound effects, each with the name of its sound and a flag set by the
 * constructor it uses.
 */
package events;

public enum SoundEffect {
    BLOP(0, "blop"),
    SKULL(0, "skull"),
    SPLIT(0, "split"),
    BOUNCE(0, "bounce"),
    GEM(0, "gem"),
    GEM_COMBO("gemcombo"),
    CLEAR("clear"),
    CLICK("click"),
    ACHIEVEMENT("achievement"),
    DEATH("death"),
    EXPLOSION(0, "explosion"),
    GAMESTART("gamestart"),
    AIMLOCK("aimlock"),
    SHIELD(0, "shield"),
    HIT_SHIELD(0, "hitshield"),
    SWOOSH(0, "swoosh"),
    UNDO("undo");

    public final boolean hasIndex;
    public final String soundName;

    SoundEffect(String name) {
        soundName = name;
        hasIndex = false;
    }

    /**
     * The int argument is ignored; choosing this constructor only sets hasIndex to true, while the
     * one-argument constructor sets it to false.
     */
    SoundEffect(int i, String name) {
        soundName = name;
        hasIndex = true;
    }
}
