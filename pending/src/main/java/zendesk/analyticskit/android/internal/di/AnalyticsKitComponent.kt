/*
 * Declares a Dagger component in AnalyticsKitScope whose graph combines the four listed modules;
 * its Factory declares no creation method.
 */
package zendesk.analyticskit.android.internal.di

import binding.AnalyticsKitBindingModule
import dagger.Component
import app.bluetooth.EncryptedMmkvStorage

@AnalyticsKitScope
@Component(modules = [OooO00o_2::class, OooO0o_2::class, AnalyticsKitBindingModule::class, EncryptedMmkvStorage::class])
interface AnalyticsKitComponent {
    @Component.Factory
    interface Factory
}
