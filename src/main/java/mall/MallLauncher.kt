package mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenreno.smart.activity.MallActivity

object MallLauncher {
    /** Opens the mall; [needFinish] closes the screen that opens it; [isWXPayResult] tells the mall it follows a WeChat payment. */
    fun open(context: Context, needFinish: Boolean, isWXPayResult: Boolean) {
        context.startActivity(Intent(context, MallActivity::class.java).putExtra("isWXPayResult", isWXPayResult))
        if (needFinish) (context as? Activity)?.finish()
    }
}
