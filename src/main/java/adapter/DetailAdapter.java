/*
 * Lists word entries, each row showing its reading, translation, a favorite toggle and buttons to
 * play, play slowly, record and copy. The items list is also the ArrayAdapter's backing list.
 * filter changes what is shown by rewriting that list in place from a snapshot taken on first use,
 * and it stores the query so bindItem can highlight matches. Favorites are read from preferences
 * as JSON once, toggled in memory by each row's heart and written back whole after every toggle.
 * Playback is handed to an ItemActionListener, and setSelectedPosition expands one row's extra
 * controls.
 */
package adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.master.languagemidu.RecordActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import language.master.japan.R;

import model.WordEntry;
import support.AppPreferences;
import support.AppUtils;

public class DetailAdapter extends ArrayAdapter<WordEntry> {

    /**
     * This is the same list object given to the ArrayAdapter constructor, so its size is the row
     * count.
     */
    private List<WordEntry> items;
    private List<WordEntry> favorites;
    private String filterQuery;
    /**
     * Null until the first filter call, then the full unfiltered list.
     */
    private List<WordEntry> allItems;
    private Gson gson;
    private Type listType;
    private AppPreferences prefs;
    private ItemActionListener actionListener;
    /**
     * -1 means no row is expanded.
     */
    private int selectedPosition = -1;

    public DetailAdapter(Context context, List<WordEntry> items) {
        super(context, 0, items);

        this.items = items;
        gson = new Gson();
        // The TypeToken carries the generic List<WordEntry> type that Gson needs both to read and
        // to write the favorites JSON.
        listType = new TypeToken<List<WordEntry>>() {
        }.getType();

        prefs = new AppPreferences(context);
        String fav = prefs.getFavorite();
        if (!TextUtils.isEmpty(fav)) {
            favorites = gson.fromJson(fav, listType);
        } else {
            favorites = new ArrayList<WordEntry>();
        }
    }

    private void highlightMatch(TextView view, String str, String keyword) {
        // Finds the first case-insensitive occurrence. For "Good morning" and "MORN", startPos is
        // 5 and endPos is 9, so "morn" turns bold red.
        int startPos = str.toLowerCase(Locale.US).indexOf(keyword.toLowerCase(Locale.US));
        int endPos = startPos + keyword.length();

        // When the keyword is absent, the view's text is left untouched.
        if (startPos != -1) {
            try {
                Spannable spannable = new SpannableString(str);
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{
                        AppUtils.getColor(getContext(), R.color.red)});
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1,
                        colorStateList, null);
                spannable.setSpan(highlightSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannable);
            } catch (Exception e) {
                view.setText(str);
            }
        }
    }

    public void filter(String keyword) {
        // The first call snapshots the full list, and every call rebuilds from that snapshot
        // rather than from an already filtered list.
        if (allItems == null) {
            allItems = new ArrayList<WordEntry>();
            allItems.addAll(items);
        }

        String charText = keyword.toLowerCase(Locale.getDefault());
        items.clear();
        filterQuery = charText;
        // An empty keyword restores every entry.
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (WordEntry word : allItems) {
                try {
                    // Matching is a substring test on the lowercased title, so "ha" keeps both
                    // "Hai" and "Chawan".
                    if (word.title.toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(word);
                    }
                } catch (Exception ex) {
                    System.out.println("Exception " + word.title);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view gets a ViewHolder stored in its tag; a recycled row reuses the one
        // already there.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.detail_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WordEntry entry = items.get(position);
        final ViewHolder finalHolder = holder;
        // Listeners are set again on every call because a recycled row may now show a different
        // entry and position.
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is decided by favorites.contains, so it follows WordEntry's equality.
                if (!favorites.contains(entry)) {
                    finalHolder.favoriteIcon.setImageResource(R.drawable.ic_fav_active);
                    favorites.add(entry);
                } else {
                    finalHolder.favoriteIcon.setImageResource(R.drawable.ic_fav);
                    favorites.remove(entry);
                }

                // The whole list is reserialized and committed after each toggle.
                prefs.setFavorite(gson.toJson(favorites, listType));
            }
        });

        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), RecordActivity.class);
                // Translation, reading and title travel as one string joined by '~'. For example,
                // translation "ありがとう", pin "arigatou" and title "Thank you" become
                // "ありがとう~arigatou~Thank you".
                i.putExtra("words", entry.translation + "~" + entry.pin + "~" + entry.title);
                i.putExtra("audio", entry.audio);
                // NEW_TASK lets startActivity work when the adapter's context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getContext().startActivity(i);
            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("phrase", entry.translation);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), "Copy to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        // Below Android 6.0 the slow-play button is hidden, though it still gets its listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            holder.playSlowButton.setVisibility(View.GONE);
        }

        holder.playSlowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.playWord(entry, position, true);
                }
            }
        });

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.playWord(entry, position, false);
                }
            }
        });

        bindItem(holder, entry, position);

        return convertView;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    void bindItem(ViewHolder holder, WordEntry word, int pos) {
        // Both branches set background and visibility, since a recycled row may carry the previous
        // row's state.
        if (selectedPosition == pos) {
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.courseLayout.setBackgroundResource(R.drawable.bg_cardview_selected);
        } else {
            holder.courseLayout.setBackgroundResource(R.drawable.bg_cardview);
            holder.infoLayout.setVisibility(View.GONE);
        }

        // Rows are numbered from 1, so the first row reads "1. ".
        holder.index.setText((pos + 1) + ". ");
        try {
            // While a filter query is active, the title is highlighted; any exception while
            // setting the title is ignored.
            if (!TextUtils.isEmpty(filterQuery)) {
                highlightMatch(holder.title, word.title, filterQuery);
            } else {
                holder.title.setText(word.title);
            }
        } catch (Exception ex) {
        }

        // An entry with a reading shows it and colors the translation blue. Without one, the
        // reading is hidden and the translation is black.
        if (!TextUtils.isEmpty(word.pin)) {
            holder.pin.setVisibility(View.VISIBLE);
            holder.pin.setText(word.pin);
            holder.translation.setTextColor(AppUtils.getColor(getContext(), R.color.word_blue));
        } else {
            holder.translation.setTextColor(AppUtils.getColor(getContext(), R.color.black));
            holder.pin.setVisibility(View.GONE);
        }

        // A translation identical to the title is hidden, so the text appears only once.
        if (word.translation.equals(word.title)) {
            holder.translation.setVisibility(View.GONE);
        } else {
            holder.translation.setVisibility(View.VISIBLE);
        }

        holder.translation.setText(word.translation);
        // The icon follows AppUtils.isFavorite checked against the in-memory list, which the
        // heart's click handler updates.
        boolean favo = AppUtils.isFavorite(word, favorites);
        if (favo) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_fav_active);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_fav);
        }
    }

    public static class ViewHolder {

        private TextView title;
        private TextView pin;
        private TextView translation;
        private TextView index;
        private ImageView favoriteIcon;
        private ImageView playButton;
        private ImageView playSlowButton;
        private ImageView recordButton;
        private ImageView copyButton;
        private LinearLayout infoLayout;
        private LinearLayout courseLayout;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tvTitle);
            pin = (TextView) view.findViewById(R.id.tvPin);
            translation = (TextView) view.findViewById(R.id.tvKo);
            index = (TextView) view.findViewById(R.id.tvIndex);
            favoriteIcon = (ImageView) view.findViewById(R.id.imgView);
            // A red MULTIPLY filter tints whichever heart drawable is set later.
            favoriteIcon.setColorFilter(ContextCompat.getColor(
                    view.getContext(), R.color.red), PorterDuff.Mode.MULTIPLY);
            recordButton = (ImageView) view.findViewById(R.id.imgRecord);
            playButton = (ImageView) view.findViewById(R.id.imgPlay);
            playSlowButton = (ImageView) view.findViewById(R.id.imgPlaySlow);
            copyButton = (ImageView) view.findViewById(R.id.imgCopy);
            infoLayout = (LinearLayout) view.findViewById(R.id.llInfo);
            courseLayout = (LinearLayout) view.findViewById(R.id.rlCourse);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds the rows so only the chosen position is expanded. A value
        // that matches no row, like the initial -1, collapses them all.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface ItemActionListener {
        /**
         * slow is true from the slow-play button and false from the normal play button.
         */
        void playWord(WordEntry item, int position, boolean slow);
    }
}
