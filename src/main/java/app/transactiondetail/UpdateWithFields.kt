/*
 * Returns the transaction copied with its field list replaced by the given fields.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.obronix.field.ObroNixField

class UpdateWithFields() {
    suspend operator fun invoke(
        transactionWithoutFields : Transaction,
        fields: List<ObroNixField>,
    ): Transaction =
        transactionWithoutFields.copy(obroNixFields = fields)
}
