/*
 * Robolectric tests of RecordActivity, opened as a user would reach it. DetailActivityTest.open is
 * called, the first row's record button is tapped, and the intent that DetailActivity started is
 * used to build the activity. One test checks the shown texts, then record, stop and playback with
 * the microphone permission granted. The other checks that without the permission nothing is
 * recorded and playback is refused.
 */
package com.master.languagemidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import language.master.japan.R;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /** The screen as the record button of the first Greetings phrase opens it. */
    private static RecordActivity open() {
        DetailActivity detail = DetailActivityTest.open();
        ((ListView) detail.findViewById(R.id.lvPhrases)).getChildAt(0).findViewById(R.id.imgRecord).performClick();
        // getNextStartedActivity returns the intent the detail screen passed to startActivity,
        // carrying the "words" and "audio" extras.
        return Robolectric.buildActivity(RecordActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static String text(RecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePhraseAndPlaysBackWhatWasRecorded() {
        // Needed here, since this class has no setUp making sources playable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RecordActivity activity = open();
        assertEquals("おはようございます", text(activity, R.id.tvKo));
        assertEquals("Ohayou gozaimasu", text(activity, R.id.tvPin));
        assertEquals("Good morning", text(activity, R.id.tvTitle));

        // The permission is granted before the tap, so toggleRecording goes past the permission
        // check.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
        assertEquals(activity.recording.getPath(), shadowOf(activity.recorder).getOutputPath());
        // The second tap stops and clears the recorder.
        activity.findViewById(R.id.btnRecord).performClick();
        assertNull(activity.recorder);

        activity.findViewById(R.id.btnPlayRecording).performClick();
        // Playback reads the cache file by its path.
        assertEquals(DataSource.toDataSource(activity.recording.getPath()), shadowOf(activity.player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.player).getState());
    }

    @Test
    public void withoutPermissionNothingIsRecordedOrPlayed() {
        RecordActivity activity = open();

        // No permission is granted here, so the tap only asks for RECORD_AUDIO.
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.recorder);

        activity.findViewById(R.id.btnPlayRecording).performClick();
        assertEquals(activity.getString(R.string.no_recording), ShadowToast.getTextOfLatestToast());
        // With no stopped recording, no player is ever made.
        assertNull(activity.player);
    }
}
