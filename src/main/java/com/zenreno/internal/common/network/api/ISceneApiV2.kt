/*
 * Declares an empty interface that can only serve as a type for the scene API.
 */
package com.zenreno.internal.common.network.api

interface ISceneApiV2
