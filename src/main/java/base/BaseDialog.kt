package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/** A dialog fragment that shows the given layout as its view. */
open class BaseDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId)
