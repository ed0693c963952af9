/*
 * Declares an empty final class that contains no members at all.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class ModuleStubC {
}
