/*
 * Builds a default WorkManager configuration, initializes the WorkManager singleton with it and
 * returns that instance as an App Startup initializer that depends on no other initializers.
 */
package com.zenreno.internal.common.log

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

class WorkManagerInitializer : Initializer<WorkManager> {
    override fun create(context: Context): WorkManager {
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.initialize(context, configuration)
        // This call must come after initialize, because it fetches the singleton that the call
        // above set up.
        return WorkManagerImpl.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
