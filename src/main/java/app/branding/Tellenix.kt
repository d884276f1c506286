/*
 * Lists issuer brands, each with the id used for lookup, a login parameter, a display issuer name,
 * an integer brand colour, a logo drawable and a region. fromId scans values() in declaration
 * order and returns the entry whose id matches exactly; every id below is distinct, so at most one
 * entry can match. Unknown ids fall back to MASTERCARD rather than to DEFAULT. toString joins the
 * id and issuer name for display, so CHASE prints as its id followed by its issuer name in
 * parentheses.
 */
package app.branding

import com.sylatix.smartdata.R

/**
 * region has a default, so entries given no sixth argument, such as HSBC, GPC and UNIONBANK,
 * report Unknown.
 */
enum class Tellenix(
    val id: String,
    val loginParam: String,
    val issuerName: String,
    val brandColor: Int,
    val logoResId: Int,
    val region: String = "Unknown"
) {
    BOFAINDIA("bofaindia", "bofaindia", "Pinecrest Financial Group", 74857, R.drawable.tellenix_bofaindia, "Asia Pacific"),
    BAML("baml", "baml", "Pinecrest Financial Group", 74089, R.drawable.tellenix_baml, "North America"),
    BANKOFOKLAHOMA("bankofoklahoma", "bankofoklahoma", "Prairie Trust", 11275307, R.drawable.tellenix_bankofoklahoma, "North America"),
    BARCLAYCARD("barclaycard", "barclaycard", "Eastgate Corporate Cards", 8684676, R.drawable.tellenix_barclaycard, "Europe"),
    BBVA("bbva", "bbva", "Meridian Savings", 610212, R.drawable.tellenix_bbva, "Europe"),
    FERGUSON("ferguson", "ferguson", "Summit Capital", 17000, R.drawable.tellenix_ferguson, "North America"),
    CITIGROUP("citigroup", "citigroup", "Metro Financial", 11634, R.drawable.tellenix_citigroup, "North America"),
    /**
     * DEFAULT shares its login parameter and logo with MASTERCARD but keeps its own id, so
     * fromId("default") returns DEFAULT while an unknown id such as fromId("xyz") returns
     * MASTERCARD.
     */
    DEFAULT("default", "mastercard", "Example Payments", 0, R.drawable.tellenix_mastercard, "GLOBAL"),
    FIFTHTHIRD("fifththird", "fifththird", "Riverbend Financial", 6000418, R.drawable.tellenix_fifththird, "North America"),
    HSBC("hsbc", "hsbc", "Harbor Global", 0, R.drawable.tellenix_hsbc),
    HSBCAU("hsbcau", "hsbcau", "Harbor Global", 2437176, R.drawable.tellenix_hsbcau),
    HSBCBH("hsbcbh", "hsbcbh", "Harbor Global", 2437176, R.drawable.tellenix_hsbcbh),
    GPC("gpc", "gpc", "Summit Capital", 12178157, R.drawable.tellenix_gpc),
    IGPC("igpc", "igpc", "Summit Capital", 12178157, R.drawable.tellenix_igpc),
    /**
     * Here loginParam differs from id only in case, and fromId compares with a case-sensitive ==.
     * So fromId("Chase") matches nothing and returns MASTERCARD, while fromId("chase") returns
     * CHASE.
     */
    CHASE("chase", "Chase", "Summit Capital", 18299, R.drawable.tellenix_chase, "North America"),
    MASTERCARD("mastercard", "mastercard", "Example Payments", 8719112, R.drawable.tellenix_mastercard, "GLOBAL"),
    RBS("rbs", "rbs", "Highland Trust", 11620, R.drawable.tellenix_rbs, "Europe"),
    SVB("svb", "svb", "Coastal Venture Finance", 87425, R.drawable.tellenix_svb, "North America"),
    UNIONBANK("unionbank", "unionbank", "Westfield Savings", 15073280, R.drawable.tellenix_unionbank),
    NATWEST("natwest", "natwest", "Kingsway Financial", 4330591, R.drawable.tellenix_natwest, "Europe"),
    FNBO("fnbo", "fnbo", "Heartland Trust", 26954, R.drawable.tellenix_fnbo, "North America"),
    HUNTINGTON("huntington", "huntington", "Lakeshore Financial", 6929960, R.drawable.tellenix_huntington, "North America");

    override fun toString(): String = "$id ($issuerName)"

    companion object {
        // Falls back to MASTERCARD when no tellenix has the given id.
        fun fromId(id: String): Tellenix = values().firstOrNull { it.id == id } ?: MASTERCARD
    }
}
