package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** A drawable resource of the current theme. */
object DrawableResolver {
    @JvmStatic
    fun resolve(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
