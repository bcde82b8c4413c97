/*
 * Practice screen for one phrase. It shows the phrase's three texts, plays its asset audio through
 * DetailActivity.playAsset, records the microphone into one cache file, and plays that recording
 * back. The record button toggles: a non-null recorder field means recording is in progress. The
 * recorded flag is set only when a recording is stopped, and it gates playback. Asset play and
 * recording playback share the player field, so each play releases whatever played before.
 * onDestroy releases both objects.
 */
package com.master.languagemidu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;

import language.master.japan.R;

/**
 * One phrase to practise: plays it, records the user's voice to the cache folder and plays that
 * back. The extra "words" is translation~pin~title, as DetailAdapter joins it.
 */
public class RecordActivity extends FragmentActivity {

    /**
     * Package-visible, like recorder and recording, so the tests can read them.
     */
    MediaPlayer player;
    MediaRecorder recorder;
    File recording;
    /**
     * Set once a recording has been stopped and never cleared; each new recording overwrites the
     * same file.
     */
    private boolean recorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // The -1 limit keeps trailing empty fields. For example, "おはようございます~~Good morning" gives
        // three parts with an empty pin, and any view with no part gets empty text.
        String[] parts = getIntent().getStringExtra("words").split("~", -1);
        int[] views = {R.id.tvKo, R.id.tvPin, R.id.tvTitle};
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(i < parts.length ? parts[i] : "");
        }

        // A fixed name in the cache folder, so each recording writes to the same file.
        recording = new File(getCacheDir(), "recording.3gp");
        String audio = getIntent().getStringExtra("audio");
        // Uses the shared player field, so this releases a recording that is playing back, and the
        // reverse.
        findViewById(R.id.btnPlay).setOnClickListener(
                v -> player = DetailActivity.playAsset(this, player, audio, false));
        findViewById(R.id.btnRecord).setOnClickListener(v -> toggleRecording((Button) v));
        findViewById(R.id.btnPlayRecording).setOnClickListener(v -> playRecording());
    }

    private void toggleRecording(Button button) {
        // A recorder that is still here means recording is on: stop, release and clear it so the
        // next tap starts a new one.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            recorded = true;
            button.setText(R.string.record);
            return;
        }
        // Without the microphone permission the user is asked for it (request code 1) and nothing
        // is recorded. Recording starts only on a later tap once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, then prepare and start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recording.getPath());
        try {
            recorder.prepare();
            recorder.start();
            button.setText(R.string.stop);
        } catch (IOException e) {
            // The failed recorder is cleared so that recorder != null still means recording is on.
            recorder.release();
            recorder = null;
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void playRecording() {
        // Without a stopped recording the file may be missing or incomplete, so the user is told
        // there is nothing to play.
        if (!recorded) {
            Toast.makeText(this, R.string.no_recording, Toast.LENGTH_SHORT).show();
            return;
        }
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            // The recording is read by path, unlike the assets, which need a descriptor with an
            // offset.
            player.setDataSource(recording.getPath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Both are released if still held; a recorder still here means the screen closed during
        // recording.
        if (player != null) {
            player.release();
        }
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }
}
