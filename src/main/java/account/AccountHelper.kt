package account

import com.zenreno.smart.sdk.UserManager

/** The account's parts as the older personal centre reaches them. */
object AccountHelper {
    @JvmStatic
    fun getUserManager(): UserManager = UserManager.getInstance()
}
