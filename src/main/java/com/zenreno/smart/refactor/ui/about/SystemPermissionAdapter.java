/*
 * Shows a list of SystemPermission rows in a RecyclerView with two layouts: every row but the last
 * is a permission row with title, description and a colored status text, and the last row uses a
 * link layout. getItemViewType picks the layout, onCreateViewHolder inflates it and binds its
 * child views by ID, and onBindViewHolder fills the texts and attaches an ItemClickListener built
 * from the holder's adapter, the item and a row-kind flag. The item list is public and filled from
 * outside.
 */
package com.zenreno.smart.refactor.ui.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.bridge3.MultiTypeHolder;

import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.utils.AppUiUtils;

import app.bindings.ActionCallbacks;


import java.util.ArrayList;

public final class SystemPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the footer row; every other row uses type 0, and onCreateViewHolder and
     * onBindViewHolder both branch on this value.
     */
    public final int footerViewType = 1;

    /**
     * Backing list read by position; no method here changes it or notifies the RecyclerView, so
     * code that edits it must send the change notifications itself.
     */
    public final ArrayList<SystemPermission> items = new ArrayList<>();

    /**
     * Public and never assigned inside this class, so it stays null until the owner sets it.
     */
    public PermissionActionHandler listener;

    // The last item is shown with the link layout.
    @Override
    public final int getItemViewType(int i) {
        // With a single item, that item is the footer and no permission row is shown; with an
        // empty list getItemCount is 0 and this is never called.
        return (i == this.items.size() - 1) ? this.footerViewType : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Row-kind flag passed to ItemClickListener: 0 for the footer here, while permission rows
        // pass 1 below.
        int i2 = 0;
        if (getItemViewType(i) == this.footerViewType) {
            AboutLinkViewHolder aboutLinkViewHolder = (AboutLinkViewHolder) holder;
            SystemPermission systemPermission = this.items.get(i);
            systemPermission.getClass();
            MultiTypeHolder multiTypeHolder = aboutLinkViewHolder.binding;
            TextView textView = (TextView)multiTypeHolder.tertiary;
            ConstraintLayout constraintLayout = (ConstraintLayout)multiTypeHolder.primary;
            TextView textView2 = (TextView)multiTypeHolder.quaternary;
            // In the link layout the tertiary text view holds the title and the quaternary one the
            // description.
            textView.setText(systemPermission.titleResId);
            textView2.setText(systemPermission.descResId);
            Context context2 = constraintLayout.getContext();
            context2.getClass();
            // The description uses the same color resource as the enabled status text of
            // permission rows.
            textView2.setTextColor(AppUiUtils.getColorCompat(context2, 2131099794));
            SystemPermissionAdapter systemPermissionAdapter = aboutLinkViewHolder.adapter;
            BridgeExtensions.setClickAction(constraintLayout, new ItemClickListener(systemPermissionAdapter, systemPermission, i2));
            return;
        }
        AboutPermissionViewHolder aboutPermissionViewHolder = (AboutPermissionViewHolder) holder;
        SystemPermission systemPermission2 = this.items.get(i);
        systemPermission2.getClass();
        ActionCallbacks actionCallbacks = aboutPermissionViewHolder.binding;
        // In the permission layout, text holds the title, ivScenes the description and overlay the
        // status label.
        TextView textView3 = (TextView)actionCallbacks.text;
        TextView textView4 = (TextView)actionCallbacks.overlay;
        ConstraintLayout constraintLayout2 = (ConstraintLayout)actionCallbacks.root;
        textView3.setText(systemPermission2.titleResId);
        ((TextView)actionCallbacks.ivScenes).setText(systemPermission2.descResId);
        // Enabled and disabled rows get different status strings and text colors, so a rebound
        // holder always overwrites both.
        if (systemPermission2.enabled) {
            textView4.setText(2131821051);
            Context context3 = constraintLayout2.getContext();
            context3.getClass();
            textView4.setTextColor(AppUiUtils.getColorCompat(context3, 2131099794));
        } else {
            textView4.setText(2131821288);
            Context context4 = constraintLayout2.getContext();
            context4.getClass();
            textView4.setTextColor(AppUiUtils.getColorCompat(context4, 2131099768));
        }
        // The first row gets its own background resource and all later rows share another; both
        // branches set it, so a recycled holder never keeps a stale background.
        if (i > 0) {
            constraintLayout2.setBackgroundResource(2131231007);
        } else {
            constraintLayout2.setBackgroundResource(2131231009);
        }
        constraintLayout2.getClass();
        SystemPermissionAdapter systemPermissionAdapter2 = aboutPermissionViewHolder.adapter;
        BridgeExtensions.setClickAction(constraintLayout2, new ItemClickListener(systemPermissionAdapter2, systemPermission2, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than the footer type gets the permission layout.
        if (i != this.footerViewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493007, viewGroup, false);
            // Holds the ID currently being looked up, so when a lookup fails the exception below
            // names the first missing view.
            int i2 = 2131296778;
            View findOptionalViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296778);
            if (findOptionalViewById != null) {
                i2 = 2131297244;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297244);
                if (textView != null) {
                    i2 = 2131297257;
                    TextView textView2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297257);
                    if (textView2 != null) {
                        i2 = 2131297317;
                        TextView textView3 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297317);
                        if (textView3 != null) {
                            // Built only after all four child views are found; the trailing 13 is
                            // passed to the ActionCallbacks constructor unchanged.
                            ActionCallbacks actionCallbacks = new ActionCallbacks((ConstraintLayout)inflate, findOptionalViewById, textView, textView2, textView3, 13);
                            return new AboutPermissionViewHolder(this, actionCallbacks);
                        }
                    }
                }
            }
            // Reached when any required child is missing, with i2 still naming that child's
            // resource.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        // Footer path: the link layout needs only three child views, checked in the same order
        // with i3 tracking the current ID.
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493008, viewGroup, false);
        int i3 = 2131296778;
        View findOptionalViewById2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate2, 2131296778);
        if (findOptionalViewById2 != null) {
            i3 = 2131297244;
            TextView textView4 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(inflate2, 2131297244);
            if (textView4 != null) {
                i3 = 2131297317;
                TextView textView5 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(inflate2, 2131297317);
                if (textView5 != null) {
                    // The trailing 15 and false are passed to the MultiTypeHolder constructor
                    // unchanged.
                    MultiTypeHolder multiTypeHolder = new MultiTypeHolder((ConstraintLayout)inflate2, findOptionalViewById2, textView4, textView5, 15, false);
                    return new AboutLinkViewHolder(this, multiTypeHolder);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
    }
}
