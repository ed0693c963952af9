/*
 * Qualifier that keeps one binding apart from others of its type, retained at runtime.
 */
package com.zenreno.smart.refactor.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SPImportant
