/*
 * Mirrors whether a lifecycle owner is started into a boolean state flow: ON_START sets it true,
 * ON_STOP sets it false, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CoroutineLifecycleObserver implements LifecycleEventObserver {
    /**
     * Must be assigned before the first start or stop event, or the getClass call throws a
     * NullPointerException.
     */
    public MutableStateFlow<Boolean> flow;

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                MutableStateFlow<Boolean> startFlow = this.flow;
                Boolean value = true;
                startFlow.getClass();
                startFlow.setValue(value);
                break;
            case ON_STOP:
                MutableStateFlow<Boolean> stopFlow = this.flow;
                Boolean value2 = false;
                stopFlow.getClass();
                stopFlow.setValue(value2);
                break;
        }
    }
}
