/*
 * Lists firmware upgrades for devices, acting as the view for UpgradePresenter. Each onResume
 * shows loading and asks the presenter to check upgrades for the "did" intent extra, or shows a
 * placeholder state without network. The presenter calls back through the IUpgradeListView methods
 * to fill the adapter, show the retry button and upgrade-all view, and end the refresh. Leaving
 * the screen posts a BackEvent, and destroying it enqueues a JobService job.
 */
package com.zenreno.smart.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenreno.smart.AppContext;
import com.zenreno.smart.R;
import com.zenreno.smart.adapter.UpgradeDeviceAdapter;
import com.zenreno.smart.refactor.extensions.ViewExtensions;
import com.zenreno.smart.sdk.SdkGlobals;
import com.zenreno.smart.service.JobService;
import com.zenreno.smart.view.IUpgradeListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import events.BackEvent;
import com.zenreno.smart.utils.NetworkUtil;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.UpgradePresenter;

public class UpgradeActivity extends BaseActivity implements IUpgradeListView {

    public static final int INITIAL_STATE = 0;

    public ListView listView;
    public SmartRefreshLayout refreshLayout;
    /**
     * This holds the upgrade_all view from the layout, not the padding footer added to the list;
     * setUpgradeEnabled shows or hides it.
     */
    public View footerView;
    public UpgradePresenter presenter;
    public TextView retryButton;
    public UpgradeDeviceAdapter adapter;
    public TextView emptyText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        initToolbar();

        setTitle(R.string.firmware_update2);
        enableBackButton();

        emptyText = findViewById(R.id.empty_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // At a rate of 0.5, the content moves half as far as the finger when pulled.
        refreshLayout.setDragRate(0.5f);
        listView = findViewById(R.id.listView);
        footerView = findViewById(R.id.upgrade_all);
        // The upgrade-all view and the retry button share a listener type, with indices 0 and 1.
        ViewExtensions.setSafeClickListener(footerView, new UpgradeClickListener(this, 0));
        retryButton = findViewById(R.id.retry);
        ViewExtensions.setSafeClickListener(retryButton, new UpgradeClickListener(this, 1));
        adapter = new UpgradeDeviceAdapter(this);
        //添加顶部和底部的padding
        View padding = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimen_10_dp));
        padding.setBackgroundColor(Color.TRANSPARENT);
        padding.setLayoutParams(params);
        listView.addHeaderView(padding);
        View footerPadding = new View(this);
        footerPadding.setBackgroundColor(Color.TRANSPARENT);
        footerPadding.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimen_10_dp)));
        listView.addFooterView(footerPadding);
        // Separate padding views are added as header and footer to leave a gap at the top and
        // bottom of the list.
        listView.setAdapter(adapter);
        // The refresh layout gets a separate UpgradeLoadListener instance from the adapter's
        // toggle listener.
        adapter.itemClickListener = new ItemClickListener(this, 2);
        adapter.toggleListener = new UpgradeLoadListener(this);
        refreshLayout.setOnRefreshListener(new UpgradeLoadListener(this));
        // Created last; the activity serves as both the context and the view. onResume depends on
        // it.
        presenter = new UpgradePresenter(this, this);
    }

    @Override
    public final String viewName() {
        if (((Object) this instanceof AgreementActivity)) return "";
        return "UpgradeActivity";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Enqueues JobService job 107 with no extras after the presenter is released.
        presenter.onDestroy();
        JobService.enqueueJob(AppContext.getApplication(), 107, null);
    }

    @Override
    public final void onBackPressed() {
        // The BackEvent type 1 is posted only after the back press has been handled, and only if
        // the shared bus exists.
        super.onBackPressed();
        BackEvent event = new BackEvent();
        event.type = 1;
        EventBus eventBus = SdkGlobals.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecks on every resume; the "did" extra may be absent, in which case null is passed.
        if (NetworkUtil.isNetworkConnected()) {
            showLoading();
            presenter.checkUpgrade(getIntent().getStringExtra("did"));
        } else {
            showEmptyState();
        }
    }

    @Override
    public final void showUpgradeItems(ArrayList list) {
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    @Override
    public final void showUpgradeList(List upgradeList) {
        // A null list gives the placeholder state, while an empty non-null list shows the normal
        // empty message through the list's empty view.
        if (upgradeList == null) {
            showEmptyState();
            return;
        }
        if (adapter != null) {
            adapter.setItems(upgradeList);
            emptyText.setText(R.string.empty_view);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_empty_upgrade);
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
                // to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                emptyText.setCompoundDrawables(null, drawable, null, null);
            }
            // The empty view is attached once and then reused by both empty states.
            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyText);
            }
        }
    }

    /**
     * Replaces the empty message and icon with the login-first variant and clears the adapter.
     */
    public final void showEmptyState() {
        emptyText.setText(R.string.login_first);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_empty_update_untool);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyText.setCompoundDrawables(null, drawable, null, null);
        }
        if (listView.getEmptyView() == null) {
            listView.setEmptyView(emptyText);
        }
        adapter.setItems(null);
    }

    @Override
    public final void setRefreshing(boolean enable) {
        retryButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showUpgradeError() {
        // Only redraws the current items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void setUpgradeEnabled(boolean b) {
        // Always re-enables the view; only its visibility follows b.
        footerView.setEnabled(true);
        footerView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onUpgradeStarted() {
        // Ends the pull-to-refresh as successful and hides the loading shown in onResume.
        refreshLayout.finishRefresh(true);
        hideLoading();
    }

    @Override
    public final void onUpgradeFinished() {
    }

}
