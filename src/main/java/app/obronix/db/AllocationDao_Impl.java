package app.obronix.db;

import app.datastore.DateFormats;
import app.obronix.field.ObroNixDropdownHolder;
import app.obronix.field.ObroNixDropdownMarker;
import app.obronix.field.ObroNixDropdownValue;
import app.obronix.field.ObroNixField;
import app.obronix.field.FieldDisplayFormat;
import app.obronix.field.FieldType;

import j.u.d;
import j.u.h;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the database handle and the two insert adapters that InsertFieldsTask and InsertValuesTask
 * write through.
 */
public final class AllocationDao_Impl implements AllocationDao {
    public final DateFormats dateConverter = new DateFormats();
    public final ObroNixDropdownMarker displayFormatConverter = new ObroNixDropdownMarker();
    public final h db;
    public final d<ObroNixField> insertionAdapterOfField;
    public final d<ObroNixDropdownValue> insertionAdapterOfValue;
    public final ObroNixDropdownHolder fieldTypeConverter = new ObroNixDropdownHolder();

    public AllocationDao_Impl(h __db) {
        this.db = __db;
        // Binds one field to the 13 placeholders of the statement returned by b(). Positions 1 to
        // 13 must keep the same order as that column list.
        this.insertionAdapterOfField = new d<ObroNixField>(__db) {
            @Override
            public void c(j.x.a.f.f stmt, ObroNixField value) {
                // Each nullable string is bound with bindNull when absent, so a missing value is
                // stored as SQL NULL.
                if (value.id == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindString(1, value.id);
                }
                if (value.name == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.name);
                }
                // Stored as 1 or 0. FieldsQuery reads any nonzero value back as true.
                stmt.e.bindLong(3, value.required ? 1 : 0);
                stmt.e.bindLong(4, (long) value.sequenceOrdinal);
                stmt.e.bindLong(5, (long) value.maxLength);
                // enums are stored by ordinal, -1 for none
                FieldType _tmpFieldType = value.fieldType;
                // Because ordinals are stored, reordering or inserting FieldType constants changes
                // how existing rows read back. A null enum becomes -1, which FieldsQuery turns
                // back into null.
                long _tmp = _tmpFieldType == null ? -1 : _tmpFieldType.ordinal();
                stmt.e.bindLong(6, _tmp);
                FieldDisplayFormat _tmpFieldDisplayFormat = value.fieldDisplayFormat;
                // Same ordinal rule as fieldType. A null format is stored as -1.
                long _tmp_1 = _tmpFieldDisplayFormat != null ? _tmpFieldDisplayFormat.ordinal() : -1;
                stmt.e.bindLong(7, _tmp_1);
                if (value.dateFormat == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindString(8, value.dateFormat);
                }
                if (value.dropdownValuesLink == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindString(9, value.dropdownValuesLink);
                }
                if (value.defaultValue == null) {
                    stmt.e.bindNull(10);
                } else {
                    stmt.e.bindString(10, value.defaultValue);
                }
                if (value.defaultValueId == null) {
                    stmt.e.bindNull(11);
                } else {
                    stmt.e.bindString(11, value.defaultValueId);
                }
                if (value.defaultDescription == null) {
                    stmt.e.bindNull(12);
                } else {
                    stmt.e.bindString(12, value.defaultDescription);
                }
                // The date is stored as text through DateFormats.FORMATTER. FieldsQuery parses it
                // with the same formatter, so both sides must change together.
                org.threeten.bp.LocalDate _tmpDefaultDate = value.defaultDate;
                String _tmp_2 = null;
                if (_tmpDefaultDate != null) {
                    try {
                        org.threeten.bp.format.DateTimeFormatter formatter = DateFormats.FORMATTER;
                        k.a.a.a.v0.m.i1.a.O0(formatter, "formatter");
                        _tmp_2 = formatter.a(_tmpDefaultDate);
                    } catch (org.threeten.bp.DateTimeException e) {
                        // a date that cannot be formatted is stored as null
                    }
                }
                if (_tmp_2 == null) {
                    stmt.e.bindNull(13);
                } else {
                    stmt.e.bindString(13, _tmp_2);
                }
            }

            @Override
            public String b() {
                // On a conflicting row the insert replaces the existing one instead of failing.
                return "INSERT OR REPLACE INTO `ObroNixField` (`id`,`name`,`required`,`sequenceOrdinal`,`maxLength`,`fieldType`,`fieldDisplayFormat`,`dateFormat`,`dropdownValuesLink`,`defaultValue`,`defaultValueId`,`defaultDescription`,`defaultDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a dropdown value to four placeholders in the order id, fieldId, value,
        // description.
        this.insertionAdapterOfValue = new d<ObroNixDropdownValue>(__db) {
            @Override
            public void c(j.x.a.f.f stmt, ObroNixDropdownValue value) {
                if (value.id == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindString(1, value.id);
                }
                if (value.fieldId == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.fieldId);
                }
                if (value.value == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.value);
                }
                if (value.description == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.description);
                }
            }

            @Override
            public String b() {
                // A conflicting row is replaced, so writing the same values again does not fail.
                return "INSERT OR REPLACE INTO `ObroNixDropdownValue` (`id`,`fieldId`,`value`,`description`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
