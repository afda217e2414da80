/*
 * Binds the list of favourite packs to rows. Each row shows the pack name, the publisher and the
 * tray icon, loaded from the server path that pack.trayImageFileName names. A tap opens
 * AddStickerActivity with the pack's id and identifier. The adapter holds the caller's list by
 * reference, so the caller changes it and then notifies.
 */
package in.com.welvadex.getstickers.adapter;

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

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.model.StickerPack;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;

/**
 * One row per favourite pack; a tap opens the pack.
 */
public class SaveStickerAdapter extends RecyclerView.Adapter<SaveStickerAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<StickerPack> stickerPacks;

    public SaveStickerAdapter(Context context, ArrayList<StickerPack> stickerPacks) {
        this.context = context;
        this.stickerPacks = stickerPacks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.save_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        holder.tvPackName.setText(pack.name);
        holder.tvPublisherName.setText(pack.publisher);
        // Unlike the other list adapters, which load "1.webp", this one loads the pack's own tray
        // file: IMAGE_URL + identifier + "/" + trayImageFileName.
        Glide.with(context)
                .load(Utils.IMAGE_URL + pack.identifier + "/" + pack.trayImageFileName)
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.ivTray);

        // The whole row is the tap target. The listener is reset on every bind because holders are
        // recycled across positions.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddStickerActivity.class);
                // The id and identifier extras follow the same key names the other pack adapters
                // use for AddStickerActivity.
                intent.putExtra("id", pack.id);
                intent.putExtra("identifier", pack.identifier);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Caches the tray image, two text views and the clickable row for reuse across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivTray;
        public TextView tvPackName, tvPublisherName;
        public LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTray = itemView.findViewById(R.id.ivTray);
            tvPackName = itemView.findViewById(R.id.tvPackName);
            tvPublisherName = itemView.findViewById(R.id.tvPublisherName);
            linear = itemView.findViewById(R.id.linear);
        }
    }
}
