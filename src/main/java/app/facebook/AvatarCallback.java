/*
 * Reports an avatar lookup's result: a URL, or a failure reason.
 */
package app.facebook;

public interface AvatarCallback {
    void onCompleted(String url);

    void onFailed(String reason);
}
