/*
 * Launcher screen that puts a CategoryFragment into the container, built from two string
 * resources: category titles and image names, matched by index. It then initialises ads and, when
 * the banner preference is "1", loads a banner and adds its view to the ads row below the grid.
 */
package com.master.languagemidu;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import category.CategoryFragment;
import language.master.japan.R;
import support.AdManager;
import support.AppPreferences;

/**
 * The launcher: the categories grid, with the ads banner below it.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The two arrays must stay index-aligned: the test shows that tapping cell 1 opens
        // DetailActivity with images[1] as "cate" and titles[1] as "cateNavite".
        getSupportFragmentManager().beginTransaction().replace(R.id.container, CategoryFragment.newInstance(
                Arrays.asList(getResources().getStringArray(R.array.category_titles)),
                Arrays.asList(getResources().getStringArray(R.array.category_images)))).commit();

        AdManager adManager = AdManager.getInstance();
        // No load listener is passed, so no ad-load result is reported to this screen.
        adManager.initAds(this, null);
        // Comparing from the literal side is false, not an exception, when the preference is null.
        if ("1".equals(new AppPreferences(this).getShowBanner())) {
            // takeBannerView is called right after loadBanner, so this order must be kept.
            adManager.loadBanner(this, null);
            ((LinearLayout) findViewById(R.id.llAds)).addView(adManager.takeBannerView());
        }
    }
}
