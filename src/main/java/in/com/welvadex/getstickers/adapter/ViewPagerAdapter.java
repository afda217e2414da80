/*
 * Supplies the pages of a slider, one per SliderModel. Each page is a freshly inflated view
 * holding one category image from CATEGORY_URL. The view is added to the pager's container and
 * returned as the page key. A tap on the image opens PackListActivity for that category's id.
 */
package in.com.welvadex.getstickers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.PackListActivity;
import in.com.welvadex.getstickers.model.SliderModel.SliderModel;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;

/**
 * One slider page per SliderModel; a tap opens PackListActivity for that category.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<SliderModel> sliderModels;

    public ViewPagerAdapter(Context context, ArrayList<SliderModel> sliderModels) {
        this.context = context;
        this.sliderModels = sliderModels;
    }

    @Override
    public int getCount() {
        return sliderModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so checking identity is enough
        // to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SliderModel slider = sliderModels.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item, container, false);
        ImageView ivSlider = view.findViewById(R.id.ivSlider);
        // The image URL is CATEGORY_URL followed by the slider's images value.
        Glide.with(context).load(Utils.CATEGORY_URL + slider.getImages()).into(ivSlider);
        ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PackListActivity.class);
                // Only the category id is sent, with no "title" extra.
                intent.putExtra("id", slider.getCategoryid());
                context.startActivity(intent);
            }
        });
        // Inflating with attachToRoot false leaves the view detached, so it has to be added here
        // before the pager can show it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
