/*
 * Qualifier kept in class files but not visible to reflection, used for telling bindings apart.
 */
package com.zenreno.smart.refactor.hilt

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Bridged
