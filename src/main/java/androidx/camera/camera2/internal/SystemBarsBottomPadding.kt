package androidx.camera.camera2.internal

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Window-insets listener; kind 9 (the web container's content) keeps the view above the
 * navigation bar by padding its bottom with the system bars' inset.
 */
class SystemBarsBottomPadding(val kind: Int, val view: View) {
    init {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            when (kind) {
                9 -> v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            }
            insets
        }
    }
}
