/*
 * Converts ReviewerApiModel to and from a JSON object with six string keys, and Moshi finds it
 * through the JsonClass annotation on the model. Reading walks the object once, storing each known
 * key's value and clearing that key's bit in an int mask. It then builds the model through a
 * cached reflective constructor that also takes the mask. Writing emits all six keys in a fixed
 * order.
 */
package com.sylatix.smartdata.api.transactionapproval.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewerApiModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewerApiModel>() {
  /**
   * Index order must match the when branches and mask bits below: firstName is 0 with bit 0x1,
   * tellenixName is 5 with 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "userId",
      "displayName", "guid", "tellenixName")

  /**
   * One nullable String adapter reads and writes all six properties, so no per-property adapter is
   * needed.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  /**
   * Starts null and is filled by the first fromJson call; volatile makes the stored reference
   * visible to other threads, and two threads racing on that first call may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ReviewerApiModel>? = null

  /**
   * The capacity of 38 equals the final string's length: 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReviewerApiModel").append(')') }

  override fun fromJson(reader: JsonReader): ReviewerApiModel {
    // Input must be a JSON object; any other kind of value makes beginObject throw.
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var userId: String? = null
    var displayName: String? = null
    var guid: String? = null
    var tellenixName: String? = null
    // Each bit still set marks a property left to its default value
    var mask = -1
    while (reader.hasNext()) {
      // selectName gives the index of a known key in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its value, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, but it yields the same null as a missing
          // key because every default here is null; a repeated key overwrites the earlier value.
          mask = mask and 0x1.inv()
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          tellenixName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // The constructor being looked up is Kotlin's default-arguments constructor: the six strings,
    // then the int mask and a DefaultConstructorMarker.
    val localConstructor: Constructor<ReviewerApiModel> = this.constructorRef ?:
        ReviewerApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: {"userId":"u1"} leaves mask = -1 and 0x4.inv() = -5, so userId is "u1" and the
    // other five take their defaults; the trailing null fills the marker slot.
    return localConstructor.newInstance(firstName, lastName, userId, displayName, guid, tellenixName, mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value: ReviewerApiModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value.guid)
    writer.name("tellenixName")
    nullableStringAdapter.toJson(writer, value.tellenixName)
    writer.endObject()
  }
}
