// Stand-in for the Facebook SDK: a Graph API request. There is no network to Facebook here, so every
// request answers an error (on the main looper).
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private GraphRequest(Callback callback) {
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(callback);
    }

    public void executeAsync() {
        GraphResponse response = new GraphResponse(null, new FacebookRequestError("no network connection to Facebook"));
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }
}
