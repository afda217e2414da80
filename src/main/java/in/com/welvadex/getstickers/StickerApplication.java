package in.com.welvadex.getstickers;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Sets up Hawk before any screen runs: AddStickerActivity and StickerContentProvider keep the
 * loaded packs in it, and AddStickerActivity can be the first screen through an app link.
 */
public class StickerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
