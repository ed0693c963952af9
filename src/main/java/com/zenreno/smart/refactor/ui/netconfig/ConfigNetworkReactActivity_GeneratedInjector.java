/*
 * Hilt entry point installed in the activity component; its inject method performs member
 * injection on a ConfigNetworkReactActivity.
 */
package com.zenreno.smart.refactor.ui.netconfig;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * 配网
 */
@OriginatingElement(topLevelClass = ConfigNetworkReactActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConfigNetworkReactActivity_GeneratedInjector {

    void inject(ConfigNetworkReactActivity configNetworkReactActivity);

}
