// Stand-in for Facebook Login. Without the Facebook app (package FACEBOOK_APP) a login reports onError
// (on the main looper). With it, the login activity is started for result with LOGIN_REQUEST_CODE; its
// result, handed to the CallbackManager, ends the login: RESULT_OK with EXTRA_USER_ID (and EXTRA_USER_NAME)
// → onSuccess, RESULT_CANCELED → onCancel, anything else → onError.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Login runs only through the Facebook app's own activity and ends through the CallbackManager;
 * without that app it reports onError, whereas real Facebook Login falls back to a browser login.
 * Only one callback is kept, so a later registerCallback replaces the earlier one.
 */
public class LoginManager {
    public static final String FACEBOOK_APP = "com.facebook.katana";
    public static final int LOGIN_REQUEST_CODE = 0xFACE;
    public static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    public static final String EXTRA_USER_NAME = "com.facebook.login.USER_NAME";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.PERMISSIONS";

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, this::onResult);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            Intent intent = new Intent().setPackage(FACEBOOK_APP)
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            FacebookCallback<LoginResult> c = callback;
            if (c != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> c.onError(new FacebookException("Facebook login is not available")));
            }
        }
    }

    private boolean onResult(int resultCode, Intent data) {
        FacebookCallback<LoginResult> c = callback;
        if (c == null) return false;
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        if (resultCode == Activity.RESULT_CANCELED) {
            c.onCancel();
        } else if (resultCode == Activity.RESULT_OK && userId != null) {
            Profile.setCurrentProfile(new Profile(data.getStringExtra(EXTRA_USER_NAME)));
            c.onSuccess(new LoginResult(new AccessToken(userId)));
        } else {
            c.onError(new FacebookException("Facebook login failed"));
        }
        return true;
    }
}
