/*
 * Runs post-login setup for the first returned account. It stores that account's transactions
 * link, resets two flags, loads the effective settings, requires five boolean settings and copies
 * the recognised settings into the repository's datastore. It then records the account identity,
 * marks the user logged in and emits true. Every write goes to the datastore, and any throw stops
 * the sequence before the logged-in flag is set.
 */
package app.auth

import timber.log.Timber
import com.sylatix.smartdata.api.settings.models.EffectiveSettingApiModel
import app.util.trackEventDefault
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsFlowLambda(
    private val `this$0`: AuthRepositoryImpl,
    private val `$collector`: FlowCollector<Boolean>,
) {
    suspend fun invokeSuspend() {
        val accountsReponse =
            `this$0`.accountsApi.getAccounts(
                page =
                    BigDecimal.ZERO,
                pageLength = BigDecimal.TEN,
            )
        // Only the first account on the first page of up to ten is used; later reads at the end
        // index it again.
        val accountApiModel = accountsReponse[0]
        val dataStore = `this$0`.datastore
        val link = accountApiModel.links
        // If links, transactions or the href is absent, an empty string is stored.
        val linkHref = link?.transactions?.linkHref ?: ""
        dataStore.setTransactionsLink(linkHref)
        val dataStore2 = `this$0`.datastore
        // These defaults are written before settings load, so a response lacking CreateCashTxn or
        // PostedCurrencyCode leaves false and null rather than earlier values.
        dataStore2.setCashTransactionCreationEnabled(false)
        val store3 = `this$0`.datastore
        store3.setPostedCurrencyCode(null)
        val linksV2 = accountApiModel.links
        val linkHref2 = linksV2?.settings?.linkHref
        var response: List<EffectiveSettingApiModel>? = null
        if (linkHref2 != null) {
            response = `this$0`.settingsApi.getEffectiveSettings(
                url = linkHref2,
                name = "",
            )
        }
        // Without a settings link no request is made and the list is empty, so the check below
        // reports all five names as missing.
        val effectiveSettings = response ?: emptyList()
        val requiredSettings =
            listOf("AccountingCodes", "AllowTaxRateCalculation", "TaxEditing", "TaxRequired", "ExpenseDescReqd")
        val availableSettings = effectiveSettings.associateBy { it.name }
        // A name counts as missing when it is absent or not boolean, and duplicate names keep the
        // last entry. For example, a response holding only a boolean TaxEditing reports the other
        // four.
        val missingSettings = requiredSettings.filter { !(availableSettings[it]?.isBooleanValue() ?: false) }
        if (missingSettings.isNotEmpty()) {
            val errorMessage = "Missing or invalid required effective settings: ${missingSettings.joinToString()}"
            Timber.e(errorMessage)
            throw Exception(errorMessage)
        }
        // The response is non-null here because an empty list fails the check above. map is used
        // only for its side effects, and unlisted names are skipped.
        response?.map {
            when (it.name) {
                "TaxEditing" -> `this$0`.datastore.setTaxEditingEnabled(it.getBooleanValue())
                "TaxRequired" -> `this$0`.datastore.setTaxRequired(it.getBooleanValue())
                "AccountingCodes" -> `this$0`.datastore.setAccountingCodesEnabled(it.getBooleanValue())
                "AllowTaxRateCalculation" -> `this$0`.datastore.setTaxRateCalculationAllowed(it.getBooleanValue())
                "transaction.management.app.company.enabled" -> `this$0`.datastore.setCompanyEnabled(it.getBooleanValue())
                "CreateCashTxn" -> `this$0`.datastore.setCashTransactionCreationEnabled(it.getBooleanValue())
                "ExpenseDescReqd" -> `this$0`.datastore.setExpenseDescriptionRequired(it.getBooleanValue())
                "PostedCurrencyCode" -> `this$0`.datastore.setPostedCurrencyCode(it.getStringValue())
                else -> {}
            }
        }
        // This check runs after the settings are stored. If login is disallowed it throws before
        // the account identity or the logged-in state is written.
        if (!`this$0`.datastore.isLoginAllowed) {
            throw StorageException()
        }
        `this$0`.datastore.setAccountGuid(accountsReponse[0].accountGuid)
        `this$0`.datastore.setAccountNumber(accountsReponse[0].accountNumber ?: "")
        `this$0`.resetState()
        `this$0`.analyticsProvider.trackEventDefault("Login")
        `this$0`.datastore.setLoggedIn(true)
        `this$0`.submitSuccessListener.checkVersion()
        // True is emitted only after every earlier step has succeeded.
        `$collector`.emit(true)
    }
}
