package app.util

import android.view.View
import android.view.ViewGroup

/** Sets the view's bottom margin, in pixels. */
fun View.setBottomMargin(bottom: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottom.toInt()
    layoutParams = params
}
