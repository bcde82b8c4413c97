/*
 * Shows the phrases of the category named in the intent, lets the user filter them through the
 * search field and plays each phrase's audio from assets. The phrase list is parsed from a JSON
 * asset with Gson and handed to DetailAdapter, which calls back into playWord for its own buttons.
 * A row tap selects the row and plays it when auto-play is on. One MediaPlayer field is shared by
 * every play: each play releases the previous player before it makes a new one, and onDestroy
 * releases the last. Back goes through AdManager, which gets finish as its close callback.
 */
package com.master.languagemidu;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import adapter.DetailAdapter;
import language.master.japan.R;
import model.WordEntry;
import support.AdManager;
import support.AppPreferences;

/**
 * The phrase list of one category, read from assets/phrases.json under the category's image name.
 */
public class DetailActivity extends FragmentActivity implements DetailAdapter.ItemActionListener {

    /**
     * Playback rate for slow play, 0.6 times normal; the tests compare the player's speed with
     * this exact value.
     */
    static final float SLOW_SPEED = 0.6f;

    private DetailAdapter adapter;
    /**
     * The latest player, or null before the first play; package-visible so the tests can inspect
     * it.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // "cateNavite" is the title to show, while "cate" is the key into the JSON map.
        setTitle(getIntent().getStringExtra("cateNavite"));

        adapter = new DetailAdapter(this, loadPhrases(getIntent().getStringExtra("cate")));
        adapter.setActionListener(this);
        ListView listView = findViewById(R.id.lvPhrases);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Marks the tapped row as selected in the adapter before any audio starts.
            adapter.setSelectedPosition(position);
            // The preference is read again on every tap.
            if (new AppPreferences(this).isAutoPlayAudio()) {
                playWord(adapter.getItem(position), position, false);
            }
        });

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with the whole field text; an empty string brings back
                // every phrase.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finish is passed as the close callback, so the screen closes after the
                // interstitial closes, or at once when AdManager has none to show.
                AdManager.getInstance().showOrLoadInterstitial(DetailActivity.this, DetailActivity.this::finish);
            }
        });
    }

    private List<WordEntry> loadPhrases(String category) {
        // The whole file is parsed again each time the screen is created; try-with-resources
        // closes the reader even when parsing fails.
        try (Reader reader = new InputStreamReader(getAssets().open("phrases.json"), StandardCharsets.UTF_8)) {
            // The TypeToken keeps the generic type that erasure would lose, so Gson builds
            // WordEntry lists rather than plain maps.
            Map<String, List<WordEntry>> phrases = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<WordEntry>>>() {
                    }.getType());
            // Map.get gives null for a category that is not a key in the file.
            return phrases.get(category);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so onCreate fails
            // rather than showing an empty list.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void playWord(WordEntry item, int position, boolean slow) {
        // Keeps the returned player, so the next play or onDestroy can release it.
        player = playAsset(this, player, item.audio, slow);
    }

    /**
     * Releases the player that played before, if any, and plays the audio file from assets with a
     * new one, slowed down when slow (API 23 and up). Returns the new player.
     */
    static MediaPlayer playAsset(Context context, MediaPlayer previous, String audio, boolean slow) {
        // Releasing also stops playback, so two phrases never sound at once; the test sees the old
        // player reach END.
        if (previous != null) {
            previous.release();
        }
        MediaPlayer player = new MediaPlayer();
        // openFd returns a descriptor into the packaged file plus its offset and length, and all
        // three must go to setDataSource. The descriptor may be closed once setDataSource returns,
        // which the try block does after start.
        try (AssetFileDescriptor file = context.getAssets().openFd(audio)) {
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            player.prepare();
            // PlaybackParams exists only from API 23 (M). On older devices a slow play runs at
            // normal speed.
            if (slow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player.setPlaybackParams(new PlaybackParams().setSpeed(SLOW_SPEED));
            }
            // prepare is synchronous, so start can follow it at once on the same thread.
            player.start();
        } catch (IOException e) {
            // On failure the error message is shown and the unprepared player is still returned,
            // so the next call releases it.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return player;
    }

    @Override
    protected void onDestroy() {
        // Releases the last player only; the earlier players were released by playAsset.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
