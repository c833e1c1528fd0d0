/*
 * Click listener that asks Android to open a fixed web address with a VIEW intent, started from
 * the app's launcher activity.
 */
package app.game.layered;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fennorio.onemorebrick2.AndroidLauncher;

public final class OpenSiteAction extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // `Gdx.app` must be the Android launcher for this cast to succeed, which ties the listener
        // to the Android backend.
        AndroidLauncher launcher = (AndroidLauncher) Gdx.app;
        Uri uri = Uri.parse("http://www.studio.example");
        try {
            launcher.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            // no app available to open the link
        }
    }
}
