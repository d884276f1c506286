/*
 * Maps issuers to a help contact email and an app-access flag, keyed by a guid string. fromGuid
 * compares guids exactly in declaration order, and any guid that no entry carries resolves to
 * DEFAULT, which keeps every constructor default.
 */
package app.branding

enum class IssuerContact(
    val guid: String = "",
    val email: String = "helpdesk@examplepayments.example",
    val hasAppAccess: Boolean = false
) {
    BANKOFOKLAHOMA("SENTTY531D13046D77C9B9F20ED30B88BA35AB78C5140A20504C4177E82DBAB8A034841513246453", "cardhelp@prairietrust.example", true),
    HUNTINGTON("SENTTY50D3F9EB80C0D39DDA9363FB01454E454159C409763B1C4B2E485BE4C6281A741518872727", "cardhelp@lakeshore.example", true),
    /**
     * Only guid and access are given by name, so this entry keeps the default email.
     */
    INTERNAL_TEST_ISSUER("SENTTY4630D654B7469FA23142111618BFF2FC756E309FC6D78D46ED12CD69C828BD7A1520115849", hasAppAccess = true),
    DEFAULT;

    companion object {
        // Falls back to DEFAULT when no issuer has the given guid.
        fun fromGuid(guid: String): IssuerContact = values().firstOrNull { it.guid == guid } ?: DEFAULT
    }
}
