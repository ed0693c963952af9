/*
 * Singleton-component entry point through which Hilt injects a DeviceAppWidgetSmall receiver;
 * Hilt_DeviceAppWidgetSmall calls inject once, before its first broadcast is handled.
 */
package com.zenreno.smart.appwidget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = DeviceAppWidgetSmall.class)
@GeneratedEntryPoint
public interface DeviceAppWidgetSmall_GeneratedInjector {
    void inject(DeviceAppWidgetSmall widget);
}
