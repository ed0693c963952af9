/*
 * Declares an interface that has no members.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

interface BlueScanController {

}
