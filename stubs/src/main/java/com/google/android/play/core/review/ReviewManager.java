// Stand-in for Play in-app review. Without the Play Store app (package PLAY_STORE) requesting the flow
// fails; with it, requesting and launching the flow both succeed and no UI is shown.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    public static final String PLAY_STORE = "com.android.vending";

    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(new Exception("Play Store not installed"));
        }
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return Tasks.forResult(null);
    }
}
