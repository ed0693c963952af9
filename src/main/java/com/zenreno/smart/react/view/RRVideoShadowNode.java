package com.zenreno.smart.react.view;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The layout node of RRVideoViewManager's video view: laid out as any view, with nothing of its own to measure. */
public class RRVideoShadowNode extends LayoutShadowNode {
}
