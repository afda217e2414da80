/*
 * Builds a mixed explore feed in a single RecyclerView, where exploreModelArrayList sets the row
 * order and each entry's type string picks the row kind. A row can be an image slider, a
 * horizontal strip of featured packs, a category with its own strip of sticker packs, or an empty
 * row. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder passes the entry's index to that holder's showDetails.
 * The slider, featured, category and pack lists are shared by every holder of this adapter. The
 * nested adapters inside rows are created anew on every bind.
 */
package in.com.welvadex.getstickers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.PackListActivity;
import in.com.welvadex.getstickers.model.ArticleModel.ExploreModel;
import in.com.welvadex.getstickers.model.CategoryModel.CategoryModel;
import in.com.welvadex.getstickers.model.FeaturedModel.FeaturedModel;
import in.com.welvadex.getstickers.model.Pack.Pack;
import in.com.welvadex.getstickers.model.SliderModel.SliderModel;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class CategoryAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids: getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    public static final int ITEM_HORIZONTAL = 1;
    private Context context;
    ArrayList<SliderModel> sliderItemArrayList;
    ArrayList<FeaturedModel> featuredModelArrayList;
    ArrayList<ExploreModel> exploreModelArrayList;
    ArrayList<CategoryModel> categoryModelArrayList;
    public static final int ITEM_CATLIST = 2;
    public static final int ITEM_FEATURED = 3;
    public static final int ITEM_ADMOB = 4;
    public static final int ITEM_PREMIUM = 5;
    /**
     * One pack list per category, indexed like categoryModelArrayList: the entry at index i feeds
     * the pack strip of category i, so the two lists must stay aligned.
     */
    ArrayList<ArrayList<Pack>> packArrayList;
    /**
     * fertured_pos selects which featured entry's pack name titles the featured row. Nothing in
     * this class changes it, so the title comes from the first featured entry.
     */
    int fertured_pos = 0,pos = 0;




    public CategoryAdapterTest(Context context,
                               ArrayList<ExploreModel> exploreModelArrayList,
                               ArrayList<SliderModel> sliderItemArrayList,
                               ArrayList<FeaturedModel> featuredModelArrayList,
                               ArrayList<CategoryModel> categoryModelArrayList,
                               ArrayList<ArrayList<Pack>> packArrayList) {
        this.context = context;
        this.sliderItemArrayList = sliderItemArrayList;
        this.featuredModelArrayList = featuredModelArrayList;
        this.exploreModelArrayList = exploreModelArrayList;
        this.categoryModelArrayList = categoryModelArrayList;
        this.packArrayList = packArrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch, including default, assigns holder, so a non-null holder is always
        // returned.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {

            case ITEM_HORIZONTAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_slider, parent, false);
                holder = new HorizontalViewHolder(view);
                break;
            case ITEM_CATLIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            case ITEM_FEATURED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_category, parent, false);
                holder = new PremiumViewHolder(view);
                break;
            default:
                // An entry with no row of its own (ITEM_ADMOB) takes an empty row.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = holder.getItemViewType();
        // index comes from the explore entry, not from the adapter position. For a category row it
        // points into categoryModelArrayList and packArrayList. Example: an entry at position 3
        // with index 1 binds categoryModelArrayList.get(1) and packArrayList.get(1). The slider
        // row only logs the index, and the featured row ignores it.
        int index=exploreModelArrayList.get(position).getIndex();

        // ITEM_ADMOB has no case here, so its empty row is left as created.
        switch (type) {
            case ITEM_HORIZONTAL:
                HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) holder;
                horizontalViewHolder.showDetails(index);
                break;
            case ITEM_CATLIST:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.showDetails(index);
                break;
            case ITEM_FEATURED:
                PremiumViewHolder premiumViewHolder = (PremiumViewHolder) holder;
                premiumViewHolder.showDetails();
                break;


        }
    }


    /**
     * Type "slider" maps to ITEM_HORIZONTAL, "featured" to ITEM_FEATURED and "category" to
     * ITEM_CATLIST. Each applies only when its backing list has entries; any other entry, such as
     * "ad", maps to ITEM_ADMOB.
     */
    @Override
    public int getItemViewType(int position) {
        // getType() is compared with equals, so an entry with a null type throws a
        // NullPointerException. Example: a "category" entry while categoryModelArrayList is empty
        // falls through to ITEM_ADMOB, so it gets an empty row instead of indexing an empty list.
        if (exploreModelArrayList.get(position).getType().equals("slider") &&
                sliderItemArrayList.size() != 0 &&
                sliderItemArrayList != null) {

            return ITEM_HORIZONTAL;
        } else if (exploreModelArrayList.get(position).getType().equals("featured") &&
                featuredModelArrayList.size() != 0 && featuredModelArrayList != null) {

            return ITEM_FEATURED;
        }else if (exploreModelArrayList.get(position).getType().equals("category") &&
                                                                categoryModelArrayList.size() != 0 &&
                                                                categoryModelArrayList != null) {
            return ITEM_CATLIST;
        }
        return ITEM_ADMOB;
    }




    @Override
    public int getItemCount() {

        // Every explore entry yields a row, including entries that map to the empty ITEM_ADMOB
        // row.
        return exploreModelArrayList.size();

    }




    /**
     * Slider row: a ViewPager of slider pages with a CircleIndicator that marks the current page.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder {

        private int dotscount;
        private ImageView[] dots;
        public ViewPager viewPager;
        public LinearLayout sliderDotspanel;
        CircleIndicator indicator;

        public HorizontalViewHolder(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.viewPager);
            indicator=itemView.findViewById(R.id.indicator);


        }

        public void showDetails(int index) {

            Log.e("ffffff", "showDetails: position           "+index );

            // Each bind sets a new ViewPagerAdapter over the whole slider list, so the slider
            // shows every slider item whatever the index. The indicator is attached after the
            // adapter is set because it draws one dot per page of the pager's adapter.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, sliderItemArrayList );
            viewPager.setAdapter(viewPagerAdapter);

            indicator.setViewPager(viewPager);

        }

    }


    /**
     * Category row: the category title, a More button that opens the category's pack list, and a
     * horizontal strip of the category's packs.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_CatTitle;
        public RelativeLayout relative,r1;
        public RecyclerView rvMain,mainCatRv;
        public ImageView ivImage;
        public CardView card_view;
        public TextView btnMore;


        public CategoryViewHolder(final View itemView) {
            super(itemView);


            tv_CatTitle = itemView.findViewById(R.id.tv_CatTitle);
            relative = itemView.findViewById(R.id.relative);
            r1=itemView.findViewById(R.id.r1);
            mainCatRv = itemView.findViewById(R.id.mainCatRv);
            ivImage = itemView.findViewById(R.id.ivImage);
            card_view = itemView.findViewById(R.id.card_view);
            btnMore = itemView.findViewById(R.id.btnMore);
        }

        /**
         * position is the explore entry's index, not the adapter position. It selects both the
         * category and its pack list.
         */
        public void showDetails( final int position) {

            tv_CatTitle.setText(categoryModelArrayList.get(position).getCatName());

            // The button text briefly carries the category id so it can be read back as a string
            btnMore.setText(String.valueOf(categoryModelArrayList.get(position).getCategoryid()));


            // catId holds the category id as decimal text and is read back before the label
            // becomes "More". Example: id 12 becomes "12", and the click parses it back to 12 with
            // Integer.parseInt.
            final String catId= String.valueOf(btnMore.getText());

            btnMore.setText("More");
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The category id and name go to PackListActivity under the keys "id" and
                    // "title".
                    Intent intent=new Intent(context,PackListActivity.class);
                    intent.putExtra("id",Integer.parseInt(catId));
                    intent.putExtra("title",categoryModelArrayList.get(position).getCatName());
                    context.startActivity(intent);
                }
            });
            // The category image is hidden on these rows.
            ivImage.setVisibility(View.GONE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false);
            mainCatRv.setLayoutManager(linearLayoutManager);

            // With nested scrolling off, the inner horizontal strip takes no part in the outer
            // list's nested scroll.
            mainCatRv.setNestedScrollingEnabled(false);
            // The strip gets packArrayList.get(position), so packArrayList needs an entry for
            // every category index in use; a shorter list throws IndexOutOfBoundsException here.
            ExploreStickerPackAdapter exploreStickerPackAdapter = new ExploreStickerPackAdapter(context,packArrayList.get(position));
            mainCatRv.setAdapter(exploreStickerPackAdapter);

            exploreStickerPackAdapter.notifyDataSetChanged();


        }
    }


    /**
     * Featured row: a title plus a horizontal strip of featured packs.
     */
    public class PremiumViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mainCatRv;
        public TextView tvTitle;


        public PremiumViewHolder(final View itemView) {
            super(itemView);

            mainCatRv = itemView.findViewById(R.id.mainCatRv);
            tvTitle=itemView.findViewById(R.id.tvTitle);

        }

        public void showDetails() {

             tvTitle.setText(featuredModelArrayList.get(fertured_pos).getPackname());

             LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                     context, LinearLayoutManager.HORIZONTAL, false);
             mainCatRv.setLayoutManager(linearLayoutManager);

             // The strip shows the entire featured list, not only the entry whose name is in the
             // title.
             PremiumItemAdapter premiumItemAdapter = new PremiumItemAdapter(context, featuredModelArrayList);
             mainCatRv.setAdapter(premiumItemAdapter);
             premiumItemAdapter.notifyDataSetChanged();




        }
    }
}
