/*
 * Inserts a batch of ObroNixField rows through the DAO's field adapter in one transaction. The
 * transaction is marked successful only after the whole insert returns, so an exception on any row
 * makes endTransaction roll back the entire batch.
 */
package app.obronix.db;

import app.obronix.field.ObroNixField;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertFieldsTask implements Callable<Unit> {
    public final AllocationDao_Impl dao;
    public final ObroNixField[] fields;

    public InsertFieldsTask(AllocationDao_Impl dao, ObroNixField[] fields) {
        this.dao = dao;
        this.fields = fields;
    }

    @Override
    public Unit call() {
        this.dao.db.beginTransaction();
        try {
            this.dao.insertionAdapterOfField.insert(this.fields);
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
