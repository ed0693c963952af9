/*
 * Declares a Dagger subcomponent scoped to ConversationFragmentScope that installs the
 * TrackerHolder, AppUtils and AppSettings modules; its nested Factory declares no creation method.
 */
package zendesk.messaging.android.internal.conversationscreen.di

import dagger.Subcomponent
import tracking.TrackerHolder
import app.util2.AppUtils
import settings.AppSettings

@Subcomponent(
    modules = [
        TrackerHolder::class,
        AppUtils::class,
        AppSettings::class
    ]
)
@ConversationFragmentScope
interface ConversationFragmentComponent {

    @Subcomponent.Factory
    interface Factory
}
