/*
 * Marker interface that adds no members to the MVP model contract it extends.
 */
package com.zenreno.smart.model;

import com.tuya.smart.android.mvp.model.IModel;

public interface IPersonalCenterModel extends IModel {
}
