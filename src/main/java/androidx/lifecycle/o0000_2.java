package androidx.lifecycle;

/** A MutableLiveData whose OooOO0O posts a value from any thread. */
public class o0000_2<T> extends MutableLiveData<T> {
    public o0000_2() {
    }

    public o0000_2(T value) {
        super(value);
    }

    public final void OooOO0O(T value) {
        postValue(value);
    }
}
