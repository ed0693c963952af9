/*
 * An Exception subclass whose message defaults to an empty string when none is given.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

class UploadLogException(errMsg: String = "") : Exception(errMsg) {

}
