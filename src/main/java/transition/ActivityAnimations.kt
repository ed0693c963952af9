package transition

import android.content.Context
import androidx.core.app.ActivityOptionsCompat
import com.zenreno.smart.R

/** How a page opened from the account pages comes in: it slides in from the side. */
object ActivityAnimations {
    fun slideInOptions(context: Context): ActivityOptionsCompat =
        ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_from_right_to_left_animation, R.anim.fade_out_animation)
}
