/*
 * Catalogs every texture the game refers to as enum constants, each carrying a relative path
 * string, a nine-patch flag and an integer layer. Each constant is built through one of two
 * constructors. The two-argument form takes an explicit layer and marks the texture as a plain
 * image, while the one-argument form marks it as a nine-patch and fixes its layer at 2. All three
 * values are public final fields set once at class initialization, so callers read them directly
 * and nothing changes them afterwards. Layers 1 to 4 all appear, with most entries on layer 2.
 */
package textures;

public enum TextureAsset {
    /**
     * OVERLAY is the only constant declared with layer 4. It is listed first, so it holds ordinal
     * 0. Declaration order fixes ordinal() and the order of values(), so inserting or moving
     * constants shifts every later ordinal.
     */
    OVERLAY(4, "overlay"),

    /**
     * These three use the single-argument constructor, so they are nine-patch textures and get
     * layer 2 even though they are declared ahead of the layer 1 block below.
     */
    DIALOG_NINEPATCH("dialog"),
    CARD_NINEPATCH("card"),
    BUTTON_NINEPATCH("button"),
    //Layer = 1
    LOADING_LOGO(1, "logo"),
    LOADING_MASK_LEFT(1, "maskleft"),
    LOADING_MASK_RIGHT(1, "maskright"),
    //Layer = 2
    HAND(2, "handcursor"),
    AIM(2, "aim"),
    AIM_UNSTABLE(2, "aimunstable"),
    POWERUP_SKULL(2, "powerupskull"),
    POWERUP_BOUNCE(2, "powerupbounce"),
    POWERUP_DOUBLE(2, "powerupdoubleball"),
    POWERUP_SHIELD(2, "powerupshield"),
    POWERUP_TRIPLE_SPLIT(2, "poweruptriplesplit"),
    POWERUP_DOUBLE_BOUNCE(2, "powerupdoublebounce"),
    POWERUP_ULTRA_SHIELD(2, "powerupultrashield"),
    POWERUP_FIFTY_FIFTY(2, "powerupfiftyfifty"),
    POWERUP_SKULL_CRUSHER(2, "powerupskullcrusher"),
    GEM(2, "gem"),
    GEM_LARGE(2, "gemlarge"),
    GEM_HOLDER(2, "gemholder"),
    SHIELD(2, "shield"),
    SHIELD_EFFECT(2, "shieldeffect"),
    /**
     * Large and small ball variants share the same final path segment and differ only in the
     * "large" or "small" folder, e.g. "balls/large/tiger" versus "balls/small/tiger", so the
     * folder is what tells the two sizes apart.
     */
    BASE_BALL_L(2, "balls/large/base"),
    BALL_WHITE_L(2, "balls/large/white"),
    BALL_BASEBALL_L(2, "balls/large/baseball"),
    BALL_FOOTBALL_L(2, "balls/large/football"),
    BALL_POOL_L(2, "balls/large/pool"),
    BALL_MOON_L(2, "balls/large/moon"),
    BALL_HAPPY_L(2, "balls/large/happy"),
    BALL_PANDA_L(2, "balls/large/panda"),
    BALL_SNOWMAN_L(2, "balls/large/snowman"),
    BALL_SPIDER_L(2, "balls/large/spider"),
    BALL_TIGER_L(2, "balls/large/tiger"),
    BALL_RING_L(2, "balls/large/ring"),
    BALL_CAT_L(2, "balls/large/cat"),
    BASE_BALL_S(2, "balls/small/base"),
    BALL_WHITE_S(2, "balls/small/white"),
    BALL_BASEBALL_S(2, "balls/small/baseball"),
    BALL_FOOTBALL_S(2, "balls/small/football"),
    BALL_POOL_S(2, "balls/small/pool"),
    BALL_MOON_S(2, "balls/small/moon"),
    BALL_HAPPY_S(2, "balls/small/happy"),
    BALL_PANDA_S(2, "balls/small/panda"),
    BALL_SNOWMAN_S(2, "balls/small/snowman"),
    BALL_SPIDER_S(2, "balls/small/spider"),
    BALL_TIGER_S(2, "balls/small/tiger"),
    BALL_RING_S(2, "balls/small/ring"),
    BALL_CAT_S(2, "balls/small/cat"),
    MENU_BUTTON_BORDER_180(2, "buttonborder180"),
    MENU_SETTINGS(2, "settings"),
    MENU_BALLS(2, "balls"),
    MENU_PLAY(2, "play"),
    CIRCULAR_BUTTON_180(2, "circularbutton180"),
    CIRCULAR_BUTTON_200(2, "circularbutton200"),
    CLOSE_DIALOG(2, "closedialog"),
    PLUS(2, "plus"),
    BUTTON_BORDER_92(2, "buttonborder92"),
    SETTINGS_TITLE(2, "settingstitle"),
    SETTINGS_SOUND_ON(2, "settingssoundon"),
    SETTINGS_SOUND_OFF(2, "settingssoundoff"),
    SETTINGS_VIBRATE_ON(2, "settingsvibrateon"),
    SETTINGS_VIBRATE_OFF(2, "settingsvibrateoff"),
    SETTINGS_QUICK_SHOT_ON(2, "settingsquickshoton"),
    SETTINGS_QUICK_SHOT_OFF(2, "settingsquickshotoff"),
    SETTINGS_CONTROLS_TOUCH(2, "settingscontrolstouch"),
    SETTINGS_CONTROLS_SLINGSHOT(2, "settingscontrolsslingshot"),
    SETTINGS_CONTROLS_INVERSE(2, "settingscontrolsinverse"),
    /**
     * Constant names do not always match their paths: SETTINGS_ABOUT points at "settingscredits",
     * so find a texture by its path string rather than inferring it from the name.
     */
    SETTINGS_ABOUT(2, "settingscredits"),
    SETTINGS_RESTORE_PURCHASES(2, "settingsrestore"),
    SETTINGS_SAVED_GAMES(2, "settingssavedgames"),
    RIFTER_GAMES_LOGO(2, "fennorio"),
    LITTLE_ROBOT_FACTORY(2, "littlerobotfactory"),
    LIBGDX(2, "libgdx"),
    PAUSE(2, "pause"),
    BACK_BUTTON(2, "back"),
    BUTTON_MAGNET_BALLS(2, "magnetballs"),
    BUTTON_UNDO(2, "undo"),
    BUTTON_FAST_FORWARD(2, "fastforward"),
    WATCH_AD(2, "watchad"),
    TOUCH(2, "touch"),
    CLEAR(2, "clear"),
    SLIDER(2, "slider"),
    SLIDER_KNOB(2, "sliderknob"),
    SLIDER_KNOB_OVER(2, "sliderknobover"),
    RESULTS_PLAY(2, "resultsplay"),
    RESULTS_WATCH_AD(2, "resultswatchad"),
    RESULTS_REMOVE_ADS(2, "resultsremoveads"),
    RESULTS_SHARE(2, "resultsshare"),
    RESULTS_HOME(2, "resultshome"),
    RESULTS_SHOP(2, "resultsshop"),
    RESULTS_BALLS(2, "resultsballs"),
    RESULTS_RATE_STAR_ON(2, "ratestaron"),
    RESULTS_RATE_STAR_OFF(2, "ratestaroff"),
    SHOP_TITLE(2, "shoptitle"),
    SHOP_GEM_PACK_I(2, "gempacki"),
    SHOP_GEM_PACK_II(2, "gempackii"),
    SHOP_GEM_PACK_III(2, "gempackiii"),
    SHOP_GEM_PACK_IV(2, "gempackiv"),
    SHOP_GEM_PACK_V(2, "gempackv"),
    SHOP_GEM_PACK_VI(2, "gempackvi"),
    SHOP_REMOVE_ADS(2, "shopremoveads"),
    SHOP_WATCH_AD(2, "shopwatchad"),
    SHOP_BADGE_FREE(2, "shopbadgefree"),
    SHOP_BADGE_10(2, "shopbadge10"),
    SHOP_BADGE_20(2, "shopbadge20"),
    SHOP_BADGE_30(2, "shopbadge30"),
    SHOP_BADGE_50(2, "shopbadge50"),
    SHOP_BADGE_80(2, "shopbadge80"),
    SHOP_PRICE_BG(2, "shoppricebg"),
    BALLS_TITLE(2, "ballstitle"),
    /**
     * Some textures live under the "ballsui/" folder while related ones such as FACTORY_TITLE sit
     * at the top level, so the folder cannot be inferred from the constant's prefix.
     */
    LOCK(2, "ballsui/lock"),
    FACTORY_LOGO(2, "ballsui/factorylogo"),
    FACTORY_TITLE(2, "factorytitle"),
    BARS_PLUS(2, "barsplus"),
    BARS_MINUS(2, "barsminus"),
    BARS_BAR(2, "barsbar"),
    RECYCLE(2, "recycle"),
    WRENCH(2, "wrench"),
    BALL_SHAPE_WHITE(2, "ballsui/shapes/white"),
    BALL_SHAPE_BASEBALL(2, "ballsui/shapes/baseball"),
    BALL_SHAPE_FOOTBALL(2, "ballsui/shapes/football"),
    BALL_SHAPE_MOON(2, "ballsui/shapes/moon"),
    BALL_SHAPE_POOL(2, "ballsui/shapes/pool"),
    BALL_SHAPE_PANDA(2, "ballsui/shapes/panda"),
    BALL_SHAPE_SNOWMAN(2, "ballsui/shapes/snowman"),
    BALL_SHAPE_SPIDER(2, "ballsui/shapes/spider"),
    /**
     * BALL_SHAPE_HAPPY uses "ballsui/shapes/smile", not "happy" as the matching ball constants do,
     * so renaming the asset means following the path string.
     */
    BALL_SHAPE_HAPPY(2, "ballsui/shapes/smile"),
    BALL_SHAPE_TIGER(2, "ballsui/shapes/tiger"),
    BALL_SHAPE_RING(2, "ballsui/shapes/ring"),
    BALL_SHAPE_CAT(2, "ballsui/shapes/cat"),
    BALL_SKILL_NONE(2, "ballsui/skills/none"),
    BALL_SKILL_DOUBLE_BOUNCE(2, "ballsui/skills/doublebounce"),
    BALL_SKILL_TRIPLE_SPLIT(2, "ballsui/skills/triplesplit"),
    BALL_SKILL_LUCKY_CHARM(2, "ballsui/skills/luckycharm"),
    BALL_SKILL_FIFTY_FIFTY(2, "ballsui/skills/fiftyfifty"),
    BALL_SKILL_SKULL_CRUSHER(2, "ballsui/skills/skullcrusher"),
    BALL_SKILL_SHIELD(2, "ballsui/skills/shield"),
    BALL_SKILL_UNSTABLE_SHOT(2, "ballsui/skills/unstableshot"),
    BALL_MINI_SKILL_NONE(2, "ballsui/miniskills/none"),
    BALL_MINI_SKILL_DOUBLE_BOUNCE(2, "ballsui/miniskills/doublebounce"),
    BALL_MINI_SKILL_TRIPLE_SPLIT(2, "ballsui/miniskills/triplesplit"),
    BALL_MINI_SKILL_LUCKY_CHARM(2, "ballsui/miniskills/luckycharm"),
    BALL_MINI_SKILL_FIFTY_FIFTY(2, "ballsui/miniskills/fiftyfifty"),
    BALL_MINI_SKILL_SKULL_CRUSHER(2, "ballsui/miniskills/skullcrusher"),
    BALL_MINI_SKILL_SHIELD(2, "ballsui/miniskills/shield"),
    BALL_MINI_SKILL_UNSTABLE_SHOT(2, "ballsui/miniskills/unstableshot"),
    TRAIL_NONE(2, "ballsui/trails/none"),
    TRAIL_SIMPLE(2, "ballsui/trails/simple"),
    TRAIL_CYM(2, "ballsui/trails/cym"),
    TRAIL_LINE(2, "ballsui/trails/line"),
    TRAIL_DROPLET(2, "ballsui/trails/droplet"),
    TRAIL_MINI(2, "ballsui/trails/mini"),
    TRAIL_RAINBOW(2, "ballsui/trails/rainbow"),
    UPGRADE_BAR(2, "ballsui/upgradebar"),
    PAY_BUTTON_BORDER(2, "ballsui/paybuttonborder"),
    /**
     * Nine-patch entries declared in the middle of the layer 2 list. Like the ones near the top,
     * they use the one-argument constructor, so their layer of 2 comes from the constructor, not
     * from their position.
     */
    NINEPATCH_ROUNDED_SOLID("roundedsolid"),
    NINEPATCH_ROUNDED_BORDER("roundedborder"),
    NINEPATCH_TAB("tab"),
    INFORMATION_BUTTON(2, "ballsui/informationbutton"),
    GAME_PAUSED(2, "gamepaused"),
    PAUSE_RESUME(2, "resume"),
    PAUSE_QUIT(2, "quitgame"),
    PAUSE_SOUND_ON(2, "soundon"),
    PAUSE_SOUND_OFF(2, "soundoff"),
    PAUSE_CONTROLS_SLINGSHOT(2, "controlsslingshot"),
    PAUSE_CONTROLS_TOUCH(2, "controlstouch"),
    PAUSE_CONTROLS_INVERSE(2, "controlsinverse"),
    /*Bricks*/
    //Layer = 2
    SHAPE_DOUBLE_H(2, "bricks/doubleh"),
    SHAPE_DOUBLE_V(2, "bricks/doublev"),
    SHAPE_TRIPLE_H(2, "bricks/tripleh"),
    SHAPE_TRIPLE_V(2, "bricks/triplev"),
    SHAPE_QUADRUPLE_H(2, "bricks/quadrupleh"),
    SHAPE_DOUBLE_L_BL(2, "bricks/doublelbl"),
    SHAPE_TRIPLE_HORIZONTAL_L_BL(2, "bricks/triplehlbl"),
    SHAPE_TRIPLE_VERTICAL_L_BL(2, "bricks/triplevlbl"),
    SHAPE_T_HORIZONTAL(2, "bricks/thorizontal"),
    SHAPE_T_VERTICAL(2, "bricks/tvertical"),
    SHAPE_S_HORIZONTAL(2, "bricks/shorizontal"),
    SHAPE_S_VERTICAL(2, "bricks/svertical"),
    /*Shadows*/
    //Layer = 3
    SHADOW_1120(3, "shadows/1120"),
    SHADOW_1130(3, "shadows/1130"),
    SHADOW_12(3, "shadows/12"),
    SHADOW_1220(3, "shadows/1220"),
    SHADOW_1230(3, "shadows/1230"),
    SHADOW_13(3, "shadows/13"),
    SHADOW_1320(3, "shadows/1320"),
    SHADOW_14(3, "shadows/14"),
    SHADOW_1111(3, "shadows/1111"),
    SHADOW_1112(3, "shadows/1112"),
    SHADOW_1131(3, "shadows/1131"),
    SHADOW_1211(3, "shadows/1211"),
    SHADOW_111130(3, "shadows/111130"),
    /**
     * The semicolon ends the constant list. The fields and constructors below apply to every
     * constant above.
     */
    SHADOW_211121(3, "shadows/211121");

    /**
     * Relative path of the texture, possibly with folder segments such as "ballsui/skills/". No
     * entry here includes a file extension.
     */
    public final String path;
    /**
     * True only for constants built with the one-argument constructor, six in this enum.
     */
    public final boolean ninePatch;
    /**
     * Layer number as given in the declaration; nine-patch entries always report 2.
     */
    public final int layer;

    /**
     * Used by every non-nine-patch constant. The layer is taken as given with no range check, so
     * any int is accepted.
     */
    TextureAsset(int layer, String path) {
        this.path = path;
        this.ninePatch = false;
        this.layer = layer;
    }

    /**
     * Nine-patch constructor: it sets ninePatch to true and hard-wires the layer to 2, so no
     * nine-patch can currently sit on a layer other than 2.
     */
    TextureAsset(String path) {
        this.path = path;
        this.ninePatch = true;
        this.layer = 2;
    }
}
