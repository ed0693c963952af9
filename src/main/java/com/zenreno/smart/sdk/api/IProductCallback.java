/*
 * A callback type whose result is a list of Product objects.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.Product;

import java.util.List;

public interface IProductCallback extends ICallback<List<Product>> {}
