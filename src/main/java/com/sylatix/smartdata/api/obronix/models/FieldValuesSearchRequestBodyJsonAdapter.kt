/*
 * Converts FieldValuesSearchRequestBody to and from JSON with Moshi, handing each property to a
 * child adapter fetched once from the Moshi instance at construction. fromJson accepts keys in any
 * order, matching them against a fixed options table into local variables. It builds the object
 * only after the closing brace, so required keys can be checked. toJson always writes the four
 * keys in one fixed order. Only subsetEntityGuid may be null, and pagination must be present.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldValuesSearchRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FieldValuesSearchRequestBody>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 3 in fromJson must keep
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subsetEntityGuid", "filters", "sorts", "pagination")

  /**
   * The last argument names the property, which Moshi uses in its error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "subsetEntityGuid")

  /**
   * newParameterizedType builds List<Filter> at runtime, so Moshi can find the element adapter for
   * Filter.
   */
  private val listOfFilterAdapter: JsonAdapter<List<FieldValuesSearchRequestBody.Filter>> =
      moshi.adapter<List<FieldValuesSearchRequestBody.Filter>>(Types.newParameterizedType(List::class.java,
      FieldValuesSearchRequestBody.Filter::class.java), emptySet(), "filters")

  private val listOfSortAdapter: JsonAdapter<List<FieldValuesSearchRequestBody.Sort>> =
      moshi.adapter<List<FieldValuesSearchRequestBody.Sort>>(Types.newParameterizedType(List::class.java,
      FieldValuesSearchRequestBody.Sort::class.java), emptySet(), "sorts")

  private val paginationAdapter: JsonAdapter<FieldValuesSearchRequestBody.Pagination> =
      moshi.adapter<FieldValuesSearchRequestBody.Pagination>(FieldValuesSearchRequestBody.Pagination::class.java,
      emptySet(), "pagination")

  override fun fromJson(reader: JsonReader): FieldValuesSearchRequestBody {
    var subsetEntityGuid: String? = null
    // These start values match the constructor defaults, so when filters or sorts is absent it
    // decodes as an empty list.
    var filters: List<FieldValuesSearchRequestBody.Filter> = listOf()
    var sorts: List<FieldValuesSearchRequestBody.Sort> = listOf()
    // Nullable only so that a missing key can be detected when the object is built.
    var pagination: FieldValuesSearchRequestBody.Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is kept as null here.
        0 -> subsetEntityGuid = nullableStringAdapter.fromJson(reader)
        // A key that is present but null throws and does not fall back to the empty default.
        1 -> filters = listOfFilterAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filters", "filters", reader)

        2 -> sorts = listOfSortAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sorts", "sorts", reader)

        3 -> pagination = paginationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pagination", "pagination", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects, so unknown keys are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the pagination key never appeared, this throws instead of returning a partial object.
    return FieldValuesSearchRequestBody(
        subsetEntityGuid = subsetEntityGuid,
        filters = filters,
        sorts = sorts,
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FieldValuesSearchRequestBody?) {
    // Nullable values must go through the nullSafe() wrapper instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subsetEntityGuid")
    // When the value is null, the writer's serializeNulls setting decides whether the key appears
    // at all.
    nullableStringAdapter.toJson(writer, value.subsetEntityGuid)
    writer.name("filters")
    listOfFilterAdapter.toJson(writer, value.filters)
    writer.name("sorts")
    listOfSortAdapter.toJson(writer, value.sorts)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }

  /**
   * Labels the adapter in logs and error messages.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("FieldValuesSearchRequestBody").append(')')
  }
}
