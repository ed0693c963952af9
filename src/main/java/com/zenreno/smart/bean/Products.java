/*
 * Holds a product list together with its timestamp; the no-argument constructor leaves both fields
 * at their defaults.
 */
package com.zenreno.smart.bean;

import androidx.annotation.Keep;

import com.zenreno.smart.sdk.bean.Product;

import java.util.List;

@Keep
public class Products {
    public List<Product> list;
    public long timestamp;

    public Products(long timestamp, List<Product> list) {
        this.timestamp = timestamp;
        this.list = list;
    }

    public Products() {
    }
}
