/*
 * Hilt entry point installed in the activity component, through which a ThirdPartyManageActivity
 * receives its injected dependencies.
 */
package com.zenreno.smart.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThirdPartyManageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ThirdPartyManageActivity_GeneratedInjector {

    /**
     * Hilt calls this with the activity instance to populate its injected members.
     */
    void injectThirdPartyManageActivity(ThirdPartyManageActivity android_clients_library_smart_plaf_third_party_activity);
}
