/*
 * Passes Glide's load events for a drawable on to an optional DrawableListener. Both failures and
 * ready resources are forwarded, and a null listener turns both callbacks into no-ops.
 */
package app.init

import android.graphics.drawable.Drawable
import app.tasks.DrawableListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener(private val listener: DrawableListener?) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any,
        target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        if (listener != null) {
            // A failed load calls onLoadFailed, with no drawable passed.
            listener.onLoadFailed()
        }

        // Returning false lets Glide go on with its default failure handling, such as showing an
        // error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any,
        target: Target<Drawable>, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (listener != null) {
            listener.onDrawableChanged(resource)
        }

        // False leaves Glide to put the drawable into the target as usual.
        return false
    }
}
