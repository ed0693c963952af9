/*
 * Empty interface with no methods, so it places no requirements on implementers.
 */
package com.zenreno.smart.react.worker;

public interface ReactContextManagerBackup$ReactInstanceEventListener {
}
