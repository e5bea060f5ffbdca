/*
 * Builds random Android gradient shaders for a fixed size: each gradient takes a fresh colour
 * array from createColors, and the linear and radial ones also take a random tile mode. One
 * java.util.Random per instance drives every choice, so each call gives a different result.
 */
package com.lanmeto.app.statusphotoeditor.ui.styles

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient

import java.util.Random

class RandomGradients(mContext: Context, private val size: Point) {
    private val random: Random = Random()

    fun createColors(): IntArray {
        // nextInt(13) gives 0 to 12, so the array holds 3 to 15 colours, and with null positions
        // the gradients spread them evenly.
        val cs = IntArray(random.nextInt(13) + 3)
        for (i in cs.indices) {
            cs[i] = randomColor()
        }
        return cs
    }

    fun randomColor(): Int {
        // Hue runs from 0 to 360 with full saturation and value and alpha 255, so every colour is
        // opaque and vivid.
        return Color.HSVToColor(
            255,
            floatArrayOf(random.nextInt(361).toFloat(), 1f, 1f)
        )
    }

    fun createLinearGradient(): LinearGradient {
        // The gradient spans from the top-left corner to (size.x, size.y).
        return LinearGradient(0f, 0f, size.x.toFloat(), size.y.toFloat(), createColors(), null, randomTileMode())
    }

    /**
     * size.x and size.y must be positive, because nextInt throws for a bound of zero or less.
     * The radius is 1 to size.x, as the gradient takes no radius of 0.
     */
    fun createRadialGradient(): RadialGradient {
        return RadialGradient(
            random.nextInt(size.x).toFloat(),
            random.nextInt(size.y).toFloat(),
            (random.nextInt(size.x) + 1).toFloat(),
            createColors(),
            null,
            randomTileMode()
        )
    }

    fun createSweepGradient(): SweepGradient {
        return SweepGradient(
            random.nextInt(size.x).toFloat(),
            random.nextInt(size.y).toFloat(),
            createColors(),
            null
        )
    }

    fun randomTileMode(): Shader.TileMode {
        // Each of the three modes has a one-in-three chance.
        return when (random.nextInt(3)) {
            0 -> Shader.TileMode.CLAMP
            1 -> Shader.TileMode.MIRROR
            else -> Shader.TileMode.REPEAT
        }
    }

}
