/*
 * Holds the views of one device card layout, each looked up once by id, so callers reach them as
 * fields instead of searching the view tree again. inflate builds the layout and hands its root to
 * bind, and bind wraps a root that is already inflated. Either way, every field is filled in the
 * constructor.
 */
package com.zenreno.smart.react.mapv2.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/**
 * Views of a device card (layout control_card): the card content with its picture, name, status
 * row and edit box; the control panel with the two quick buttons and their icons, the scene row
 * and the overlays shown while a command runs.
 */
public final class ControlCardBinding implements ViewBinding {
    /**
     * The outermost view of the card; every other field is found beneath it.
     */
    public final View root;
    public final View itemRoot;
    public final View controlContent;
    public final View ivY;
    public final View btnY;
    public final View ivBtn;
    public final View btnDisturb;
    public final View btn;
    public final View scenesContainer;
    public final View rvRoutines;
    public final View loadingOverlay;
    public final View cardLayout;
    public final SimpleDraweeView cardImage;
    public final View selectionBox;
    public final TextView nameText;
    public final View controlsLayout;
    public final View commandsLayout;
    public final ImageView statusIcon;
    public final TextView statusTitle;
    public final TextView statusDetail;
    public final View receivedIcon;
    public final View progressLayout;

    /**
     * Each lookup searches from root downward by id. If the layout lacks that id, the field stays
     * null, so callers must check any field the layout may not contain.
     */
    private ControlCardBinding(View root) {
        this.root = root;
        this.itemRoot = root.findViewById(R.id.item_root);
        this.controlContent = root.findViewById(R.id.control_content);
        this.ivY = root.findViewById(R.id.iv_y);
        this.btnY = root.findViewById(R.id.btn_y);
        this.ivBtn = root.findViewById(R.id.iv_btn);
        this.btnDisturb = root.findViewById(R.id.btn_disturb);
        this.btn = root.findViewById(R.id.btn);
        this.scenesContainer = root.findViewById(R.id.scenes_container);
        this.rvRoutines = root.findViewById(R.id.rv_routines);
        this.loadingOverlay = root.findViewById(R.id.loading_overlay);
        this.cardLayout = root.findViewById(R.id.card_layout);
        // Typed fields take findViewById's generic result. If the layout puts a view of another
        // class under this id, building the binding fails with ClassCastException.
        this.cardImage = root.findViewById(R.id.card_image);
        this.selectionBox = root.findViewById(R.id.selection_box);
        this.nameText = root.findViewById(R.id.name_text);
        this.controlsLayout = root.findViewById(R.id.controls_layout);
        this.commandsLayout = root.findViewById(R.id.commands_layout);
        this.statusIcon = root.findViewById(R.id.status_icon);
        this.statusTitle = root.findViewById(R.id.status_title);
        this.statusDetail = root.findViewById(R.id.status_detail);
        this.receivedIcon = root.findViewById(R.id.received_icon);
        this.progressLayout = root.findViewById(R.id.progress_layout);
    }

    /**
     * Wraps a root that is already inflated. Nothing is inflated or attached here, and each call
     * makes a new binding.
     */
    public static ControlCardBinding bind(View root) {
        return new ControlCardBinding(root);
    }

    /** Inflated with the parent's layout params but not attached to it (the adapter attaches it). */
    public static ControlCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.control_card, parent, false));
    }

    @Override
    public View getRoot() {
        // Returns the same view that was passed to bind, which is also the root field.
        return root;
    }
}
