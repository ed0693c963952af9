package dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog

/** A dialog over [layout]; [binder] fills the layout's root (and may dismiss the dialog) once it is shown. */
class TipsDialog(
    context: Context,
    private val layout: Int,
    private val binder: (View?, TipsDialog) -> Unit,
) : AppCompatDialog(context) {
    /** The dialog's content, once created. */
    var root: View? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(layout, null, false)
        setContentView(view)
        root = view
        binder(view, this)
    }
}
