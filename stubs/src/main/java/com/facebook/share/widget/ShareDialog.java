// Stand-in for Facebook Share's dialog. There is no Facebook app or network here: showing content
// reports onError to the registered callback (on the main looper).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        FacebookCallback<Sharer.Result> c = callback;
        if (c == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> c.onError(new FacebookException("Facebook share is not available")));
    }
}
