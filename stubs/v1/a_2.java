// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package v1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import k1.f_2;
import k1.l_2;

/** An interstitial ad. */
public class a_2 {

    private l_2 callback;

    /** Loads one: the callback gets the ad on the main thread. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** Shows it: the callback hears that it was shown, then that it was dismissed. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
