/*
 * Base class for a fixed column count, which a subclass passes in and which is kept unchanged in
 * columns.
 */
package com.zenreno.smart.model;

public abstract class ColumnModel {
    public final int columns;

    public ColumnModel(int deviceCount) {
        columns = deviceCount;
    }
}
