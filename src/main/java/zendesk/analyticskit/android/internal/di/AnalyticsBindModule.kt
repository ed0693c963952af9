/*
 * Declares an empty Dagger module interface that contributes no bindings.
 */
package zendesk.analyticskit.android.internal.di

import dagger.Module

@Module
interface AnalyticsBindModule
