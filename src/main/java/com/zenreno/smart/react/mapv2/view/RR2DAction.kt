package com.zenreno.smart.react.mapv2.view

/**
 * @description:
 *  2d操作的action
 */
interface RR2DAction:IAction
