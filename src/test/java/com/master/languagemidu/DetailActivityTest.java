/*
 * Robolectric tests that drive DetailActivity through the Greetings category. They cover the row
 * texts, tap selection and playback, search with highlighting, favourites kept across screens,
 * clipboard copy, normal and slow play, and back. A custom MediaPlayer shadow records the speed it
 * was given. setUp makes every data source playable and keys descriptor sources by their asset
 * offset, so the source a player got can be compared with an asset by equality. The row helper
 * idles the main looper first, because list rows are laid out there.
 */
package com.master.languagemidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;

import language.master.japan.R;
import support.AdManager;
import support.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailActivityTest.SpeedShadow.class)
public class DetailActivityTest {

    /** Robolectric's media player ignores playback params; this one keeps the speed. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Starts at 1, so a player that never got playback params reads as normal speed.
         */
        float speed = 1f;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Only the speed is kept from the params.
            speed = params.getSpeed();
        }
    }

    @Before
    public void setUp() {
        // Robolectric's player needs media info for a source before it can prepare it; this
        // provider gives empty info for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each asset lies at its own offset in the package, which names it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
    }

    /** The screen as a tap on the Greetings category opens it. */
    static DetailActivity open() {
        // "#Greetings" is the key into the phrases JSON, and "Greetings" is the title the screen
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("cate", "#Greetings").putExtra("cateNavite", "Greetings");
        // setup runs create, start and resume, so the list adapter and its listeners are in place.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static View row(DetailActivity activity, int position) {
        // Lets pending layout run, so the ListView has child rows to return.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts visible children, so it matches the adapter position only while the
        // list is not scrolled.
        return ((ListView) activity.findViewById(R.id.lvPhrases)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the data source the same way playAsset does, so equality shows which asset a player
     * was given.
     */
    private static DataSource asset(DetailActivity activity, String name) throws IOException {
        try (AssetFileDescriptor file = activity.getAssets().openFd(name)) {
            return DataSource.toDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
        }
    }

    private static int heart(View row) {
        // The heart is identified by the drawable resource it was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.imgView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheCategorysPhrasesNumberedFromOne() {
        DetailActivity activity = open();
        assertEquals("Greetings", activity.getTitle().toString());
        // The Greetings category holds three phrases.
        assertEquals(3, ((ListView) activity.findViewById(R.id.lvPhrases)).getCount());
        View first = row(activity, 0);
        // The index is the position plus one, so position 0 shows "1. ".
        assertEquals("1. ", text(first, R.id.tvIndex));
        assertEquals("Good morning", text(first, R.id.tvTitle));
        assertEquals("Ohayou gozaimasu", text(first, R.id.tvPin));
        assertEquals("おはようございます", text(first, R.id.tvKo));
        // "OK" has no pin, and its translation repeats the title.
        View ok = row(activity, 2);
        // The third phrase has no pin and its translation equals the title, so both lines are
        // hidden.
        assertEquals(View.GONE, ok.findViewById(R.id.tvPin).getVisibility());
        assertEquals(View.GONE, ok.findViewById(R.id.tvKo).getVisibility());
    }

    @Test
    public void rowTapShowsOnlyThatRowsButtonsAndPlaysIt() throws IOException {
        DetailActivity activity = open();
        ListView list = activity.findViewById(R.id.lvPhrases);
        // These player checks need auto-play to be on in a fresh test app, since only the item
        // listener plays on tap.
        list.performItemClick(row(activity, 1), 1, 1);

        for (int i = 0; i < 3; i++) {
            // Only the tapped row, position 1, shows its button area.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(activity, i).findViewById(R.id.llInfo).getVisibility());
        }
        // Row 1 plays greetings_2.wav.
        assertEquals(asset(activity, "greetings_2.wav"), shadowOf(activity.player).getDataSource());
        assertEquals(STARTED, shadowOf(activity.player).getState());
    }

    @Test
    public void searchKeepsHighlightedMatchesAndAnEmptyFieldRestoresAll() {
        DetailActivity activity = open();
        EditText search = activity.findViewById(R.id.etSearch);
        ListView list = activity.findViewById(R.id.lvPhrases);

        // Matching ignores case: "MORN" keeps only "Good morning".
        search.setText("MORN");
        assertEquals(1, list.getCount());
        Spanned title = (Spanned) ((TextView) row(activity, 0).findViewById(R.id.tvTitle)).getText();
        TextAppearanceSpan[] spans = title.getSpans(0, title.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        // The highlight covers "morn": in "Good morning" the m is at index 5, and four letters end
        // the span at 9.
        assertEquals(5, title.getSpanStart(spans[0]));
        assertEquals(9, title.getSpanEnd(spans[0]));

        // Clearing the field brings back all three rows, with the original first row at the top.
        search.setText("");
        assertEquals(3, list.getCount());
        assertEquals("Good morning", text(row(activity, 0), R.id.tvTitle));
    }

    @Test
    public void heartIsStoredReadBackByTheNextScreenAndRemovedByASecondTap() {
        // The heart tap on the first screen stores the favourite in preferences, and a second
        // screen opened later reads it back.
        row(open(), 0).findViewById(R.id.imgView).performClick();

        DetailActivity next = open();
        assertEquals(R.drawable.ic_fav_active, heart(row(next, 0)));
        assertEquals(R.drawable.ic_fav, heart(row(next, 1)));
        row(next, 0).findViewById(R.id.imgView).performClick();
        assertEquals(R.drawable.ic_fav, heart(row(next, 0)));
        // After the second tap removes the only favourite, the stored value is an empty JSON list.
        assertEquals("[]", new AppPreferences(next).getFavorite());
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() {
        DetailActivity activity = open();
        row(activity, 0).findViewById(R.id.imgCopy).performClick();

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard gets the translation, not the title.
        assertEquals("おはようございます", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playAndPlaySlowlyStartTheEntrysAudio() throws IOException {
        DetailActivity activity = open();
        View row = row(activity, 1);

        row.findViewById(R.id.imgPlay).performClick();
        // Shadow.extract returns the custom SpeedShadow, which shadowOf would not give.
        SpeedShadow normal = Shadow.extract(activity.player);
        assertEquals(asset(activity, "greetings_2.wav"), normal.getDataSource());
        assertEquals(STARTED, normal.getState());
        assertEquals(1f, normal.speed, 0f);

        row.findViewById(R.id.imgPlaySlow).performClick();
        SpeedShadow slow = Shadow.extract(activity.player);
        // Starting the slow play released the first player.
        assertEquals(END, normal.getState());
        assertEquals(asset(activity, "greetings_2.wav"), slow.getDataSource());
        assertEquals(STARTED, slow.getState());
        // The delta is 0, so the speed must equal the constant exactly.
        assertEquals(DetailActivity.SLOW_SPEED, slow.speed, 0f);
    }

    @Test
    public void backWithNoInterstitialLoadedFinishes() throws Exception {
        // Clearing the private singleton through reflection drops any ad state left by earlier
        // tests, and getInstance then builds a fresh manager.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DetailActivity activity = open();

        // The dispatcher runs the callback that the activity registered in onCreate.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
