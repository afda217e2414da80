/*
 * Shows one sticker pack fetched from the backend by numeric id, taken from the "id" extra or from
 * the last segment of an app-link path. GetStickers calls back onListLoaded, which parses the JSON
 * into StickerPack objects, stores each pack's stickers and the pack list in Hawk, and fills the
 * header and a four-column grid from the first pack. The add button hands that pack to WhatsApp's
 * ENABLE_STICKER_PACK action, and onActivityResult saves it as a favourite through PrefUtils.
 * WhiteListCheckAsyncTask, started in onResume and again after an app-link load, switches between
 * the add button and the open-WhatsApp row. The static path, set in onCreate, is shared with the
 * static image-saving helpers.
 */
package in.com.welvadex.getstickers.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.adapter.StickerDetailsAdapter;
import in.com.welvadex.getstickers.model.Sticker;
import in.com.welvadex.getstickers.model.StickerModel;
import in.com.welvadex.getstickers.model.StickerPack;
import in.com.welvadex.getstickers.provider.StickerContentProvider;
import in.com.welvadex.getstickers.task.GetStickers;
import in.com.welvadex.getstickers.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddStickerActivity extends AppCompatActivity implements GetStickers.Callbacks {
    /**
     * Do not change below values of below 3 lines as this is also used by WhatsApp
     */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    private static final String TAG = AddStickerActivity.class.getSimpleName();
    /**
     * Static and set in onCreate; SaveImage and SaveTryImage build their folders from it, so an
     * instance must have been created before they run.
     */
    public static String path;
    private final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    StickerDetailsAdapter adapter;
    ArrayList<StickerPack> stickerPacks;
    String android_play_store_link;
    Button addtowhatsapp;
    /**
     * Pack id from the "id" extra, 0 when absent, and replaced by the app-link path when the
     * activity is opened by a link.
     */
    int id;
    ImageView ivTray, ivSharePack, ivBack;
    TextView tvPackName, tvPublisherName;
    ProgressBar progressBar;
    List<Sticker> stickers;
    RecyclerView recyclerView;
    ArrayList<String> strings;
    /**
     * Holds one pack's stickers at a time in onListLoaded and is cleared after each pack.
     */
    List<Sticker> mStickers;
    List<String> mEmojis, mDownloadFiles;
    Context context;
    RelativeLayout toolbarLayout;

    ArrayList<StickerModel> stickerModels = new ArrayList<>();
    String JsonRes;
    RelativeLayout rl;
    /**
     * Pack identifier from the intent; it is null after an app-link launch until onListLoaded
     * fills it in.
     */
    String identifier;
    ArrayList<String> packIds;
    PrefUtils prefUtils;
    /**
     * Only whether it is null matters: a non-null value makes back navigation open SearchActivity.
     */
    String fromsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ivTray = findViewById(R.id.ivTray);
        stickerPacks = new ArrayList<>();
        packIds = new ArrayList<>();
        prefUtils = new PrefUtils();

        context = this;

        // Lives in the app's internal files directory.
        path = context.getFilesDir() + "/stickers_asset";

        mStickers = new ArrayList<>();

        id = getIntent().getIntExtra("id", 0);
        identifier = getIntent().getStringExtra("identifier");
        fromsearch=getIntent().getStringExtra("fromsearch");
        stickerModels = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();
        // Every sticker gets this same one-item list, holding an empty string, as its emoji list.
        mEmojis.add("");

        // Asks for storage permissions when write access is missing; onCreate does not wait for
        // the answer.
        getPermissions();

        recyclerView = findViewById(R.id.recyclerView);
        rl=findViewById(R.id.rl);
        addtowhatsapp = findViewById(R.id.add_to_whatsapp);

        ivSharePack = findViewById(R.id.ivSharePack);
        tvPackName = findViewById(R.id.tvPackName);
        tvPublisherName = findViewById(R.id.tvPublisherName);
        progressBar = findViewById(R.id.progressBar);

        toolbarLayout = findViewById(R.id.relative);
        ivBack = toolbarLayout.findViewById(R.id.ivBack);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        progressBar.setVisibility(View.VISIBLE);

        Intent appLinkIntent = getIntent();
        // The link built by getInvitationMessage ends in the pack id, so ".../getsticker/42" gives
        // 42; a query such as "?ref=x" is not part of the path. A last path segment that is not a
        // number throws NumberFormatException.
        if (Intent.ACTION_VIEW.equals(appLinkIntent.getAction())) {
            Log.e(TAG, "onCreate: here---------------");
            Uri appLinkData = appLinkIntent.getData();

            // pack id is the last path segment of the app link
            String[] units = appLinkData.getPath().split("/");
            id = Integer.parseInt(units[units.length - 1]);
        }


        // Starts the fetch; GetStickers reports back through getJsonResult and onListLoaded, which
        // fills stickerPacks. With neither an extra nor a link, id is 0.
        new GetStickers(this, this, "https://packs.example/backend/stickers/fetch?id=" + id).execute();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opened from search, the back icon returns to a new SearchActivity; otherwise the
               // activity just closes.
               if(fromsearch!=null){
                   Intent intent=new Intent(AddStickerActivity.this,SearchActivity.class);
                   startActivity(intent);
                   finish();
               }else{
                   finish();
               }
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WhatsApp's launcher activity; this row is visible only after the whitelist
                // check reports the pack as added.
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                startActivity(LaunchIntent);
            }
        });

        addtowhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to offer until the pack has loaded.
                if (stickerPacks.isEmpty()) return;
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                // Only the first loaded pack is offered.
                intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPacks.get(0).identifier);
                intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, StickerContentProvider.AUTHORITY);
                intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPacks.get(0).name);
                try {
                    // Request code 200 is matched in onActivityResult.
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AddStickerActivity.this, "error", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivSharePack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerPacks.isEmpty()) return;
                sendReferral(AddStickerActivity.this);
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CANCELED covers both a user decline and a pack WhatsApp rejected; the reason
        // comes in "validation_error" and is shown. Any other result records the pack as a
        // favourite and hides the add button.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Toast.makeText(this, validationError, Toast.LENGTH_LONG).show();
                    }

                }
            } else {
                // The pack's own identifier is passed as identifiers, so addFavorite skips the
                // append when it matches the identifier saved by the previous add.
                prefUtils.addFavorite(context, stickerPacks.get(0), stickerPacks.get(0).identifier);

                WhitelistCheck.isWhitelisted(this, stickerPacks.get(0).identifier);

                addtowhatsapp.setVisibility(View.GONE);


            }
        }

    }


    /**
     * Shares plain text naming the first pack, plus the link from getInvitationMessage, through a
     * chooser with an empty title; callers check first that a pack is loaded.
     */
    public void sendReferral(Context context) {

        Intent Share = new Intent();
        Share.setAction(Intent.ACTION_SEND);
        Share.setType("text/plain");
        Share.putExtra(Intent.EXTRA_TEXT, "Check the" +" "+ stickerPacks.get(0).name +" "+ "WhatsApp sticker pack" + " "+"\n" + " " +"\n"+" "+ getInvitationMessage());
        context.startActivity(Intent.createChooser(Share, ""));

    }


    private String getInvitationMessage() {

        // Uses the numeric pack id, the value onCreate parses back out of the path, not the pack
        // identifier.
        return "https://packs.example/backend/getsticker/" + stickerPacks.get(0).id;

    }


    /**
     * Writes the bitmap as WEBP at quality 90 to path/folderName/imageName, creating folders and
     * replacing an existing file; imageName is used unchanged, and any error is only printed.
     */
    public static void SaveImage(Bitmap finalBitmap, String imageName, String folderName) {
        String root = path;
        String folders = root + "/" + folderName;
        File myFolder = new File(folders);
        myFolder.mkdirs();
        File file = new File(myFolder, imageName);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SaveTryImage(Bitmap finalBitmap, String imageName, String folderName) {
        String root = path;
        String folders = root + "/" + folderName;
        String tryFile = folders + "/try";

        File myFolder = new File(tryFile);
        myFolder.mkdirs();

        // Example: "my cat.png" becomes "my_cat" and then "my_cat.png"; a name without .png also
        // gets it appended. PNG is lossless, so the quality of 40 below has no effect.
        imageName = imageName.replace(".png", "").replace(" ", "_");

        imageName = imageName + ".png";

        File file = new File(myFolder, imageName);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPermissions() {

        // Only write permission is checked; when it is missing, both permissions are requested
        // with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    /**
     * filenames holds the response JSON. For a status of 1, each pack in data.sticker_packs
     * becomes a StickerPack, and its stickers are stored in Hawk under the pack identifier and set
     * on the pack; the first pack then feeds the grid. stickerPacks.get(i) expects stickerPacks to
     * be empty when this runs, so that its indices line up with the JSON array.
     */
    @Override
    public void onListLoaded(String filenames, boolean hasMetadata) {
        progressBar.setVisibility(View.GONE);
        if (filenames != null) {
            try {
                try {
                    JSONObject jsonObject = new JSONObject(filenames);
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String ios_app_store_link = jsonObject1.optString("ios_app_store_link");
                        String android_play_store_link = jsonObject1.optString("android_play_store_link");

                        JSONArray jsonArray = jsonObject1.optJSONArray("sticker_packs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                            String name = Utils.decodeUnicode(jsonObject2.getString("publisher"));
                            // The tray image field is kept as given and also reduced to its last
                            // path segment with spaces turned into underscores, the name used in
                            // the tray URL below.
                            stickerPacks.add(new StickerPack(jsonObject2.getInt("id"), jsonObject2.getString("tray_image_file"), jsonObject2.getString("identifier"), jsonObject2.getString("name"), name,
                                    getLastBitFromUrl(jsonObject2.getString("tray_image_file")).replace(" ", "_"),
                                    jsonObject2.getString("publisher_email"), jsonObject2.getString("publisher_website"), jsonObject2.getString("privacy_policy_website"), jsonObject2.getString("license_agreement_website"), android_play_store_link));

                            JSONArray jsonArray1 = jsonObject2.getJSONArray("stickers");

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                // The local name is the URL's last segment with .png changed to
                                // .webp; the full URL is kept on the sticker and in
                                // mDownloadFiles.
                                mStickers.add(new Sticker(getLastBitFromUrl(jsonObject3.getString("image_file")).replace(".png", ".webp"), mEmojis, jsonObject3.getString("image_file")));

                                mDownloadFiles.add(jsonObject3.getString("image_file"));
                            }
                            // The stickers are read back from Hawk under the same key before
                            // mStickers is cleared for the next pack.
                            Hawk.put(jsonObject2.getString("identifier"), mStickers);

                            stickerPacks.get(i).setAndroidPlayStoreLink(android_play_store_link);

                            stickerPacks.get(i).setStickers(Hawk.get(jsonObject2.getString("identifier"), new ArrayList<Sticker>()));

                            mStickers.clear();

                            // Set inside the loop, so with several packs the texts and tray image
                            // show the last one.
                            tvPublisherName.setText(name);
                            tvPackName.setText(jsonObject2.getString("name"));
                            Glide.with(this).load(Utils.IMAGE_URL + jsonObject2.getString("identifier") + "/" + getLastBitFromUrl(jsonObject2.getString("tray_image_file")).replace(" ", "_")).into(ivTray);


                        }
                        progressBar.setVisibility(View.GONE);
                        if (identifier == null) {
                            // An app link carries no identifier, so the check runs again with the
                            // loaded pack's.
                            identifier = stickerPacks.get(0).identifier;
                            whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
                            whiteListCheckAsyncTask.execute(identifier);
                        }
                    }

                    // Runs whatever the status was. With no pack loaded, get(0) throws, the outer
                    // catch takes it, and no adapter is set.
                    strings = new ArrayList<>();
                    Hawk.put("sticker_packs", stickerPacks);
                    stickers = stickerPacks.get(0).getStickers();
                    File file = new File(path + stickers.get(0).imageFileName);

                    // Each sticker of the first pack adds one path + imageFileName entry, whether
                    // or not the file exists.
                    for (Sticker sticker : stickers) {

                        if (!file.exists()) {
                            strings.add(path + sticker.imageFileName);
                        } else {
                            strings.add(path + sticker.imageFileName);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                adapter = new StickerDetailsAdapter(strings, this, stickerPacks);
                recyclerView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the branch only adds the return to
        // SearchActivity.
        super.onBackPressed();
        if(fromsearch!=null){
            Log.e("abcd", "onBackPressed: from search");
            Intent intent=new Intent(AddStickerActivity.this,SearchActivity.class);
            startActivity(intent);
            finish();
        }else{
            Log.e("abcd", "onBackPressed: else");
            finish();
        }

    }




    @Override
    public String getJsonResult(String jsonResult) {
        // Keeps the raw response in JsonRes and hands it back unchanged.
        JsonRes = jsonResult;
        return jsonResult;
    }


    private static String getLastBitFromUrl(final String url) {
        // Return a complete image name given a url
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /**
     * Whitelisted packs hide the add button and show the row that opens WhatsApp; other packs get
     * the reverse.
     */
    private void updateAddUI(Boolean isWhitelisted) {

        if (isWhitelisted) {
            Log.e("ii", "updateAddUI: " + isWhitelisted);
            addtowhatsapp.setVisibility(View.GONE);

            rl.setVisibility(View.VISIBLE);

        } else {
            Log.e("ii", "updateAddUI: " + isWhitelisted);


            addtowhatsapp.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);


        }
    }
    /**
     * The last started check; onResume and onListLoaded replace it, and onPause cancels only this
     * one.
     */
    WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    @Override
    protected void onResume() {
        super.onResume();

        // The button stays hidden until the check's onPostExecute calls updateAddUI.
        addtowhatsapp.setVisibility(View.GONE);

        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(identifier);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the UI is not
            // updated after a pause.
            whiteListCheckAsyncTask.cancel(true);
        }
    }

    /**
     * Static with a weak reference, so a running check does not keep the activity alive;
     * doInBackground answers false once the activity has been collected.
     */
    static class WhiteListCheckAsyncTask extends AsyncTask<String, Void, Boolean> {
        private final WeakReference<AddStickerActivity> addStickerActivityWeakReference;

        WhiteListCheckAsyncTask(AddStickerActivity addStickerActivity) {
            this.addStickerActivityWeakReference = new WeakReference<>(addStickerActivity);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            AddStickerActivity addStickerActivity = addStickerActivityWeakReference.get();
            if (addStickerActivity == null) {
                return false;
            }
            // Runs off the main thread; params[0] is the identifier, which can be null right after
            // an app-link launch.
            return WhitelistCheck.isWhitelisted(addStickerActivity, params[0]);
        }

        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            Log.e("ii", "onPostExecute: " + isWhitelisted);
            AddStickerActivity addStickerActivity = addStickerActivityWeakReference.get();
            // If the activity has been collected, the result is dropped.
            if (addStickerActivity != null) {

                addStickerActivity.updateAddUI(isWhitelisted);

            }
        }
    }

}
