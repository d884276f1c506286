/*
 * Converts FileLinksApiModel to and from a JSON object whose "upload", "download" and "_self" keys
 * each hold a LinkDetailApiModel, read and written through one shared adapter. fromJson notes in a
 * bit mask which keys appeared, then calls a cached reflective default-arguments constructor, so
 * absent keys take the model's defaults. toJson writes all three keys back, mapping self to
 * "_self".
 */
package com.sylatix.smartdata.api.files.models

import com.sylatix.smartdata.api.models.LinkDetailApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FileLinksApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileLinksApiModel>() {
    /**
     * Index 2, "_self", feeds the self property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upload", "download", "_self")

    /**
     * One adapter serves all three links, and each may decode to null.
     */
    private val nullableLinkDetailApiModelAdapter: JsonAdapter<LinkDetailApiModel?> =
        moshi.adapter(
            LinkDetailApiModel::class.java,
            emptySet(),
            "upload",
        )

    @Volatile
    private var constructorRef: Constructor<FileLinksApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FileLinksApiModel)"

    override fun fromJson(reader: JsonReader): FileLinksApiModel {
        // Bits 0, 1 and 2 stand for upload, download and self; any bit still set after reading
        // makes the constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()

        var upload: LinkDetailApiModel? = null
        var download: LinkDetailApiModel? = null
        var self: LinkDetailApiModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and then value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    upload = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    download = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    // A body with only "download" and "_self" clears bits 1 and 2, leaving mask0
                    // at 0xfffffff9, so only upload falls back to its default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup happens once and is then cached; the signature is the three property types,
        // the Int mask and the DefaultConstructorMarker, and the final null argument below fills
        // that marker.
        val localConstructorRef =
            constructorRef
                ?: FileLinksApiModel::class.java.getDeclaredConstructor(
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    LinkDetailApiModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        return localConstructorRef.newInstance(
            upload,
            download,
            self,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FileLinksApiModel?,
    ) {
        // A null model is rejected; wrap the adapter with nullSafe() to write a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upload")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.upload)
        writer.name("download")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.download)
        writer.name("_self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)
        writer.endObject()
    }
}
