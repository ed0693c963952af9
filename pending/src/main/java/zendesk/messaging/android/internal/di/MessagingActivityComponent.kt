/*
 * Declares a Dagger subcomponent for the messaging activity, scoped with MessagingActivityScope,
 * with a factory that takes no arguments.
 */
package zendesk.messaging.android.internal.di

import dagger.Subcomponent
import messagingmodule.MessagingActivityModule
import sharedmodule.SharedScreenModule

@Subcomponent(
    modules = [
        MessagingActivityModule::class,
        SharedScreenModule::class
    ]
)
@MessagingActivityScope
internal interface MessagingActivityComponent {

    @Subcomponent.Factory
    interface Factory
}
