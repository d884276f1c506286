/*
 * Models the JSON body of a paged field-value search: an optional subset GUID, lists of filters
 * and sorts, and a required offset/limit pair. forPage builds the starting request, sorted by
 * value in ascending order with no filters. givenParentValueGuid can then be chained on it to
 * return a copy with a parent filter appended. The enums only supply the wire strings put into the
 * plain-String fields of Filter and Sort.
 */
package com.sylatix.smartdata.api.obronix.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldValuesSearchRequestBody(
    @Json(name = "subsetEntityGuid") var subsetEntityGuid: String? = null,
    @Json(name = "filters") var filters: List<Filter> = listOf(),
    @Json(name = "sorts") var sorts: List<Sort> = listOf(),
    @Json(name = "pagination") var pagination: Pagination
) {

    @JsonClass(generateAdapter = true)
    data class Filter(
        @Json(name = "field") var field: String,
        @Json(name = "text") var text: String
    )

    /**
     * Only apiString is sent; Filter.field and Sort.field take these strings, not the enum itself.
     */
    enum class FieldOption(val apiString: String) {
        VALUE("value"),
        DESCRIPTION("description"),
        VALUE_OR_DESCRIPTION("valueOrDescription"),
        PARENT_FIELD_VALUE_GUID("parentFieldValueGuid")
    }

    @JsonClass(generateAdapter = true)
    data class Pagination(
        @Json(name = "offset") var offset: Int,
        @Json(name = "limit") var limit: Int
    )

    @JsonClass(generateAdapter = true)
    data class Sort(
        @Json(name = "field") var field: String,
        @Json(name = "order") var order: String
    )

    enum class SortOrder(val apiString: String) {
        ASCENDING("asc"),
        DESCENDING("desc")
    }

    companion object {

        fun forPage(userId: String, page: Int, pageSize: Int): FieldValuesSearchRequestBody {

            // The offset counts items, so page is zero-based: page 2 with pageSize 20 gives offset
            // 40 and limit 20.
            val pagination = Pagination(offset = page * pageSize, limit = pageSize)
            val sorts = listOf(Sort(field = FieldOption.VALUE.apiString, order = SortOrder.ASCENDING.apiString))

            // userId becomes subsetEntityGuid, and filters keeps its empty default.
            return FieldValuesSearchRequestBody(subsetEntityGuid = userId, sorts = sorts, pagination = pagination)
        }
    }

    fun givenParentValueGuid(parentValueGuid: String): FieldValuesSearchRequestBody {
        // Appends rather than replaces, so two calls leave two parent filters; the receiver keeps
        // its own list because + builds a new one.
        return copy(filters = filters + Filter(FieldOption.PARENT_FIELD_VALUE_GUID.apiString, parentValueGuid))
    }
}
