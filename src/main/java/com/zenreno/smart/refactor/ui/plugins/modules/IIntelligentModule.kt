/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

interface IIntelligentModule {

}
