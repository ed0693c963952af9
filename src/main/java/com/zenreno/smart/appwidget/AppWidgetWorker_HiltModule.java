/*
 * Empty Dagger module tying AppWidgetWorker to the singleton component; it declares no bindings of
 * its own.
 */
package com.zenreno.smart.appwidget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = AppWidgetWorker.class)
public interface AppWidgetWorker_HiltModule {
}
