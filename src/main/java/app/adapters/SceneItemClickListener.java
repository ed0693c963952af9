/*
 * Handles a click on one scene row. It works out which scene the row stands for from the adapter's
 * current list and this row's position. It then passes the clicked View, that scene and a flag to
 * the adapter's clickHandler, if one is set. The list is read at click time rather than when the
 * listener is built; the stored scene is used only for its enabled check.
 */
package app.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenreno.sdk.bean.Scene;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SceneItemClickListener implements Function1 {

    public final int position;

    public final SceneItemHolder holder;

    public final SceneAdapter adapter;

    public final Scene scene;

    public SceneItemClickListener(SceneAdapter sceneAdapter, int position, Scene scene, SceneItemHolder sceneItemHolder) {
        this.adapter = sceneAdapter;
        this.position = position;
        this.scene = scene;
        this.holder = sceneItemHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        SceneAdapter sceneAdapter = this.adapter;
        List list = sceneAdapter.scenes;
        int index = this.position;
        // With no scenes, row 0 reports PLACEHOLDER_FIRST and row 1 reports PLACEHOLDER_SECOND,
        // both with flag 0; any other row does nothing.
        if (list == null || list.isEmpty()) {
            if (index != 0) {
                if (index == 1) {
                    SceneClickHandler sceneClickHandler = sceneAdapter.clickHandler;
                    if (sceneClickHandler != null) {
                        sceneClickHandler.invoke(it, SceneAdapter.PLACEHOLDER_SECOND, 0);
                    }
                }
                return Unit.INSTANCE;
            }
            SceneClickHandler sceneClickHandler = sceneAdapter.clickHandler;
            if (sceneClickHandler != null) {
                sceneClickHandler.invoke(it, SceneAdapter.PLACEHOLDER_FIRST, 0);
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        if (list != null) {
            int size = list.size();
            Scene scene = this.scene;
            if (index < size) {
                // The holder's overlay is made visible only when items are clickable and this
                // scene is enabled; the handler is called either way.
                if (sceneAdapter.itemsClickable && scene.getEnabled()) {
                    SceneItemHolder sceneItemHolder = this.holder;
                    ((ConstraintLayout) sceneItemHolder.binding.overlay).setVisibility(0);
                }
                SceneClickHandler sceneClickHandler2 = sceneAdapter.clickHandler;
                if (sceneClickHandler2 != null) {
                    sceneClickHandler2.invoke(it, (Scene) list.get(index), 0);
                }
            } else {
                SceneClickHandler sceneClickHandler3 = sceneAdapter.clickHandler;
                // The trailing row passes flag 1 once the list holds 10 or more scenes, else 0: 10
                // scenes give 1, 9 give 0.
                if (size >= 10 && sceneClickHandler3 != null) {
                    sceneClickHandler3.invoke(it, SceneAdapter.PLACEHOLDER_THIRD, 1);
                } else if (sceneClickHandler3 != null) {
                    sceneClickHandler3.invoke(it, SceneAdapter.PLACEHOLDER_THIRD, 0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
