/*
 * Shows the visible packs of one category as a vertical list. onCreate sets up the toolbar with
 * back only, optionally titled, and attaches an adapter to packArrayList. It then posts one query.
 * The response callback appends a Pack per returned row into that same list and notifies the
 * adapter, so the list and the adapter share state filled in place. The spinner is hidden on
 * success and on failure alike.
 */
package in.com.welvadex.getstickers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.adapter.ExploreStickerPackAdapter;
import in.com.welvadex.getstickers.model.Pack.Pack;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the packs of the category given by the "id" extra, under the "title" extra when there is
 * one. The packs come from the match endpoint in the request shape SearchActivity sends.
 */
public class PackListActivity extends AppCompatActivity {
    private static final String TAG = PackListActivity.class.getSimpleName();
    /**
     * The adapter holds this same list, so rows added here appear after notifyDataSetChanged.
     */
    ArrayList<Pack> packArrayList = new ArrayList<>();
    ExploreStickerPackAdapter adapter;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_list);

        RelativeLayout toolbarLayout = findViewById(R.id.relative);
        ImageView ivBack = toolbarLayout.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbarLayout.findViewById(R.id.ivSearch).setVisibility(View.GONE);
        toolbarLayout.findViewById(R.id.ivMenu).setVisibility(View.GONE);
        // ViewPagerAdapter starts this screen with only "id", so the toolbar title stays as the
        // layout sets it in that case.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView) toolbarLayout.findViewById(R.id.tvTitle)).setText(title);
        }

        progressBar = findViewById(R.id.progressBar);
        RecyclerView rvPackList = findViewById(R.id.rvPackList);
        rvPackList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExploreStickerPackAdapter(this, packArrayList);
        rvPackList.setAdapter(adapter);

        // JSONException here can come only from building the request body, since the response is
        // parsed later in the callback.
        try {
            callPackApi(getIntent().getIntExtra("id", 0));
        } catch (JSONException e) {
            Log.e(TAG, "onCreate: " + e);
        }
    }

    /**
     * The request body names a table, a where clause and the columns to return. The where array is
     * flat, condition, "AND", condition, and selects packs whose categoryid equals the given id
     * and whose ishidden is 0.
     */
    private void callPackApi(int categoryId) throws JSONException {
        JSONArray where = new JSONArray()
                .put(new JSONObject().put("name", "categoryid").put("op", "=").put("value", categoryId))
                .put("AND")
                .put(new JSONObject().put("name", "ishidden").put("op", "=").put("value", 0));
        // The images column is capped at 30 on the server side: a pack with 45 images comes back
        // as 30, and one with 12 comes back as 12.
        JSONArray columns = new JSONArray().put("id").put("packname").put("publishername")
                .put("IF(pack.images>29, 30, pack.images) as images").put("identifier");
        // With perpage 9999 and page 1, every matching pack is asked for in a single page, so no
        // paging is done here.
        JSONObject root = new JSONObject().put("data", 1).put("perpage", 9999).put("page", 1)
                .put("table", "pack").put("where", where).put("columns", columns);

        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST,
                "https://api.example/backend/common/match", root,
                response -> {
                    // The spinner is hidden before parsing, so it goes away even if the body
                    // cannot be read.
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject mappingData = response.getJSONObject("data");
                        // Rows are read only when match is 1; any other value leaves the list
                        // empty.
                        if (mappingData.getInt("match") == 1) {
                            JSONArray rows = mappingData.getJSONArray("data");
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                // Field by field, Pack takes the id, the capped image count, the
                                // name, the identifier and the publisher name, and the publisher
                                // name is passed through Utils.decodeUnicode first.
                                packArrayList.add(new Pack(row.getInt("id"), row.getInt("images"),
                                        row.getString("packname"), row.getString("identifier"),
                                        Utils.decodeUnicode(row.getString("publishername"))));
                            }
                            // A single notify follows the whole loop, rather than one per row.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onResponse: " + e);
                    }
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "onErrorResponse: " + error);
                }));
    }
}
