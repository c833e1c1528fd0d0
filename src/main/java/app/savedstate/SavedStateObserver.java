/*
 * Observes lifecycle events for a held a_2 registry. It acts only on ON_START and ON_STOP and
 * ignores every other event.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.f_2;
import androidx.lifecycle.h_2;
import androidx.savedstate.a_2;

import checks.Preconditions;

public final class SavedStateObserver implements f_2 {

	public final a_2 savedStateRegistry;

    public SavedStateObserver(a_2 registry) {
		this.savedStateRegistry = registry;
    }

    @Override
    public final void a(h_2 source, Lifecycle.Event rungroupRngSeed) {
        a_2 registry = this.savedStateRegistry;
		// This check runs before the event test, so it applies to every event, including the ones
		// that are otherwise ignored.
		Preconditions.checkNotNull(registry, "this$0");
        if (rungroupRngSeed == Lifecycle.Event.ON_START) {
            registry.getClass();
        } else if (rungroupRngSeed == Lifecycle.Event.ON_STOP) {
            registry.getClass();
        }
    }
}
