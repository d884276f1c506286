/*
 * Holds one form field's definition, its defaults and its current entry as an immutable value that
 * Android can pass between components in a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the properties in the same order, because the Parcel stores no names. Enums travel as
 * their constant names, and dates travel as Serializable objects.
 */
package app.obronix.field

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class ObroNixField(
    val id: String = "",
    val name: String = "",
    val required: Boolean = false,
    val sequenceOrdinal: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val fieldType: FieldType = FieldType.ALPHANUMERIC,
    val fieldDisplayFormat: FieldDisplayFormat = FieldDisplayFormat.VALUE,
    val dateFormat: String? = null,
    val dropdownValuesLink: String? = null,
    val defaultValue: String? = null,
    val defaultValueId: String? = null,
    val defaultDescription: String? = null,
    val defaultDate: LocalDate? = null,
    val valueId: String? = null,
    val value: String? = null,
    val valueDescription: String? = null,
    val date: LocalDate? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The Boolean is stored as 1 or 0, and any non-zero int reads back as true.
        out.writeInt(if (required) 1 else 0)
        out.writeInt(sequenceOrdinal)
        out.writeInt(maxLength)
        // Stored by name, so renaming a constant makes valueOf throw IllegalArgumentException when
        // an older parcel is read.
        out.writeString(fieldType.name)
        out.writeString(fieldDisplayFormat.name)
        out.writeString(dateFormat)
        out.writeString(dropdownValuesLink)
        out.writeString(defaultValue)
        out.writeString(defaultValueId)
        out.writeString(defaultDescription)
        // A null date is written as null and read back as null through the nullable cast.
        out.writeSerializable(defaultDate)
        out.writeString(valueId)
        out.writeString(value)
        out.writeString(valueDescription)
        out.writeSerializable(date)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObroNixField> {
            // The non-null asserts on id, name and the enum names assume the writer order above; a
            // mismatched parcel fails here with an exception.
            override fun createFromParcel(parcel: Parcel) = ObroNixField(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                required = parcel.readInt() != 0,
                sequenceOrdinal = parcel.readInt(),
                maxLength = parcel.readInt(),
                fieldType = FieldType.valueOf(parcel.readString()!!),
                fieldDisplayFormat = FieldDisplayFormat.valueOf(parcel.readString()!!),
                dateFormat = parcel.readString(),
                dropdownValuesLink = parcel.readString(),
                defaultValue = parcel.readString(),
                defaultValueId = parcel.readString(),
                defaultDescription = parcel.readString(),
                defaultDate = parcel.readSerializable() as LocalDate?,
                valueId = parcel.readString(),
                value = parcel.readString(),
                valueDescription = parcel.readString(),
                date = parcel.readSerializable() as LocalDate?
            )

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int) = arrayOfNulls<ObroNixField>(size)
        }
    }
}
