/*
 * Groups a billing result's error type, its debug message and its numeric response code.
 */
package com.evlaLin.mediation.sdk.models

import com.evlaLin.mediation.sdk.enums.ErrorType

data class BillingResponse(val errorType: ErrorType, val debugMessage: String, val responseCode: Int)
