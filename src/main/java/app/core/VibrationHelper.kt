/*
 * Starts or stops device vibration. Each method takes the default vibrator from VibratorManager on
 * Android 12 (API S) and later, and the vibrator service directly on older versions. The same
 * lookup is repeated in all three methods, and only the cancel path catches exceptions.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

/**
 * 震动
 */
internal object VibrationHelper {

    fun vibrate(context: Context, milliseconds : Long){
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(StringCrypto.StringDecryptor.decrypt("","")) as VibratorManager?
                vibratorManager!!.defaultVibrator
            }else{
                context.getSystemService(StringCrypto.StringDecryptor.decrypt("","")) as Vibrator?
            }

        // Runs one pulse lasting the given number of milliseconds.
        vibrator!!.vibrate(milliseconds)
    }

    fun vibrateCancel(context: Context){
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(StringCrypto.StringDecryptor.decrypt("","")) as VibratorManager?
                vibratorManager!!.defaultVibrator
            }else{
                context.getSystemService(StringCrypto.StringDecryptor.decrypt("","")) as Vibrator?
            }

        try {
            // Any exception from cancel is printed and ignored.
            vibrator!!.cancel()
        }catch (ex : Exception){
            ex.printStackTrace()
        }
    }

    fun vibrate(context: Context,pattern : LongArray,repeat : Int){
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(StringCrypto.StringDecryptor.decrypt("","")) as VibratorManager?
                vibratorManager!!.defaultVibrator
            }else{
                context.getSystemService(StringCrypto.StringDecryptor.decrypt("","")) as Vibrator?
            }

        // The pattern alternates wait and vibrate durations, starting with a wait, and repeat is
        // the pattern index to loop from, or -1 to play once.
        vibrator!!.vibrate(pattern,repeat)
    }
}
