/*
 * Marker interface with no members, shared by the map view action types.
 */
package com.zenreno.smart.react.mapv2.view

interface IAction
