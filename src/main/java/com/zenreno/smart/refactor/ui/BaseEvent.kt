/*
 * Marker type for screen events; the combined event interfaces extend it.
 */
package com.zenreno.smart.refactor.ui

interface BaseEvent
