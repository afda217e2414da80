/*
 * Binds search results to rows that show the name, publisher, sticker count and first sticker
 * image. The adapter also keeps the search text that produced these results. A tap saves that text
 * as a recent search, opens AddStickerActivity with the pack's id and identifier plus the search
 * text as "fromsearch", and then finishes the current screen.
 */
package in.com.welvadex.getstickers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.model.PackModel.PackModel;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;

/**
 * One row per search result. A tap records the search text as a recent search and opens the pack;
 * AddStickerActivity goes back to a new SearchActivity, so this one finishes.
 */
public class SearchListItemAdapter extends RecyclerView.Adapter<SearchListItemAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<PackModel> list;
    /**
     * The query these results came from, shared by every row and sent on as "fromsearch".
     */
    private final String search;

    public SearchListItemAdapter(Context context, ArrayList<PackModel> list, String search) {
        this.context = context;
        this.list = list;
        this.search = search;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PackModel pack = list.get(position);
        holder.tvPackName.setText(pack.getPackName());
        holder.tvPublisherName.setText(pack.getPublisherName());
        // String.valueOf is needed because TextView.setText(int) treats an int as a string
        // resource id, not as text.
        holder.tvCount.setText(String.valueOf(pack.getNumStickers()));
        Glide.with(context)
                .load(Utils.IMAGE_URL + pack.getIdentifier() + "/1.webp")
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.ivImage);

        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recent search is saved before the next screen starts, so it is stored even
                // though this screen then closes.
                new PrefUtils().addRecent(context, search);
                Intent intent = new Intent(context, AddStickerActivity.class);
                intent.putExtra("id", pack.getId());
                intent.putExtra("identifier", pack.getIdentifier());
                intent.putExtra("fromsearch", search);
                // Finishing requires context to be an Activity; any other Context would make this
                // cast throw a ClassCastException.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's image, the three text views and the clickable layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public TextView tvPackName, tvPublisherName, tvCount;
        public LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvPackName = itemView.findViewById(R.id.tvPackName);
            tvPublisherName = itemView.findViewById(R.id.tvPublisherName);
            tvCount = itemView.findViewById(R.id.tvCount);
            linear = itemView.findViewById(R.id.linear);
        }
    }
}
