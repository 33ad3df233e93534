/*
 * Fills the main screen's native ad slot once the ads SDK reports a loaded ad, and closes the
 * activity's progress dialog whether loading succeeds or fails. On load it inflates item_native_ad
 * into the activity's NativeAdLayout. It then binds the advertiser name, body, call-to-action and
 * sponsored label, places the ad choices view, and registers the views with the ad so clicks and
 * impressions are tracked. It reads and writes the activity's nativeAd, nativeAdLayout,
 * adContainer and progressDialog fields.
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

class MainNativeAdListener implements NativeAdListener {
    private final Popular_MainActivity activity;

    MainNativeAdListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Dismissing on error as well keeps the progress dialog from staying up when no ad
        // arrives.
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Detaches any views registered earlier, so the ad is bound only to the layout built
        // below.
        this.activity.nativeAd.unregisterView();
        this.activity.nativeAdLayout = (NativeAdLayout) this.activity.findViewById(R.id.native_ad_container);
        // Inflated with attachToRoot false so layout params come from nativeAdLayout, then
        // attached explicitly by the addView that follows.
        this.activity.adContainer = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.item_native_ad, this.activity.nativeAdLayout, false);
        this.activity.nativeAdLayout.addView(this.activity.adContainer);
        // Looked up on the whole activity after addView, so a container inside the newly inflated
        // layout can be found.
        LinearLayout adChoicesContainer = (LinearLayout) this.activity.findViewById(R.id.adChoicesContainer);
        View adOptionsView = new AdOptionsView(this.activity, this.activity.nativeAd, this.activity.nativeAdLayout);
        // Clearing first leaves exactly one options view in the container.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(this.activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(this.activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(this.activity.nativeAd.getSponsoredTranslation());
        // Only the title and the button are passed as clickable views; the body and sponsored
        // label are left out.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        this.activity.nativeAd.registerViewForInteraction(this.activity.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
        // The dialog is closed last, after the ad is fully bound.
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
