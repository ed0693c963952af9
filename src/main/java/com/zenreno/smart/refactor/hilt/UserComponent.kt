/*
 * Defines a Hilt component under the singleton component, scoped by UserScope.
 */
package com.zenreno.smart.refactor.hilt

import dagger.hilt.DefineComponent
import dagger.hilt.components.SingletonComponent

@UserScope
@DefineComponent(parent = SingletonComponent::class)
interface UserComponent
