/*
 * Fills the share screen's native ad slot when the ads SDK reports a loaded ad; errors and other
 * events are ignored. It inflates item_native_ad into the activity's NativeAdLayout, binds the
 * ad's advertiser name, body, call-to-action and sponsored label, and inserts the ad choices view.
 * It then registers the views with the ad for click and impression tracking. It reads and writes
 * the activity's nativeAd, nativeAdLayout and adContainer fields.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.touch.retouch.remove.object.unwanted.content.R;

import java.util.ArrayList;
import java.util.List;

class ShareNativeAdListener implements NativeAdListener {
    private final Popular_ShareActivity activity;

    ShareNativeAdListener(Popular_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Unregisters any earlier views, so the ad is bound only to the layout created below.
        this.activity.nativeAd.unregisterView();
        this.activity.nativeAdLayout = (NativeAdLayout) this.activity.findViewById(R.id.native_ad_container);
        // Inflated without attaching, so nativeAdLayout supplies the layout params, and then added
        // explicitly on the next line.
        this.activity.adContainer = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.item_native_ad, this.activity.nativeAdLayout, false);
        this.activity.nativeAdLayout.addView(this.activity.adContainer);
        // Found through the activity after addView, so ids inside the inflated layout are already
        // in the view hierarchy.
        LinearLayout adChoicesContainer = (LinearLayout) this.activity.findViewById(R.id.adChoicesContainer);
        View adOptionsView = new AdOptionsView(this.activity, this.activity.nativeAd, this.activity.nativeAdLayout);
        // Emptying the container first keeps only one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) this.activity.adContainer.findViewById(R.id.adIconView);
        TextView nativeAdTitle = (TextView) this.activity.adContainer.findViewById(R.id.tvAdTitle);
        MediaView nativeAdMedia = (MediaView) this.activity.adContainer.findViewById(R.id.mediaView);
        TextView nativeAdBody = (TextView) this.activity.adContainer.findViewById(R.id.tvAdBody);
        TextView sponsoredLabel = (TextView) this.activity.adContainer.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) this.activity.adContainer.findViewById(R.id.btnCTA);
        nativeAdTitle.setText(this.activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(this.activity.nativeAd.getAdBodyText());
        // INVISIBLE keeps the button's slot, so the ad layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(this.activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(this.activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(this.activity.nativeAd.getSponsoredTranslation());
        // Only the title and the button are registered as clickable views.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        this.activity.nativeAd.registerViewForInteraction(this.activity.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
