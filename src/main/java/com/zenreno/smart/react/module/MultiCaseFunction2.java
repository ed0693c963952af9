/*
 * Packs several unrelated two-argument lambdas into one Function2 class: kind picks the case in
 * invoke, and captured holds the object that case closed over. The cases cover a rationale dialog,
 * wrapping success and error functions in DataResultCallback, restarting a QR scan, finding the
 * next delimiter char or string in text, checking a flow collector's coroutine context, and adding
 * a change listener to a list. Each case casts its two arguments to the types it expects, so a
 * caller must pair the right kind with the right arguments or get a ClassCastException.
 */
package com.zenreno.smart.react.module;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.RRReactActivity;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;
import com.zenreno.smart.sdk.storage.OnChangeListener;
import com.zenreno.smart.widget.qrcodescan.ZXingView;
import com.zenreno.smart.widget.qrcodescan.core.QRCodeView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import bindings.ActionCallbacks;
import app.dialog2.DialogState;
import quickreply.QuickReplyOption;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DataResultCallback;


public final class MultiCaseFunction2 implements Function2 {
    /**
     * Selects the case in invoke; a value outside 0..7 throws IllegalArgumentException.
     */
    public final int kind;
    /**
     * The closed-over value, whose type depends on kind: for example, a char array for kind 4 and
     * a list of strings for kind 5.
     */
    public final Object captured;

    public MultiCaseFunction2(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0: captured is the activity, and the view and dialog state come in as the
                // two arguments.
                AudioRecordModule.createRationaleDialog((RRReactActivity) this.captured, (View) obj, (DialogState) obj2);
                return Unit.INSTANCE;
            case 1: {
                // Kind 1: the captured block is called with a DataResultCallback of variant 0 that
                // wraps the success and error functions passed to invoke.
                Function1 block = (Function1) this.captured;
                Function1 onSuccess = (Function1) obj;
                Function1 onError = (Function1) obj2;
                block.invoke(new DataResultCallback(onSuccess, onError, 0));
                return Unit.INSTANCE;
            }
            case 2: {
                String deviceId = (String) this.captured;
                Function1 onSuccess2 = (Function1) obj;
                Function1 onError2 = (Function1) obj2;
                // Kind 2: captured is the device id, and the OTA progress result comes back
                // through a DataResultCallback of variant 2 built from the two functions.
                RRHomeSdk.newOtaInstance(deviceId).getOtaProgress(
                        new DataResultCallback(onSuccess2, onError2, 2));
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3: the flag argument must be a non-null Boolean, because getClass() on null
                // throws; scanning restarts only when the scan binding exists.
                QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) this.captured;
                List list = (List) obj;
                ((Boolean) obj2).getClass();
                int resultNone = QRCodeScanActivity.RESULT_NONE;
                ActionCallbacks actionCallbacks = qRCodeScanActivity.scanBinding;
                if (actionCallbacks != null) {
                    QRCodeView qRCodeView = (ZXingView) actionCallbacks.zxingView;
                    qRCodeView.startScanning();
                    View view = qRCodeView.overlayView;
                    if (view != null) {
                        // 0 is View.VISIBLE, so the scan overlay is shown again.
                        view.setVisibility(0);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Kind 4 finds the first of the captured chars at or after the start index,
                // case-sensitively, and returns (index, 1), or null if there is none: the chars
                // [':', '/'] in "a:b/c" from index 0 give (1, 1).
                char[] fallBackChars = (char[]) this.captured;
                CharSequence charSequence = (CharSequence) obj;
                int intValue = (Integer) obj2;
                int index = StringsKt.indexOfAny(charSequence, fallBackChars, intValue, false);
                return index < 0 ? null : new Pair<>(index, 1);
            }
            case 5: {
                // Finds the first of the strings that occurs at or after the start index
                List fallBackCharsList = (List) this.captured;
                CharSequence charSequence2 = (CharSequence) obj;
                int intValue2 = (Integer) obj2;
                Collection strings = (Collection) fallBackCharsList;
                Pair pair;
                search: {
                    // With a single string, a plain indexOf from the start index is enough, and
                    // the start is not clamped.
                    if (strings.size() == 1) {
                        String charText = (String) CollectionsKt.single((Iterable) strings);
                        int indexOf = StringsKt.indexOf(charSequence2, charText, intValue2, false);
                        pair = indexOf < 0 ? null : new Pair<>(indexOf, charText);
                    } else {
                        // A negative start is clamped to 0; the range runs up to the length
                        // inclusive, so an empty string can still match at the very end.
                        IntProgression range = new IntRange(intValue2 = intValue2 < 0 ? 0 : intValue2, charSequence2.length());
                        boolean z = charSequence2 instanceof String;
                        int step = range.getStep();
                        int last = range.getLast();
                        // A String input uses String.regionMatches, while other CharSequences go
                        // through StringsKt.regionMatchesImpl; both compare case-sensitively and
                        // scan the same way.
                        if (z) {
                            if (step > 0 && intValue2 <= last || step < 0 && last <= intValue2) {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    String match = null;
                                    // At each index the strings are tried in list order and the
                                    // first match wins, so with ["a", "ab"] a position holding
                                    // "ab" yields "a".
                                    while (iterator.hasNext()) {
                                        String it = (String) iterator.next();
                                        if (it.regionMatches(0, (String) charSequence2, intValue2, it.length())) {
                                            match = it;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        pair = new Pair<>(intValue2, match);
                                        break search;
                                    }
                                    // The scan stops after testing the last index instead of
                                    // stepping past it.
                                    if (intValue2 == last) {
                                        break;
                                    }
                                    intValue2 += step;
                                }
                            }
                        } else if (step > 0 && intValue2 <= last || step < 0 && last <= intValue2) {
                            while (true) {
                                Iterator iterator2 = strings.iterator();
                                String match2 = null;
                                while (iterator2.hasNext()) {
                                    String it2 = (String) iterator2.next();
                                    if (StringsKt.regionMatchesImpl(it2, 0, charSequence2, intValue2, it2.length(), false)) {
                                        match2 = it2;
                                        break;
                                    }
                                }
                                if (match2 != null) {
                                    pair = new Pair<>(intValue2, match2);
                                    break search;
                                }
                                if (intValue2 == last) {
                                    break;
                                }
                                intValue2 += step;
                            }
                        }
                        // Reached only when no index matched, because each match leaves the
                        // labelled block before this line.
                        pair = null;
                    }
                }
                // Returns (index, matched length): ["ab", "cd"] in "xxcdab" from index 0 finds
                // "cd" at 2 and gives (2, 2).
                return pair == null ? null : new Pair(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
            }
            case 6: {
                // Counts the context elements, or returns MIN_VALUE when they differ from the collector's
                SafeCollector collector = (SafeCollector) this.captured;
                // Kind 6 is a fold step: count carries the running total, and each element of the
                // emitting context is compared with the element under the same key in the
                // collector's context.
                int count = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element uniqueJob = collector.collectContext.get(key);
                if (key == Job.Key) {
                    Job parent = (Job) uniqueJob;
                    Job job = (Job) element;
                    Job collectedParent = null;
                    // Walks the emitter's job up through ScopeCoroutine parent handles until it
                    // reaches the collector's job or a job of another type; a null handle ends the
                    // walk with null.
                    while (job != null) {
                        if (job == parent || !(job instanceof ScopeCoroutine)) {
                            collectedParent = job;
                            break;
                        }
                        ChildHandle handle = ((ScopeCoroutine) job).getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            job = handle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // A mismatch throws at once, so a flow that emits from another coroutine fails
                    // instead of continuing.
                    if (collectedParent != parent) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + collectedParent + ", expected child of " + parent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A null collector job adds nothing to the count.
                    if (parent != null) {
                        count++;
                    }
                } else if (element != uniqueJob) {
                    // Any other mismatched element sets MIN_VALUE; later increments keep the total
                    // far below zero, so it can never equal a real count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 7: {
                // Kind 7 appends the captured listener to the list for key k, creating a new list
                // when none is given, and returns that list; a listener added twice appears twice.
                OnChangeListener onChangeListener = (OnChangeListener) this.captured;
                String k = (String) obj;
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) obj2;
                if (copyOnWriteArrayList == null) {
                    copyOnWriteArrayList = new CopyOnWriteArrayList();
                }
                copyOnWriteArrayList.add(onChangeListener);
                return copyOnWriteArrayList;
            }
            // The Zendesk quick-reply role waits in pending/ (MultiCaseFunction2.library.java):
            // its SDK is not served.
            default:
                // Reached for any kind outside 0..7.
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
