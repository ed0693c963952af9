/*
 * Qualifier separating one binding of a type from the others, kept at runtime.
 */
package com.zenreno.smart.refactor.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SPPlugin
