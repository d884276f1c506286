/*
 * Runs a prepared dropdown-value query and copies each cursor row, in cursor order, into a new
 * ObroNixDropdownValue. The cursor is closed and the RoomSQLiteQuery released in the finally
 * block, so getDropdownValues builds a new instance with a freshly acquired query for each read.
 */
package app.obronix.db;

import android.database.Cursor;

import app.obronix.field.ObroNixDropdownValue;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into a ObroNixDropdownValue. Columns are matched by
 * name, not position.
 */
public class DropdownValuesQuery implements Callable<List<? extends ObroNixDropdownValue>> {
    public final AllocationDao_Impl dao;
    public final RoomSQLiteQuery query;

    public DropdownValuesQuery(AllocationDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<ObroNixDropdownValue> call() {
        Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false, null);
        try {
            List<ObroNixDropdownValue> list;
            // A missing column makes getColumnIndexOrThrow throw before any row is read, and the
            // finally block still closes the cursor.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFieldId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Pre-sized to the row count, so an empty result yields an empty list rather than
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
            // Returns the query to Room's pool, so it must not be touched after this.
            this.query.release();
        }
    }
}
