/*
 * Callback interface with one method that receives a changed key.
 */
package com.zenreno.smart.sdk.storage

interface OnChangeListener{
    fun onKeyChanged(key:String)
}
