/*
 * Empty entry-point interface installed in the singleton component. SmartApp casts its generated
 * component to this type during onCreate.
 */
package com.zenreno.smart;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = SmartApp.class)
@GeneratedEntryPoint
public interface SmartApp_GeneratedInjector {
}
