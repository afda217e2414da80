/*
 * Shows one category's sticker packs as cards in a RecyclerView. Each card holds the first four
 * sticker images of a pack, the pack name and the publisher. Image URLs are built from
 * Utils.IMAGE_URL and the pack identifier. Tapping a card starts AddStickerActivity for that pack.
 * The list given to the constructor is the adapter's data, and each position indexes it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.model.Pack.Pack;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;

public class ExploreStickerPackAdapter extends RecyclerView.Adapter<ExploreStickerPackAdapter.ViewHolder> {

    Context context;
    /**
     * The packs shown here; its size is the item count.
     */
    ArrayList<Pack> packArrayList;
    ArrayList<Pack> packList = new ArrayList<>();
    PrefUtils prefUtils;

    public ExploreStickerPackAdapter(Context context, ArrayList<Pack> packArrayList) {
        this.context = context;
        this.packArrayList = packArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_category_list_item, parent, false);
        return new ViewHolder(itemLayoutView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        prefUtils = new PrefUtils();


        // Each preview URL is IMAGE_URL + identifier + "/n.webp", for n from 1 to 4. Example:
        // identifier "cats" loads its first image from IMAGE_URL + "cats/1.webp". The
        // sticker_error drawable shows while each image loads, and fitCenter scales the image to
        // fit inside its view without cropping.
        Glide.with(context)
                .load(Utils.IMAGE_URL+packArrayList.get(position).getIdentifier()+"/1.webp")
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.iv1);
        Glide.with(context)
                .load(Utils.IMAGE_URL+packArrayList.get(position).getIdentifier()+"/2.webp")
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.iv2);
        Glide.with(context)
                .load(Utils.IMAGE_URL+packArrayList.get(position).getIdentifier()+"/3.webp")
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.iv3);
        Glide.with(context)
                .load(Utils.IMAGE_URL+packArrayList.get(position).getIdentifier()+"/4.webp")
                .apply(new RequestOptions().placeholder(R.drawable.sticker_error).fitCenter())
                .into(holder.iv4);


        holder.tvPackName.setText(packArrayList.get(position).getPackname());
        holder.tvPublisherName.setText(packArrayList.get(position).getPublisherName());


        // The whole card is the tap target. It passes the pack's id and identifier to
        // AddStickerActivity under "id" and "identifier".
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    Log.e("Aa", "onClick: packId  " + packArrayList.get(position).getPackid());

                    Intent intent = new Intent(context, AddStickerActivity.class);
                    intent.putExtra("id", packArrayList.get(position).getPackid());
                    intent.putExtra("identifier", packArrayList.get(position).getIdentifier());
                    context.startActivity(intent);

            }

        });


    }


    @Override
    public int getItemCount() {
        return packArrayList.size();
    }


    /**
     * Caches the four preview images, the name and publisher texts, and the clickable card, all
     * found by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv1, iv2, iv3, iv4;
        public TextView tvPackName, tvPublisherName;
        public ImageView ivImage;
        public LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            iv3 = itemView.findViewById(R.id.iv3);
            iv4 = itemView.findViewById(R.id.iv4);
            tvPackName = itemView.findViewById(R.id.tvPackName);
            tvPublisherName = itemView.findViewById(R.id.tvPublisherName);
            linear = itemView.findViewById(R.id.linear);

        }
    }
}
