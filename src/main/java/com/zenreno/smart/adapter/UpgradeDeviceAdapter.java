/*
 * Binds a list of UpgradeItem records to the rows of an AdapterView, showing each device's
 * firmware state, version text, description, retry and hint views, and an optional check switch.
 * setItems copies and reorders the input, then tells the view to redraw. getView reuses rows
 * through a DeviceViewHolder kept as the row's tag, and redraws every part of a row from the
 * item's integer status. Row clicks reach the shared itemClickListener through ItemClickListener,
 * and switch changes go through a CheckChangeListener built around toggleListener. For failure
 * status 8, the item's error string becomes a small code, via toErrorCode or direct parsing, and
 * that code picks the hint message.
 */
package com.zenreno.smart.adapter;

import strings.LogTextBuilder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.annotation.Ignore;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.WatchableSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import appstate.ActivityStateHelper;

import upgrade.UpgradeItem;

import upgradelist.NetworkStateEvent;
import upgradelist.MiscService;
import upgradelist.BaseActivity;
import upgradelist.CheckChangeListener;

import upgradeactions.ActionClickListener;

import com.zenreno.smart.utils.AppUiUtils;

import span.StyledSpan;

import sorting.CollectionSorter;

import checks.NullChecks;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpgradeDeviceAdapter extends BaseAdapter {
    /**
     * The adapter's own list. setItems clears and refills it, so later changes to the caller's
     * list are not seen until setItems is called again.
     */
    public final List<UpgradeItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * Read at the moment of each click rather than at bind time, so it can be set or replaced at
     * any point; while it is null, row clicks do nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Captured into each row's CheckChangeListener when the row is bound, so a replacement only
     * reaches rows bound afterwards, for example after notifyDataSetChanged.
     */
    public OnItemToggleListener toggleListener;

    /**
     * The context must supply LAYOUT_INFLATER_SERVICE, since every new row in getView is inflated
     * with this inflater.
     */
    public UpgradeDeviceAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null argument leaves the adapter empty, and the view is still notified. A non-null list is
     * copied and then sorted by each comparator in the order shown.
     */
    public void setItems(List<UpgradeItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            NullChecks.checkNotNull(this.items, "list");
            // Sorted by three comparators in turn; the last one decides the final order.
            if (this.items.size() > 1) {
                // Lists of size 0 or 1 skip every sort, because there is nothing to order.
                CollectionSorter.sortWith(this.items, new MiscService<>());
            }
            if (this.items.size() > 1) {
                CollectionSorter.sortWith(this.items, new NetworkStateEvent<>());
            }
            if (this.items.size() > 1) {
                CollectionSorter.sortWith(this.items, new BaseActivity<>());
            }
        }
        // Runs on every call, including a null or empty input, so the view drops rows it showed
        // before.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Passes the index straight to the list, so an index outside 0..getCount()-1 throws
        // instead of returning null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, the same id that ItemClickListener passes to onItemClick.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder viewHolder;
        // A recycled row keeps its holder in its tag, so the findViewById lookups run once per
        // inflated row and not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(2131493097, parent, false);
            viewHolder = new DeviceViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeviceViewHolder) convertView.getTag();
        }
        // A fresh listener is set on every bind because a recycled row can now stand for a
        // different position; statuses 0 and 7 with a description replace it further down.
        viewHolder.clickTarget.setOnClickListener(new ItemClickListener((AdapterView<?>) parent, convertView, position));
        UpgradeItem item = items.get(position);

        // The watcher is attached before the switch is synced below, so it already holds this item
        // when the switch is toggled.
        viewHolder.checkSwitch.setCheckWatcher(
                new CheckChangeListener(toggleListener, item));

        if (item.checkable) {
            viewHolder.switchContainer.setVisibility(View.VISIBLE);
            // The switch is toggled only when its state differs from item.checked, so a recycled
            // row shows this item's value. The tag is non-null only on binds that toggled.
            if (viewHolder.checkSwitch.isChecked() != item.checked) {
                viewHolder.checkSwitch.setTag(new Object());
                viewHolder.checkSwitch.toggle();
            } else {
                viewHolder.checkSwitch.setTag(null);
            }
        } else {
            // Non-checkable rows just hide the container, and the switch keeps whatever state it
            // last had.
            viewHolder.switchContainer.setVisibility(View.GONE);
        }
        int upgradeStatus = item.status;
        // Statuses 0, 1 and 8 enable the status text. Status 8 is also in the selected set below,
        // so a failed row is both enabled and selected, while status 2 is selected but disabled.
        boolean enable = upgradeStatus == 0 || upgradeStatus == 1 || upgradeStatus == 8;
        viewHolder.statusText.setEnabled(enable);
        //如果正在升级和更新中,则设置点亮
        boolean isSelected = upgradeStatus == 2 ||
                upgradeStatus == 3 || upgradeStatus == 4 || upgradeStatus == 8;
        viewHolder.clickTarget.setSelected(isSelected);
        viewHolder.statusText.setSelected(isSelected);

        String versionForDisplay;
        // Statuses 0 and 7 hide the description. Their version line is filled in later by the
        // status switch.
        if (upgradeStatus == 0 || upgradeStatus == 7) {
            viewHolder.descriptionText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.description)) {
                // errorText takes the description text here, but it is set GONE at the end of this
                // branch either way.
                viewHolder.errorText.setText(item.description);
                viewHolder.retryButton.setVisibility(View.VISIBLE);
                viewHolder.retryButton.setActivated(false);
                // With a description present, the row's click goes to ActionClickListener with
                // this holder, in place of the ItemClickListener set earlier.
                viewHolder.clickTarget.setOnClickListener(new ActionClickListener(viewHolder));
            } else {
                viewHolder.retryButton.setVisibility(View.GONE);
            }
            viewHolder.errorText.setVisibility(View.GONE);
        } else {
            //刷新UI中的升级文案和更新描述(如果有)
            versionForDisplay = viewHolder.statusText.getResources().getString(R.string.firmware_version_change, item.currentVersion, item.newVersion);
            viewHolder.versionText.setText(versionForDisplay);
            viewHolder.descriptionText.setVisibility(View.VISIBLE);
            String description = item.description;
            if (!TextUtils.isEmpty(description)) {
                int begin = 0;
                int end = description.length();
                // Strips leading and trailing characters whose code is at most 10, such as tab and
                // newline, but not space or carriage return (13). For example, "\n\tFix\n" becomes
                // "Fix", while "\r\nFix" is left unchanged.
                while (begin < end && description.charAt(begin) <= '\n') {
                    begin++;
                }
                while (begin < end && description.charAt(end - 1) <= '\n') {
                    end--;
                }
                // A new string is made only when something was stripped. A description made only
                // of such characters ends up as "".
                if (begin > 0 || end < description.length()) {
                    description = description.substring(begin, end);
                }
            }
            // A null or empty description is passed through unchanged.
            viewHolder.descriptionText.setText(description);
            viewHolder.retryButton.setVisibility(View.GONE);
            viewHolder.errorText.setVisibility(View.GONE);
        }

        viewHolder.nameText.setText(item.name);
        viewHolder.iconView.setImageURI(item.iconUrl);

        // Each handled status sets the status text and its colour and hides upgradeButton. Only
        // status 8 shows hintText.
        switch (upgradeStatus) {
            case 0:
                viewHolder.statusText.setText(R.string.firmware_latest);
                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusMutedColor, 0));
                versionForDisplay = viewHolder.statusText.getResources().getString(R.string.firmware_current_version, item.currentVersion);
                viewHolder.versionText.setText(versionForDisplay);
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 1:
                Context context = viewHolder.statusText.getContext();
                if (item.online) {
                    viewHolder.statusText.setText(R.string.firmware_update_available);
                    viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(context, R.attr.upgradeStatusActiveColor, 0));
                } else {
                    // Offline devices get the available-update label followed by the offline label
                    // in parentheses with no space between them, "A(B)", drawn in the muted colour
                    // instead of the active one.
                    viewHolder.statusText.setText(String.format("%s(%s)", context.getString(R.string.firmware_update_available),
                            context.getString(R.string.device_offline)));
                    viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(context, R.attr.upgradeStatusMutedColor, 0));
                }
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 2:
                // While waiting, an offline device shows only the offline label, not the waiting
                // label.
                if (item.online) {
                    viewHolder.statusText.setText(R.string.firmware_waiting);
                    viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusActiveColor, 0));
                } else {
                    viewHolder.statusText.setText(R.string.device_offline);
                    viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusMutedColor, 0));
                }
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 3:
                // Concatenates the updating label with a progress string formatted from
                // item.progress; status 4 below formats the fixed value 100 instead.
                versionForDisplay = viewHolder.statusText.getResources().getString(R.string.firmware_updating)
                        + viewHolder.statusText.getResources().getString(R.string.firmware_progress, item.progress);
                viewHolder.statusText.setText(versionForDisplay);
                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusActiveColor, 0));
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 4:
                versionForDisplay = viewHolder.statusText.getResources().getString(R.string.firmware_updating)
                        + viewHolder.statusText.getResources().getString(R.string.firmware_progress, 100);
                viewHolder.statusText.setText(versionForDisplay);
                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusActiveColor, 0));
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 5:
                viewHolder.statusText.setText(R.string.firmware_installed);
                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusActiveColor, 0));
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 6:
                viewHolder.statusText.setText(R.string.firmware_busy);
                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusActiveColor, 0));
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 7:
                viewHolder.statusText.setText(R.string.firmware_updated);
                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusActiveColor, 0));
                // Status 7 shows the new version as the current one, whereas status 0 shows
                // currentVersion.
                versionForDisplay = viewHolder.statusText.getResources().getString(R.string.firmware_current_version, item.newVersion);
                viewHolder.versionText.setText(versionForDisplay);
                viewHolder.upgradeButton.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.GONE);
                break;
            case 8:
                // The span is placed over index 0 to 1, the first of the three leading spaces that
                // both failure strings below start with.
                StyledSpan styledSpan = new StyledSpan(
                        viewHolder.statusText.getContext(), 2131231172);
                int iconStartIndex = 0;
                int iconEndIndex = 1;
                int errorCode = -1;
                // With useErrorMapping, the error goes through toErrorCode. Otherwise only an
                // all-digit string is parsed, and anything else stays -1. For example,
                // "install_error" with mapping gives 5, and "42" without mapping gives 42.
                if (!TextUtils.isEmpty(item.error)) {
                    if (item.useErrorMapping) {
                        errorCode = viewHolder.toErrorCode(item.error);
                    } else if (item.error.matches("^[0-9]+")) {
                        errorCode = Integer.parseInt(item.error);
                    }
                }

                // Only -1 chooses the plain failure label; any other code, including an unmapped
                // number such as 42, chooses firmware_update_failed_code.
                if (errorCode == -1) {
                    SpannableStringBuilder mSpanString = new SpannableStringBuilder(LogTextBuilder.create("   ")
                            .append(viewHolder.statusText.getResources().getString(R.string.firmware_update_failed)).toString());
                    mSpanString.setSpan(styledSpan, iconStartIndex, iconEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.statusText.setText(mSpanString);

                } else {
                    SpannableStringBuilder mSpanString = new SpannableStringBuilder(LogTextBuilder.create("   ")
                            .append(viewHolder.statusText.getResources().getString(R.string.firmware_update_failed_code)).toString());
                    mSpanString.setSpan(styledSpan, iconStartIndex, iconEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.statusText.setText(mSpanString);
                }

                viewHolder.statusText.setTextColor(AppUiUtils.getThemeColor(viewHolder.statusText.getContext(), R.attr.upgradeStatusErrorColor, 0));

                String errorText;

                if (!TextUtils.isEmpty(item.error)) {
                    if (item.useErrorMapping) {
                        errorCode = viewHolder.toErrorCode(item.error);
                    } else if (item.error.matches("^[0-9]+")) {
                        errorCode = Integer.parseInt(item.error);
                    }
                }

                // Codes choose the hint: 1 for network, 5 for install, 0 or 1102 for power, and
                // anything else for other. For example, mapped "low_power" gives 0; with a model
                // containing ".wm." that picks the wm power text. An unmapped raw "1102" always
                // gets the generic power text, because the model checks require useErrorMapping.
                if (errorCode == 1) {
                    // These strings come from the application context held by ActivityStateHelper,
                    // not from the row's own context.
                    errorText = ActivityStateHelper.getAppContext().getString(R.string.firmware_fail_network);
                } else if (errorCode == 5) {
                    errorText = ActivityStateHelper.getAppContext().getString(R.string.firmware_fail_install);
                } else if (errorCode == 0 || errorCode == 1102) {
                    if (item.useErrorMapping && item.model != null && item.model.contains(".wm.")) {
                        errorText = ActivityStateHelper.getAppContext().getString(R.string.firmware_fail_power_wm);
                    } else if (item.useErrorMapping && item.model != null && item.model.contains(".wetdryvac.")) {
                        errorText = ActivityStateHelper.getAppContext().getString(R.string.firmware_fail_power_wetdry);
                    } else {
                        errorText = ActivityStateHelper.getAppContext().getString(R.string.firmware_fail_power);
                    }
                } else {
                    errorText = ActivityStateHelper.getAppContext().getString(R.string.firmware_fail_other);
                }
                viewHolder.upgradeButton.setVisibility(View.GONE);
                // hintText is shown only in this status; every other handled status hides it.
                viewHolder.hintText.setVisibility(View.VISIBLE);
                viewHolder.hintText.setText(errorText);
                break;
            // Unknown statuses leave the status text, colour and hint as a recycled row last had
            // them.
            default:
                break;
        }
        return convertView;
    }

    /**
     * Implemented by the adapter's owner and handed to each row's CheckChangeListener; the adapter
     * never calls it directly.
     */
    public interface OnItemToggleListener {
        boolean onToggle(String string, boolean checked);
    }

    /**
     * Captures the parent, row view and position at bind time. getView builds a new one on every
     * bind, so the position never goes stale on a recycled row.
     */
    public class ItemClickListener implements View.OnClickListener {
        public final AdapterView<?> parent;
        public final View view;
        public final int position;

        public ItemClickListener(AdapterView<?> parent, View view, int position) {
            this.parent = parent;
            this.view = view;
            this.position = position;
        }

        @Ignore
        @Override
        public void onClick(View v) {
            AdapterView.OnItemClickListener listener = UpgradeDeviceAdapter.this.itemClickListener;
            if (listener != null) {
                // The row id passed on is always 0, matching getItemId.
                listener.onItemClick(parent, view, position, 0);
            }
        }
    }

    public static class DeviceViewHolder {
        // AspectJ join point of the holder's click lambda
        public static final JoinPoint.StaticPart onClickJoinPoint;

        public View clickTarget;
        public SimpleDraweeView iconView;
        public TextView hintText;
        public TextView nameText;
        public TextView statusText;
        public TextView versionText;
        public View rootView;
        public View upgradeButton;
        public View retryButton;
        public TextView descriptionText;
        public TextView errorText;
        public LinearLayout switchContainer;
        public WatchableSwitch checkSwitch;

        static {
            // onClickJoinPoint is final and static, so it must be assigned in this block, which
            // runs once when the class loads.
            Factory factory = new Factory("UpgradeDeviceAdapter.java", DeviceViewHolder.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initData$1", "com.zenreno.smart.adapter.UpgradeDeviceAdapter$DeviceViewHolder", "android.view.View", "v", "", "void"), 297);
        }

        /**
         * Each field holds the result of findViewById on the inflated row, so an id missing from
         * the layout leaves that field null.
         */
        public DeviceViewHolder(View convertView) {
            rootView = convertView.findViewById(R.id.root_view);
            versionText = convertView.findViewById(R.id.version_text);
            switchContainer = convertView.findViewById(R.id.check_switch_container);
            checkSwitch = convertView.findViewById(R.id.check_item_box);
            descriptionText = convertView.findViewById(R.id.description_text);
            nameText = convertView.findViewById(R.id.device_name);
            statusText = convertView.findViewById(R.id.btn_text);
            clickTarget = convertView.findViewById(R.id.item_click_target);
            iconView = convertView.findViewById(R.id.device_icon);
            upgradeButton = convertView.findViewById(R.id.check_device_upgrade_button);
            hintText = convertView.findViewById(R.id.check_device_upgrade_hint);
            retryButton = convertView.findViewById(R.id.retry_update_button);
            errorText = convertView.findViewById(R.id.tv_upgrade_error);
        }

        /**
         * Reduces an error string to one of -1, 0, 1 or 5, the values getView's hint choice checks
         * for. Null and unknown values give -1. For example, "3" gives 1, "007" parses to 7 and
         * gives 0, and "DNS_Error" gives 1.
         */
        public final int toErrorCode(String errorCode) {
            if (errorCode == null) {
                return -1;
            }
            // matches needs the whole string to be digits, so "12a" falls through to the name
            // switch below and gives -1.
            if (errorCode.matches("^[0-9]+")) {
                switch (Integer.parseInt(errorCode)) {
                    case 0:
                    case 7:
                        return 0;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return 1;
                    case 5:
                    case 6:
                        return 5;
                    default:
                        return -1;
                }
            }
            switch (errorCode.toLowerCase(Locale.US)) {
                case "connection_error":
                case "dns_error":
                case "download_error":
                    return 1;
                case "low_power":
                case "customized_error":
                    return 0;
                case "install_error":
                    return 5;
            }
            return -1;
        }
    }
}
