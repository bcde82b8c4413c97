// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package k1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain grey bar that says it is an ad's place. */
public class i_2 extends TextView {

    private c_2 listener;

    public i_2(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setPadding(0, 24, 0, 24);
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads: the listener hears of success on the main thread. */
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.h();
            }
        });
    }
}
