/*
 * Extends h_2 with a getter for an a_2 registry.
 */
package app.savedstate;

import androidx.lifecycle.h_2;
import androidx.savedstate.a_2;

public interface SavedStateOwner extends h_2 {
    a_2 getSavedStateRegistry();
}
