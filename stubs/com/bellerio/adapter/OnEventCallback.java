// Stand-in for the BLE React-Native module's event callback (com.bellerio, vendor code no registry serves).
package com.bellerio.adapter;

/** Receives one BLE event (scan result, connection change, notification payload). */
public interface OnEventCallback {
    void OooO0OO(Object event);
}
