/*
 * Holds the Room database and an insertion adapter that writes TaxRateDropdownValue rows with
 * INSERT OR REPLACE, so a row that conflicts on a unique key is replaced, not rejected.
 * InsertValuesTask and QueryValuesTask use its public db and insertionAdapter fields to run their
 * writes and reads.
 */
package app.datastore;

import app.tax.TaxRateDropdownValue;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaxRateDropdownDaoImpl implements TaxRateDropdownDao {
    public TaxRateDropdownDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
                TaxRateDropdownValue value = (TaxRateDropdownValue) item;
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.description == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.description);
                }
                // The decimal is stored as text from String.valueOf, for example 7.25 becomes
                // "7.25", which QueryValuesTask parses back into a BigDecimal.
                String _tmp = String.valueOf(value.value);
                statement.bindString(3, _tmp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TaxRateDropdownValue` (`id`,`description`,`value`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    public final RoomDatabase db;

    public final EntityInsertionAdapter<TaxRateDropdownValue> insertionAdapter;

    public final BigDecimalConverter converter = new BigDecimalConverter();
}
