/*
 * Hilt entry point for IntelligentRNBoxView, installed in the view component. It declares no
 * methods of its own.
 */
package com.zenreno.smart.refactor.ui.plugins.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
@OriginatingElement(
    topLevelClass = IntelligentRNBoxView.class
)
public interface IntelligentRNBoxView_GeneratedInjector {
}
