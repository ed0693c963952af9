package com.zenreno.smart

/** Closes the open activities of the given classes. */
object ActivityRouter {
    @JvmStatic
    fun closeActivities(vararg classes: Class<*>) {
        ActivityDisplayUtil.activities.mapNotNull { it.get() }.filter { it.javaClass in classes }.forEach { it.finish() }
    }

    /** The application's context. */
    @JvmStatic
    fun getAppContext(): android.content.Context = com.zenreno.smart.sdk.SdkUtils.appContext!!
}
