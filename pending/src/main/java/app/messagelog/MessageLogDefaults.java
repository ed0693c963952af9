/*
 * Shared constant instances for the message log, held as static fields of an abstract class that
 * cannot be instantiated directly. Each of the ten instances is created once at class
 * initialization and is passed the int that ends its field name, from 10 to 20.
 */
package app.messagelog;

import com.zenreno.smart.sdk.bean.DependencyFactory;

import fenrabex.CaseDispatchFunction1;

public abstract class MessageLogDefaults {
    public static final kotlin.sequences.OooOo_2 SEQUENCE_CASE_15 = new kotlin.sequences.OooOo_2(15);
    public static final kotlin.sequences.OooOo_2 SEQUENCE_CASE_16 = new kotlin.sequences.OooOo_2(16);
    public static final kotlin.coroutines.OooO0o_2 COROUTINE_CASE_11 = new kotlin.coroutines.OooO0o_2(11);
    public static final kotlin.sequences.OooOo_2 SEQUENCE_CASE_17 = new kotlin.sequences.OooOo_2(17);
    public static final kotlin.coroutines.OooO0o_2 COROUTINE_CASE_12 = new kotlin.coroutines.OooO0o_2(12);
    public static final kotlin.sequences.OooOo_2 SEQUENCE_CASE_18 = new kotlin.sequences.OooOo_2(18);
    public static final DependencyFactory DEPENDENCY_CASE_10 = new DependencyFactory(10);
    public static final CaseDispatchFunction1 DISPATCH_CASE_20 = new CaseDispatchFunction1(20);
    public static final kotlin.coroutines.OooO0o_2 COROUTINE_CASE_13 = new kotlin.coroutines.OooO0o_2(13);
    public static final kotlin.sequences.OooOo_2 SEQUENCE_CASE_19 = new kotlin.sequences.OooOo_2(19);
}
