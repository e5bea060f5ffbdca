package app.init

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.tasks.ActionListener
import app.tasks.BatchItem
import app.tasks.BatchTask
import app.tasks.Releasable
import app.tasks.TaskCallback
import java.util.Random

/**
 * A utility, not an ad class: the network check, installed apps, permissions, bitmap resizing,
 * random draws and tasks posted to the main looper.
 */
class AdManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val random = Random()

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    fun isAppInstalled(packageName: String, context: Context?): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun resizeBitmap(bitmap: Bitmap, height: Int, width: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /**
     * A draw between min and max, both included.
     */
    fun randomInt(min: Int, max: Int): Int = min + random.nextInt(max - min + 1)

    /**
     * 0 means show: with a frequency of n the answer is 0 about once in n + 1 triggers, and always
     * when n is not above min.
     */
    fun checkFrequency(min: Int, frequency: Int): Int =
        if (frequency <= min) min else randomInt(min, frequency)

    /**
     * Runs the task's release() on the main thread, after delay milliseconds.
     */
    @JvmOverloads
    fun post(task: Releasable, delay: Int = 0) {
        handler.postDelayed({ task.release() }, delay.toLong())
    }

    /**
     * Runs the listener as a one-item BatchTask: onResult(true) off the main thread, then onDone()
     * on it. The callback gets the started task, so its owner can cancel it.
     */
    fun loadBatch(listener: ActionListener, callback: TaskCallback) {
        val task = BatchTask()
        task.execute(object : BatchItem {
            override fun run() = listener.onResult(true)
            override fun complete() = listener.onDone()
            override fun cancel() {}
            override fun cancel(result: Boolean?) {}
        })
        callback.onTaskReady(task)
    }

    companion object {
        private var instance: AdManager? = null

        @JvmStatic
        fun getInstance(): AdManager {
            if (instance == null) instance = AdManager()
            return instance!!
        }

        @JvmStatic
        fun hasPermission(activity: Activity, permission: String): Boolean =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }
}
