/*
 * Dagger Factory with two modes over one holder: mode 0 returns the held settings' baseUrl, any
 * other mode a File named "zendesk.analyticskit.android" under the held Context's cache directory;
 * getClass() throws NullPointerException when the held value is null.
 */
package zendesk.analyticskit.android.internal.di;

import android.content.Context;

import analytics.model.AnalyticsSettings;

import dagger.internal.Factory;

import java.io.File;

public final class OooO0OO_2 implements Factory {
    public final dagger.internal.OooO0OO_2 OooO0O0;
    // Selects which of the merged factories this instance serves.
    public final int OooO00o;

    /**
     * The first argument is not stored.
     */
    public OooO0OO_2(Object unused, dagger.internal.OooO0OO_2 moduleFactory, int caseIndex) {
        this.OooO00o = caseIndex;
        this.OooO0O0 = moduleFactory;
    }

    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0:
                Object analyticsSettings = this.OooO0O0.OooO0O0;
                ((AnalyticsSettings) analyticsSettings).getClass();
                return ((AnalyticsSettings) analyticsSettings).baseUrl;
            default:
                Object context = this.OooO0O0.OooO0O0;
                ((Context) context).getClass();
                // Each call returns a new File object; the File constructor does not create the
                // directory on disk.
                return new File(((Context) context).getCacheDir(), "zendesk.analyticskit.android");
        }
    }
}
