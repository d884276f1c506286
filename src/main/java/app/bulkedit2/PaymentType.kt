/*
 * Lists payment types, each with an analytics label and a one-letter API code.
 */
package app.bulkedit2

enum class PaymentType(val analyticsLabel : String, val apiCode: String) {

    MERCHANT("Merchant","M"),
    OUT_OF_POCKET("Out of Pocket","O"),
    ADJUSTMENT("Adjustment","A");

    companion object {

    }

}
