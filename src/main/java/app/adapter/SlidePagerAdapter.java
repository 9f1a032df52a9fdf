/*
 * Pages through a list of integer slide types, inflating one of five slide layouts per page and
 * adding it to the pager. instantiateItem picks the layout by type, adds the view to the container
 * and returns that view as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes the same view. getItemPosition returns POSITION_NONE, so every page is
 * rebuilt whenever the data set is reported changed.
 */
package app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ds.playweb.R;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends PagerAdapter {
    private List<Integer> slideTypes = new ArrayList<>();
    private Context context;

    public SlidePagerAdapter(Context context, List<Integer> slideTypes) {
        this.slideTypes = slideTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return slideTypes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // item_slide_1 is the default, so any type outside 1 to 5, for example 0 or 7, shows slide
        // 1.
        View view = inflater.inflate(R.layout.item_slide_1, container, false);

        // Ajusta el layout según el tipo
        int slideType = slideTypes.get(position);
        switch (slideType) {
            case 1:
                view = inflater.inflate(R.layout.item_slide_1, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_slide_2, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_slide_3, container, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_slide_4, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.item_slide_5, container, false);
                break;
        }

        // The page must be added to the container here, because the pager only receives the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the full width of the pager.
        return 1.0f;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved for restoring the pager.
        return null;
    }
}
