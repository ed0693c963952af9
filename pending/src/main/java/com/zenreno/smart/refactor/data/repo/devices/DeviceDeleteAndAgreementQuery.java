/*
 * Runs one of two SQL statements on the SQLite connection passed in as the function argument,
 * chosen by which constructor built the object. The two-argument constructor deletes the rr_device
 * row for a home id and device id and returns Unit. The three-argument one reads the agreements
 * column of the first matching rr_product row and returns it deserialized, or null. Both paths
 * close the prepared statement in a finally block, even when binding or reading throws.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import agreement.Agreement;
import com.zenreno.smart.refactor.data.repo.product.ProductDaoImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.bluetooth.EncryptedMmkvStorage;

public final class DeviceDeleteAndAgreementQuery implements Function1 {
    // 0: delete a device of a home, otherwise: read the agreements of a product
    public final int kind;
    /**
     * In the agreement lookup this holds the product uid bound to the uid parameter, not a home
     * id.
     */
    public final long homeId;
    /**
     * In the agreement lookup this holds the product model bound to the model parameter.
     */
    public final String duid;

    public DeviceDeleteAndAgreementQuery(long homeId, String duid) {
        this.kind = 0;
        this.homeId = homeId;
        this.duid = duid;
    }

    public DeviceDeleteAndAgreementQuery(long homeId, String duid, ProductDaoImpl productDaoImpl) {
        this.kind = 1;
        this.homeId = homeId;
        this.duid = duid;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                long homeId = this.homeId;
                String duid = this.duid;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // Calling getClass throws a NullPointerException here if no connection was passed,
                // before any statement is prepared.
                _connection.getClass();
                SQLiteStatement statement = _connection.prepare("delete from rr_device where rrHomeId=? and duid=?");
                try {
                    statement.bindLong(1, homeId);
                    statement.bindText(2, duid);
                    statement.o0000OO0();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            default: {
                String json;
                long uid = this.homeId;
                String model = this.duid;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                _connection.getClass();
                SQLiteStatement statement = _connection.prepare("select agreements from rr_product where uid=? and model=? limit 1");
                try {
                    statement.bindLong(1, uid);
                    statement.bindText(2, model);
                    Agreement agreement = null;
                    // A false result from o0000OO0 and a NULL agreements column both leave json
                    // null, so the method returns null without calling the deserializer.
                    if (!statement.o0000OO0()) {
                        json = null;
                    } else if (statement.isNull(0)) {
                        json = null;
                    } else {
                        json = statement.o00000oO(0);
                    }
                    if (json != null) {
                        agreement = EncryptedMmkvStorage.deserialize(json);
                    }
                    return agreement;
                } finally {
                    statement.close();
                }
            }
        }
    }

}
