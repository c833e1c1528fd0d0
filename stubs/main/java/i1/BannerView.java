// Stand-in for the ads SDK's banner view: takes its ad size on screen and records its state; it loads no ad.
package i1;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner's view: as large as its ad size; pause, resume and destroy follow the activity. */
public class BannerView extends FrameLayout {

    public String adUnitId;
    public BannerSize adSize;
    public boolean loaded;
    public boolean paused;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /** Asks for an ad; the stand-in has none to show, so the view stays empty. */
    public void loadAd() {
        loaded = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.width * density);
        int height = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
