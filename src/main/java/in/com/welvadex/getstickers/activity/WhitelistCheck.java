/*
 * Checks whether a sticker pack, named by its identifier, is already known to the WhatsApp apps
 * listed in WHATSAPP_PACKAGES. For each listed package that is installed and enabled, it queries
 * that app's whitelist-check content provider, passing this app's provider authority and the
 * identifier. The answer is true only if at least one package was queried and every queried one
 * returned 1 in its "result" column.
 */
package in.com.welvadex.getstickers.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import in.com.welvadex.getstickers.provider.StickerContentProvider;

/**
 * Asks each installed WhatsApp whether it already holds a pack of this app's provider.
 */
class WhitelistCheck {
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    /**
     * True when every installed WhatsApp answers 1 for the pack; false when none is installed or a
     * query fails.
     */
    static boolean isWhitelisted(Context context, String identifier) {
        // This stays false unless some package is queried, so having none installed gives false
        // rather than a vacuous true.
        boolean installed = false;
        for (String whatsappPackage : WHATSAPP_PACKAGES) {
            if (!isInstalled(context.getPackageManager(), whatsappPackage)) {
                continue;
            }
            installed = true;
            // The provider authority is the package name plus ".provider.sticker_whitelist_check".
            Uri uri = new Uri.Builder().scheme("content")
                    .authority(whatsappPackage + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier)
                    .build();
            // Try-with-resources closes the cursor. A missing "result" column makes
            // getColumnIndexOrThrow throw, which the catch below turns into false. For example,
            // with both apps installed, an answer of 1 from the first and 0 from the second gives
            // false.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()
                        || cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return installed;
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            // An app that is installed but disabled counts as not installed here, so it is
            // skipped.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
