/*
 * Builds a new GoogleApiProvider from the owner's context on every invocation.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

internal class GoogleApiProviderInitializer(private val owner: RRAuthTurboModuleImpl): ()-> GoogleApiProvider {
    override fun invoke(): GoogleApiProvider = GoogleApiProvider(owner.context)
}
