/*
 * Scope for UserComponent, where bindings marked with it get one instance per component.
 */
package com.zenreno.smart.refactor.hilt

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
