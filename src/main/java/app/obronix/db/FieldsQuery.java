/*
 * Runs the all-fields query and builds one ObroNixField per cursor row, reversing the encoding
 * that AllocationDao_Impl's field adapter uses on insert. Column positions are looked up by name
 * once. Each row then turns an integer into a boolean, two stored ordinals back into enum
 * constants with negatives meaning null, and the defaultDate text back into a LocalDate. The
 * cursor is closed and the query released in finally, whether the loop finishes or throws.
 */
package app.obronix.db;

import android.database.Cursor;

import app.datastore.DateFormats;
import app.obronix.field.ObroNixField;
import app.obronix.field.FieldDisplayFormat;
import app.obronix.field.FieldType;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row into a ObroNixField. The last four constructor arguments are never filled
 * from the table.
 */
public class FieldsQuery implements Callable<List<? extends ObroNixField>> {
    public final AllocationDao_Impl dao;
    public final RoomSQLiteQuery query;

    public FieldsQuery(AllocationDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<ObroNixField> call() {
        // Runs the query on the DAO's database with no cancellation signal, and the returned
        // cursor is owned here and closed below.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false, null);
        try {
            List<ObroNixField> list;
            // Each of the 13 names must exist in the result, or getColumnIndexOrThrow throws and
            // ends the call before any row is built.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "required");
            int _cursorIndexOfSequenceOrdinal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceOrdinal");
            int _cursorIndexOfMaxLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
            int _cursorIndexOfFieldType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
            int _cursorIndexOfFieldDisplayFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fieldDisplayFormat");
            int _cursorIndexOfDateFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
            int _cursorIndexOfDropdownValuesLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dropdownValuesLink");
            int _cursorIndexOfDefaultValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
            int _cursorIndexOfDefaultValueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValueId");
            int _cursorIndexOfDefaultDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDescription");
            int _cursorIndexOfDefaultDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDate");
            // Pre-sized to the row count, so no rows gives an empty list.
            List<ObroNixField> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId;
                String _tmpName;
                boolean _tmpRequired;
                int _tmpSequenceOrdinal;
                int _tmpMaxLength;
                FieldType _tmpFieldType;
                FieldDisplayFormat _tmpFieldDisplayFormat;
                String _tmpDateFormat;
                String _tmpDropdownValuesLink;
                String _tmpDefaultValue;
                String _tmpDefaultValueId;
                String _tmpDefaultDescription;
                String _tmp;
                org.threeten.bp.LocalDate _tmpDefaultDate;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // Any non-zero stored value counts as true: 1 from the insert adapter and, say, 5
                // both yield true, and only 0 yields false.
                if (_cursor.getInt(_cursorIndexOfRequired) != 0) {
                    _tmpRequired = true;
                } else {
                    _tmpRequired = false;
                }
                _tmpSequenceOrdinal = _cursor.getInt(_cursorIndexOfSequenceOrdinal);
                _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
                // enums are stored by ordinal, a negative value means none
                Integer _tmpFieldTypeOrdinal = _cursor.getInt(_cursorIndexOfFieldType);
                int _fieldTypeIndex;
                if (_tmpFieldTypeOrdinal == null) {
                    _fieldTypeIndex = -1;
                } else {
                    _fieldTypeIndex = _tmpFieldTypeOrdinal;
                }
                // Only a non-negative number selects a constant. The -1 written for a null type
                // gives null and 0 gives the first constant, while a number at or beyond
                // FieldType.values().length throws ArrayIndexOutOfBoundsException and aborts the
                // whole read.
                if (_fieldTypeIndex >= 0) {
                    _tmpFieldType = FieldType.values()[_fieldTypeIndex];
                } else {
                    _tmpFieldType = null;
                }
                Integer _tmpDisplayFormatOrdinal = _cursor.getInt(_cursorIndexOfFieldDisplayFormat);
                int _displayFormatIndex;
                if (_tmpDisplayFormatOrdinal == null) {
                    _displayFormatIndex = -1;
                } else {
                    _displayFormatIndex = _tmpDisplayFormatOrdinal;
                }
                // Same rule for the display format: a stored 1 picks
                // FieldDisplayFormat.values()[1], and -1 leaves the format null.
                if (_displayFormatIndex >= 0) {
                    _tmpFieldDisplayFormat = FieldDisplayFormat.values()[_displayFormatIndex];
                } else {
                    _tmpFieldDisplayFormat = null;
                }
                _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
                _tmpDropdownValuesLink = _cursor.getString(_cursorIndexOfDropdownValuesLink);
                _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
                _tmpDefaultValueId = _cursor.getString(_cursorIndexOfDefaultValueId);
                _tmpDefaultDescription = _cursor.getString(_cursorIndexOfDefaultDescription);
                // The text is parsed with the DateFormats.shortDateFormatter used on insert. If R throws
                // the caught exception, the date stays null and the rest of the row still loads.
                _tmp = _cursor.getString(_cursorIndexOfDefaultDate);
                // A NULL column skips parsing entirely, and text that the formatter rejects falls
                // into the catch below.
                if (_tmp != null) {
                    try {
                        _tmpDefaultDate = org.threeten.bp.LocalDate.parse(_tmp, DateFormats.shortDateFormatter);
                    } catch (org.threeten.bp.format.DateTimeParseException e) {
                        _tmpDefaultDate = null;
                    }
                } else {
                    _tmpDefaultDate = null;
                }
                // Arguments 1 to 13 follow the same order as the insert adapter's parameters, so a
                // new column has to be added at matching positions in both places.
                _result.add(new ObroNixField(_tmpId, _tmpName, _tmpRequired, _tmpSequenceOrdinal, _tmpMaxLength, _tmpFieldType, _tmpFieldDisplayFormat, _tmpDateFormat, _tmpDropdownValuesLink, _tmpDefaultValue, _tmpDefaultValueId, _tmpDefaultDescription, _tmpDefaultDate, null, null, null, null));
            }
            list = _result;
            return list;
        } finally {
            // Runs even when a conversion above throws, so a bad ordinal or a missing column never
            // leaves the cursor open.
            _cursor.close();
            // After release the query belongs to Room again, which is why getAllFields acquires a
            // new one for each call.
            this.query.release();
        }
    }
}
