package branolor.remove.unwantedobject.popularappstudio.Service;

import android.app.Dialog;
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

/**
 * Binds the ad loaded into activity.nativeAd into the dialog's container; the ad parameter itself
 * is not used, so activity.nativeAd must be the ad this listener was set on.
 */
class NativeAdLoadListener implements NativeAdListener {
    final Popular_Start activity;  // Activity that holds the native ad and its views
    final Dialog dialog;  // Dialog that contains the ad container views

    // Constructor to initialize both the Popular_Start instance and the dialog
    NativeAdLoadListener(Popular_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any earlier view registration so the ad can be registered again on the new views
        // at the end.
        activity.nativeAd.unregisterView();

        // Access the native ad layout from the dialog
        activity.nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflate the ad container layout with the latest loaded ad
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.item_native_ad,
                activity.nativeAdLayout, false);
        // Each load adds a fresh inflated container to nativeAdLayout without removing earlier
        // ones.
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        // Set up the ad choices view (options for user to adjust ad preferences)
        LinearLayout adChoicesContainer = dialog.findViewById(R.id.adChoicesContainer);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd,
                activity.nativeAdLayout);
        // Clearing first keeps exactly one options view at index 0 after repeated loads.
        adChoicesContainer.removeAllViews();  // Clear any existing views
        adChoicesContainer.addView(adOptionsView, 0);

        // Bind the ad data (title, body text, media, and call to action) to the respective views
        AdIconView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.adIconView);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.tvAdTitle);
        MediaView nativeAdMedia = activity.nativeAdContainer.findViewById(R.id.mediaView);
        TextView nativeAdBody = activity.nativeAdContainer.findViewById(R.id.tvAdBody);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.btnCTA);

        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE :
                View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Register the views that will be used for interaction with the ad
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view for user interaction
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Load failures are ignored, so the dialog keeps whatever the container held before.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
