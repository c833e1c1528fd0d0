package ads;

/**
 * Listener to notify the app of immersive mode changes.
 */
public interface ImmersiveModeListener {
  /**
   * Single abstract method, so a lambda can implement it.
   */
  void onImmersiveModeUpdated(boolean isImmersiveModeEnabled);
}
