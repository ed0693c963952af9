/*
 * Gives coroutine stack frame types an abstract base class.
 */
package kotlinx.coroutines.debug.internal

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Adds no members, so subclasses implement callerFrame and getStackTraceElement.
 */
public abstract class AbstractCoroutineStackFrame : CoroutineStackFrame
