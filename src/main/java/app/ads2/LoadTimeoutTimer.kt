package app.ads2

import android.os.CountDownTimer

// 加载超时：到时仍未就绪则按失败上报 / reports a fill failure when the load outlasts its time
class LoadTimeoutTimer(private val ad: BaseAd, millis: Long) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!ad.isReady) {
            ad.isTimeOutReload = true
            ad.mAdLoadType = AdLoadType.FAILED
            ad.mAdListener?.onFillFailed(null, null, ad.changeMillToSecond(System.currentTimeMillis() - ad.mStartLoadTimeMills))
        }
    }
}
