/*
 * Declares the Hilt activity-component entry point whose inject method supplies
 * MessageCenterActivity's dependencies from its generated component.
 */
package com.zenreno.smart.refactor.ui.inbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MessageCenterActivity.class)
@GeneratedEntryPoint
public interface MessageCenterActivity_GeneratedInjector {

  void inject(MessageCenterActivity messageCenterActivity);
}
