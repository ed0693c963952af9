package androidx.camera.core.processing;

public final class OooO_2 implements Runnable {
    public final OooOo00_2 o0OoOo0;
    // 0 re-posts this task as kind 1 on an executor; 1 runs OooO0Oo() unless OooOOO is set.
    public final int Ooooooo;

    public OooO_2(OooOo00_2 processor, int kind) {
        this.Ooooooo = kind;
        this.o0OoOo0 = processor;
    }

    @Override
    public final void run() {
        int i = this.Ooooooo;
        OooOo00_2 processor = this.o0OoOo0;
        if (i != 0) {
            // OooOOO is read only when the task runs on the executor, so setting it after posting
            // still skips OooO0Oo().
            if (!processor.OooOOO) {
                processor.OooO0Oo();
            }
        } else {
            androidx.camera.core.OooO_2.OooOOo().execute(new OooO_2(processor, 1));
        }
    }
}
