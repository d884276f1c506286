package app.obronix.db;

import app.obronix.field.ObroNixDropdownValue;

import java.util.concurrent.Callable;

import k.s;

/**
 * Writes the whole dropdown value array through the value insert adapter and returns s.a.
 */
public class InsertValuesTask implements Callable<s> {
    public final AllocationDao_Impl dao;
    public final ObroNixDropdownValue[] values;

    public InsertValuesTask(AllocationDao_Impl dao, ObroNixDropdownValue[] values) {
        this.dao = dao;
        this.values = values;
    }

    @Override
    public s call() {
        // c() runs first, and k() only after all inserts returned. g() always runs, including when
        // an insert throws.
        this.dao.db.c();
        try {
            this.dao.insertionAdapterOfValue.d(this.values);
            this.dao.db.k();
            return s.a;
        } finally {
            this.dao.db.g();
        }
    }
}
