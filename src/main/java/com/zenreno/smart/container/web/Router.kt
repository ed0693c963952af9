/*
 * Empty interface whose companion object is there for extensions.
 */
package com.zenreno.smart.container.web

interface Router {
    companion object
}
