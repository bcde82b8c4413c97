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
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

import k1.a_2;
import k1.c_2;
import k1.f_2;
import k1.g_2;
import k1.i_2;
import k1.l_2;
import k1.m_2;
import k1.u_2;

import language.master.japan.R;

/**
 * Single shared instance, created on the first getInstance call without locking.
 */
public class AdManager {

    private i_2 bannerView;
    private static AdManager instance;
    private v1.a_2 interstitialAd;

    private f_2 buildAdRequest(Context context) {
        f_2.a_2 adBuilder = new f_2.a_2();
        // Under non-personalized consent, the "npa" = "1" extra asks AdMob for non-personalized
        // ads.
        if (ConsentInformation.e(context).b() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extrasNpa = new Bundle();
            extrasNpa.putString("npa", "1");

            adBuilder.b(AdMobAdapter.class, extrasNpa);
        }

        return adBuilder.c();
    }

    private g_2 getAdSize(Context context) {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(context);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // Pixels are converted to dp. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        return g_2.a(context, adWidth);
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    private static void onAdsInitialized(q1.b_2 status) {

    }

    /**
     * A load starts only while no ad is held. The field is set only on success, so a second call
     * made during a pending load starts another one.
     */
    private void loadInterstitial(Activity activity, InterstitialLoadListener loadListener) {
        if (interstitialAd == null) {
            v1.a_2.b(activity, activity.getString(R.string.admob_inter_id), buildAdRequest(activity), new v1.b_2() {
                @Override
                public void a(m_2 error) {
                    System.out.println("onAdFailedToLoad");
                    interstitialAd = null;
                    if (loadListener != null) {
                        loadListener.onAdFailed();
                    }
                }

                @Override
                public void b(v1.a_2 interstitialAd) {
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

    public i_2 takeBannerView() {
        // The banner is detached from any old parent so it can be added to a new one. loadBanner
        // must have run first, or bannerView is null.
        ViewParent parent = bannerView.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup)parent;
            viewGroup.removeView(bannerView);
        }
        return bannerView;
    }

    public void initAds(Activity activity, InterstitialLoadListener interstitialLoadListener) {
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        u_2 configuration = new u_2.a_2()
                .b(testDeviceIds)
                .a();
        MobileAds.b(configuration);

        MobileAds.a(activity, AdManager::onAdsInitialized);

        // When offline, no request is made and the listener is told of failure at once.
        if (AppUtils.isOnline(activity)) {
            loadInterstitial(activity, interstitialLoadListener);
        } else {
            if (interstitialLoadListener != null) {
                interstitialLoadListener.onAdFailed();
            }
        }
    }

    /**
     * interstitialAd must be non-null here. The callback is registered before showing. The
     * no-argument handler clears the ad, notifies and preloads the next one; the error handler
     * only clears and notifies.
     */
    public void showInterstitial(Activity activity, InterstitialCloseListener closeListener) {
        interstitialAd.c(new l_2() {
            @Override
            public void b() {
                interstitialAd = null;
                if (closeListener != null) {
                    closeListener.onClosed();
                }
                loadInterstitial(activity, null);
            }

            @Override
            public void c(a_2 error) {
                interstitialAd = null;
                if (closeListener != null) {
                    closeListener.onClosed();
                }
            }

            @Override
            public void e() {
            }
        });
        interstitialAd.e(activity);
    }

    /**
     * closeListener must be non-null. It is called at once when no ad is ready, while a load
     * starts for the next time.
     */
    public void showOrLoadInterstitial(Activity activity, InterstitialCloseListener closeListener) {
        if (isInterstitialLoaded()) {
            showInterstitial(activity, closeListener);
        } else {
            loadInterstitial(activity, null);
            closeListener.onClosed();
        }
    }

    public void loadBanner(Context context, BannerLoadListener loadListener) {
        // The banner is built only once. Later calls do nothing, and their listeners are never
        // notified.
        if (bannerView == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    17f);

            bannerView = new i_2(context);
            bannerView.setLayoutParams(params);
            bannerView.setAdSize(getAdSize(context));
            bannerView.setAdUnitId(context.getString(R.string.admob_banner_id));
            f_2 adRequest = buildAdRequest(context);

            bannerView.setAdListener(new c_2() {
                @Override
                public void e(m_2 loadAdError) {
                    super.e(loadAdError);
                    if (loadListener != null) {
                        loadListener.onAdFailed();
                    }
                }

                @Override
                public void h() {
                    super.h();
                    if (loadListener != null) {
                        loadListener.onAdLoaded();
                    }
                }
            });

            bannerView.b(adRequest);
        }
    }
}
