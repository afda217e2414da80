/*
 * Exposes saved sticker packs to WhatsApp through a read-only content provider. Every query and
 * file open reloads the pack list from Hawk under "sticker_packs", so nothing is cached and a
 * change shows on the next call. Metadata URIs return one row per matching pack. Sticker URIs
 * return one row per sticker of a pack. Asset URIs open a file under the app's files directory,
 * with the tray taken from a try subfolder. Insert, delete and update throw.
 */
package in.com.welvadex.getstickers.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import in.com.welvadex.getstickers.model.Sticker;
import in.com.welvadex.getstickers.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves WhatsApp the packs AddStickerActivity put under Hawk's "sticker_packs" and the files saved
 * under files/stickers_asset/identifier/ (the tray in its try/ folder).
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "in.com.welvadex.getstickers.provider.StickerContentProvider";

    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /**
     * The column order must line up with the Object[] built in query. ios_app_download_link is
     * filled with an empty string for every pack.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website",
            "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        int match = MATCHER.match(uri);
        switch (match) {
            case METADATA:
            case METADATA_SINGLE_PACK:
                cursor = new MatrixCursor(PACK_COLUMNS);
                for (StickerPack pack : getStickerPacks()) {
                    // For metadata/cool_cats only the pack whose identifier equals the last
                    // segment is added. With no match the cursor is empty rather than an error.
                    if (match == METADATA || pack.identifier.equals(uri.getLastPathSegment())) {
                        cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher,
                                pack.trayImageFileName, pack.androidPlayStoreLink, "", pack.publisherEmail,
                                pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite});
                    }
                }
                break;
            case STICKERS:
                cursor = new MatrixCursor(STICKER_COLUMNS);
                // An unknown identifier gives an empty cursor with the sticker columns, not an
                // exception.
                StickerPack pack = findPack(uri.getLastPathSegment());
                if (pack != null) {
                    for (Sticker sticker : pack.getStickers()) {
                        // Emojis are joined with commas: a sticker with emojis [a, b] yields
                        // "a,b", and an empty list yields an empty string.
                        cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    }
                }
                break;
            default:
                // Unmatched URIs throw here. So do stickers_asset paths, which only openAssetFile
                // handles.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Ties the cursor to the URI, so a change notified on that URI reaches anyone observing
        // the cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // The segments are stickers_asset, identifier, file name, so index 1 is the identifier. A
        // URI of any other kind, or an unknown pack, ends as FileNotFoundException before any file
        // is touched.
        StickerPack pack = MATCHER.match(uri) == STICKERS_ASSET ? findPack(segments.get(1)) : null;
        if (pack == null) {
            throw new FileNotFoundException("No sticker pack file for " + uri);
        }
        String fileName = segments.get(2);
        File folder = new File(getContext().getFilesDir(), "stickers_asset/" + pack.identifier);
        // With the tray named tray.png, a request for tray.png in cool_cats resolves to
        // files/stickers_asset/cool_cats/try/tray.png. Any other name, such as 1.webp, resolves to
        // files/stickers_asset/cool_cats/1.webp.
        File file = new File(fileName.equals(pack.trayImageFileName) ? new File(folder, "try") : folder, fileName);
        // Opened read-only with unknown length, so the reader streams to end of file. A missing
        // file makes ParcelFileDescriptor.open throw FileNotFoundException.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // The type is chosen from the extension alone. Names ending .png are image/png;
                // everything else, such as 1.webp, is image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private List<StickerPack> getStickerPacks() {
        // Reads the list fresh on each call, defaulting to an empty list, so with nothing stored
        // every query answers with an empty cursor.
        return Hawk.get("sticker_packs", new ArrayList<StickerPack>());
    }

    /**
     * Linear scan by exact identifier. With duplicate identifiers the first stored pack wins, and
     * no match returns null.
     */
    private StickerPack findPack(String identifier) {
        for (StickerPack pack : getStickerPacks()) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only, so all three write operations throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
