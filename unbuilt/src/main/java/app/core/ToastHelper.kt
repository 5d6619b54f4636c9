/*
 * Shows a long toast with the given text in the center of the screen, using a custom inflated
 * layout built from the application held by AdInitializer.
 */
package app.core

import app.ads.AdInitializer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.evlaLin.mediation.R

/**
 * 自定义Toast
 */
internal object ToastHelper {

    fun showToast(tips: String) {
        var toast = Toast.makeText(
            AdInitializer.mApplication, tips,
            Toast.LENGTH_LONG
        )
        val toastView: View = LayoutInflater.from(AdInitializer.mApplication)
            .inflate(R.layout.wsdk_layout_toast_custom, null, false)
        // The custom layout must contain a TextView with id tv_toast.
        val textView: TextView = toastView.findViewById(R.id.tv_toast)
        textView.text = tips
        toast.setView(toastView)
        // Centered with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
