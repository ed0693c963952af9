package common

import android.app.Activity
import android.content.Intent
import com.zenreno.smart.activity.HomeActivity

/** What a page does as it closes the sign-in: it opens the next screen (the home screen unless given) on a fresh task. */
object ActivityHelper {
    @JvmStatic
    fun prepareFinish(activity: Activity, next: Intent?) {
        val intent = next ?: Intent(activity, HomeActivity::class.java)
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
