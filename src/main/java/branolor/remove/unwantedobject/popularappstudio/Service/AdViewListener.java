/*
 * Fills the exit screen's native ad once it has loaded. onAdLoaded inflates item_native_ad into
 * the fragment's ad container and adds the AdChoices view. It copies the advertiser name, body
 * text, call to action and sponsored label into the layout, then registers the ad with its views.
 * It reads and writes the fragment's nativeAd, adLayout and nativeAdLayout fields directly, so
 * nativeAd must be set before the load completes. Errors, clicks, impressions and media downloads
 * do nothing.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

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

class AdViewListener implements NativeAdListener {
    final ExitFragment fragment;
    final View view;

    AdViewListener(ExitFragment exitFragment, View rootView) {
        fragment = exitFragment;
        view = rootView;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Drops any views bound by an earlier load before this ad is bound to the freshly inflated
        // ones.
        fragment
                .nativeAd
                .unregisterView();

        fragment
                .nativeAdLayout = view.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());

        // attachToRoot is false, so the inflated layout is returned as the LinearLayout itself and
        // is added to the container by hand on the next step.
        fragment.adLayout = (LinearLayout) inflater.inflate(R.layout.item_native_ad, fragment.nativeAdLayout, false);

        fragment.nativeAdLayout.addView(fragment.adLayout);

        LinearLayout adChoicesContainer = view.findViewById(R.id.adChoicesContainer);

        AdOptionsView adOptionsView = new AdOptionsView(fragment.getActivity(), fragment.nativeAd, fragment.nativeAdLayout);

        // Emptying the container first stops a repeated load from stacking a second AdChoices
        // view.
        adChoicesContainer.removeAllViews();

        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = fragment.adLayout.findViewById(R.id.adIconView);

        TextView nativeAdTitle = fragment.adLayout.findViewById(R.id.tvAdTitle);

        MediaView nativeAdMedia = fragment.adLayout.findViewById(R.id.mediaView);

        TextView nativeAdBody = fragment.adLayout.findViewById(R.id.tvAdBody);

        TextView nativeAdSocialContext = fragment.adLayout.findViewById(R.id.sponsored_label);

        Button nativeAdCallToAction = fragment.adLayout.findViewById(R.id.btnCTA);

        nativeAdTitle.setText(fragment.nativeAd.getAdvertiserName());
        nativeAdBody.setText(fragment.nativeAd.getAdBodyText());

        // INVISIBLE rather than GONE, so a missing call to action hides the button but keeps its
        // space.
        nativeAdCallToAction.setVisibility(fragment.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fragment.nativeAd.getAdCallToAction());

        nativeAdSocialContext.setText(fragment.nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();

        // Only the title and the button react to taps. The media and icon views go to
        // registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        fragment.nativeAd.registerViewForInteraction(
                fragment.adLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
