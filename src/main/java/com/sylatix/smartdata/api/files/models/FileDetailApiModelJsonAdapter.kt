/*
 * Converts FileDetailApiModel to and from a JSON object with Moshi. fromJson reads each known key
 * through a per-type adapter held in a field and skips unknown keys. It records in a bit mask
 * which optional keys appeared, then builds the model through a cached reflective call to Kotlin's
 * synthetic default-arguments constructor, so absent properties take their declared defaults.
 * toJson writes every property back under the same keys, with links written as "_links". Only
 * fileName must be present and non-null when reading.
 */
package com.sylatix.smartdata.api.files.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance obtains its sub-adapters from the given Moshi once, at construction, and then
 * reuses them; the only mutable state is the cached constructor.
 */
class FileDetailApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileDetailApiModel>() {
    /**
     * Key order here fixes the indices returned by selectName in fromJson, so inserting or
     * reordering a name means renumbering the when branches and their mask bits; the JSON key
     * "_links" is index 12 and feeds the links property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fileName",
            "fileGuid",
            "ownerGuid",
            "issuerGuid",
            "corpGuid",
            "entityGuid",
            "sourceGuid",
            "fileSize",
            "timeToLive",
            "fileContentType",
            "fileExpiration",
            "created",
            "_links",
            "publicAccess",
            "encryption",
            "status",
            "attributes",
        )

    /**
     * Used only for fileName; a null it returns for a JSON null is turned into an error in
     * fromJson instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fileName",
        )

    /**
     * Shared by all eight optional string properties; a JSON null decodes to null and is stored as
     * is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fileGuid",
        )

    /**
     * Uses the boxed Int type so a JSON null can decode to null; shared by fileSize and
     * timeToLive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "fileSize",
        )

    private val nullableFileLinksApiModelAdapter: JsonAdapter<FileLinksApiModel?> =
        moshi.adapter(
            FileLinksApiModel::class.java,
            emptySet(),
            "links",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "publicAccess",
        )

    private val nullableEncryptionEnumAdapter: JsonAdapter<FileDetailApiModel.EncryptionEnum?> =
        moshi.adapter(
            FileDetailApiModel.EncryptionEnum::class.java,
            emptySet(),
            "encryption",
        )

    private val nullableStatusEnumAdapter: JsonAdapter<FileDetailApiModel.StatusEnum?> =
        moshi.adapter(
            FileDetailApiModel.StatusEnum::class.java,
            emptySet(),
            "status",
        )

    // Parameterized type List<AttributeApiModel>
    private val nullableListOfAttributeApiModelAdapter: JsonAdapter<List<AttributeApiModel>?> =
        moshi.adapter<List<AttributeApiModel>?>(
            Types.newParameterizedType(
                List::class.java,
                AttributeApiModel::class.java,
            ),
            emptySet(),
            "attributes",
        )

    @Volatile
    private var constructorRef: Constructor<FileDetailApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FileDetailApiModel)"

    /**
     * Reads one JSON object and returns a new model; throws if fileName is absent or null.
     */
    override fun fromJson(reader: JsonReader): FileDetailApiModel {
        // Each bit stands for one constructor parameter by position, and a set bit tells the
        // constructor to use that parameter's default; starting at -1 sets every bit, so a
        // property whose key never appears keeps its default.
        var mask0 = -1
        reader.beginObject()

        var fileName: String? = null
        var fileGuid: String? = null
        var ownerGuid: String? = null
        var issuerGuid: String? = null
        var corpGuid: String? = null
        var entityGuid: String? = null
        var sourceGuid: String? = null
        var fileSize: Int? = null
        var timeToLive: Int? = null
        var fileContentType: String? = null
        var fileExpiration: String? = null
        var created: String? = null
        var links: FileLinksApiModel? = null
        var publicAccess: Boolean? = null
        var encryption: FileDetailApiModel.EncryptionEnum? = null
        var status: FileDetailApiModel.StatusEnum? = null
        var attributes: List<AttributeApiModel>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, name and then value, so extra fields in the body
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here at once; fileName clears no bit in mask0.
                    fileName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fileName",
                            "fileName",
                            reader,
                        )
                }
                1 -> {
                    fileGuid = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 (0xfffffffd) marks fileGuid as supplied, so even an explicit
                    // JSON null is passed through instead of the default; a body holding only
                    // fileName and fileGuid ends with mask0 equal to 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ownerGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    issuerGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    corpGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sourceGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    fileSize = nullableIntAdapter.fromJson(reader)
                    // Bit k matches constructor parameter k, counting fileName as 0, so fileSize
                    // is bit 7 (0xffffff7f); a new property must take the bit matching its
                    // position in that order.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    timeToLive = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    fileContentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    fileExpiration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // This value came from the "_links" key.
                    links = nullableFileLinksApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    publicAccess = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    encryption = nullableEncryptionEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    status = nullableStatusEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    attributes = nullableListOfAttributeApiModelAdapter.fromJson(reader)
                    // attributes is parameter 16 and uses the last property bit; after it the
                    // constructor takes the mask and a marker.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        // The object is fully consumed before construction, leaving the reader after its closing
        // brace for whatever reads next.
        reader.endObject()
        // Looks up the default-arguments constructor: the 17 property types in declared order,
        // then an Int for the mask and the DefaultConstructorMarker type; if these types do not
        // match the model exactly, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructorRef =
            constructorRef
                ?: FileDetailApiModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    FileLinksApiModel::class.java,
                    Boolean::class.javaObjectType,
                    FileDetailApiModel.EncryptionEnum::class.java,
                    FileDetailApiModel.StatusEnum::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        // The missing-fileName check runs here, after the whole object has been read, so it
        // catches an absent key; the trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            fileGuid,
            ownerGuid,
            issuerGuid,
            corpGuid,
            entityGuid,
            sourceGuid,
            fileSize,
            timeToLive,
            fileContentType,
            fileExpiration,
            created,
            links,
            publicAccess,
            encryption,
            status,
            attributes,
            mask0,
            null,
        )
    }

    /**
     * Writes all 17 keys in the fixed order below; nullable values are handed to their adapters as
     * null, leaving their output to the writer's null handling.
     */
    override fun toJson(
        writer: JsonWriter,
        value: FileDetailApiModel?,
    ) {
        // A null model is rejected; callers that need a JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileName")
        stringAdapter.toJson(writer, value.fileName)
        writer.name("fileGuid")
        nullableStringAdapter.toJson(writer, value.fileGuid)
        writer.name("ownerGuid")
        nullableStringAdapter.toJson(writer, value.ownerGuid)
        writer.name("issuerGuid")
        nullableStringAdapter.toJson(writer, value.issuerGuid)
        writer.name("corpGuid")
        nullableStringAdapter.toJson(writer, value.corpGuid)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value.entityGuid)
        writer.name("sourceGuid")
        nullableStringAdapter.toJson(writer, value.sourceGuid)
        writer.name("fileSize")
        nullableIntAdapter.toJson(writer, value.fileSize)
        writer.name("timeToLive")
        nullableIntAdapter.toJson(writer, value.timeToLive)
        writer.name("fileContentType")
        nullableStringAdapter.toJson(writer, value.fileContentType)
        writer.name("fileExpiration")
        nullableStringAdapter.toJson(writer, value.fileExpiration)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        // The links property is written under "_links", the same key fromJson reads, so its data
        // survives a round trip.
        writer.name("_links")
        nullableFileLinksApiModelAdapter.toJson(writer, value.links)
        writer.name("publicAccess")
        nullableBooleanAdapter.toJson(writer, value.publicAccess)
        writer.name("encryption")
        nullableEncryptionEnumAdapter.toJson(writer, value.encryption)
        writer.name("status")
        nullableStatusEnumAdapter.toJson(writer, value.status)
        writer.name("attributes")
        nullableListOfAttributeApiModelAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
