package com.lanmeto.libs.networklibs.core.network

import app.constants.AppConfig
import u.d
import u.r_2
import u.s_2

/**
 * @param T body model
 */
abstract class NetworkCallback<T : Any> : d<T> {
    /**
     * Any Throwable thrown inside this branch, including from onSuccess itself, is caught below
     * and reported through onFailed with code -1.
     */
    final override fun onResponse(response: r_2<T>, call: s_2) {
        if (response.c()) {
            try {
                // If the body is not a NetResponse, the cast throws ClassCastException, which is
                // reported as a failure.
                val body = response.a() as NetResponse?
                if (body != null) {
                    if (body.meta.isSuccess) {
                        onSuccess(response.a()!!)
                    } else {
                        onFailed(NetworkError(body.meta.message, -1))
                    }
                } else {
                    // A null body is routed through the catch so it is logged and reported like
                    // other errors.
                    throw NullPointerException()
                }
            } catch (t: Throwable) {
                printLog(t)
                onFailed(NetworkError(t.message, -1))
            }
        } else {
            onFailed(NetworkError(response.d(), response.b()))
        }
    }

    private fun printLog(e: Throwable?) {
        // Stack traces print only when AppConfig.debugEnabled is true.
        if (e != null && AppConfig.debugEnabled) {
            e.printStackTrace()
        }
    }

    final override fun onFailure(t: Throwable) {
        printLog(t)
        onFailed(NetworkError(t.message, -1))
    }

    abstract fun onSuccess(data: T)

    abstract fun onFailed(error: NetworkError)
}
