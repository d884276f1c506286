package app.datastore;

import java.util.concurrent.Callable;

import app.tax.TaxRateDropdownValue;
import j.u.h;
import k.s;

public class InsertValuesTask implements Callable<s> {
    public final TaxRateDropdownDaoImpl repository;
    public final TaxRateDropdownValue[] values;

    public InsertValuesTask(TaxRateDropdownDaoImpl repository, TaxRateDropdownValue[] values) {
        this.repository = repository;
        this.values = values;
    }

    @Override
    public s call() {
        final h database = repository.database;
        // g() sits in finally, so it follows c() even when the insert throws. k() is reached only
        // when the insert returns normally.
        database.c();
        try {
            repository.insertionAdapter.d(values);
            database.k();
            return s.a;
        } finally {
            database.g();
        }
    }
}
