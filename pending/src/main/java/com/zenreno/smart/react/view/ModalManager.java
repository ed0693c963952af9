/*
 * Uses ModalShadowNode as the shadow node for modal hosts and may replace an already registered
 * module of the same name.
 */
package com.zenreno.smart.react.view;

import com.facebook.react.views.modal.ReactModalHostManager;

public class ModalManager extends ReactModalHostManager {
	@Override
	public reactui.ShadowNodeBase createShadowNodeInstance() {
		return new ModalShadowNode();
	}

	@Override
	public boolean canOverrideExistingModule() {
		return true;
	}
}
