/*
 * Adds nothing to ILoading; it only gives that contract its own type name.
 */
package com.zenreno.smart.view

interface IMessageView : ILoading
