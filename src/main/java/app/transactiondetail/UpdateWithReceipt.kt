/*
 * Copies the receipt result's status, image file path and PDF flag onto the transaction. Nothing
 * else is taken from the result.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import app.bulkedit2.copy

class UpdateWithReceipt() {
    suspend operator fun invoke(
        transactionWithoutReceiptOrFields : Transaction,
        receiptResult: ReceiptResult
    ) : Transaction =
        transactionWithoutReceiptOrFields.copy(
            receiptStatus = receiptResult.receiptStatus,
            receiptFilePath = receiptResult.imageFilePath,
            receiptIsPdf = receiptResult.isPdf
        )
}
