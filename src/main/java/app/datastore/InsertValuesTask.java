/*
 * Runs a batch insert of tax rate dropdown values as a Callable, so the caller chooses the thread.
 * It uses the repository's database and insertion adapter inside one transaction.
 */
package app.datastore;

import java.util.concurrent.Callable;

import app.tax.TaxRateDropdownValue;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public class InsertValuesTask implements Callable<Unit> {
    public final TaxRateDropdownDaoImpl repository;
    public final TaxRateDropdownValue[] values;

    public InsertValuesTask(TaxRateDropdownDaoImpl repository, TaxRateDropdownValue[] values) {
        this.repository = repository;
        this.values = values;
    }

    @Override
    public Unit call() {
        final RoomDatabase database = repository.db;
        database.beginTransaction();
        try {
            repository.insertionAdapter.insert(values);
            // This is reached only after every row is written. If insert throws, endTransaction in
            // the finally block ends the transaction without this mark, so the whole batch is
            // rolled back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
