/*
 * Declares a class with no members, state or behavior.
 */
package com.zenreno.smart.refactor.data.repo

class AccountRepositoryRN {

}
