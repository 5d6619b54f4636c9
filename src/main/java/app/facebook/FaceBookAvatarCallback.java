/*
 * Finishes a Facebook info lookup once the avatar fetch ends: both outcomes hand info to the SDK
 * listener's onFbSuccess when a listener is registered, then store info as JSON in PrefsStore.
 */
package app.facebook;

import app.ads.AdInitializer;

import app.core.GsonUtil;
import app.core.PrefsStore;

import StringCrypto.StringDecryptor;

import com.evlaLin.mediation.sdk.EvlaLinSdkListener;
import com.evlaLin.mediation.sdk.bean.FaceBookInfo;

public final class FaceBookAvatarCallback
        implements AvatarCallback {

    public final FaceBookInfo info;

    public FaceBookAvatarCallback(
            FaceBookInfo info
    ) {
        this.info = info;
    }

    @Override
    public void onCompleted(
            String avatarUrl
    ) {
        // A null URL is stored as an empty string, so the listener and the saved JSON never see a
        // null avatar.
        info.setAvatarUrl(avatarUrl == null ? "" : avatarUrl);

        EvlaLinSdkListener listener =
                AdInitializer.INSTANCE.getMEvlaLinSdkListener();

        if (listener != null) {
            listener.onFbSuccess(info);
        }

        String infoJson = GsonUtil.toJson(info);

        PrefsStore.INSTANCE.putString(
                StringDecryptor.decrypt("", ""),
                infoJson
        );
    }

    @Override
    public void onFailed(
            String reason
    ) {
        // Failure leaves the avatar URL unchanged and still reports info through onFbSuccess;
        // reason is not used.
        EvlaLinSdkListener listener =
                AdInitializer.INSTANCE.getMEvlaLinSdkListener();

        if (listener != null) {
            listener.onFbSuccess(info);
        }

        String infoJson = GsonUtil.toJson(info);

        PrefsStore.INSTANCE.putString(
                StringDecryptor.decrypt("", ""),
                infoJson
        );
    }
}
