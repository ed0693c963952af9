package com.zenreno.smart.refactor.usecase

/**
 * What the app was launched for: a splash ad with a jump, or a push carrying a URL.
 */
abstract class LaunchAction : BaseParcelable()
