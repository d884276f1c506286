/*
 * Turns JSON into TellenixLinksApiModel and back again. fromJson reads each recognised key into a
 * local variable and tracks in one Int mask which keys arrived. It hands both to the model's
 * Kotlin defaults constructor, which is looked up by reflection once and then cached. toJson
 * writes the two flags and nineteen texts in the order of options. Two delegate adapters do all
 * value parsing and writing: one for boxed booleans and one for strings.
 */
package com.sylatix.smartdata.api.tellenix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TellenixLinksApiModel as one flat JSON object of two optional booleans and
 * nineteen optional strings. Unknown keys are skipped when reading.
 */
public class TellenixLinksApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TellenixLinksApiModel>() {
    /**
     * selectName matches a key against this list and returns its index, 0 to 20, or -1 when
     * nothing matches. The when branches and mask bits in fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "prospectiveAccountApplicationSupported", "companySelfRegisterSupported",
            "appName", "signInToLabel", "footerMessage", "copyrightMessage", "warningMessage",
            "abbreviation", "fssoRedirectUrl", "privacyPolicy", "privacyPolicyUrl", "cookieNotice",
            "cookieNoticeUrl", "disclaimer", "disclaimerUrl", "termsAndConditions",
            "termsAndConditionsUrl", "security", "securityUrl", "accessibility", "accessibilityUrl")

    /**
     * Uses the boxed Boolean type, so either flag can be missing or null rather than forced to
     * false; this one adapter serves both flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "prospectiveAccountApplicationSupported")

    /**
     * Shared by all nineteen string fields; the name given is only part of the lookup call.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * Filled on the first fromJson call and reused after that. Volatile makes the stored
     * constructor visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TellenixLinksApiModel>? = null

    /**
     * Yields GeneratedJsonAdapter(TellenixLinksApiModel); 42 is only the initial buffer size.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TellenixLinksApiModel").append(')')
    }

    /**
     * Each local starts as null, so a key that never appears leaves its parameter to the
     * constructor default.
     */
    override fun fromJson(reader: JsonReader): TellenixLinksApiModel {
        var prospectiveAccountApplicationSupported: Boolean? = null
        var companySelfRegisterSupported: Boolean? = null
        var appName: String? = null
        var signInToLabel: String? = null
        var footerMessage: String? = null
        var copyrightMessage: String? = null
        var warningMessage: String? = null
        var abbreviation: String? = null
        var fssoRedirectUrl: String? = null
        var privacyPolicy: String? = null
        var privacyPolicyUrl: String? = null
        var cookieNotice: String? = null
        var cookieNoticeUrl: String? = null
        var disclaimer: String? = null
        var disclaimerUrl: String? = null
        var termsAndConditions: String? = null
        var termsAndConditionsUrl: String? = null
        var security: String? = null
        var securityUrl: String? = null
        var accessibility: String? = null
        var accessibilityUrl: String? = null
        // All 32 bits set means every parameter takes its default, and branch n clears bit n. If
        // only appName arrives, the mask ends as -1 with bit 2 cleared, which is -5. If all 21
        // keys arrive, it ends as -2097152: bits 0 to 20 are clear and the unused high bits are
        // still set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier local, and clearing its bit
            // again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    prospectiveAccountApplicationSupported = nullableBooleanAdapter.fromJson(reader)
                    // 0xfffffffe.toInt() is the Int with only bit 0 cleared; each later branch
                    // moves the cleared bit one place left.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    companySelfRegisterSupported = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    signInToLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    footerMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    copyrightMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    warningMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    abbreviation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    fssoRedirectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    privacyPolicy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    privacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    cookieNotice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    cookieNoticeUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    disclaimer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    disclaimerUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    termsAndConditions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    termsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    security = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    securityUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    accessibility = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    accessibilityUrl = nullableStringAdapter.fromJson(reader)
                    // Index 20, the last key, clears 0x100000. A new key would take index 21 and
                    // mask 0xffdfffff, and it needs entries in the same position in options, the
                    // constructor signature and the newInstance arguments.
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it and
                    // skipValue consumes its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached once hasNext is false, so every key of the object, known or not, has been
        // consumed.
        reader.endObject()
        // The lookup asks for the 21 parameters in field order plus a primitive int mask and the
        // marker class, which selects the defaults constructor. If the model's parameter types or
        // order change, this list must change with them or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<TellenixLinksApiModel> =
                this.constructorRef ?:
                TellenixLinksApiModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Only reached on the lookup path, so later calls skip reflection.
                    this.constructorRef = it
                }
        // Arguments follow the lookup's order, and the marker argument is null. Parameters whose
        // bit is still set get the model's own defaults, so a missing key can differ from an
        // explicit JSON null wherever a default is not null.
        return localConstructor.newInstance(
            prospectiveAccountApplicationSupported,
            companySelfRegisterSupported,
            appName,
            signInToLabel,
            footerMessage,
            copyrightMessage,
            warningMessage,
            abbreviation,
            fssoRedirectUrl,
            privacyPolicy,
            privacyPolicyUrl,
            cookieNotice,
            cookieNoticeUrl,
            disclaimer,
            disclaimerUrl,
            termsAndConditions,
            termsAndConditionsUrl,
            security,
            securityUrl,
            accessibility,
            accessibilityUrl,
            mask0, /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Null input is rejected rather than written as JSON null; wrapping with nullSafe() handles
     * null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: TellenixLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the 21 keys is written as a name followed by exactly one value call, in options
        // order. Null values still go through the delegate adapters, and whether they appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("prospectiveAccountApplicationSupported")
        // Flags are written as JSON true or false, or as null when unset.
        nullableBooleanAdapter.toJson(writer, value.prospectiveAccountApplicationSupported)
        writer.name("companySelfRegisterSupported")
        nullableBooleanAdapter.toJson(writer, value.companySelfRegisterSupported)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name("signInToLabel")
        nullableStringAdapter.toJson(writer, value.signInToLabel)
        writer.name("footerMessage")
        nullableStringAdapter.toJson(writer, value.footerMessage)
        writer.name("copyrightMessage")
        nullableStringAdapter.toJson(writer, value.copyrightMessage)
        writer.name("warningMessage")
        nullableStringAdapter.toJson(writer, value.warningMessage)
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value.abbreviation)
        writer.name("fssoRedirectUrl")
        nullableStringAdapter.toJson(writer, value.fssoRedirectUrl)
        writer.name("privacyPolicy")
        nullableStringAdapter.toJson(writer, value.privacyPolicy)
        writer.name("privacyPolicyUrl")
        nullableStringAdapter.toJson(writer, value.privacyPolicyUrl)
        writer.name("cookieNotice")
        nullableStringAdapter.toJson(writer, value.cookieNotice)
        writer.name("cookieNoticeUrl")
        nullableStringAdapter.toJson(writer, value.cookieNoticeUrl)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)
        writer.name("disclaimerUrl")
        nullableStringAdapter.toJson(writer, value.disclaimerUrl)
        writer.name("termsAndConditions")
        nullableStringAdapter.toJson(writer, value.termsAndConditions)
        writer.name("termsAndConditionsUrl")
        nullableStringAdapter.toJson(writer, value.termsAndConditionsUrl)
        writer.name("security")
        nullableStringAdapter.toJson(writer, value.security)
        writer.name("securityUrl")
        nullableStringAdapter.toJson(writer, value.securityUrl)
        writer.name("accessibility")
        nullableStringAdapter.toJson(writer, value.accessibility)
        writer.name("accessibilityUrl")
        nullableStringAdapter.toJson(writer, value.accessibilityUrl)
        writer.endObject()
    }
}
