/*
 * Shows a list of articles in a RecyclerView, one row per Article. Each row shows the article's
 * HTML title and excerpt as styled text and its featured image, which Glide loads.
 * onCreateViewHolder inflates an article_items row and ViewHolder looks up its views once.
 * onBindViewHolder then fills the row from articleArrayList at the bound position and hides the
 * row's spinner when Glide finishes. Tapping a row starts ArticleContent with the article's id and
 * its list position as extras.
 */
package in.com.welvadex.getstickers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.ArticleContent;
import in.com.welvadex.getstickers.model.ArticleModel.Article;

import java.util.ArrayList;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private Context context;

    /**
     * The backing list. Its size is the row count, and each adapter position indexes it directly,
     * so it must be non-null before the RecyclerView asks for items.
     */
    ArrayList<Article> articleArrayList;


    public ArticleAdapter(Context context, ArrayList<Article> articleArrayList) {
        this.context = context;
        this.articleArrayList = articleArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.article_items, parent, false);
        return new ViewHolder(itemLayoutView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Html.fromHtml turns the rendered HTML of the title and excerpt into styled text, so tags
        // and entities are formatted rather than shown literally.
        holder.tv_Title.setText(Html.fromHtml(articleArrayList.get(position).getTitle().getRendered()));
        holder.tv_SubTitle.setText(Html.fromHtml(articleArrayList.get(position).getExcerpt().getRendered()));

        // Holders are recycled, so the spinner is shown again on every bind; onResourceReady or
        // onLoadFailed hides it.
        holder.progressBar.setVisibility(View.VISIBLE);

        // Both listener callbacks return false, so Glide still handles the outcome itself: it sets
        // the image into iv_Image or applies its own failure handling. The listener only hides the
        // spinner in either case.
        Glide.with(context)
                .load(articleArrayList.get(position).getJetpackFeaturedMediaUrl()).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }) .into(holder.iv_Image);

        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article id and row position go to ArticleContent under the keys "id" and
                // "position".
                Intent intent=new Intent(context,ArticleContent.class);
                intent.putExtra("id",articleArrayList.get(position).getId());
                intent.putExtra("position",position);
                Log.e("aa", "onClick: "+articleArrayList.get(position).getId());
                context.startActivity(intent);
            }
        });

    }


    /**
     * Holds one row's views, found by id once when the row is inflated, so later binds reuse them
     * without searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_Title, tv_SubTitle;

        public ImageView iv_Image;
        public LinearLayout relative;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_SubTitle = itemView.findViewById(R.id.tv_SubTitle);
            iv_Image = itemView.findViewById(R.id.iv_Image);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            relative = itemView.findViewById(R.id.relative);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * One row per article, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return articleArrayList.size();
    }
}
