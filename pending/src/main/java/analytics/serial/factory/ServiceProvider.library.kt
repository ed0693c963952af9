// Cut from src/main/java/analytics/serial/factory/ServiceProvider.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package analytics.serial.factory

import app.singletons.AccessTokenProvider
import app.singletons.CtmProvider
import app.singletons.EntryKeySelector
import app.singletons.ModuleResourcesProvider
import app.singletons.NullValueProvider

// --- was lines 74-78: indexes 19-23 (app.singletons providers that exist nowhere; nothing builds these indexes)
            19 -> return AccessTokenProvider.INSTANCE
            20 -> return EntryKeySelector.INSTANCE
            21 -> return ModuleResourcesProvider.INSTANCE
            22 -> return NullValueProvider.INSTANCE
            23 -> return CtmProvider.INSTANCE
