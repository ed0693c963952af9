package com.zenreno.smart.react.mapv2.view

/**
 * @description:
 *  其他action
 */
interface OtherAction : IAction
