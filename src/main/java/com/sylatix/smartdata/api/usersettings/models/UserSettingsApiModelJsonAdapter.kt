/*
 * Converts UserSettingsApiModel to and from JSON with Moshi, passing the values list to a
 * List<String> adapter and the definition object to the adapter Moshi supplies for
 * UserSettingDefinitionApiModel. fromJson records present keys in a mask and builds the result
 * through the cached defaults constructor, and toJson writes both keys.
 */
package com.sylatix.smartdata.api.usersettings.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserSettingsApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettingsApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("values", "definition")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "values")

  private val nullableUserSettingDefinitionApiModelAdapter:
      JsonAdapter<UserSettingDefinitionApiModel?>
      = moshi.adapter(UserSettingDefinitionApiModel::class.java, emptySet(), "definition")

  override fun toString(): String = "GeneratedJsonAdapter(UserSettingsApiModel)"

  override fun fromJson(reader: JsonReader): UserSettingsApiModel {
    var values: List<String>? = null
    var definition: UserSettingDefinitionApiModel? = null
    // Установленный бит маски означает, что для поля берётся значение по умолчанию
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          values = nullableListOfStringAdapter.fromJson(reader)
          // The Long literal narrows to 1, so the mask becomes -1 and ~1 = -2; if only values is
          // read, -2 is passed and definition alone takes its default.
          mask = mask and 0x0000000000000001L.toInt().inv()
        }
        1 -> {
          definition = nullableUserSettingDefinitionApiModelAdapter.fromJson(reader)
          mask = mask and 0x0000000000000002L.toInt().inv()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up by reflection only while constructorRef is still null. Its
    // signature is the two fields, the int mask and the marker type, matching the arguments passed
    // below.
    val localConstructor: Constructor<UserSettingsApiModel> = this.constructorRef ?:
        UserSettingsApiModel::class.java.getDeclaredConstructor(List::class.java,
        UserSettingDefinitionApiModel::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        values,
        definition,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UserSettingsApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    nullableListOfStringAdapter.toJson(writer, value.values)
    writer.name("definition")
    nullableUserSettingDefinitionApiModelAdapter.toJson(writer, value.definition)
    writer.endObject()
  }

  /**
   * Declared after the methods but set to null at construction, before fromJson can run; volatile
   * so other threads see the cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserSettingsApiModel>? = null
}
