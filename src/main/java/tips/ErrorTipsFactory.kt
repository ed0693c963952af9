package tips

import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.extensions.Tips
import com.zenreno.smart.refactor.extensions.errorCode
import com.zenreno.smart.refactor.extensions.toTips

/** What a failed request tells the user. */
object ErrorTipsFactory {
    fun create(error: Throwable): Tips = error.toTips()

    /** As [create], with the page's own message for the error codes in [messages] (code to string resource). */
    fun createWithMessages(error: Throwable, messages: Map<Int, Int>): Tips = messages[error.errorCode]?.let { StringResource(it) } ?: create(error)
}
