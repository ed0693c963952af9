// Stand-in for the BLE React-Native module's success callback (com.bellerio, vendor code no registry serves).
package com.bellerio.adapter;

/** Receives the result of a BLE module call that succeeded. */
public interface OnSuccessCallback {
    void onSuccess(Object result);
}
