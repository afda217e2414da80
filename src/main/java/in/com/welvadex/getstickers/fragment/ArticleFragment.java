/*
 * Fills the articles tab. onCreateView sets up a vertical list backed by articleArrayList and
 * sends one GET to ARTICLE_URL. The success callback parses the whole body with Gson as an array
 * of Article, swaps it into that shared list and notifies the adapter. Both outcomes hide the
 * spinner, and a failure only logs.
 */
package in.com.welvadex.getstickers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.adapter.ArticleAdapter;
import in.com.welvadex.getstickers.model.ArticleModel.Article;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The articles tab: the article list, parsed with Gson and shown with ArticleAdapter.
 */
public class ArticleFragment extends Fragment {
    private static final String TAG = ArticleFragment.class.getSimpleName();
    /**
     * The adapter holds this same list, so it is changed in place rather than replaced.
     */
    ArrayList<Article> articleArrayList = new ArrayList<>();
    ArticleAdapter articleAdapter;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_article, container, false);
        progressBar = v.findViewById(R.id.progressBar);
        RecyclerView rvArticles = v.findViewById(R.id.rvArticles);
        rvArticles.setLayoutManager(new LinearLayoutManager(getContext()));
        articleAdapter = new ArticleAdapter(getContext(), articleArrayList);
        rvArticles.setAdapter(articleAdapter);

        // A new request is sent every time the view is created, not once per fragment.
        Volley.newRequestQueue(getContext()).add(new StringRequest(Request.Method.GET, Utils.ARTICLE_URL,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    // Clearing first means a repeated load replaces the list rather than appending
                    // duplicates.
                    articleArrayList.clear();
                    articleArrayList.addAll(Arrays.asList(new Gson().fromJson(response, Article[].class)));
                    articleAdapter.notifyDataSetChanged();
                }, error -> {
                    // On error the list keeps whatever it held before, which is empty on the first
                    // load.
                    progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "onErrorResponse: " + error);
                }));
        return v;
    }
}
