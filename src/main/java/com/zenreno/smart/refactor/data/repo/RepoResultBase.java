/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.zenreno.smart.refactor.data.repo;

public abstract class RepoResultBase {
}
