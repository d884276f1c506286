/*
 * Runs a prepared Room query on the repository's database and maps each row to a
 * TaxRateDropdownValue, reading id, description and a decimal value stored as text. It is a
 * Callable so the caller picks the thread. The statement is released when the call ends, so each
 * instance serves a single call.
 */
package app.datastore;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.tax.TaxRateDropdownValue;

public class QueryValuesTask implements Callable<List<TaxRateDropdownValue>> {
    public final TaxRateDropdownDaoImpl repository;
    public final RoomSQLiteQuery statement;

    public QueryValuesTask(TaxRateDropdownDaoImpl repository, RoomSQLiteQuery statement) {
        this.repository = repository;
        this.statement = statement;
    }

    @Override
    public List<TaxRateDropdownValue> call() {
        // false asks Room not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(repository.db, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // The list is sized to the row count, so it does not need to grow while filling, and
            // an empty result gives an empty list, not null.
            final List<TaxRateDropdownValue> _result = new ArrayList<TaxRateDropdownValue>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                BigDecimal _tmpValue;
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfValue);
                // A value that cannot be parsed is read as null
                if (_tmp != null) {
                    try {
                        // Parsing from text is exact, for example "7.25" becomes 7.25 with scale
                        // 2, with no rounding through double.
                        _tmpValue = new BigDecimal(_tmp);
                    } catch (NumberFormatException e) {
                        _tmpValue = null;
                    }
                } else {
                    _tmpValue = null;
                }
                _result.add(new TaxRateDropdownValue(_tmpId,_tmpDescription,_tmpValue));
            }
            return _result;
        } finally {
            // This runs even when a lookup or parse step throws. release hands the query object
            // back to Room's shared pool, so the statement must not be used after this.
            _cursor.close();
            statement.release();
        }
    }
}
