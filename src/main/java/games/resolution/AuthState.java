/*
 * Names the four stages of sign-in: not started, in progress, succeeded and failed.
 */
package games.resolution;

public enum AuthState {
    UNINITIALIZED,
    AUTHENTICATING,
    AUTHENTICATED,
    AUTHENTICATION_FAILED;

    private AuthState() {
    }
}
