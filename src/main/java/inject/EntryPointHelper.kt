package inject

import android.content.Context
import com.zenreno.smart.FixedInjectEntryPoint
import dagger.hilt.android.EarlyEntryPoints

/** The application's early entry point, for code that Hilt does not construct. */
object EntryPointHelper {
    @JvmStatic
    fun getEntryPoint(context: Context): Any =
        EarlyEntryPoints.get(context.applicationContext, FixedInjectEntryPoint::class.java)

    @JvmStatic
    fun componentOf(context: Context): Any = getEntryPoint(context)
}
