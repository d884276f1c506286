/*
 * Inserts a batch of ObroNixDropdownValue rows through the DAO's value adapter in a single
 * transaction. If any row throws, setTransactionSuccessful is skipped and endTransaction in
 * finally rolls every row back.
 */
package app.obronix.db;

import app.obronix.field.ObroNixDropdownValue;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertValuesTask implements Callable<Unit> {
    public final AllocationDao_Impl dao;
    public final ObroNixDropdownValue[] values;

    public InsertValuesTask(AllocationDao_Impl dao, ObroNixDropdownValue[] values) {
        this.dao = dao;
        this.values = values;
    }

    @Override
    public Unit call() {
        this.dao.db.beginTransaction();
        try {
            this.dao.insertionAdapterOfValue.insert(this.values);
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
