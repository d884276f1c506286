package app.obronix.db;

import android.database.Cursor;

import app.obronix.field.ObroNixDropdownValue;

import j.u.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into a ObroNixDropdownValue. Columns are matched by
 * name, not position.
 */
public class DropdownValuesQuery implements Callable<List<? extends ObroNixDropdownValue>> {
    public final AllocationDao_Impl dao;
    public final j_2 query;

    public DropdownValuesQuery(AllocationDao_Impl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<ObroNixDropdownValue> call() {
        Cursor _cursor = j.u.p.b_2.a(this.dao.db, this.query, false, null);
        try {
            List<ObroNixDropdownValue> list;
            int _cursorIndexOfId = j.t.a.h(_cursor, "id");
            int _cursorIndexOfFieldId = j.t.a.h(_cursor, "fieldId");
            int _cursorIndexOfValue = j.t.a.h(_cursor, "value");
            int _cursorIndexOfDescription = j.t.a.h(_cursor, "description");
            // The list is sized from the cursor's row count. No rows gives an empty list, never
            // null.
            List<ObroNixDropdownValue> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                String _tmpValue = _cursor.getString(_cursorIndexOfValue);
                String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.add(new ObroNixDropdownValue(_tmpId, _tmpFieldId, _tmpValue, _tmpDescription));
            }
            list = _result;
            return list;
        } finally {
            _cursor.close();
            this.query.r();
        }
    }
}
