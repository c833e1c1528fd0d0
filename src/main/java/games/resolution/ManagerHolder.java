/*
 * Immutable wrapper around a GamesApiClient reference.
 */
package games.resolution;

public final class ManagerHolder {
    public final GamesApiClient manager;

    public ManagerHolder(GamesApiClient manager) {
        this.manager = manager;
    }
}
