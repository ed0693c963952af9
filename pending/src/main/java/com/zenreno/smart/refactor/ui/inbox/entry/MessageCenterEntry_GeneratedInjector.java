/*
 * Declares a Hilt entry point on the fragment component, through which that component injects
 * dependencies into a MessageCenterEntry instance.
 */
package com.zenreno.smart.refactor.ui.inbox.entry;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageCenterEntry.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessageCenterEntry_GeneratedInjector {
  /**
   * Takes the fragment instance and fills its injected members from the fragment component's
   * bindings.
   */
  void injectMessageCenterEntry(MessageCenterEntry messageCenterEntry);
}
