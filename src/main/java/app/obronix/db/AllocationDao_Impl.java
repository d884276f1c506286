/*
 * Stores and loads ObroNixField and ObroNixDropdownValue rows through Room. Two insertion adapters
 * bind an entity's properties, in a fixed order, to the positional parameters of an INSERT OR
 * REPLACE statement, so a row that clashes with an existing one on a unique key replaces it. Each
 * public method wraps its work in a Callable (FieldsQuery, DropdownValuesQuery, InsertFieldsTask
 * or InsertValuesTask) that is given this DAO and reads db and the adapters back from it. It then
 * hands that Callable and the caller's continuation to CoroutinesRoom.execute, with false as the
 * transaction flag for reads and true for writes.
 */
package app.obronix.db;

import kotlin.jvm.internal.Intrinsics;
import app.datastore.DateFormats;
import app.obronix.field.ObroNixDropdownHolder;
import app.obronix.field.ObroNixDropdownMarker;
import app.obronix.field.ObroNixDropdownValue;
import app.obronix.field.ObroNixField;
import app.obronix.field.FieldDisplayFormat;
import app.obronix.field.FieldType;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class AllocationDao_Impl implements AllocationDao {
    public final DateFormats dateConverter = new DateFormats();
    public final ObroNixDropdownMarker displayFormatConverter = new ObroNixDropdownMarker();
    /**
     * Shared with every Callable created below: the query classes run their cursors against it,
     * and the insert tasks open and close transactions on it.
     */
    public final RoomDatabase db;
    public final EntityInsertionAdapter<ObroNixField> insertionAdapterOfField;
    public final EntityInsertionAdapter<ObroNixDropdownValue> insertionAdapterOfValue;
    public final ObroNixDropdownHolder fieldTypeConverter = new ObroNixDropdownHolder();

    public AllocationDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Parameters 1 to 13 are bound in the same order as the column list in createQuery, so
        // adding, removing or reordering a column means changing both, plus the names read back in
        // FieldsQuery.
        this.insertionAdapterOfField = new EntityInsertionAdapter<ObroNixField>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ObroNixField value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // Booleans become 1 or 0, and FieldsQuery treats any non-zero value as true.
                stmt.bindLong(3, value.getRequired() ? 1 : 0);
                stmt.bindLong(4, (long) value.getSequenceOrdinal());
                stmt.bindLong(5, (long) value.getMaxLength());
                // enums are stored by ordinal, -1 for none
                FieldType _tmpFieldType = value.getFieldType();
                // FieldsQuery indexes FieldType.values() with the stored number, so reordering or
                // removing constants changes what existing rows decode to. For example, the third
                // constant is stored as 2 and a null field type as -1.
                long _tmp = _tmpFieldType == null ? -1 : _tmpFieldType.ordinal();
                stmt.bindLong(6, _tmp);
                FieldDisplayFormat _tmpFieldDisplayFormat = value.getFieldDisplayFormat();
                // Same encoding as the field type, with the ternary written the other way round.
                long _tmp_1 = _tmpFieldDisplayFormat != null ? _tmpFieldDisplayFormat.ordinal() : -1;
                stmt.bindLong(7, _tmp_1);
                if (value.getDateFormat() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDateFormat());
                }
                if (value.getDropdownValuesLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDropdownValuesLink());
                }
                if (value.getDefaultValue() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDefaultValue());
                }
                if (value.getDefaultValueId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDefaultValueId());
                }
                if (value.getDefaultDescription() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDefaultDescription());
                }
                // The date is stored as text through DateFormats.shortDateFormatter. FieldsQuery parses it
                // with the same formatter, so both sides must change together.
                org.threeten.bp.LocalDate _tmpDefaultDate = value.getDefaultDate();
                String _tmp_2 = null;
                if (_tmpDefaultDate != null) {
                    try {
                        org.threeten.bp.format.DateTimeFormatter formatter = DateFormats.shortDateFormatter;
                        Intrinsics.checkNotNullParameter(formatter, "formatter");
                        _tmp_2 = formatter.format(_tmpDefaultDate);
                    } catch (org.threeten.bp.DateTimeException e) {
                        // a date that cannot be formatted is stored as null
                    }
                }
                // A missing date and one that failed to format both arrive here as null, so
                // parameter 13 becomes SQL NULL in either case.
                if (_tmp_2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_2);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ObroNixField` (`id`,`name`,`required`,`sequenceOrdinal`,`maxLength`,`fieldType`,`fieldDisplayFormat`,`dateFormat`,`dropdownValuesLink`,`defaultValue`,`defaultValueId`,`defaultDescription`,`defaultDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Reads the dropdown value's public fields directly, and the four parameters follow the
        // column order in createQuery below.
        this.insertionAdapterOfValue = new EntityInsertionAdapter<ObroNixDropdownValue>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ObroNixDropdownValue value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.fieldId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fieldId);
                }
                if (value.value == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.value);
                }
                if (value.description == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.description);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ObroNixDropdownValue` (`id`,`fieldId`,`value`,`description`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object getAllFields(Continuation continuation) {
        // The query takes no arguments, hence the count of 0. FieldsQuery releases it in its
        // finally block, so every call acquires a fresh one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ObroNixField", 0);
        return CoroutinesRoom.execute(db, false, new FieldsQuery(this, query), continuation);
    }

    @Override
    public Object insertFields(ObroNixField[] fields, Continuation continuation) {
        // Passing true marks this write as transactional for Room, and InsertFieldsTask also wraps
        // the batch in its own begin/end pair.
        return CoroutinesRoom.execute(db, true, new InsertFieldsTask(this, fields), continuation);
    }

    @Override
    public Object getDropdownValues(String fieldId, Continuation continuation) {
        // The count of 1 matches the single ? that fieldId fills on the next line, and
        // DropdownValuesQuery releases the query after reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ObroNixDropdownValue WHERE fieldId = ?", 1);
        query.bindString(1, fieldId);
        return CoroutinesRoom.execute(db, false, new DropdownValuesQuery(this, query), continuation);
    }

    @Override
    public Object insertDropdownValues(ObroNixDropdownValue[] values, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new InsertValuesTask(this, values), continuation);
    }
}
