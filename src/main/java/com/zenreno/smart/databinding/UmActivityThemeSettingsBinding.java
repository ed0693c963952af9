/*
 * Wraps the theme settings screen's views: a LinearLayout root holding a ListView of dark-mode
 * rows and a RecyclerView of card-style cells. bind looks up the list first and the grid second.
 * It builds the binding only when both are found.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of um_activity_theme_settings.xml: the dark-mode rows and the card-style cells. */
public final class UmActivityThemeSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listViewDarkMode;

    @NonNull
    public final RecyclerView gridViewCardStyle;

    public UmActivityThemeSettingsBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewDarkMode,
            @NonNull RecyclerView gridViewCardStyle) {
        this.rootView = rootView;
        this.listViewDarkMode = listViewDarkMode;
        this.gridViewCardStyle = gridViewCardStyle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UmActivityThemeSettingsBinding bind(@NonNull View rootView) {
        // id is updated before the second lookup, so the exception always names the first view
        // that was not found.
        int id = R.id.list_view_dark_mode;
        ListView listViewDarkMode = rootView.findViewById(id);
        if (listViewDarkMode != null) {
            id = R.id.grid_view_card_style;
            RecyclerView gridViewCardStyle = rootView.findViewById(id);
            if (gridViewCardStyle != null) {
                // The cast requires the layout's root to be a LinearLayout, or it throws
                // ClassCastException.
                return new UmActivityThemeSettingsBinding((LinearLayout) rootView, listViewDarkMode, gridViewCardStyle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
