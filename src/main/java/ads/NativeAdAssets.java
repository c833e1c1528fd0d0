/*
 * Mutable holder for a native ad's display assets: text fields, images, icon, rating, media
 * content, views and the mediated ad object, plus flags for impression recording, click handling
 * and video content. Its fields are public and set directly by callers, and only extras starts
 * non-null, as a fresh Bundle. trackViews and untrackView do nothing here unless a subclass
 * overrides them.
 */
package ads;

import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AdOptionsView;

import java.util.ArrayList;
import java.util.HashMap;

import adcore.Result;

import adnative.AdImage;

public abstract class NativeAdAssets {
  public String headline;
  public ArrayList images;
  public String body;
  public AdImage icon;
  public String callToAction;
  public String advertiser;
  public String store;
  public String price;
  public Result mediaContent;
  public Double starRating;
  public View adView;
  public AdOptionsView adChoicesView;
  public Bundle extras = new Bundle();
  public Object mediatedAd;
  public boolean overrideImpressionRecording;
  public boolean overrideClickHandling;
  public boolean hasVideoContent;

  public void untrackView() {}

  public void trackViews(View container, HashMap clickableAssets) {}
}
