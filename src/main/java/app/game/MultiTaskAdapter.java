/*
 * Bundles several small callbacks into one class around an untyped target. It serves as a task
 * listener for the Play Games shortcuts activity, a JSON params writer, a factory for an
 * AppContext, and a provider that hands back either the target or a BackendClient. Only get
 * consults kind; every other method casts the target to its own expected type. Each instance must
 * therefore be built with a target that fits the method it will serve.
 */
package app.game;

import android.app.Application;
import android.content.Intent;
import android.util.JsonWriter;
import android.util.Log;

import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import adsupport.ParamsWriter;
import app.ball.ApplicationHolder;
import appsupport.AppContext;
import appsupport.InstanceFactory;
import deps.InstanceHolder;
import deps.LazyValue;
import factories.BackendClient;
import inject.ValueProvider;
import runtime.Backend;

public final class MultiTaskAdapter implements OnCompleteListener, ValueProvider, InstanceFactory, LazyValue, ParamsWriter {

	public final int kind;

	// delegate object
	public final Object target;

	public MultiTaskAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	//  -----------------------------------------------------------------------

	@Override
	public void onComplete(Task task) {
		PlayGamesAppShortcutsActivity activity = (PlayGamesAppShortcutsActivity) target;

		// A failed task logs its exception and closes the activity; a successful one starts the
		// returned Intent for a result.
		if (!task.isSuccessful()) {
			Log.e("PGShortcutsActivity", "Failed to access intent.", task.getException());
			activity.finish();

		} else {
			activity.startActivityForResult((Intent) task.getResult(), 1005000000);
		}
	}

	//  -----------------------------------------------------------------------

	@Override
	public void writeParams(JsonWriter jsonWriter) throws IOException {
		jsonWriter.name("params").beginObject();
		String description = (String) this.target;
		// A null target still writes an empty params object.
		if (description != null) {
			jsonWriter.name("error_description").value(description);
		}
		jsonWriter.endObject();
	}

	@Override
	public Object create() {
		Application application = (Application) ((ApplicationHolder) target).application;
		return new AppContext(application);
	}

	@Override
	public Object get() {
		switch (kind) {
			case 2:
				return this.target;
			default:
				Backend backend = (Backend) ((InstanceHolder) target).instance;
				return new BackendClient(backend);
		}
	}
}
