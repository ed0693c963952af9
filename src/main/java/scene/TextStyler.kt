package scene

import android.content.Context
import android.widget.TextView
import com.zenreno.smart.refactor.data.models.getMostMatch

/** A card's state text: the description of the device's state in the app's language ([cardItem], by language tag). */
object TextStyler {
    @JvmStatic
    fun apply(context: Context, cardItem: Map<String, String>?, textView: TextView) {
        textView.text = cardItem?.getMostMatch(context.resources.configuration.locales[0]).orEmpty()
    }
}
