/*
 * Turns a Boolean callback result into a coroutine that applies a language setting: only a true
 * value launches applyLanguageSetting with the captured context, language int, LocaleConsumer and
 * code.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.core.util.Consumer;

import com.zenreno.smart.react.module.LocaleConsumer;

public final class LanguageSetConsumer implements Consumer {
    public final UseCaseContext owner;
    public final int lang;
    public final LocaleConsumer module;
    public final String languageCode;

    public LanguageSetConsumer(UseCaseContext useCaseContext, int i, LocaleConsumer localeConsumer, String str) {
        this.owner = useCaseContext;
        this.lang = i;
        this.module = localeConsumer;
        this.languageCode = str;
    }

    @Override
    public final void accept(Object obj) {
        // Unboxing throws for null, and the cast throws for a non-Boolean; false does nothing.
        boolean z = ((Boolean) obj).booleanValue();
        if (z) {
            UseCaseContext useCaseContext = this.owner;
            // z is always true at this point; launch receives both of the context's coroutine
            // fields.
            kotlinx.coroutines.BuildersKt.launch(useCaseContext.dispatcher, useCaseContext.scope, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { ApplyLanguageSettingKt.applyLanguageSetting(useCaseContext, this.lang, this.module, z, this.languageCode); return kotlin.Unit.INSTANCE; });
        }
    }
}
