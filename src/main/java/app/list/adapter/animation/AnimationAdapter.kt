package app.list.adapter.animation

import android.animation.Animator
import android.view.View

/**
 * The animators MoreAdapter starts on a row's view when the row is attached.
 */
interface AnimationAdapter {
    fun getAnimators(view: View): Array<Animator>
}
