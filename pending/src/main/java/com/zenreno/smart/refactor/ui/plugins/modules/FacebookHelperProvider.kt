/*
 * Builds a new FacebookHelper from the owner's context on every invocation.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

internal class FacebookHelperProvider(private val owner: RRAuthTurboModuleImpl): ()-> FacebookHelper {
    override fun invoke(): FacebookHelper = FacebookHelper(owner.context)
}
