// Stand-in for the ad network's SDK (not rebuilt here): a banner slot, shown as a plain grey bar
// of the banner's height; it takes no listener, so loading has nothing to report.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
    }
}
