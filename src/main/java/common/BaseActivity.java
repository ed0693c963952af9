package common;

/**
 * Base of the older entry page (EntryActivity): a screen before sign-in, whose back press goes through the
 * press-twice-to-exit prompt (exitHelper).
 */
public abstract class BaseActivity extends com.zenreno.smart.activity.BaseActivity {
    public final ExitHelper exitHelper = new ExitHelper();

    @Override
    public boolean needLogin() {
        return false;
    }

    /** Leaves the app: the first back press only warns, a second within two seconds closes it (confirmExit). */
    public final class ExitHelper {
        public void exit() {
            confirmExit();
        }
    }
}
