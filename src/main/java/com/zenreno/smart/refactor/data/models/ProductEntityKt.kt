/*
 * Turns a ProductResponse and the logged-in user into flat, user-tagged entities. Categories map
 * one to one, while each category detail's products are paired by position with their raw JSON
 * entries and flattened into a single product list. The isX checks classify a CategoryEntity by
 * its code.
 */
package com.zenreno.smart.refactor.data.models

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

/**
 * returns product entity list
 */
internal fun ProductResponse.toProductEntity(user: LoginResponse): List<ProductEntity> {
    // flatMap joins the per-category sequences in categoryDetailList order, so an empty list gives
    // an empty result.
    return categoryDetailList.asSequence()
        .flatMap { it.toProductEntitySequence(user) }.toList()
}

/**
 * Each check compares code with ==, so the match is exact and case-sensitive, and any other value
 * gives false.
 */
internal fun CategoryEntity.isVacuumCleaner(): Boolean {
    return code == "robot.vacuum.cleaner"
}

internal fun CategoryEntity.isWashMachine(): Boolean {
    return code == "zenreno.wm"
}

internal fun CategoryEntity.isClothesDryer(): Boolean {
    return code == "zenreno.cd"
}

internal fun CategoryEntity.isWetDryer(): Boolean {
    return code == "zenreno.wetdryvac"
}

private fun CategoryDetail.toProductEntitySequence(user: LoginResponse): Sequence<ProductEntity> {
    // zip pairs items by index and stops at the shorter sequence, so unmatched items are dropped:
    // 3 products and 2 JSON entries give 2 entities. categoryId comes from the enclosing category,
    // and productId from rriotid.
    return productList.asSequence()
        .zip(productListJson.asSequence()) { p, a -> p to a }
        .map { (product, agreement) ->
            ProductEntity(
                uid = user.uid,
                categoryId = category.id,
                agreements = product.agreements,
                cardpicurl = product.cardpicurl,
                id = product.id,
                mediumCardpicurl = product.mediumCardpicurl,
                model = product.model,
                name = product.name,
                ncMode = product.ncMode,
                packagename = product.packagename,
                pictures = product.pictures,
                picurl = product.picurl,
                pluginPicUrlStr = product.pluginPicUrlStr,
                productTags = product.productTags,
                resetwifipicurl = product.resetwifipicurl,
                resetwifitext = product.resetwifitext,
                productId = product.rriotid,
                scope = product.scope,
                ssid = product.ssid,
                status = product.status,
                tuyaid = product.tuyaid,
                jsonString = agreement.toString()
            )
        }
}

/**
 * returns category entity list
 */
internal fun ProductResponse.toCategoryEntity(user: LoginResponse): List<CategoryEntity> {
    // Gives one entity per category detail, in order, with no removal of duplicates.
    return categoryDetailList.asSequence().map { it.category }.map { it.toEntity(user) }.toList()
}

private fun Category.toEntity(user: LoginResponse): CategoryEntity {
    return CategoryEntity(
        uid = user.uid,
        code = code,
        displayName = displayName,
        iconUrl = iconUrl,
        minVersion = minVersion,
        id = id
    )
}
