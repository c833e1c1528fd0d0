/*
 * Single-method source of a VideoHandle used for video control.
 */
package ads;

import shared.VideoHandle;

public interface VideoControllerProvider {

  VideoHandle getVideoController();
}
