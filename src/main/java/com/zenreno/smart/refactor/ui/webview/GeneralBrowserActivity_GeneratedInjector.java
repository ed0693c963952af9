/*
 * A Hilt entry point generated for GeneralBrowserActivity and installed in the activity component;
 * the component uses inject to supply that activity's dependencies.
 */
package com.zenreno.smart.refactor.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GeneralBrowserActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GeneralBrowserActivity_GeneratedInjector {
  void inject(GeneralBrowserActivity unsafeCastUncheckedApplication);
}
