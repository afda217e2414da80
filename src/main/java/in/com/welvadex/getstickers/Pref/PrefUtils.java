/*
 * Keeps the app's small persistent state in the private SharedPreferences file STICKER_APP, with
 * lists turned into JSON by Gson. It holds favourite sticker packs plus the identifier given on
 * the last add, a recent list of strings, a list of pack ids and one int. Save methods write their
 * key and commit, while the add and remove helpers read the current list, change it and save it
 * back. Favourites and pack ids pass through a HashSet, so their stored order is not kept, while
 * the recent list stays in insertion order with the newest first.
 */
package in.com.welvadex.getstickers.Pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.com.welvadex.getstickers.model.StickerPack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PrefUtils {
    private SharedPreferences sharedPreferences;
    public static final String PREFS_NAME = "STICKER_APP";
    public static final String SAVE_PACK = "Save_Pack";
    public static final String SAVE_IDENTIFIER = "Save_identifier";
    public static final String SAVE_IN_RECENT = "Save_in_recent";
    public static final String SAVE_ID = "Save_id";
    public static final String SAVE_ID_INT = "Save_id_int";

    String identifier;

    /**
     * Replaces the whole stored favourites list with the deduplicated contents of favorites and
     * writes identifier under SAVE_IDENTIFIER, overwriting the previous one, so only the latest
     * identifier is kept.
     */
    public void saveFavorites(Context context, ArrayList<StickerPack> favorites, String identifier) {

        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();

        // Duplicates are judged by StickerPack's equals and hashCode; copying through the HashSet
        // loses the caller's order, so the stored JSON array can be ordered differently from
        // favorites.
        Set<StickerPack> productFavoriteSet = new HashSet<StickerPack>();
        productFavoriteSet.addAll(favorites);
        ArrayList<StickerPack> favoriteList = new ArrayList<StickerPack>(productFavoriteSet);
        String jsonFavorites = gson.toJson(favoriteList);
        editor.putString(SAVE_PACK, jsonFavorites);

        editor.putString(SAVE_IDENTIFIER, identifier);

        editor.commit();
    }

    /**
     * Same as saveFavorites but leaves SAVE_IDENTIFIER untouched, so removals keep the identifier
     * of the last add.
     */
    public void saveFavoritesList(Context context, ArrayList<StickerPack> favorites) {

        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();

        Set<StickerPack> productFavoriteSet = new HashSet<StickerPack>();
        productFavoriteSet.addAll(favorites);
        ArrayList<StickerPack> favoriteList = new ArrayList<StickerPack>(productFavoriteSet);
        String jsonFavorites = gson.toJson(favoriteList);
        editor.putString(SAVE_PACK, jsonFavorites);


        editor.commit();
    }


    /**
     * Appends product unless the stored identifier is non-null and identifiers matches it as a
     * regular expression (String.matches), then saves the list and stores identifiers as the new
     * identifier in every case. Example: stored "packA" with identifiers "packA" gives no append;
     * identifiers "packB" appends and stores "packB".
     */
    public void addFavorite(Context context, StickerPack product, String identifiers) {
        ArrayList<StickerPack> favorites = getFavorites(context);

        String identifier = getIdentifier(context);

        if (identifier == null) {
            if (favorites == null)
                favorites = new ArrayList<StickerPack>();
            favorites.add(product);
        } else {
            if (!identifiers.matches(identifier)) {
                if (favorites == null)
                    favorites = new ArrayList<StickerPack>();
                favorites.add(product);
            }
        }


        saveFavorites(context, favorites, identifiers);
    }


    /**
     * Drops every stored pack whose identifier equals product's; with nothing saved under
     * SAVE_PACK it does nothing. The identifier from the last add is left as is.
     */
    public void removeFavorite(Context context, StickerPack product) {
        ArrayList<StickerPack> favorites = getFavorites(context);
        if (favorites != null) {
            // The iterator's own remove is needed here; removing through the list while iterating
            // would throw ConcurrentModificationException.
            for (Iterator<StickerPack> it = favorites.iterator(); it.hasNext();) {
                if (it.next().identifier.equals(product.identifier)) {
                    it.remove();
                }
            }
            saveFavoritesList(context, favorites);
        }
    }

    /**
     * Clears the caller's list in place and stores it, so SAVE_IN_RECENT then holds an empty JSON
     * array rather than being removed.
     */
    public void removeHistory(Context context, ArrayList<String> list) {
        list.clear();
        saveRecent(context, list);
    }


    /**
     * Returns null when SAVE_PACK was never written, and a fresh mutable list otherwise.
     */
    public ArrayList<StickerPack> getFavorites(Context context) {
        SharedPreferences settings;
        List<StickerPack> favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        if (settings.contains(SAVE_PACK)) {
            String jsonFavorites = settings.getString(SAVE_PACK, null);
            Gson gson = new Gson();
            StickerPack[] favoriteItems = gson.fromJson(jsonFavorites,
                    StickerPack[].class);

            // Arrays.asList is fixed size; the copy into an ArrayList lets callers such as
            // removeFavorite remove items and makes the cast below valid.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<StickerPack>(favorites);
        } else
            return null;

        return (ArrayList<StickerPack>) favorites;
    }


    /**
     * Returns the identifier stored by the last saveFavorites call, or null if there was none.
     */
    public String getIdentifier(Context context) {

        SharedPreferences settings;
        String identifier;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        identifier = settings.getString(SAVE_IDENTIFIER,null);

        Log.e("aaa", "getIdentifier: "+identifier );
        return identifier;
    }


    /**
     * Drops repeats while keeping the first occurrence and its order, so [a, b, a] is stored as
     * [a, b]. The iterator removal also takes the repeats out of the caller's own list.
     */
    public void saveRecent(Context context, ArrayList<String> recent) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();


        ArrayList<String> uniquePlaces = new ArrayList<>();

        for (Iterator<String> it = recent.iterator(); it.hasNext();) {
            String value = it.next();
            if (uniquePlaces.contains(value)) {
                it.remove();
            } else {
                uniquePlaces.add(value);
            }
        }


        String jsonFavorites = gson.toJson(uniquePlaces);
        editor.putString(SAVE_IN_RECENT, jsonFavorites);
        editor.commit();
    }




    /**
     * Returns an empty list when no recent list has been saved, as Gson maps a null string to null.
     */
    public ArrayList<String> getRecent(Context context) {

        SharedPreferences settings;
        String json;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        json = settings.getString(SAVE_IN_RECENT, null);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {}.getType();

        Log.e("qqq", "getRecent: "+json );
        ArrayList<String> info = gson.fromJson(json, type);

        return info != null ? info : new ArrayList<String>();

    }


    /**
     * Puts product at the front. With more than five entries the last one is dropped first, so 6
     * entries become 5 and then 6 again. A product already present ends up only at the front,
     * since saveRecent keeps the first occurrence: [b, a] plus a gives [a, b, a], stored as [a,
     * b].
     */
    public void addRecent(Context context, String product) {
        ArrayList<String> recent = getRecent(context);


        if (recent == null)
            recent = new ArrayList<>();

        Log.e("qqq", "addRecent: array+++++++++++++"+recent );


        if(recent.size() > 5 ){
            Log.e("qqq", "addRecent: size____________________________________"+recent.get(0) );
            recent.remove(recent.size()-1);
        }



            recent.add(0, product);


        saveRecent(context, recent);
    }


    /**
     * Stores the ids as a JSON array after a HashSet pass, so duplicates are dropped and the order
     * is not kept.
     */
    public void savePackId(Context context, ArrayList<String> packId) {

        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();

        Set<String> productFavoriteSet = new HashSet<String>();
        productFavoriteSet.addAll(packId);
        ArrayList<String> favoriteList = new ArrayList<String>(productFavoriteSet);
        String jsonFavorites = gson.toJson(favoriteList);
        editor.putString(SAVE_ID, jsonFavorites);
        editor.commit();
    }


    /**
     * Returns null when SAVE_ID was never written, because Gson maps a null string to null;
     * addPackId handles that case.
     */
    public ArrayList<String> getPackId(Context context) {

        SharedPreferences settings;
        String json;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        json = settings.getString(SAVE_ID, null);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {}.getType();

        ArrayList<String> info = gson.fromJson(json, type);
        return info;

    }


    /**
     * Appends id and saves; an id already present is dropped again by savePackId's HashSet.
     */
    public void addPackId(Context context, String id) {
        ArrayList<String> array = getPackId(context);


        if (array == null)
            array = new ArrayList<>();

        array.add(id);
        Log.e("bb", "add Recent : here  ----------------------------------add" + array);
        savePackId(context, array);
    }



    /**
     * Stores id as an int under SAVE_ID_INT, separate from the JSON list under SAVE_ID.
     */
    public void saveId(int id,Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.e("cc", "saveId: " + id);
        editor.putInt(SAVE_ID_INT, id);
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored under SAVE_ID_INT. SAVE_ID holds the pack ids' JSON.
     */
    public int getId(Context context) {

        SharedPreferences settings;
        int id;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        id = settings.getInt(SAVE_ID_INT, 0);
        Log.e("cc", "getId: " + id);
        return id;
    }

}
