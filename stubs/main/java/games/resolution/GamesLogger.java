// Stand-in for the Play Games SDK's logger: builds its log tags.
package games.resolution;

public final class GamesLogger {

    public static final GamesLogger logger = new GamesLogger("Games");

    public final String tag;

    public GamesLogger(String tag) {
        this.tag = tag;
    }

    public static String buildTag(String name) {
        return logger.tag + ":" + name;
    }
}
