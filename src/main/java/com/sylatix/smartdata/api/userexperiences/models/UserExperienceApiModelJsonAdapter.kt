/*
 * Reads and writes UserExperienceApiModel as one JSON object and hands each nested object to the
 * Moshi adapter resolved for its type. toJson emits all twelve keys in a fixed order, and the
 * three optional strings go through the nullable adapter. fromJson walks the object once, stores
 * each recognised value in a local variable chosen by its options index and skips unknown keys. It
 * checks the required fields only after endObject. Nothing here catches errors, so a failure in a
 * nested adapter, such as a malformed issuer object, ends the whole read.
 */
package com.sylatix.smartdata.api.userexperiences.models

import com.sylatix.smartdata.api.roles.models.RoleApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserExperienceApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExperienceApiModel>() {

    /**
     * The twelve positions 0 to 11 are the branch numbers in fromJson, so keep this list and the
     * when branches in step when adding or reordering fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "experienceType",
            "userGuid",
            "accountGuid",
            "accountNumber",
            "mixpanelToken",
            "mixpanelHashedUserGuid",
            "transactionsUrl",
            "company",
            "issuer",
            "tellenix",
            "currentRole")

    /**
     * One String adapter serves all five required string fields: userId, experienceType, userGuid
     * and the two token fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Shared by accountGuid, accountNumber and transactionsUrl; a JSON null for any of them is
     * kept as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountGuid")

    /**
     * Each nested type uses the adapter Moshi resolves for it, so that type's own required-field
     * rules apply inside this read.
     */
    private val companyApiModelAdapter: JsonAdapter<CompanyApiModel> = moshi.adapter(CompanyApiModel::class.java, emptySet(),
            "company")

    private val issuerApiModelAdapter: JsonAdapter<IssuerApiModel> = moshi.adapter(IssuerApiModel::class.java, emptySet(),
            "issuer")

    private val tellenixInfoApiModelAdapter: JsonAdapter<TellenixInfoApiModel> = moshi.adapter(TellenixInfoApiModel::class.java, emptySet(),
            "tellenix")

    private val roleApiModelAdapter: JsonAdapter<RoleApiModel> = moshi.adapter(RoleApiModel::class.java, emptySet(),
            "currentRole")

    override fun toJson(writer: JsonWriter, value: UserExperienceApiModel?) {
        // A null model is refused instead of being written as JSON null; wrap this adapter with
        // nullSafe if that is needed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("experienceType")
        stringAdapter.toJson(writer, value.experienceType)
        writer.name("userGuid")
        stringAdapter.toJson(writer, value.userGuid)
        writer.name("accountGuid")
        nullableStringAdapter.toJson(writer, value.accountGuid)
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("mixpanelToken")
        stringAdapter.toJson(writer, value.mixpanelToken)
        writer.name("mixpanelHashedUserGuid")
        stringAdapter.toJson(writer, value.mixpanelHashedUserGuid)
        writer.name("transactionsUrl")
        nullableStringAdapter.toJson(writer, value.transactionsUrl)
        writer.name("company")
        companyApiModelAdapter.toJson(writer, value.company)
        writer.name("issuer")
        issuerApiModelAdapter.toJson(writer, value.issuer)
        writer.name("tellenix")
        tellenixInfoApiModelAdapter.toJson(writer, value.tellenix)
        writer.name("currentRole")
        roleApiModelAdapter.toJson(writer, value.currentRole)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserExperienceApiModel {
        var userId: String? = null
        var experienceType: String? = null
        var userGuid: String? = null
        var accountGuid: String? = null
        var accountNumber: String? = null
        var mixpanelToken: String? = null
        var mixpanelHashedUserGuid: String? = null
        var transactionsUrl: String? = null
        var company: CompanyApiModel? = null
        var issuer: IssuerApiModel? = null
        var tellenix: TellenixInfoApiModel? = null
        var currentRole: RoleApiModel? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            // Example: the key "issuer" is index 9 in options, so its value goes to
            // issuerApiModelAdapter; a key that is not listed returns -1.
            when (reader.selectName(options)) {
                // Required fields reject an explicit JSON null at once; a key that is absent is
                // caught only after the loop, by missingProperty.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "userId", reader)
                1 -> experienceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "experienceType", "experienceType", reader)
                2 -> userGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userGuid", "userGuid", reader)
                // Optional fields accept null and keep it, so a present null and an absent key
                // give the same result.
                3 -> accountGuid = nullableStringAdapter.fromJson(reader)
                4 -> accountNumber = nullableStringAdapter.fromJson(reader)
                5 -> mixpanelToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mixpanelToken", "mixpanelToken", reader)
                6 -> mixpanelHashedUserGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mixpanelHashedUserGuid", "mixpanelHashedUserGuid", reader)
                7 -> transactionsUrl = nullableStringAdapter.fromJson(reader)
                // The nested adapter consumes the entire sub-object and leaves the reader at the
                // next key of this object.
                8 -> company = companyApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "company", "company", reader)
                9 -> issuer = issuerApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "issuer", "issuer", reader)
                10 -> tellenix = tellenixInfoApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tellenix", "tellenix", reader)
                11 -> currentRole = roleApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentRole", "currentRole", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // new server keys do not break the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in written order, so the first missing required field is the one
        // reported; for example, an object lacking both tellenix and currentRole reports tellenix.
        return UserExperienceApiModel(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                experienceType = experienceType ?: throw Util.missingProperty("experienceType", "experienceType", reader),
                userGuid = userGuid ?: throw Util.missingProperty("userGuid", "userGuid", reader),
                accountGuid = accountGuid,
                accountNumber = accountNumber,
                mixpanelToken = mixpanelToken ?: throw Util.missingProperty("mixpanelToken", "mixpanelToken", reader),
                mixpanelHashedUserGuid = mixpanelHashedUserGuid ?: throw Util.missingProperty("mixpanelHashedUserGuid", "mixpanelHashedUserGuid", reader),
                transactionsUrl = transactionsUrl,
                company = company ?: throw Util.missingProperty("company", "company", reader),
                issuer = issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
                tellenix = tellenix ?: throw Util.missingProperty("tellenix", "tellenix", reader),
                currentRole = currentRole ?: throw Util.missingProperty("currentRole", "currentRole", reader)
        )
    }

    /**
     * The capacity of 44 matches the 21 + 22 + 1 characters of the returned label.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserExperienceApiModel").append(')')
    }
}
