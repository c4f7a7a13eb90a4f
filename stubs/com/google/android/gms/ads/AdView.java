// Stand-in for the ad SDK's banner view (not served by a registry here; no ad service is
// imitated). It is an empty View: loadAd fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    public void loadAd(AdRequest adRequest) {}

    public void resume() {}

    public void pause() {}

    public void destroy() {}
}
