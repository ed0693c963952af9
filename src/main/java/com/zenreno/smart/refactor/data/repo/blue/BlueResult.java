/*
 * Empty abstract base type that declares no state or behaviour.
 */
package com.zenreno.smart.refactor.data.repo.blue;

public abstract class BlueResult {
}
