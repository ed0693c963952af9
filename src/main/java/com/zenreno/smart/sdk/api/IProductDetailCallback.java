/*
 * Specializes ICallback so that its results arrive as a List of CategoryDetail.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.refactor.data.models.CategoryDetail;

import java.util.List;

public interface IProductDetailCallback extends ICallback<List<CategoryDetail>> {
}
