/*
 * Each call starts a new coroutine on the Main dispatcher that runs FcmTokenUploadTask. The Job is
 * discarded, so callers cannot await or cancel it.
 */
package app.fcm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FcmTokenUploader {
    fun uploadFcmToken(token: String) {
        CoroutineScope(Dispatchers.Main).launch {
            FcmTokenUploadTask(token).run()
        }
    }
}
