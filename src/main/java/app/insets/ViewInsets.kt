package app.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

/**
 * Hands the insets of the given WindowInsetsCompat.Type mask to block each time the view receives
 * window insets (FullScreenImageFragment's bottom controls). The insets are passed on unconsumed.
 */
fun View.doOnApplyWindowInsets(typeMask: Int, block: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(insets.getInsets(typeMask))
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
