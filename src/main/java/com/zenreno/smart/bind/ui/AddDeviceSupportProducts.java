/*
 * Shows the supported products in a three-column grid with spacing. onCreate builds the grid and
 * adapter once. onStart reloads the adapter from ProductManager each time the screen becomes
 * visible, so changes in the manager's list appear on return.
 */
package com.zenreno.smart.bind.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.bind.adapter.SupportProductAdapter;
import com.zenreno.smart.sdk.ProductManager;
import com.zenreno.smart.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddDeviceSupportProducts extends BaseActivity2 {

    public SupportProductAdapter productAdapter;

    @Override
    public final String viewName() {
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceSupportProducts";
        }
        return "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_add_supported);
        setupToolbar();
        setTitle(R.string.title_th_supported_device);
        setupNavigation(null);
        RecyclerView productListView = findViewById(R.id.product_list_view);
        productAdapter = new SupportProductAdapter();
        productListView.setLayoutManager(new GridLayoutManager(this, 3));
        productListView.setAdapter(productAdapter);
        productListView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.margin_small_10), 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        List products = ProductManager.getInstance().getProducts();
        // A null list keeps whatever the adapter already shows; an empty list clears it.
        if (products != null) {
            SupportProductAdapter productAdapter = this.productAdapter;
            ArrayList items = productAdapter.items;
            items.clear();
            items.addAll((Collection) products);
            productAdapter.notifyDataSetChanged();
        }
    }
}
