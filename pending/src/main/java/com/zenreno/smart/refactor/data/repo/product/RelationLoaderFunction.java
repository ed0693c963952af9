/*
 * Wraps one of two ProductDaoImpl relation loaders as a Function1 bound to a captured connection:
 * kind 0 runs loadProductsByCategoryIds and any other kind runs loadCategoriesByIds, each given
 * the map passed in.
 */
package com.zenreno.smart.refactor.data.repo.product;

import androidx.collection.o00oO0o_2;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RelationLoaderFunction implements Function1 {
    public final int kind;
    public final ProductDaoImpl this$0;
    public final SQLiteConnection val$_connection;

    public RelationLoaderFunction(ProductDaoImpl productDaoImpl, SQLiteConnection sQLiteConnection, int i) {
        this.kind = i;
        this.this$0 = productDaoImpl;
        this.val$_connection = sQLiteConnection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast without a check, and both loaders get the same map; the function
        // always returns Unit.
        o00oO0o_2 map = (o00oO0o_2) obj;
        switch (this.kind) {
            case 0:
                this.this$0.loadProductsByCategoryIds(this.val$_connection, map);
                return Unit.INSTANCE;
            default:
                this.this$0.loadCategoriesByIds(this.val$_connection, map);
                return Unit.INSTANCE;
        }
    }
}
