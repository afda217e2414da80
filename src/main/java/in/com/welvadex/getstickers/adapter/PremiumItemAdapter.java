/*
 * Binds the list of featured packs to cards. Each card shows the pack name and the pack's first
 * sticker, loaded by URL with Glide. A tap starts AddStickerActivity with the pack's id and
 * identifier, the same two extras the saved-pack and search adapters send.
 */
package in.com.welvadex.getstickers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.model.FeaturedModel.FeaturedModel;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;

/**
 * One card per featured pack, showing its first sticker and name; a tap opens the pack.
 */
public class PremiumItemAdapter extends RecyclerView.Adapter<PremiumItemAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so changes the caller makes show up after it notifies this adapter.
     */
    private final ArrayList<FeaturedModel> featuredModels;

    public PremiumItemAdapter(Context context, ArrayList<FeaturedModel> featuredModels) {
        this.context = context;
        this.featuredModels = featuredModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeaturedModel featured = featuredModels.get(position);
        holder.tvPackName.setText(featured.getPackname());
        // The image URL is IMAGE_URL + identifier + "/1.webp"; for example, identifier "abc" gives
        // IMAGE_URL + "abc/1.webp". The placeholder shows while the image loads and when the load
        // fails.
        Glide.with(context)
                .load(Utils.IMAGE_URL + featured.getIdentifier() + "/1.webp")
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.ivImage);

        // Holders are recycled, so each bind replaces the listener with one that captures this
        // position's pack.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddStickerActivity.class);
                intent.putExtra("id", featured.getPackid());
                intent.putExtra("identifier", featured.getIdentifier());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featuredModels.size();
    }

    /**
     * Caches the card, image and name views so that binding does not look them up each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card_view;
        public ImageView ivImage;
        public TextView tvPackName;

        public ViewHolder(View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvPackName = itemView.findViewById(R.id.tvPackName);
        }
    }
}
