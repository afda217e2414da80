/*
 * Downloads a URL's body as a UTF-8 string on a background thread and passes it to a Callbacks
 * object on the main thread. doInBackground reads the whole response into memory and turns any
 * exception into a null result. onPostExecute then calls getJsonResult before onListLoaded, giving
 * the latter a flag for whether a body arrived. The context is held weakly only to check that it
 * still exists; the callbacks object is held strongly.
 */
package in.com.welvadex.getstickers.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs url off the main thread and hands the body to the callbacks on it; null when the request
 * fails. Nothing is delivered once the context is gone.
 */
public class GetStickers extends AsyncTask<Void, Void, String> {

    public interface Callbacks {
        /**
         * hasMetadata is true exactly when jsonResult is non-null.
         */
        void onListLoaded(String jsonResult, boolean hasMetadata);

        String getJsonResult(String jsonResult);
    }

    private static final String TAG = GetStickers.class.getSimpleName();
    private final WeakReference<Context> contextReference;
    private final Callbacks callbacks;
    private final String url;

    public GetStickers(Context context, Callbacks callbacks, String url) {
        this.contextReference = new WeakReference<>(context);
        this.callbacks = callbacks;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws for an HTTP error status, so such responses also end as a null
            // result.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                // Disconnects after the stream closes, whether reading succeeded or failed.
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "doInBackground: " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A collected context means the caller is gone, so neither callback runs.
        if (contextReference.get() == null) {
            return;
        }
        // Called first, with null on failure. Its return value is ignored.
        callbacks.getJsonResult(result);
        callbacks.onListLoaded(result, result != null);
    }
}
