/*
 * Shows slider items as a RecyclerView of images, one per SliderModel, each loaded by Glide from
 * Utils.CATEGORY_URL joined with the item's image path. Tapping an image opens PackListActivity
 * for that item's category.
 */
package in.com.welvadex.getstickers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private Context context;
    ArrayList<SliderModel> list;

    public HorizontalAdapter(Context context, ArrayList<SliderModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item, parent, false);
        return new ViewHolder(itemLayoutView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Log.e("aa", "onBindViewHolder: " + list.get(position).getImages());
        // The URL is plain string concatenation, so the image path is appended to CATEGORY_URL as
        // it stands. Example: path "a.png" loads CATEGORY_URL + "a.png".
        Glide.with(context)
                .load(Utils.CATEGORY_URL + list.get(position).getImages()).into(holder.ivSlider);


        // The click listener sits on the image itself and passes the item's category id to
        // PackListActivity under "id".
        holder.ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PackListActivity.class);
                intent.putExtra("id", list.get(position).getCategoryid());
                context.startActivity(intent);
            }
        });


    }


    /**
     * Holds the row's single image view, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSlider;

        public ViewHolder(View itemView) {
            super(itemView);

            ivSlider = itemView.findViewById(R.id.ivSlider);
        }
    }

    /**
     * One row per slider item, so an empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
}
