/*
 * Hilt entry point installed in the fragment component, through whose injectFragment method that
 * component performs member injection on a ReactPluginFragment instance.
 */
package com.zenreno.smart.refactor.ui.plugins.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import app.marketing.ui.ReactPluginFragment;

@OriginatingElement(
        topLevelClass = ReactPluginFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface IntelligentRNBoxFragment_GeneratedInjector {
  void injectFragment(ReactPluginFragment unused);
}
