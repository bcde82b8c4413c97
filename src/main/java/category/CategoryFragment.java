/*
 * Shows the categories in a two-column grid and opens DetailActivity for the one tapped. The
 * parallel title and image-name lists come in through the fragment arguments. They are read back
 * in onCreate and feed a CategoryAdapter, whose clicks return to this fragment.
 */
package category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.master.languagemidu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.CategoryAdapter;
import language.master.japan.R;
import support.AppUtils;
import support.GridSpacingItemDecoration;

public class CategoryFragment extends Fragment implements CategoryAdapter.OnCategoryClickListener {

    private List<String> titles;
    private List<String> imageNames;

    /**
     * titles and imageNames are parallel lists: index i of each describes the same category. Both
     * travel in the arguments, so that a fragment recreated after rotation or process death has them
     * again before onCreateView, which reads titles.size().
     */
    public static CategoryFragment newInstance(List<String> titles, List<String> imageNames) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("titles", new ArrayList<>(titles));
        args.putStringArrayList("imageNames", new ArrayList<>(imageNames));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCategoryClick(String title, String category) {
        // The image name goes under "cate" and the displayed title under "cateNavite".
        Intent i = new Intent(getActivity(), DetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("cate", category);
        i.putExtra("cateNavite", title);

        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance, and
        // onCreateView depends on titles read here.
        titles = getArguments().getStringArrayList("titles");
        imageNames = getArguments().getStringArrayList("imageNames");

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_main, parent, false);

        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        recycleView.setHasFixedSize(true);
        // A cache as large as the number of titles lets every card stay cached once created,
        // instead of being rebound when scrolled back.
        recycleView.setItemViewCacheSize(titles.size());
        recycleView.setDrawingCacheEnabled(true);
        recycleView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));

        // Spacing is a sixteenth of the unit size, so a unit of 320 gives 20.
        int mPadding = AppUtils.getUnitSize(getActivity()) / 16;

        recycleView.addItemDecoration(new GridSpacingItemDecoration(2, mPadding, true));

        // create an Object for Adapter
        CategoryAdapter mainAdapter = new CategoryAdapter(titles, imageNames);
        // The listener must be set before setAdapter, since each holder copies it when it is
        // created.
        mainAdapter.setOnCategoryClickListener(this);
        // set the adapter object to the Recyclerview
        recycleView.setAdapter(mainAdapter);

        return view;
    }
}
