/*
 * Shows a full-screen loading dialog that cannot be cancelled, with a close button that appears
 * after five seconds and calls AdInitializer.hideLoadingDialog. The constructor sets up the window
 * and starts a Main-dispatcher job to reveal the button. dismiss cancels that job before closing.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.ads.AdInitializer
import com.evlaLin.mediation.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialog : Dialog {

    private val loadingJob: Job?

    constructor(context: Context) : this(context, R.style.loading_dialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so the dialog closes only through code or the
        // delayed close button.
        setCancelable(false)
        setContentView(R.layout.wsdk_loading_dialog)

        window?.apply {
            attributes?.gravity = Gravity.CENTER

            attributes.dimAmount = 0.5f
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
        }
        findViewById<ImageView>(R.id.iv_close)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            AdInitializer.hideLoadingDialog()
        }
        // The close button only becomes available after a short wait
        loadingJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000L)
            findViewById<ImageView>(R.id.iv_close)?.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        // Cancelling first stops the job from touching the views after the dialog has closed.
        loadingJob?.cancel()
        super.dismiss()
    }
}
