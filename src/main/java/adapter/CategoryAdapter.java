/*
 * Shows categories as clickable cards in a RecyclerView, each with a title and a drawable picked
 * by name. Titles and image names arrive as parallel lists indexed by adapter position.
 * onBindViewHolder resolves the drawable id and passes both strings to the holder, which keeps
 * them so a click can report them to the listener. The listener must be set before holders are
 * created, because each holder copies it once in its constructor.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import language.master.japan.R;

import support.AppUtils;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> titles;
    private OnCategoryClickListener listener;
    private final List<String> imageNames;

    public CategoryAdapter(List<String> titles, List<String> imageNames) {
        this.titles = titles;
        this.imageNames = imageNames;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever reused
     * for the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void bindHolder(final CategoryViewHolder holder, String titleStr, String category, int id) {
        holder.bindData(titleStr, category, id);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // The image name is lowercased and stripped of '#' before lookup, so "#Food" looks for
        // R.drawable.food. getIdentifier returns 0 when no drawable has that name. imageNames must
        // be at least as long as titles.
        int id = viewHolder.itemView.getContext().getResources().getIdentifier(imageNames.get(position).toLowerCase().replace("#", ""), "drawable", viewHolder.itemView.getContext().getPackageName());
        bindHolder(viewHolder, titles.get(position), imageNames.get(position), id);
    }

    @Override
    public int getItemCount() {
        // A null titles list shows an empty grid rather than failing.
        if (titles == null) {
            return 0;
        } else {
            return titles.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_adapter, parent, false);
        return new CategoryViewHolder(parent.getContext(), layout, listener);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(String title, String category);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        ImageView imageView;
        protected OnCategoryClickListener clickListener;
        String title;
        String category;

        CategoryViewHolder(Context context, View itemView, OnCategoryClickListener listener) {
            super(itemView);
            clickListener = listener;
            titleView = (TextView) itemView.findViewById(R.id.tvTitle); // titleView
            imageView = (ImageView) itemView.findViewById(R.id.imgView); // Thumbnail

            // The cast requires the parent's context to be an Activity.
            int screenWidth = AppUtils.getScreenWidth((Activity) context);

            // Image height is the screen width divided by the item divisor: a 1080 px screen with
            // a divisor of 3 gives thumbnails 360 px tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    screenWidth / AppUtils.getItemDivisor(itemView.getContext()));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);
            
            itemView.setOnClickListener(this);
        }

        void bindData(String title, String category, int id) {
            // Title and category are stored on the holder because onClick reports the values from
            // the latest bind.
            this.category = category;
            this.title = title;
            titleView.setText(title);
            imageView.setImageResource(id);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onCategoryClick(title, category);
            }
        }
    }
}
