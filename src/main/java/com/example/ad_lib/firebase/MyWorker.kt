/*
 * A WorkManager job that writes one debug line under its tag and returns success. It does nothing
 * else, so WorkManager never retries it.
 */
package com.example.ad_lib.firebase

import StringCrypto.StringDecryptor

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decrypt("", "")
    }

    override fun doWork(): Result {
        Log.d(
            TAG,
            StringDecryptor.decrypt(
                "",
                ""
            )
        )
        return Result.success()
    }
}
