/*
 * Reads a transaction as the backend sends it into TransactionApiModel with the app's Moshi
 * adapters. It checks dates, amounts, the entry getOriginalCurrency returns, and links. It then
 * writes the model back and reads the result again.
 */
package com.sylatix.smartdata.api.transactions

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.api.transactions.models.TransactionApiModel
import com.sylatix.smartdata.moshi.BigDecimalAdapter
import com.sylatix.smartdata.moshi.LocalDateAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TransactionJsonTest {
    // The app's Moshi, built as app/di/MoshiFactory builds it.
    private val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()

    /**
     * Carries a key the model does not declare, so a successful read also shows that unknown keys
     * are skipped.
     */
    private val backendJson = """{"transactionGuid":"t-1002","accountGuid":"a-alice","transactionDate":"2026-11-28",
        "postingDate":"2026-11-30","amount":389.05,"currencyCode":"USD","name":"Grand Harbour Hotel","type":"M","status":"O",
        "transactionDetails":{"description":"Client visit, Boston"},
        "currencies":[{"type":"O","rate":1.0842,"amount":-358.83,"code":"978","date":"2026-11-29"},
                      {"type":"P","amount":389.05,"code":"840"}],
        "_links":{"self":{"href":"https://api.test/transactions/t-1002"}},"unknownField":{"x":[1,2]}}"""

    @Test
    fun transactionAsTheBackendSendsItIsReadAndWrittenWithAmountsAndDatesIntact() {
        val adapter = moshi.adapter(TransactionApiModel::class.java)
        val transaction = adapter.fromJson(backendJson)!!

        assertEquals(LocalDate.of(2026, 11, 28), transaction.transactionDate)
        assertEquals(LocalDate.of(2026, 11, 30), transaction.postingDate)
        // BigDecimal equality compares scale, so the amount must keep its two decimals exactly.
        assertEquals(BigDecimal("389.05"), transaction.amount)
        assertEquals("Client visit, Boston", transaction.businessJustification?.description)
        // getOriginalCurrency returns the entry of type O with its amount, rate and date; the type
        // P entry has neither rate nor date.
        assertEquals(BigDecimal("-358.83"), transaction.getOriginalCurrency()?.amount)
        assertEquals(BigDecimal("1.0842"), transaction.getOriginalCurrency()?.rate)
        assertEquals(LocalDate.of(2026, 11, 29), transaction.getOriginalCurrency()?.conversionDate)
        assertEquals(true, transaction.wasConverted)
        assertEquals("https://api.test/transactions/t-1002", transaction.links?.self?.linkHref)

        val written = adapter.toJson(transaction)
        // The round trip must give an equal model, so the written JSON keeps every field that was
        // read, with amounts at their scale.
        assertEquals(transaction, adapter.fromJson(written))
    }
}
