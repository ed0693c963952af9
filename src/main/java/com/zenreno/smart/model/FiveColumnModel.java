/*
 * Column setting fixed at five, shared through the FIVE_COLUMNS instance.
 */
package com.zenreno.smart.model;

public final class FiveColumnModel extends ColumnModel {
    public static final FiveColumnModel FIVE_COLUMNS = new FiveColumnModel();

    public FiveColumnModel() {
        super(5);
    }
}
