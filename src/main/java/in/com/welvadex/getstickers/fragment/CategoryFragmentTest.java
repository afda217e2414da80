/*
 * Builds a paged explore feed in a RecyclerView from JSON arrays posted back by a backend, and
 * adds a banner ad whose unit id the backend supplies. onCreateView resets all state and, when
 * online, sends the first page through callCatApi along with the ad call. Later pages come from
 * loadMoreApi when the scroll listener fires, and pull-to-refresh clears everything and asks for
 * page 1 again. Each feed item becomes an ExploreModel holding its type and its position among
 * items of that type, so the adapter can find the matching entry in the parallel slider, featured
 * and category lists. Both parsers append to these shared lists and per-type counters, so the
 * lists must be cleared and the counters zeroed together.
 */
package in.com.welvadex.getstickers.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.adapter.CategoryAdapterTest;
import in.com.welvadex.getstickers.callback.RecyclerViewLoadMoreScroll;
import in.com.welvadex.getstickers.custom.CustomSwipeToRefresh;
import in.com.welvadex.getstickers.custom.NestedScrollingParentRecyclerView;
import in.com.welvadex.getstickers.model.ArticleModel.ExploreModel;
import in.com.welvadex.getstickers.model.CategoryModel.CategoryModel;
import in.com.welvadex.getstickers.model.FeaturedModel.FeaturedModel;
import in.com.welvadex.getstickers.model.Pack.Pack;
import in.com.welvadex.getstickers.model.SliderModel.SliderModel;
import in.com.welvadex.getstickers.utils.OnLoadMoreListener;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that keeps one Volley queue for its whole life and rebuilds the feed each time a view
 * is created.
 */
public class CategoryFragmentTest extends Fragment {
    private static final String TAG = CategoryFragmentTest.class.getSimpleName();
    private final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    NestedScrollingParentRecyclerView rvCategories;

    CategoryAdapterTest categoryAdapter;
    /**
     * Replaced by a new list for each category item. packList holds one such list per category, in
     * the same order as categoryModelArrayList, so packList.get(k) holds the packs of
     * categoryModelArrayList.get(k).
     */
    ArrayList<Pack> packArrayList;
    ArrayList<CategoryModel> categoryModelArrayList;
    ArrayList<ExploreModel> exploreModelArrayList;
    ArrayList<ArrayList<Pack>> packList;
    CategoryModel categoryModel;

    ArrayList<FeaturedModel> featuredModelArrayList;
    ArrayList<SliderModel> sliderModelArrayList;

    String bannerAd;
    AdRequest adRequest;
    LinearLayout linear_adLayout;

    AdView adView;

    ProgressBar progressBar;

    CustomSwipeToRefresh refreshLayout;


    /**
     * Each counter is the index the next item of its type will get. For featured and category
     * items it equals that list's size, because each item adds one entry. For sliders it counts
     * slider items, while sliderModelArrayList gets one entry for each element of an item's
     * categories array.
     */
    int slider_index = 0;
    int category_index = 0;
    int featured_index = 0;
    int ad_index = 0;

    /**
     * The page most recently asked for. The load-more listener increments it before calling
     * loadMoreApi, and loadMoreApi's response compares its own page against it.
     */
    int page = 1;

    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Stays true until a load-more response comes back empty. After that, onLoadMore still
     * increments page but sends no request, until a refresh or a new view sets it back to true.
     */
    private boolean loading = true;

    RelativeLayout rl;
    RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One queue serves every request of the fragment; it stops when the fragment is destroyed.
        queue = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting in it are not sent once the
        // fragment is destroyed.
        queue.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.category_fragment, container, false);

        // Keeps this fragment instance across configuration changes. A new view starts the feed
        // again from page 1, with its lists, counters and paging state reset together.
        setRetainInstance(true);
        // A chained assignment that sets all four per-type counters to 0.
        slider_index = category_index = featured_index = ad_index = 0;
        loading = true;
        page = 1;
        sliderModelArrayList = new ArrayList<>();
        featuredModelArrayList = new ArrayList<>();
        categoryModelArrayList = new ArrayList<>();
        packList = new ArrayList<>();

        exploreModelArrayList = new ArrayList<>();

        rvCategories = v.findViewById(R.id.rvCategories);
        progressBar = v.findViewById(R.id.progressBar);
        linear_adLayout = v.findViewById(R.id.linear_adLayout);
        rl = v.findViewById(R.id.rl);
        // Both scroll listeners below are built on this same manager. Its only change from
        // LinearLayoutManager is a faster smooth scroll.
        SpeedyLinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvCategories.setLayoutManager(layoutManager);
        refreshLayout = v.findViewById(R.id.referesh);

        rvCategories.setNestedScrollingEnabled(false);
        // Removes any listener left on the view, so the load-more listener added at the end of
        // this method is the only one attached.
        rvCategories.clearOnScrollListeners();


        adView = v.findViewById(R.id.adView);

        // On each move event, asks the parents up the view chain not to intercept the rest of the
        // gesture, so vertical drags stay with the list. Returning false leaves every event to the
        // RecyclerView's normal handling.
        rvCategories.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
                final int action = e.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(final RecyclerView rv, final MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
            }
        });

        // When offline, the rl layout is shown and no request is sent. Nothing here retries on
        // reconnect, and pull-to-refresh calls callCatApi without checking connectivity.
        if (!isNetworkAvailable()) {
            rl.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Both requests go on the same queue and may finish in either order. callAdApi shows
            // the progress bar again, and only callCatApi's response or error hides it.
            callCatApi(page);
            callAdApi();
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The lists are cleared in place rather than replaced, so the same list objects
                // are filled by callCatApi and handed to the adapter it builds.
                sliderModelArrayList.clear();
                categoryModelArrayList.clear();
                exploreModelArrayList.clear();
                featuredModelArrayList.clear();
                packList.clear();
                refreshLayout.setRefreshing(true);

                slider_index = 0;
                category_index = 0;
                featured_index = 0;
                ad_index = 0;
                loading = true;
                page = 1;
                callCatApi(page);

                // The new listener replaces the old one, is tied to the same layout manager and
                // starts with its threshold again at the value passed here.
                rvCategories.removeOnScrollListener(scrollListener);
                scrollListener = new RecyclerViewLoadMoreScroll(layoutManager);
                scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // page goes up even when loading is false. For example, if page 4 comes
                        // back empty, later scrolls move page to 5, 6 and so on with no request
                        // sent.
                        page++;

                        if (loading) {
                            loadMoreApi(page);
                        }

                    }
                },50);

                rvCategories.addOnScrollListener(scrollListener);
            }
        });

        // The first listener, built the same way as the one that refresh installs.
        scrollListener = new RecyclerViewLoadMoreScroll(layoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;

                if (loading) {
                    loadMoreApi(page);
                }

            }
        },50);

        rvCategories.addOnScrollListener(scrollListener);
        rvCategories.setNestedScrollingEnabled(false);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // method for network check
    private boolean isNetworkAvailable() {
        // Needs an attached activity, since getActivity supplies the system service.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Asks the backend for the banner ad unit id and builds an AdView in code with it. The request
     * carries no params or headers of its own. On a network error or bad JSON nothing is added to
     * linear_adLayout, and the failure is only logged.
     */
    private void callAdApi() {

        // Nothing in this method hides the progress bar again. That is left to callCatApi's
        // callbacks.
        progressBar.setVisibility(View.VISIBLE);


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/backend/ads/fetch",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // Only the first element of data is read. An empty array makes
                            // getJSONObject(0) throw a JSONException, which is caught below, and
                            // no ad is added.
                            JSONObject jo = jsonArray.getJSONObject(0);

                            String banner = jo.getString("adis");
                            Log.e(TAG, "onResponse: ad api response   " +banner);
                            Log.e(TAG, "onResponse: ad api response   ca-app-pub-0000000000000000/0000000000" );
                            // A new AdView replaces the adView field, which until now pointed at
                            // the view found in the layout. Only this new one gets the unit id and
                            // the load.
                            adView = new AdView(getContext());
                            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            adView.setAdSize(AdSize.BANNER);
                            adView.setAdUnitId(banner);
                            adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                            linear_adLayout.addView(adView);


                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: error "+ e  );
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() { //create an error listener to handle errors appropriately.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.e(TAG, "onErrorResponse: " + error);
                    }
                }
        ) {
        };
        // The fragment's one Volley queue, as in the other API calls.
        queue.add(stringRequest);
    }


    /**
     * Loads the first page, used both for the initial load and for a refresh. It posts page as a
     * form field and parses the returned JSON array into the shared lists. It then always builds a
     * new adapter and sets it, replacing any earlier one.
     */
    private void callCatApi(final int page) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/backend/explore", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so the bar goes away even when the response fails to
                // parse.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Same as i < length. An empty array runs no iterations, and the adapter below
                    // is then built over empty lists.
                    for (int i = 0; i <= (jsonArray.length() - 1); i++) {

                        JSONObject json_data = jsonArray.getJSONObject(i);

                        String objectType = json_data.getString("type");
                        Log.e("rrrr", "onResponse: "+objectType );
                        // data is read only for the three handled types. An item of type ad, or of
                        // any other type, adds just its ExploreModel entry.
                        JSONObject dataObj = json_data.optJSONObject("data");
                        // Example: types slider, category, featured, category give (slider,0),
                        // (category,0), (featured,0), (category,1). An unknown type keeps index 0
                        // and moves no counter.
                        int innerIndex = 0;
                        if (objectType.equals("slider")) {
                            innerIndex = slider_index;
                            slider_index++;

                        } else if (objectType.equals("featured")) {
                            innerIndex = featured_index;
                            featured_index++;
                        } else if (objectType.equals("category")) {
                            innerIndex = category_index;
                            category_index++;
                        } else if (objectType.equals("ad")) {
                            innerIndex = ad_index;
                            ad_index++;
                        }

                        // Added before the item's data is parsed. If parsing then throws, this
                        // entry stays without its list entry, and the rest of the array is
                        // skipped.
                        exploreModelArrayList.add(new ExploreModel(objectType, innerIndex));

                        if (objectType.equals("slider")) {
                            JSONArray sliderJSONArray = dataObj.getJSONArray("categories");
                            for (int j = 0; j <= (sliderJSONArray.length() - 1); j++) {
                                JSONObject sliderObj = sliderJSONArray.getJSONObject(j);
                                // First-page slider entries carry the category name as a third
                                // value, while loadMoreApi builds them with image and id only.
                                sliderModelArrayList.add(new SliderModel(sliderObj.getString("image"),
                                        sliderObj.getInt("categoryid"),sliderObj.getString("categoryname")));
                            }
                        } else if (objectType.equals("featured")) {
                            // A featured item adds exactly one FeaturedModel, read straight from
                            // data. A missing field makes getInt or getString throw.
                            int totalImages = dataObj.getInt("totalimages");
                            int pack_id = dataObj.getInt("packid");
                            String packName = dataObj.getString("packname");
                            String identifier = dataObj.getString("identifier");
                            featuredModelArrayList.add(new FeaturedModel(pack_id, totalImages, identifier, packName));
                        } else if (objectType.equals("category")) {
                            // optInt and optString fall back to 0 and an empty string when the
                            // field is missing. packs, by contrast, is required.
                            int catId = dataObj.optInt("categoryid");
                            String catName = dataObj.optString("categoryname");
                            JSONArray packArray = dataObj.getJSONArray("packs");
                            // A fresh list for each category, so entries of packList never share a
                            // list.
                            packArrayList = new ArrayList<>();

                            for (int j = 0; j <= (packArray.length() - 1); j++) {
                                JSONObject pack_obj = packArray.getJSONObject(j);
                                int pack_id = pack_obj.getInt("packid");
                                String packName = pack_obj.getString("packname");
                                String identifier = pack_obj.getString("identifier");
                                String decodeName = Utils.decodeUnicode(pack_obj.getString("publishername"));
                                int totalImages = pack_obj.getInt("totalimages");

                                packArrayList.add(new Pack(pack_id, totalImages, packName, identifier, decodeName));

                            }
                            // packList and categoryModelArrayList each gain one entry per category
                            // item, which keeps their indexes aligned.
                            packList.add(packArrayList);
                            categoryModel = new CategoryModel(catId, catName);
                            categoryModelArrayList.add(categoryModel);
                        }


                    }


                } catch (JSONException e) {
                    // A JSONException stops parsing at the failing item. The items before it stay
                    // in the lists, and the adapter is still built below.
                    Log.e(TAG, "onResponse: error "+ e  );
                    e.printStackTrace();
                }

                Log.e(TAG, "onResponse: " + exploreModelArrayList.size());

                // The adapter gets the same list objects that loadMoreApi later appends to. That
                // is why loadMoreApi only needs notifyDataSetChanged on this adapter.
                categoryAdapter = new CategoryAdapterTest(getActivity(), exploreModelArrayList, sliderModelArrayList, featuredModelArrayList, categoryModelArrayList, packList);
                refreshLayout.setRefreshing(false);
                rvCategories.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the indicators are reset. No adapter is set, so the lists stay
                // off screen until a later success.
                Log.e(TAG, "onErrorResponse: " + error);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        })
        {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                Log.e(TAG, "getParams: -----------------------------"+ params );
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        queue.add(stringRequest);

    }

    /**
     * Loads page N of the same endpoint and format and appends the parsed items to the shared
     * lists. It then notifies the adapter that callCatApi set, rather than making a new one. Each
     * response raises the scroll listener's visibleThreshold by its item count. An empty page sets
     * loading to false, which stops further requests.
     */
    private void loadMoreApi(final int page) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/backend/explore", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A page asked for before a refresh or a new view is dropped.
                if (page != CategoryFragmentTest.this.page) return;
                refreshLayout.setRefreshing(false);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Example: with a threshold of 50, a page of 8 items raises it to 58, and the
                    // next 8-item page raises it to 66. An empty page adds nothing.
                    scrollListener.visibleThreshold += jsonArray.length();
                    Log.e(TAG, "onResponse: jason Array+++++++++++++++++++++-------------" + jsonArray);
                    // Paging stops here. Only a refresh or a new view sets loading back to true.
                    if (jsonArray.length() == 0) {
                        Log.e(TAG, "onResponse: response null ");
                        loading = false;
                    }
                    for (int i = 0; i <= (jsonArray.length() - 1); i++) {

                        JSONObject json_data = jsonArray.getJSONObject(i);

                        String objectType = json_data.getString("type");
                        JSONObject dataObj = json_data.optJSONObject("data");
                        int innerIndex = 0;
                        if (objectType.equals("slider")) {
                            innerIndex = slider_index;
                            slider_index++;

                        } else if (objectType.equals("featured")) {
                            innerIndex = featured_index;
                            featured_index++;
                        } else if (objectType.equals("category")) {
                            innerIndex = category_index;
                            category_index++;
                        } else if (objectType.equals("ad")) {
                            innerIndex = ad_index;
                            ad_index++;
                        }

                        exploreModelArrayList.add(new ExploreModel(objectType, innerIndex));

                        if (objectType.equals("slider")) {
                            JSONArray sliderJSONArray = dataObj.getJSONArray("categories");
                            for (int j = 0; j <= (sliderJSONArray.length() - 1); j++) {
                                JSONObject sliderObj = sliderJSONArray.getJSONObject(j);
                                // Entries built here have an image and a category id only, with no
                                // category name.
                                sliderModelArrayList.add(new SliderModel(sliderObj.getString("image"),
                                        sliderObj.getInt("categoryid")));
                            }
                        } else if (objectType.equals("featured")) {
                            int totalImages = dataObj.getInt("totalimages");
                            int pack_id = dataObj.getInt("packid");
                            String packName = dataObj.getString("packname");
                            String identifier = dataObj.getString("identifier");
                            featuredModelArrayList.add(new FeaturedModel(pack_id, totalImages, identifier, packName));
                        } else if (objectType.equals("category")) {
                            int catId = dataObj.optInt("categoryid");
                            String catName = dataObj.optString("categoryname");
                            JSONArray packArray = dataObj.getJSONArray("packs");
                            packArrayList = new ArrayList<>();

                            for (int j = 0; j <= (packArray.length() - 1); j++) {
                                JSONObject pack_obj = packArray.getJSONObject(j);
                                int pack_id = pack_obj.getInt("packid");
                                String packName = pack_obj.getString("packname");
                                String decodeName = Utils.decodeUnicode(pack_obj.getString("publishername"));
                                String identifier = pack_obj.getString("identifier");
                                int totalImages = pack_obj.getInt("totalimages");

                                packArrayList.add(new Pack(pack_id, totalImages, packName, identifier, decodeName));

                            }
                            packList.add(packArrayList);
                            categoryModel = new CategoryModel(catId, catName);
                            categoryModelArrayList.add(categoryModel);
                        }


                    }


                } catch (JSONException e) {
                    // As on the first page, items parsed before the failing one stay in the lists
                    // and are shown.
                    Log.e(TAG, "onResponse: error "+ e  );
                    e.printStackTrace();
                }
                Log.e(TAG, "onResponse: explore  " + exploreModelArrayList.size());
                Log.e(TAG, "onResponse: feature   " + featuredModelArrayList.size());
                Log.e(TAG, "onResponse: category  " + categoryModelArrayList.size());
                Log.e(TAG, "onResponse: pack list " + packList.size());


                progressBar.setVisibility(View.GONE);
                if (featuredModelArrayList.size()>0){

                }
                rvCategories.setVisibility(View.VISIBLE);
                // Requires categoryAdapter to have been set by a successful callCatApi response.
                categoryAdapter.notifyDataSetChanged();
                // Reached only after a response arrives. The error listener below only logs, so it
                // never calls setLoaded.
                scrollListener.setLoaded();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // page stays incremented, so the next onLoadMore asks for the page after the one
                // that failed.
                Log.e(TAG, "onErrorResponse: " + error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                Log.e(TAG, "getParams: -----------------------------"+ params );
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        queue.add(stringRequest);

    }

    /**
     * The greedy .* runs to the last slash that is followed by characters other than a slash or
     * question mark, and it keeps that run. For example, a/b/c.png?x=1 gives c.png and a/b/ gives
     * b. Input with no slash is returned unchanged.
     */
    private static String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A LinearLayoutManager whose only change is a faster smoothScrollToPosition.
     */
    public class SpeedyLinearLayoutManager extends LinearLayoutManager {
        /**
         * Speed per pixel is 5 divided by densityDpi. At 480 dpi that is about 0.0104 ms per
         * pixel, so a 1000-pixel scroll takes about 10 ms.
         */
        private static final float MILLISECONDS_PER_INCH = 5f;

        public SpeedyLinearLayoutManager(Context context) {
            super(context);
        }

        public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return super.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };

            // The target must be set before startSmoothScroll hands the scroller to this manager.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

    }


}
