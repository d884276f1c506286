package app.obronix.db;

import app.obronix.field.ObroNixField;

import java.util.concurrent.Callable;

import k.s;

/**
 * Writes the whole field array through the field insert adapter and returns s.a.
 */
public class InsertFieldsTask implements Callable<s> {
    public final AllocationDao_Impl dao;
    public final ObroNixField[] fields;

    public InsertFieldsTask(AllocationDao_Impl dao, ObroNixField[] fields) {
        this.dao = dao;
        this.fields = fields;
    }

    @Override
    public s call() {
        // c() runs before any insert, and k() is reached only if every insert returned. g() runs
        // in finally either way.
        this.dao.db.c();
        try {
            this.dao.insertionAdapterOfField.d(this.fields);
            this.dao.db.k();
            return s.a;
        } finally {
            this.dao.db.g();
        }
    }
}
