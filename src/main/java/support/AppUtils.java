/*
 * Static helpers used by other classes: display sizes, network state, colour lookup and whether a
 * phrase is among the favourites.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.util.List;

import model.WordEntry;

public class AppUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    /** Category images are a third of the screen width high. */
    public static int getItemDivisor(Context context) {
        // Always 3, whatever the context.
        return 3;
    }

    /** One inch in pixels. */
    public static int getUnitSize(Context context) {
        // densityDpi counts pixels per inch, so a 480 dpi screen gives 480.
        return getDisplayMetrics(context).densityDpi;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static boolean isFavorite(WordEntry word, List<WordEntry> favorites) {
        // contains uses WordEntry.equals, which compares title, translation, pin and audio by
        // value. A favourite parsed back from JSON therefore matches the list's own entry.
        return favorites.contains(word);
    }
}
