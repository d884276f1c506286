/*
 * Converts RoleApiModel to and from a JSON object with six named fields. fromJson walks the object
 * once, matching each name against the options table by position and storing the value in a local,
 * then checks the required fields after the object closes. toJson writes all six names in a fixed
 * order. The indices in the when branches must follow the order of the names passed to
 * JsonReader.Options.of, or values land in the wrong property.
 */
package com.sylatix.smartdata.api.roles.models

import com.sylatix.smartdata.domain.roles.AccountStatus
import com.sylatix.smartdata.domain.roles.RoleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RoleApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoleApiModel>() {
  /**
   * Positions here are the numbers the when in fromJson matches on: roleGuid is 0 and
   * entityAccountLast4 is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roleGuid", "roleType",
      "roleDescription", "entityName", "entityStatus", "entityAccountLast4")

  /**
   * One non-null String adapter serves both roleGuid and roleDescription.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roleGuid")

  private val roleTypeAdapter: JsonAdapter<RoleType> = moshi.adapter(RoleType::class.java,
      emptySet(), "roleType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityName")

  private val nullableAccountStatusAdapter: JsonAdapter<AccountStatus?> =
      moshi.adapter(AccountStatus::class.java, emptySet(), "entityStatus")

  public override fun toString(): String = "GeneratedJsonAdapter(RoleApiModel)"

  public override fun fromJson(reader: JsonReader): RoleApiModel {
    var roleGuid: String? = null
    var roleType: RoleType? = null
    var roleDescription: String? = null
    var entityName: String? = null
    var entityStatus: AccountStatus? = null
    var entityAccountLast4: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required fields a JSON null throws at once with the field name, while an absent
        // field is caught only after endObject by missingProperty.
        0 -> roleGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleGuid",
            "roleGuid", reader)
        1 -> roleType = roleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleType",
            "roleType", reader)
        2 -> roleDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "roleDescription", "roleDescription", reader)
        // Nullable fields accept JSON null and stay null when missing; a repeated name keeps its
        // last value.
        3 -> entityName = nullableStringAdapter.fromJson(reader)
        4 -> entityStatus = nullableAccountStatusAdapter.fromJson(reader)
        5 -> entityAccountLast4 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, which is why skipName must run before
          // skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoleApiModel(
        roleGuid = roleGuid ?: throw Util.missingProperty("roleGuid", "roleGuid", reader),
        roleType = roleType ?: throw Util.missingProperty("roleType", "roleType", reader),
        roleDescription = roleDescription ?: throw Util.missingProperty("roleDescription",
            "roleDescription", reader),
        entityName = entityName,
        entityStatus = entityStatus,
        entityAccountLast4 = entityAccountLast4
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoleApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roleGuid")
    stringAdapter.toJson(writer, value_.roleGuid)
    writer.name("roleType")
    roleTypeAdapter.toJson(writer, value_.roleType)
    writer.name("roleDescription")
    stringAdapter.toJson(writer, value_.roleDescription)
    writer.name("entityName")
    // Whether a null entity field appears as JSON null or is left out depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.entityName)
    writer.name("entityStatus")
    nullableAccountStatusAdapter.toJson(writer, value_.entityStatus)
    writer.name("entityAccountLast4")
    nullableStringAdapter.toJson(writer, value_.entityAccountLast4)
    writer.endObject()
  }
}
