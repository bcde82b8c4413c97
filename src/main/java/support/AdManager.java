/*
 * Manages AdMob ads through one shared instance, holding a single banner view and at most one
 * loaded interstitial. initAds sets the request configuration, starts the SDK and, when online,
 * requests an interstitial. showOrLoadInterstitial either shows the held ad or starts a load and
 * lets the caller continue at once. After an interstitial is dismissed, it is dropped and a new
 * one is requested. The banner is built once by loadBanner and handed to each screen by
 * takeBannerView.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

import language.master.japan.R;

public class AdManager {

    private AdView bannerView;
    private static AdManager instance;
    private InterstitialAd interstitialAd;

    private AdRequest buildAdRequest(Context context) {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        // A NON_PERSONALIZED consent status adds the npa=1 extra for the AdMob adapter; any other
        // status leaves the request plain.
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extrasNpa = new Bundle();
            extrasNpa.putString("npa", "1");

            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extrasNpa);
        }

        return adBuilder.build();
    }

    private AdSize getAdSize(Context context) {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(context);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // The adaptive banner takes its width in dp: 1080 px at density 2.75 gives 392 after
        // truncation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static AdManager getInstance() {
        // The instance is created on the first call, and every later call returns the same object,
        // so banner and interstitial state is shared across screens.
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    private static void onAdsInitialized(InitializationStatus status) {

    }

    private void loadInterstitial(Activity activity, InterstitialLoadListener loadListener) {
        // A request is made only when no ad is held, so a loaded interstitial is never replaced.
        if (interstitialAd == null) {
            InterstitialAd.load(activity, activity.getString(R.string.admob_inter_id), buildAdRequest(activity), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    System.out.println("onAdFailedToLoad");
                    interstitialAd = null;
                    if (loadListener != null) {
                        loadListener.onAdFailed();
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // AdManager.this is needed because the callback parameter shadows the field.
                    AdManager.this.interstitialAd = interstitialAd;
                    if (loadListener != null) {
                        loadListener.onAdLoaded();
                    }
                    System.out.println("onAdLoaded");
                }
            });
        }
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null;
    }

    public AdView takeBannerView() {
        // A view can have only one parent, so the banner is detached from its previous layout
        // before the caller adds it elsewhere. loadBanner must have created it first.
        ViewParent parent = bannerView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(bannerView);
        }
        return bannerView;
    }

    public void initAds(Activity activity, InterstitialLoadListener interstitialLoadListener) {
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(activity, AdManager::onAdsInitialized);

        // When offline, no request is made and the listener hears of a failure straight away.
        if (AppUtils.isOnline(activity)) {
            loadInterstitial(activity, interstitialLoadListener);
        } else {
            if (interstitialLoadListener != null) {
                interstitialLoadListener.onAdFailed();
            }
        }
    }

    public void showInterstitial(Activity activity, InterstitialCloseListener closeListener) {
        // Requires a loaded interstitial, which showOrLoadInterstitial checks before calling.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // An interstitial shows once, so the reference is cleared. After the close
                // callback, a fresh ad is requested with no listener.
                interstitialAd = null;
                if (closeListener != null) {
                    closeListener.onClosed();
                }
                loadInterstitial(activity, null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failed show also clears the ad and reports it closed, but starts no new load.
                interstitialAd = null;
                if (closeListener != null) {
                    closeListener.onClosed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        interstitialAd.show(activity);
    }

    public void showOrLoadInterstitial(Activity activity, InterstitialCloseListener closeListener) {
        if (isInterstitialLoaded()) {
            showInterstitial(activity, closeListener);
        } else {
            // With no ad ready, a load starts for next time and the caller is told the ad closed,
            // so its flow continues without waiting.
            loadInterstitial(activity, null);
            closeListener.onClosed();
        }
    }

    public void loadBanner(Context context, BannerLoadListener loadListener) {
        // Only the first call builds and loads the banner. Later calls do nothing and never call
        // their listener.
        if (bannerView == null) {
            // The banner gets full width, content height and a layout weight of 17 inside a
            // LinearLayout parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    17f);

            bannerView = new AdView(context);
            bannerView.setLayoutParams(params);
            bannerView.setAdSize(getAdSize(context));
            bannerView.setAdUnitId(context.getString(R.string.admob_banner_id));
            AdRequest adRequest = buildAdRequest(context);

            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (loadListener != null) {
                        loadListener.onAdFailed();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (loadListener != null) {
                        loadListener.onAdLoaded();
                    }
                }
            });

            bannerView.loadAd(adRequest);
        }
    }
}
