/*
 * Robolectric tests of the launcher. They check that the grid shows each category's title and
 * image in two columns and that the ads row gets one banner view. They check that tapping a cell
 * starts DetailActivity with that category's extras and that a recreated screen still shows every
 * category.
 */
package com.master.languagemidu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import language.master.japan.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsCategoriesInTwoColumnsAndOpensOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String[] titles = activity.getResources().getStringArray(R.array.category_titles);
        String[] images = activity.getResources().getStringArray(R.array.category_images);

        // The expected images, in the order of the category arrays; the loop needs at least as
        // many entries as there are titles.
        int[] drawables = {R.drawable.greetings, R.drawable.food, R.drawable.travel, R.drawable.numbers};
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
            ImageView image = grid.getChildAt(i).findViewById(R.id.imgView);
            assertEquals(drawables[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // One child means the banner branch ran, so a fresh app's banner preference must be "1".
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.llAds)).getChildCount());

        // Tapping cell 1 must send index 1 of both arrays.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(images[1], started.getStringExtra("cate"));
        assertEquals(titles[1], started.getStringExtra("cateNavite"));
    }

    @Test
    public void keepsCategoriesWhenRecreated() {
        // recreate destroys and rebuilds the activity, so onCreate replaces the fragment again.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        assertEquals(activity.getResources().getStringArray(R.array.category_titles).length, grid.getChildCount());
    }
}
