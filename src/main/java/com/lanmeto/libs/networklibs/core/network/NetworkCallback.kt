/*
 * Turns Retrofit's Callback into two abstract outcomes: onSuccess with the body, or onFailed with
 * a NetworkError. A reply counts as success only when HTTP succeeded and the body's meta reports
 * success. Both Retrofit entry points send thrown errors through printLog before reporting
 * failure.
 */
package com.lanmeto.libs.networklibs.core.network

import app.constants.AppConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @param T body model
 */
abstract class NetworkCallback<T : Any> : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            try {
                // The cast assumes T is a NetResponse. Any other body type throws
                // ClassCastException, which the catch reports as onFailed with code -1.
                val body = response.body() as NetResponse<*>?
                if (body != null) {
                    if (body.meta.isSuccess) {
                        // onSuccess runs inside the try, so an exception it throws also ends in
                        // onFailed.
                        onSuccess(response.body()!!)
                    } else {
                        onFailed(NetworkError(body.meta.message, -1))
                    }
                } else {
                    throw NullPointerException()
                }
            } catch (t: Throwable) {
                printLog(t)
                onFailed(NetworkError(t.message, -1))
            }
        } else {
            // HTTP failures keep the server's status code. Every other failure path uses -1.
            onFailed(NetworkError(response.message(), response.code()))
        }
    }

    private fun printLog(e: Throwable?) {
        // Stack traces print only when AppConfig.debugEnabled is true.
        if (e != null && AppConfig.debugEnabled) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        printLog(t)
        onFailed(NetworkError(t.message, -1))
    }

    abstract fun onSuccess(data: T)

    abstract fun onFailed(error: NetworkError)
}
