/*
 * Checks AdManager with no network. initAds must report failure before it returns, and
 * showOrLoadInterstitial with no ad must call the close callback at once. The order of events is
 * captured in a list.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void offlineStartFailsAtOnceAndLeavingWithNoAdClosesAtOnce() throws Exception {
        // Clears the private singleton so this test starts with no loaded ad and a fresh manager.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A null active network makes the device offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        List<String> heard = new ArrayList<>();

        AdManager.getInstance().initAds(activity, new InterstitialLoadListener() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailed() {
                heard.add("failed");
            }
        });
        // "failed" is already recorded, so the failure is reported synchronously inside initAds.
        assertEquals(List.of("failed"), heard);

        AdManager.getInstance().showOrLoadInterstitial(activity, () -> heard.add("closed"));
        // With no ad loaded, the close callback runs immediately, after the earlier failure.
        assertEquals(List.of("failed", "closed"), heard);
    }
}
