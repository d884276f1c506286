package app.datastore;

import app.tax.TaxRateDropdownValue;
import j.u.d;
import j.u.h;
import j.x.a.f.f;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaxRateDropdownDaoImpl implements TaxRateDropdownDao {
    public TaxRateDropdownDaoImpl(h database) {
        this.database = database;
        this.insertionAdapter = new d(database) {
            @Override
            public void c(f statement, Object item) {
                // Bind positions 1 to 3 follow the column order in the INSERT below. A null id or
                // description binds SQL NULL.
                TaxRateDropdownValue value = (TaxRateDropdownValue) item;
                if (value.id == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, value.id);
                }
                if (value.description == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.description);
                }
                // A null value becomes the text "null", which QueryValuesTask reads back as null.
                // A value of 0.075 is stored as "0.075".
                String _tmp = String.valueOf(value.value);
                statement.e.bindString(3, _tmp);
            }

            @Override
            public String b() {
                // A row that conflicts on a unique key replaces the stored row instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `TaxRateDropdownValue` (`id`,`description`,`value`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    public final h database;

    public final d<TaxRateDropdownValue> insertionAdapter;

    public final BigDecimalConverter converter = new BigDecimalConverter();
}
