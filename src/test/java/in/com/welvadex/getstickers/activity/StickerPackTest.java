/*
 * Exercises AddStickerActivity against BackendStub with pack 104, identifier cool_cats. It covers
 * showing the pack and saving its files, sending it to WhatsApp and turning an OK into a
 * favourite, and StickerContentProvider serving the saved pack. It also covers whitelist checks
 * against a test whitelist provider, a pack that never loads, Sticker parceling and sharing the
 * app link. Files land under files/stickers_asset/cool_cats, the same place the provider reads
 * from, and each test waits on the looper for the asynchronous load before asserting.
 */
package in.com.welvadex.getstickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.model.Sticker;
import in.com.welvadex.getstickers.provider.StickerContentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StickerPackTest extends AppTest {
    /**
     * The link that opens pack 104 directly. One test appends a query to it.
     */
    private static final String LINK = "https://packs.example/backend/getsticker/104";

    /**
     * Waits until the pack name shows Cool Cats, so callers get a loaded pack. Both intents passed
     * here lead to pack 104.
     */
    private static AddStickerActivity open(Intent intent) throws InterruptedException {
        AddStickerActivity activity = Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
        await(() -> "Cool Cats".equals(text(activity.findViewById(android.R.id.content), R.id.tvPackName)));
        return activity;
    }

    private static AddStickerActivity openCoolCats() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), AddStickerActivity.class)
                .putExtra("id", 104).putExtra("identifier", "cool_cats"));
    }

    private static File saved(String name) {
        // The path where the activity saves a cool_cats file. The tray sits under try/.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset/cool_cats/" + name);
    }

    @Test
    public void showsThePackAndSavesItsStickersAndTray() throws Exception {
        AddStickerActivity activity = openCoolCats();
        assertEquals("Whisker Lab", text(activity.findViewById(android.R.id.content), R.id.tvPublisherName));
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(30, grid.getAdapter().getItemCount());
        // Waits for the first and last of the 30 stickers and the tray to be written with content.
        await(() -> saved("1.webp").length() > 0 && saved("30.webp").length() > 0 && saved("try/tray.png").length() > 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.ivTray)).getDrawable());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.ivSticker)).getDrawable());
    }

    @Test
    public void addToWhatsAppSendsThePackAndAnOkMakesItAFavourite() throws Exception {
        AddStickerActivity cancelled = openCoolCats();
        // Waits for the add button to appear before clicking it.
        await(() -> cancelled.addtowhatsapp.getVisibility() == View.VISIBLE);
        cancelled.addtowhatsapp.performClick();
        // The click starts WhatsApp's enable-sticker-pack action for a result, with the pack
        // identifier, this provider's authority and the pack name.
        Intent request = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", request.getAction());
        assertEquals("cool_cats", request.getStringExtra(AddStickerActivity.EXTRA_STICKER_PACK_ID));
        assertEquals(StickerContentProvider.AUTHORITY, request.getStringExtra(AddStickerActivity.EXTRA_STICKER_PACK_AUTHORITY));
        assertEquals("Cool Cats", request.getStringExtra(AddStickerActivity.EXTRA_STICKER_PACK_NAME));

        // A cancelled result with a validation error leaves favourites null and keeps the add
        // button visible.
        shadowOf(cancelled).receiveResult(request, Activity.RESULT_CANCELED,
                new Intent().putExtra("validation_error", "declined"));
        assertNull(new PrefUtils().getFavorites(cancelled));
        assertEquals(View.VISIBLE, cancelled.addtowhatsapp.getVisibility());

        // A fresh activity whose request returns OK stores cool_cats as the first favourite and
        // hides the button.
        AddStickerActivity added = openCoolCats();
        added.addtowhatsapp.performClick();
        shadowOf(added).receiveResult(shadowOf(added).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("cool_cats", new PrefUtils().getFavorites(added).get(0).identifier);
        assertEquals(View.GONE, added.addtowhatsapp.getVisibility());
    }

    @Test
    public void providerServesThePackToWhatsApp() throws Exception {
        openCoolCats();
        // The provider reads the saved files, so the test waits for a sticker and the tray to
        // exist.
        await(() -> saved("1.webp").exists() && saved("try/tray.png").exists());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri base = Uri.parse("content://" + StickerContentProvider.AUTHORITY);

        // Both the all-packs and single-pack metadata URIs return exactly one row, since only
        // cool_cats has been stored.
        for (String path : new String[]{"metadata", "metadata/cool_cats"}) {
            try (Cursor pack = resolver.query(Uri.withAppendedPath(base, path), null, null, null, null)) {
                assertEquals(1, pack.getCount());
                pack.moveToFirst();
                assertEquals("cool_cats", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_identifier")));
                assertEquals("Cool Cats", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
                assertEquals("Whisker Lab", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
                assertEquals("tray.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
            }
        }
        // One row per sticker, 30 in all, with the first named 1.webp.
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/cool_cats"), null, null, null, null)) {
            assertEquals(30, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("1.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        try {
            // happy_dogs was never stored, so the provider throws FileNotFoundException.
            resolver.openAssetFileDescriptor(Uri.withAppendedPath(base, "stickers_asset/happy_dogs/1.webp"), "r");
            throw new AssertionError("a pack that was not loaded has no files");
        } catch (FileNotFoundException expected) {
        }
        // tray.png is the tray name, so it is read from try/, while 1.webp comes from the pack
        // folder. Each must yield at least one byte.
        for (String file : new String[]{"1.webp", "tray.png"}) {
            Uri uri = Uri.withAppendedPath(base, "stickers_asset/cool_cats/" + file);
            try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
                 InputStream in = fd.createInputStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    /** WhatsApp's whitelist provider, as the test plays it: 1 for cool_cats of our provider. */
    public static class WhatsAppWhitelist extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row with one column: 1 only for this app's authority together with identifier
            // cool_cats, otherwise 0.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            boolean ours = StickerContentProvider.AUTHORITY.equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[]{ours && "cool_cats".equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing, because only query is used.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aWhitelistedPackShowsOpenWhatsAppInsteadOfAdd() throws Exception {
        AddStickerActivity notInstalled = openCoolCats();
        await(() -> notInstalled.addtowhatsapp.getVisibility() == View.VISIBLE);
        // Without WhatsApp installed the pack is not whitelisted, so the add button shows and rl
        // stays hidden.
        assertEquals(View.GONE, notInstalled.rl.getVisibility());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing com.whatsapp and registering the whitelist provider under its authority makes
        // cool_cats whitelisted, which swaps the add button for rl.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.provider.sticker_whitelist_check");
        AddStickerActivity whitelisted = openCoolCats();
        await(() -> whitelisted.rl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, whitelisted.addtowhatsapp.getVisibility());

        // An app link carries no identifier, and a sharing app may add a query to it.
        AddStickerActivity linked = open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "?ref=share")));
        // The pack is still found and whitelisted, so rl shows and the add button stays hidden.
        await(() -> linked.rl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, linked.addtowhatsapp.getVisibility());
    }

    @Test
    public void aPackThatHasNotLoadedOffersNothingToAddOrShare() throws Exception {
        // Pack 999 with no identifier never loads, yet the add button still appears.
        AddStickerActivity activity = Robolectric.buildActivity(AddStickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddStickerActivity.class).putExtra("id", 999)).setup().get();
        await(() -> activity.addtowhatsapp.getVisibility() == View.VISIBLE);
        // Drains already started intents, so click sees only what each tap starts.
        while (nextStarted() != null) { // the storage permission request
        }
        // For the unloaded pack, neither adding nor sharing starts anything.
        assertNull(click(activity.addtowhatsapp));
        assertNull(click(activity.findViewById(R.id.ivSharePack)));
    }

    @Test
    public void aStickerKeepsItsUrlThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // Writes a sticker, rewinds the parcel and reads it back through CREATOR; the url must
        // survive the round trip.
        new Sticker("1.webp", Arrays.asList(""), "https://packs.example/1.png").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("https://packs.example/1.png", Sticker.CREATOR.createFromParcel(parcel).url);
    }

    @Test
    public void whitelistNeedsEveryInstalledWhatsAppToAnswerOne() {
        // With no WhatsApp app installed, the check is false.
        assertEquals(false, WhitelistCheck.isWhitelisted(RuntimeEnvironment.getApplication(), "cool_cats"));
        for (String name : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo whatsapp = new PackageInfo();
            whatsapp.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        }
        // With both apps installed, registering only the com.whatsapp authority is not enough.
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.provider.sticker_whitelist_check");
        // The business app has no whitelist provider, so its query fails.
        assertEquals(false, WhitelistCheck.isWhitelisted(RuntimeEnvironment.getApplication(), "cool_cats"));
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.w4b.provider.sticker_whitelist_check");
        // Once both authorities answer 1, cool_cats is whitelisted, while happy_dogs gets 0 and
        // stays false.
        assertEquals(true, WhitelistCheck.isWhitelisted(RuntimeEnvironment.getApplication(), "cool_cats"));
        assertEquals(false, WhitelistCheck.isWhitelisted(RuntimeEnvironment.getApplication(), "happy_dogs"));
    }

    @Test
    public void shareSendsTheAppLinkThatOpensThePack() throws Exception {
        AddStickerActivity activity = openCoolCats();
        // Sharing starts a chooser wrapping an ACTION_SEND whose text ends with the pack link.
        Intent chooser = click(activity.findViewById(R.id.ivSharePack));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // The link resolves to AddStickerActivity through the manifest. Opening it loads Cool
        // Cats, which open waits for.
        assertEquals(AddStickerActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        open(link);
    }
}
