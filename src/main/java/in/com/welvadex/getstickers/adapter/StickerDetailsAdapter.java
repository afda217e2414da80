/*
 * Builds a grid of one pack's stickers and, as soon as it is constructed, starts saving that
 * pack's files to local storage. The constructor takes the first pack from the list and queues a
 * Glide bitmap load for the tray image and for each sticker. Each load, when it succeeds, passes
 * the bitmap to AddStickerActivity's static save methods, so the saves finish asynchronously and
 * in any order after the constructor returns. Binding only displays the same URLs in the grid.
 */
package in.com.welvadex.getstickers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.model.Sticker;
import in.com.welvadex.getstickers.model.StickerPack;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid cell per sticker of the first pack. When the adapter is made, every sticker and the tray
 * image are fetched once and saved where StickerContentProvider serves them from, so that WhatsApp
 * finds them all, not only those scrolled into view.
 */
public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.ViewHolder> {

    private final Context context;
    private final StickerPack stickerPack;
    private final List<Sticker> stickers;

    public StickerDetailsAdapter(ArrayList<String> paths, Context context, ArrayList<StickerPack> stickerPacks) {
        this.context = context;
        // The list must hold at least one pack, or get(0) throws an IndexOutOfBoundsException; any
        // packs after the first are ignored.
        this.stickerPack = stickerPacks.get(0);
        this.stickers = stickerPack.getStickers();

        // The tray is queued first, but since every load is asynchronous, the order in which the
        // files are saved is not fixed.
        save(stickerPack.trayImageFileName, true);
        for (Sticker sticker : stickers) {
            save(sticker.imageFileName, false);
        }
    }

    /** Fetches one of the pack's files and saves it, the tray into its try/ folder. */
    private void save(final String fileName, final boolean tray) {
        // asBitmap makes the target receive a Bitmap, which is what the save methods take.
        // SimpleTarget's no-argument form asks for the original size, so files are saved at full
        // resolution rather than at view size.
        Glide.with(context).asBitmap()
                .load(Utils.IMAGE_URL + stickerPack.identifier + "/" + fileName)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // onResourceReady runs only on success, so a failed download saves nothing
                        // for that file.
                        if (tray) {
                            AddStickerActivity.SaveTryImage(resource, fileName, stickerPack.identifier);
                        } else {
                            AddStickerActivity.SaveImage(resource, fileName, stickerPack.identifier);
                        }
                    }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each cell loads the sticker from the same server path the constructor saved from.
        Glide.with(context)
                .load(Utils.IMAGE_URL + stickerPack.identifier + "/" + stickers.get(position).imageFileName)
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error))
                .into(holder.ivSticker);
    }

    @Override
    public int getItemCount() {
        // The count comes from the first pack's sticker list, the same list the constructor saved.
        return stickers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSticker;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
        }
    }
}
