/*
 * Runs a pack search screen: each edit of the toolbar text field posts a JSON match query through
 * a Volley queue, and the reply fills a results list with pack rows. When the field is empty, a
 * second list shows recent search terms loaded through PrefUtils. Tapping a recent term starts a
 * new copy of this screen with the term as the "title" extra, and that copy searches for it on
 * start. A popup menu clears the stored history after confirmation. The text watcher, the clear
 * button and the reply handlers all show and hide the same views, so the screen's mode lives in
 * those visibilities.
 */
package in.com.welvadex.getstickers.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.adapter.SearchListItemAdapter;
import in.com.welvadex.getstickers.model.PackModel.PackModel;
import in.com.welvadex.getstickers.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search screen that also acts as the click listener for the toolbar's clear, search and menu
 * icons. The rvPackList view shows search results and the rvSearchList view shows recent history.
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivClear, ivSearch;
    /**
     * Each tap on the clear icon flips counter between 0 and 1.
     */
    int counter = 0,k = 0;
    EditText etSearchText;
    /**
     * Results of the latest accepted search reply. Each reply builds a new list rather than adding
     * to the old one, so earlier results are never mixed in.
     */
    ArrayList<PackModel> list,list2;
    RecyclerView rvSearchList;
    SearchListItemAdapter searchListItemAdapter;
    String title,searchString;
    RecyclerView rvPackList;
    TextView tvTitle,tvEmptyList,tvNoSearchList;
    RelativeLayout toolbarLayout;
    ImageView ivMenu;
    AlertDialog.Builder builder;
    Button btnSuggestion;
    ProgressBar progressBar;
    int totalItemCount;
    /**
     * The text watcher and the clear icon reset page, totalItemCount and previousTotal to their
     * starting values on every edit or clear.
     */
    int page= 1;
    boolean isLoading = false;
    int previousTotal = 0;

    /**
     * Recent search terms loaded from preferences. This same list object is handed to
     * RecentHistoryAdapter, so clearing it also empties what the adapter shows.
     */
    ArrayList<String> historyModelArrayList;
    PrefUtils prefUtils;
    RecentHistoryAdapter recentHistoryAdapter;
    int firstVisibleItem,visibleItemCount;
    RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        rvPackList = findViewById(R.id.rvPacklist);
        rvSearchList = findViewById(R.id.rvSearchList);
        TabLayout tabLayout = findViewById(R.id.tabs);
        toolbarLayout = findViewById(R.id.relative);

        ivSearch = toolbarLayout.findViewById(R.id.ivSearch);
        ivClear = toolbarLayout.findViewById(R.id.ivClear);
        tvTitle = toolbarLayout.findViewById(R.id.tvTitle);

        tvEmptyList = findViewById(R.id.tvEmptyList);
        tvNoSearchList = findViewById(R.id.tvNoSearchList);
        btnSuggestion = findViewById(R.id.btnSuggestion);
        ivMenu = toolbarLayout.findViewById(R.id.ivMenu);

        etSearchText = toolbarLayout.findViewById(R.id.etSearchText);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false);
        rvPackList.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false);
        rvSearchList.setLayoutManager(linearLayoutManager2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefUtils = new PrefUtils();
        // One queue serves every search of this screen; it stops when the screen is destroyed.
        queue = Volley.newRequestQueue(this);
        // The result may be null, which the visibility check further down handles.
        historyModelArrayList = prefUtils.getRecent(this);
        progressBar = findViewById(R.id.progressBar);



        // The extra is set only when the screen is opened from a recent-history row; a normal
        // launch leaves it null.
        title = getIntent().getStringExtra("title");
        if (title != null) {
            // The text is set before the TextWatcher is attached further down, so this does not
            // start a search by itself. That is why callCatApi is called directly below.
            etSearchText.setText(title);
            hideSoftKeyboard();
            progressBar.setVisibility(View.VISIBLE);
            tvEmptyList = findViewById(R.id.tvEmptyList);
            rvSearchList.setVisibility(View.GONE);
            // The progress bar made visible above is hidden by the reply handler, both on a match
            // and when nothing matches.
            callCatApi(title, 1);

        }

        // Hides itself, then opens the suggestion form in whatever app handles ACTION_VIEW for
        // that address.
        btnSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSuggestion.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=pp_url"));
                startActivity(intent);
            }
        });

        // Starts in typing mode: the clear icon shows, and the search icon and title are hidden.
        ivSearch.setVisibility(View.GONE);
        ivClear.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        ivSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivMenu.setOnClickListener(this);


        // With no stored terms, only the empty-history label shows. Otherwise the history adapter
        // is attached to rvSearchList.
        if (historyModelArrayList == null || historyModelArrayList.size() == 0) {
            tvEmptyList.setVisibility(View.VISIBLE);
            rvPackList.setVisibility(View.GONE);
        } else {
            tvEmptyList.setVisibility(View.GONE);
            recentHistoryAdapter = new RecentHistoryAdapter(this, SearchActivity.this, historyModelArrayList);
            rvSearchList.setAdapter(recentHistoryAdapter);
            recentHistoryAdapter.notifyItemInserted(0);
            recentHistoryAdapter.notifyDataSetChanged();

        }



        // Every edit of the field passes through all three callbacks in order. An empty field
        // switches to history mode; any other text fires a new search for the whole current text.
        etSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s is the text before the edit, so this branch runs when typing into an
                // empty field. onTextChanged runs right after and sets the visibilities again.
                if (s.length() == 0) {
                    Log.e("tttt", "beforeTextChanged: ");

                    page = 1;
                    totalItemCount =0;

                    ivSearch.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.GONE);
                    tvNoSearchList.setVisibility(View.GONE);
                    rvSearchList.setVisibility(View.VISIBLE);
                    rvPackList.setVisibility(View.GONE);
                    if (recentHistoryAdapter != null) {
                        rvPackList.setVisibility(View.GONE);

                        recentHistoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Paging counters go back to their start values, so a new query always begins from
                // the first page.
                page = 1;

                Log.e("Aa", "onTextChanged: " + s);
                previousTotal = 0;

                rvPackList.setVisibility(View.VISIBLE);

                tvEmptyList.setVisibility(View.GONE);

                btnSuggestion.setVisibility(View.GONE);
                rvSearchList.setVisibility(View.GONE);
                tvNoSearchList.setVisibility(View.GONE);
                ivClear.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);

                // Keeps the latest text; the reply handler compares against the field itself, not
                // this copy.
                searchString = String.valueOf(s);

                int length = s.length();
                // After deleting the last character the screen returns to history mode: results
                // are hidden and rvSearchList is shown again.
                if (length == 0) {
                    page = 1;
                    totalItemCount = 0;
                    ivSearch.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.GONE);
                    tvNoSearchList.setVisibility(View.GONE);
                    rvSearchList.setVisibility(View.VISIBLE);
                    rvPackList.setVisibility(View.GONE);
                    if (recentHistoryAdapter != null) {
                        rvPackList.setVisibility(View.GONE);
                        recentHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    page = 1;
                    totalItemCount = 0;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 100);

                    // The whole current text is sent, not just the changed part. For example,
                    // typing "c" then "a" sends "c" and then "ca".
                    callCatApi(String.valueOf(s), 1);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Repeats the empty or non-empty decision on the final text after the edit, and
                // searches again for non-empty text.
                if (s.length() == 0) {
                    page = 1;
                    totalItemCount = 0;
                    ivSearch.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.GONE);
                    tvNoSearchList.setVisibility(View.GONE);
                    rvSearchList.setVisibility(View.VISIBLE);
                    rvPackList.setVisibility(View.GONE);
                    if (recentHistoryAdapter != null) {
                        rvPackList.setVisibility(View.GONE);
                        recentHistoryAdapter.notifyDataSetChanged();
                    }

                } else {
                    page = 1;
                    totalItemCount =0;
                    callCatApi(String.valueOf(s), 1);

                }

            }
        });

        // On a delete key press the results, suggestion button and both labels are hidden until
        // the text watcher decides what to show.
        etSearchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    rvPackList.setVisibility(View.GONE);
                    btnSuggestion.setVisibility(View.GONE);
                    tvEmptyList.setVisibility(View.GONE);
                    tvNoSearchList.setVisibility(View.GONE);

                }
                // Returning false leaves the key event unconsumed, so the field still deletes the
                // character.
                return false;
            }
        });


        // Puts the toolbar icons into typing mode, then focuses the field and raises the keyboard.
        Search();
        showSoftKeyboard(etSearchText);

        // This manager replaces the one set on rvPackList earlier in onCreate, so results use a
        // default vertical layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPackList.setLayoutManager(layoutManager);

    }

    @Override
    public void onClick(View view) {
        // Only the clear and menu icons have cases here. The search icon is registered too, but a
        // tap on it matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ivClear:
                page =1;
                totalItemCount = 0;

                // Both branches clear the text, hide the results and suggestion views and show the
                // search icon; they differ only in how counter is updated. Clearing the text also
                // runs the text watcher, which shows history mode.
                if (counter == 0) {
                    totalItemCount = 0;

                    if (recentHistoryAdapter != null) {
                        recentHistoryAdapter.notifyDataSetChanged();
                        rvPackList.setVisibility(View.GONE);
                    }

                    ivSearch.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.GONE);
                    tvNoSearchList.setVisibility(View.GONE);
                    btnSuggestion.setVisibility(View.GONE);
                    etSearchText.getText().clear();
                    counter++;
                } else {
                    totalItemCount = 0;
                    if (recentHistoryAdapter != null) {
                        rvPackList.setVisibility(View.GONE);

                        recentHistoryAdapter.notifyDataSetChanged();
                    }
                    btnSuggestion.setVisibility(View.GONE);
                    tvNoSearchList.setVisibility(View.GONE);
                    etSearchText.getText().clear();
                    ivSearch.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.GONE);
                    counter = 0;
                }
                break;
            // Opens a popup anchored to the menu icon, inflated from the menu_item resource.
            case R.id.ivMenu:
                PopupMenu popup = new PopupMenu(SearchActivity.this, ivMenu);
                popup.getMenuInflater().inflate(R.menu.menu_item, popup.getMenu());

                // The item is not checked, so any entry in this menu leads to the clear-history
                // confirmation.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        builder = new AlertDialog.Builder(SearchActivity.this);
                        // Not cancelable, so the dialog closes only through the Yes or No buttons.
                        builder.setMessage("Are you sure want to remove Search History").setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Removes the stored terms first, then clears the
                                        // in-memory list that the adapter shares.
                                        prefUtils.removeHistory(SearchActivity.this,historyModelArrayList);
                                        // The adapter holds this same list object, so after
                                        // notifyDataSetChanged the history list shows no rows.
                                        historyModelArrayList.clear();

                                        if (recentHistoryAdapter != null) {
                                            recentHistoryAdapter.notifyDataSetChanged();
                                        }
                                        tvEmptyList.setVisibility(View.VISIBLE);
                                        // Saves the now empty list, so the next launch loads no
                                        // history.
                                        prefUtils.saveRecent(SearchActivity.this, historyModelArrayList);

                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Alert");
                        alert.show();
                        return true;
                    }
                });

                popup.show();//showing popup menu
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE for the search icon, so it still keeps its space in the
     * toolbar layout.
     */
    private void Search() {
        ivSearch.setVisibility(View.INVISIBLE);

        ivClear.setVisibility(View.VISIBLE);
        etSearchText.setVisibility(View.VISIBLE);
    }

    private void loadMoreList(String s, final int page) {

        Log.e("eeeee", "loadMoreList: " + page);
        hideSoftKeyboard();

        JSONObject root = new JSONObject();

        JSONObject root1, root2;
        root1 = new JSONObject();
        root2 = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();

            root1.put("name", "packname");
            root1.put("op", "LIKE");
            root1.put("value", "%" + s + "%");

            root2.put("name", "ishidden");
            root2.put("op", "=");
            root2.put("value", 0);

            jsonArray2.put(root1);
            jsonArray2.put("AND");
            jsonArray2.put(root2);

            jsonArray.put("id");
            jsonArray.put("packname");
            jsonArray.put("publishername");
            jsonArray.put("IF(pack.images>29, 30, pack.images) as images");
            jsonArray.put("identifier");

            root.put("data", 1);
            root.put("perpage", 10);
            root.put("page", page);
            root.put("table", "pack");
            root.put("where", jsonArray2);
            root.put("columns", jsonArray);

            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.example/backend/common/match", root,
                    response -> {

                        rvPackList.setVisibility(View.VISIBLE);


                        try {
                            response.getInt("status");
                            JSONObject mappingData = response.getJSONObject("data");

                            int i = 0;
                            int matchValue = mappingData.getInt("match");
                            if (matchValue == 1) {
                                JSONArray packArray = mappingData.getJSONArray("data");

                                mappingData.getInt("count");

                                while (i <= packArray.length() - 1) {
                                    JSONObject jsonObject = packArray.getJSONObject(i);
                                    int idPack = jsonObject.getInt("id");
                                    String packName = jsonObject.getString("packname");
                                    String publisherName = jsonObject.getString("publishername");
                                    publisherName = Utils.decodeUnicode(publisherName);

                                    String identifire = jsonObject.getString("identifier");
                                    int numStickers = jsonObject.getInt("images");
                                    PackModel pack = new PackModel(idPack, numStickers, packName, publisherName, identifire);
                                    list.add(pack);
                                    progressBar.setVisibility(View.GONE);
                                    i++;
                                }
                                    Log.e("aa", "onResponse: ++++" + list.size());
                                searchListItemAdapter.notifyDataSetChanged();

                            } else if (matchValue == 0) {

                                if (page == 0) {

                                    list.clear();

                                    Log.e("Aa", "onResponse: else if________");
                                    rvPackList.setVisibility(View.GONE);
                                    tvNoSearchList.setVisibility(View.VISIBLE);
                                    btnSuggestion.setVisibility(View.VISIBLE);
                                    rvPackList.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }, error -> {

                Log.e("aa", "onErrorResponse: " + error);

            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    return headers;
                }
            };
            queue.add(jsonObjReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Sends one match query for packs whose name contains s and replaces the results list with the
     * reply. The page argument is not used in the body, which always asks for page 1.
     */
    private void callCatApi(String s, int page) {


        // Results, the no-results label and the suggestion button stay hidden until this query's
        // reply arrives.
        rvPackList.setVisibility(View.GONE);
        tvNoSearchList.setVisibility(View.GONE);
        btnSuggestion.setVisibility(View.GONE);


        JSONObject root = new JSONObject();

        JSONObject root1, root2;
        root1 = new JSONObject();
        root2 = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();

            root1.put("name", "packname");
            root1.put("op", "LIKE");
            // The term is wrapped in percent signs for a contains match. For example, "cat"
            // becomes "%cat%" and matches names such as "Catnap" and "Wildcat".
            root1.put("value", "%" + s + "%");

            root2.put("name", "ishidden");
            root2.put("op", "=");
            // The second condition, joined by the "AND" element, keeps only rows whose ishidden
            // column is 0.
            root2.put("value", 0);

            jsonArray2.put(root1);
            jsonArray2.put("AND");
            jsonArray2.put(root2);

            jsonArray.put("id");
            jsonArray.put("packname");
            jsonArray.put("publishername");
            // The server caps the reported sticker count at 30. For example, a pack with 45 images
            // reports 30, and one with 12 reports 12.
            jsonArray.put("IF(pack.images>29, 30, pack.images) as images");
            jsonArray.put("identifier");

            root.put("data", 1);
            // A page size of 9999 on page 1 asks for all matches in a single reply.
            root.put("perpage", 9999);
            root.put("page", 1);
            root.put("table", "pack");
            root.put("where", jsonArray2);
            root.put("columns", jsonArray);

            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.example/backend/common/match", root,
                    response -> {
                        // A reply for text that has since changed or been cleared is dropped.
                        if (!s.equals(etSearchText.getText().toString())) return;
                        // Results are shown before parsing, so a reply with a match value other
                        // than 0 or 1 leaves the old adapter visible.
                        rvPackList.setVisibility(View.VISIBLE);

                        // A fresh list for each accepted reply, so the adapter built below only
                        // ever holds this reply's packs.
                        list = new ArrayList<>();
                        list.clear();
                        list2 = new ArrayList<>();
                        try {

                            response.getInt("status");
                            JSONObject mappingData = response.getJSONObject("data");

                            int i = 0;
                            // data.match is 1 when rows were found and 0 when none were. The
                            // status and count values are read, but the code does nothing with
                            // them.
                            int matchValue = mappingData.getInt("match");
                            if (matchValue == 1) {
                                Log.e("aa", "onResponse: if______");
                                JSONArray packArray = mappingData.getJSONArray("data");
                                Log.e("Aa", "onResponse: "+packArray.length());

                                mappingData.getInt("count");

                                while (i <= packArray.length() - 1) {
                                    JSONObject jsonObject = packArray.getJSONObject(i);
                                    int idPack = jsonObject.getInt("id");
                                    String packName = jsonObject.getString("packname");
                                    String publisherName = jsonObject.getString("publishername");
                                    // Both the publisher and pack names pass through
                                    // Utils.decodeUnicode before they reach the model.
                                    publisherName = Utils.decodeUnicode(publisherName);
                                    packName = Utils.decodeUnicode(packName);

                                    String identifire = jsonObject.getString("identifier");
                                    int numStickers = jsonObject.getInt("images");
                                    PackModel pack = new PackModel(idPack, numStickers, packName, publisherName, identifire);
                                    list.add(pack);

                                    // The progress bar is hidden inside the loop, so on a match
                                    // with an empty data array it stays visible.
                                    progressBar.setVisibility(View.GONE);
                                    i++;
                                }


                                    Log.e("ggg", "onResponse: list size" + list.size());

                                // A new adapter is made for each reply and given the search text
                                // along with the packs.
                                searchListItemAdapter = new SearchListItemAdapter(SearchActivity.this, list,s);
                                rvPackList.setAdapter(searchListItemAdapter);
                                searchListItemAdapter.notifyDataSetChanged();

                            } else if (matchValue == 0) {

                                // With no match, the no-results label and the suggestion button
                                // replace the results list.
                                Log.e("Aa", "onResponse: else if________");
                                progressBar.setVisibility(View.GONE);
                                list.clear();
                                rvPackList.setVisibility(View.GONE);
                                tvNoSearchList.setVisibility(View.VISIBLE);
                                btnSuggestion.setVisibility(View.VISIBLE);
                                rvPackList.setVisibility(View.GONE);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }, error -> {

                // A network or server error only logs and stops the spinner; the result views stay
                // as callCatApi left them, which is hidden.
                Log.e("aa", "onErrorResponse: " + error);
                progressBar.setVisibility(View.GONE);

            }) {
                // Sends a JSON content type with every query built by this method.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    return headers;
                }
            };
            // Volley runs the request off the main thread and delivers the response and error
            // callbacks on the main thread, so they can update views directly.
            queue.add(jsonObjReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first so that the keyboard opens for this view.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * Inner adapter for recent search terms. Being an inner class, it can finish the enclosing
     * screen when a row is tapped.
     */
    public class RecentHistoryAdapter extends RecyclerView.Adapter {
        private static final String TAG = "DataAdapter";
        private Context context;
        private Activity activity;
        private ArrayList<String> arrayList;
        private ProgressDialog pDialog;


        public RecentHistoryAdapter(Context context, Activity activity, ArrayList<String> arrayList) {

            this.context = context;
            this.activity = activity;
            // Keeps a reference to the caller's list, not a copy, so changes made by the activity
            // show after a notify call.
            this.arrayList = arrayList;
        }

        @Override
        public CategoryView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Log.e("qqq", "onCreateViewHolder: array      " + arrayList);

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_search_item, viewGroup, false);
            return new CategoryView(v);
        }

        /**
         * Sets the term text and a tap handler. The handler reads arrayList at the position
         * captured when the row was bound.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

            ((CategoryView) viewHolder).tvSearchTitle.setText(arrayList.get(position));

            ((CategoryView) viewHolder).rel.setOnClickListener(new View.OnClickListener() {
                // Starts a new search screen with the tapped term as the "title" extra, then
                // finishes this one, so only one search screen stays on the back stack.
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: ");
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("title", arrayList.get(position));
                    context.startActivity(intent);
                    SearchActivity.this.finish();

                }
            });

        }

        /**
         * Row count follows the shared history list.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Uses the position as the item id, so ids change whenever rows shift.
         */
        @Override
        public long getItemId(int position) {
            return position;


        }

        /**
         * Holds the term text view and the clickable row layout for one recent-search row.
         */
        public class CategoryView extends RecyclerView.ViewHolder {
            public TextView tvSearchTitle;
            public RelativeLayout rel;

            CategoryView(View view) {
                super(view);
                tvSearchTitle = view.findViewById(R.id.tvSearchTitle);
                rel = view.findViewById(R.id.rel);

            }
        }
    }

    /**
     * Finishes the screen and then runs the normal back handling.
     */
    @Override
    public void onBackPressed() {
        SearchActivity.this.finish();
        super.onBackPressed();
    }
}
