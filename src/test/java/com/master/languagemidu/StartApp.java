/*
 * Walks through the three screens in user order, building each activity from the intent the
 * previous screen started. After each screen it prints the visible text and saves a PNG of its
 * decor view. Native graphics mode makes drawing produce real pixels in the pictures.
 */
package com.master.languagemidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;

import language.master.japan.R;

/**
 * Starts the app under Robolectric (mvn -B test -Dtest=StartApp): opens the first category, then
 * the record screen of its first phrase, printing what each screen shows and saving a picture of
 * each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Robolectric's media player decodes nothing: it is told to take any audio as playable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setupActivity runs the full start-up, so the grid is laid out before the first tap.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup grid = main.findViewById(R.id.recycleView);
        show(main, "categories");

        grid.getChildAt(0).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = detail.findViewById(R.id.lvPhrases);
        // Selects row 0 so its buttons show in the picture; with auto-play on it also plays the
        // phrase.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Runs the relayout that the selection queued, before the screen is drawn.
        shadowOf(detail.getMainLooper()).idle();
        show(detail, "phrases");

        list.getChildAt(0).findViewById(R.id.imgRecord).performClick();
        show(Robolectric.buildActivity(RecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get(), "record");
    }

    private static void show(Activity activity, String name) throws IOException {
        System.out.println("== " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the size of the laid-out decor view, and the whole window is drawn into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/ must exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: target/" + name + ".png");
    }

    private static void print(View view) {
        // Prints only text views that are shown and not empty. Text views are never searched for
        // children, and any other group is walked depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
