/*
 * Defines a WorkManager job that writes one debug log line and reports success, so WorkManager
 * never treats a run as failed or retries it.
 */
package com.evlaLin.mediation.firebase

import StringCrypto.StringDecryptor

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    companion object {
        @JvmField
        val LOG_TAG = StringDecryptor.decrypt(
            "",
            ""
        )
    }
    override fun doWork(): Result {
        Log.d(LOG_TAG, StringDecryptor.decrypt("", ""))
        return Result.success()
    }
}
