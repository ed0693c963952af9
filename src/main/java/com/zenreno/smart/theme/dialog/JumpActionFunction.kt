package com.zenreno.smart.theme.dialog

/**
 * Replacement for a "{0}" / "{0#name}" placeholder match: the argument at the captured index, or
 * the placeholder itself when there is no such argument.
 */
class JumpActionFunction(private val args: Array<String>, private val mode: Int) : (MatchResult) -> CharSequence {

    override fun invoke(match: MatchResult): CharSequence {
        val index = match.groupValues.getOrNull(1)?.toIntOrNull() ?: return match.value
        return args.getOrNull(index) ?: match.value
    }
}
