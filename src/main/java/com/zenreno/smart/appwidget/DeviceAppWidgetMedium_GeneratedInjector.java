/*
 * Singleton-component entry point through which Hilt injects a DeviceAppWidgetMedium receiver;
 * Hilt_DeviceAppWidgetMedium calls inject once, before its first broadcast is handled.
 */
package com.zenreno.smart.appwidget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = DeviceAppWidgetMedium.class)
@GeneratedEntryPoint
public interface DeviceAppWidgetMedium_GeneratedInjector {
    void inject(DeviceAppWidgetMedium widget);
}
