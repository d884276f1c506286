/*
 * Loads one expense transaction's detail and edits it through many REST APIs. It keeps the link
 * URLs from the last detail response in mutable fields. getTransaction fills those fields, and
 * updateReceipt, submitTransaction and getReceiptFlow then branch on them, so the fetch must come
 * first. ObroNix allocation fields come from the Room cache or the scheme API. They get account
 * default values, then values from the transaction or the draft, and are finally folded into a
 * Transaction. Errors are turned into repository errors, and the returned flows run on the
 * provider's mainScheduler.
 */
package app.transactiondetail

import app.analytics.AnalyticsTracker
import app.allocation.api.TransactionAllocationApi
import app.approval.api.TransactionApprovalApi
import app.api.obronix.ObroNixApi
import app.network.interceptor.RepositoryHttpError
import app.network.interceptor.RepositoryUnknownError
import app.api.files.FileApi
import app.api.receipts.ReceiptApi
import app.api.scheme.SchemeApi
import app.api.splits.SplitApi
import app.api.tax.TaxApi
import app.transactions.api.TransactionsApi
import app.bulkedit2.ClaimStatus
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.bulkedit2.ReceiptLookupResult
import app.obronix.field.ObroNixField
import app.obronix.field.FieldDisplayFormat
import app.obronix.field.FieldType
import app.datastore.PreferenceStore
import app.device.Clock
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.receipt.ReceiptException
import app.receipt.ReceiptFileStore
import app.tax.TaxRateDropdownValue
import app.ui.validation.UnrecoverableException
import app.util.isClientError
import com.sylatix.smartdata.api.obronix.models.DefaultValueApiModel
import com.sylatix.smartdata.api.obronix.models.FieldApiModel
import com.sylatix.smartdata.api.receipts.models.ReceiptApiModel
import com.sylatix.smartdata.api.transactions.models.TransactionApiModel
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel
import com.sylatix.smartdata.persistence.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException
import retrofit2.HttpException
import java.io.File
import java.io.InterruptedIOException
import java.util.Locale
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * transactionGuid may be null only on the draft path: getApiTransactionAndSetLinks and
 * uploadReceipt force it with !!, and loadReceipt and PriroVexDetailsTransform force
 * draftTransaction the same way.
 */
class TransactionDetailRepositoryImpl(
    internal val transactionGuid: String?,
    internal val accountId: String,
    internal val fallbackSelfUrl: String?,
    internal val database: AppDatabase,
    internal val datastore: PreferenceStore,
    internal val transactionsApi: TransactionsApi,
    internal val transactionApprovalApi: TransactionApprovalApi,
    internal val taxApi: TaxApi,
    private val schemeApi: SchemeApi,
    private val obroNixApi: ObroNixApi,
    internal val splitsApi: SplitApi,
    internal val transactionAllocationApi: TransactionAllocationApi,
    internal val receiptsApi: ReceiptApi,
    private val filesApi: FileApi,
    private val imageService: ReceiptFileStore,
    private val clock: Clock,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider(),
    private val analyticsProvider: AnalyticsTracker,
    private val draftTransaction: Transaction?
) : ReceiptRepository {

    //links/////////////////////////////////////////////////////////////////////////////////////////
    internal var receiptUrl: String? = null
    /**
     * receiptLink, receiptFile and receipt come from the last detail response, and getReceiptFlow
     * chooses its calls from which of the three are null.
     */
    private var receiptLink: String? = null
    private var receiptFile: String? = null
    private var receipt: ReceiptApiModel? = null
    /**
     * These link fields are overwritten on each detail fetch, so a link missing from the response
     * becomes null.
     */
    internal var primaryTaxUrl: String? = null
    internal var splitsUrl: String? = null
    internal var allocationsUrl: String? = null
    private var transactionApprovalUrl: String? = null
    /**
     * Starts as fallbackSelfUrl and falls back to it whenever the response has no self link.
     */
    internal var selfUrl: String? = fallbackSelfUrl
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override suspend fun getTransaction(): Flow<Transaction> {
        // The fetch runs only when collected, and it stores the links before GetTransactionFlow
        // receives the response; with one emission, flatMapLatest runs GetTransactionFlow once.
        val result = flow {
            val response = getApiTransactionAndSetLinks()
            emit(response)
        }.flatMapLatest { response ->
            GetTransactionFlow(this@TransactionDetailRepositoryImpl, response)()
        }

        // The catch covers the fetch and GetTransactionFlow, and flowOn moves both onto the main
        // scheduler.
        return result
            .catch { e -> throw mapError(e) }
            .flowOn(dispatcherProvider.mainScheduler)
    }

    /**
     * An HttpException with code 503 becomes RepositoryHttpError(503, its message), a timeout
     * becomes RepositoryUnknownError, and anything else is rethrown unchanged.
     */
    private fun mapError(e: Throwable) = when (e) {
        is HttpException -> RepositoryHttpError(e.code(), e.message())
        is InterruptedIOException -> RepositoryUnknownError()
        else -> e
    }

    /**
     * Builds a detail model from the draft's amount, date and name only, so the allocation fields
     * can be loaded without a server transaction.
     */
    override suspend fun loadReceipt(): Flow<Transaction> {
        // Throws NullPointerException when there is no draft; it also lets the compiler smart-cast
        // draftTransaction below.
        draftTransaction!!
        val apiTransaction = TransactionApiModel(
            amount = draftTransaction.amount,
            transactionDate = draftTransaction.transactionDate,
            name = draftTransaction.name,
        )
        val content = TransactionDetailsApiModel(apiTransaction)

        val getAllocationsFlow = getAllocationsFlow(content)
        val fields = PriroVexDetailsTransform(getAllocationsFlow)
        return fields
    }

    override suspend fun deleteTransaction(
        transactionGuid: String,
        accountId: String
    ): Flow<Any> {
        // A successful response emits true; a failing one throws, so the flow never emits false.
        val result = flow {
            val response = transactionsApi.deleteTransaction(accountId, transactionGuid)
            val requestName = "delete transaction"
            if (response.isSuccessful) emit(true)
            else {
                // A 404, for example, becomes UnrecoverableException(404, "400 level error from
                // delete transaction"); a 500 becomes RepositoryHttpError.
                if (response.raw().code in 400..499)
                    throw UnrecoverableException(
                        response.raw().code,
                        "400 level error from $requestName"
                    )
                throw RepositoryHttpError(
                    response.raw().code,
                    response.raw().message
                )
            }
        }
        // Only an InterruptedIOException is remapped here; the errors thrown above pass through as
        // they are.
        return deleteTransactionErrorHandler(result)
            .flowOn(dispatcherProvider.mainScheduler)
    }

    /**
     * Decides whether field defaults come from the draft and forces the ObroNix fields update in
     * updateReceipt.
     */
    fun hasDraftTransaction() = draftTransaction != null

    /** The tax rates, from the Room cache or, when it is empty, from the API (then cached). */
    suspend fun getTaxRates(): List<TaxRateDropdownValue> =
        flow { with(TaxRateFlow(database, taxApi)) { invoke() } }.first()

    /** Forgets the receipt the last fetch found, so a later lookup finds none. */
    fun deleteReceiptPlaceholder() {
        receiptLink = null
        receipt = null
        receiptFile = null
    }

    // The header shows its tax line only when the tax is neither editable nor required (as
    // TransactionDetailHeaderUiModel decides from a loaded transaction).
    override fun isTaxDisabled(): Boolean = datastore.isTaxEditable()

    override fun isTaxHidden(): Boolean = datastore.taxRequired()

    /**
     * Each part of the transaction gets its own flow, which calls the API only when that part
     * differs from the original; an unchanged part is just flowOf its current value, and zip joins
     * the parts into one Transaction.
     */
    override suspend fun updateReceipt(
        draft: Transaction,
        original: Transaction,
        onCompleteClick: Boolean,
    ): Flow<Transaction> {
        // The justification flow supplies the base Transaction that the tax and splits are copied
        // into.
        val addBusinessJustification =
            if (draft.businessJustification != original.businessJustification) {
                flow { with(BusinessJustificationUpdateFlow(draft, this@TransactionDetailRepositoryImpl)) { invoke() } }
            } else {
                flowOf(draft)
            }

        // The flow from updateTaxFlow must emit the new tax value, because it is copied into the
        // transaction below.
        val taxUpdate = if (draft.tax != original.tax) {
            flow { updateTaxFlow(this@TransactionDetailRepositoryImpl, draft, original) }
        } else {
            flowOf(draft.tax)
        }

        // Runs when the fields changed, or whenever a draft exists, since a draft's fields have
        // never been saved; it never runs while splits are in use.
        val costAllocations = if ((original.obroNixFields != draft.obroNixFields
                    || hasDraftTransaction())
            && !draft.isUsingSplits
        ) {
            flow { with(ObroNixFieldsUpdateFlow(draft, this@TransactionDetailRepositoryImpl)) { invoke() } }
        } else flowOf(draft.obroNixFields)

        // Splits that exist on the server are removed once the transaction stops using them
        val updateSplits = if (
            splitsUrl != null &&
            !draft.isUsingSplits
        ) flow { DeleteSplitsFlow(this@TransactionDetailRepositoryImpl)(this) }
        else if (
            original.splits != draft.splits &&
            draft.isUsingSplits
        ) flow { SplitsUpdateFlow(draft, this@TransactionDetailRepositoryImpl, original)(this) }
        else flowOf(draft.splits)

        // Also runs when the server has a receipt (receiptUrl set) but the draft has no path,
        // which is the case of a removed receipt.
        val flow = if (
            original.receiptFilePath != draft.receiptFilePath
            || ((receiptUrl != null) && draft.receiptFilePath == null)
        ) {
            flow { ReceiptUpdateFlow(draft, onCompleteClick, this@TransactionDetailRepositoryImpl)(this) }
        } else {
            flowOf(ReceiptResult(draft.receiptIsPdf, draft.receiptFilePath, draft.receiptStatus))
        }

        // Tax is saved before splits: for each tax value, the splits flow is collected and paired
        // with it.
        val taxAndSplits = taxUpdate.flatMapLatest { tax ->
            updateSplits.map { split -> tax to split }
        }

        // zip pairs the nth emissions of both flows, so if any part completes without emitting,
        // the whole update emits nothing.
        val withSplits = taxAndSplits.zip(addBusinessJustification) { (tax, split), transaction ->
            transaction.copy(tax = tax, splits = split)
        }

        // The stored receipt path, PDF flag and status from the receipt step replace the draft's
        // values.
        val withReceipt = flow.zip(withSplits) { receiptResult, newTransaction ->
            newTransaction.copy(
                receiptFilePath = receiptResult.imageFilePath,
                receiptIsPdf = receiptResult.isPdf,
                receiptStatus = receiptResult.receiptStatus,
            )
        }

        // The ObroNix fields are joined last, and they override the fields held by the draft copy.
        val state = costAllocations.zip(withReceipt) { fields, newTransaction ->
            newTransaction.copy(obroNixFields = fields)
        }

        return state
            .catch { e -> throw mapError(e) }
            .flowOn(dispatcherProvider.mainScheduler)
    }

    /**
     * An approval link means an approval already exists, so that approval is updated; otherwise a
     * new submission is created.
     */
    override suspend fun submitTransaction(
        uri: String,
        path: String
    ): Flow<Any> {
        val flow = if (transactionApprovalUrl != null)
            flow<Unit> { updateSubmission(this@TransactionDetailRepositoryImpl, uri) }
        else
            CreateSubmissionCoroutine(uri, path, this@TransactionDetailRepositoryImpl).create()
        return flow.flowOn(dispatcherProvider.mainScheduler)
    }

    /**
     * Throws when transactionGuid is null, and it replaces every stored link on each call, so it
     * must run before anything that reads them.
     */
    private suspend fun getApiTransactionAndSetLinks(): TransactionDetailsApiModel {
        val response = transactionsApi.getTransactionDetails(accountId, transactionGuid!!)
        val links = response.transaction?.links
        selfUrl = links?.self?.linkHref ?: fallbackSelfUrl
        receiptUrl = links?.receipt?.linkHref
        receiptLink = response.receiptLink
        receiptFile = response.receiptFile
        receipt = response.receipt
        primaryTaxUrl = links?.primaryTax?.linkHref
        splitsUrl = links?.splits?.linkHref
        allocationsUrl = links?.allocations?.linkHref
        transactionApprovalUrl = links?.transactionApproval?.linkHref
        return response
    }

    /**
     * Takes only the first scheme and stores its guid and name, both null when the account has
     * none. It returns null when there is no scheme or no fields link, and mapApiFields turns that
     * null into an empty list.
     */
    private suspend fun getFieldsFromScheme(): List<FieldApiModel>? {
        val scheme = schemeApi.getSchemes(accountId).firstOrNull()
        datastore.setSchemeGuid(scheme?.schemeGuid)
        datastore.setSchemeName(scheme?.schemeName)
        val schemeFieldsLink = scheme?.links?.fields?.linkHref ?: return null
        return obroNixApi.getSchemeFields(schemeFieldsLink)
    }

    /**
     * There are three sources: an empty list when ObroNix is off, the transaction's own
     * allocations when it is approved, and otherwise the scheme fields with defaults and values
     * added.
     */
    internal fun getAllocationsFlow(apiTransaction: TransactionDetailsApiModel?): Flow<List<ObroNixField>> {
        if (!datastore.isObroNixEnabled()) return flowOf(emptyList())

        // An approved claim shows exactly what was allocated, with no cache or defaults; a null
        // sequenceId throws.
        if (apiTransaction?.transaction?.status == ClaimStatus.APPROVED.apiCode)
            return flow {
                val fields = apiTransaction?.allocations ?: emptyList()
                emit(
                    fields.map {
                        ObroNixField(
                            name = it.fieldDescription ?: "",
                            sequenceOrdinal = it.sequenceId!!,
                            valueId = it.valueGuid,
                            value = it.value,
                            valueDescription = it.valueDescription
                        )
                    }
                )
            }

        // Once the fields are cached, Room is read; otherwise the scheme API is called and
        // mapApiFields writes the cache.
        val fieldsFlow = if (datastore.areFieldsCached())
            flow {
                emit(database.receiptDao().getAllFields())
            }
        else flow {
            emit(getFieldsFromScheme())
        }.map { apiList ->
            mapApiFields(apiList)
        }

        // Defaults are applied first, then AllocationsEnrichedFlow sets each field's current value
        // from the draft or the response.
        return fieldsFlow.map { fields ->
            getUpdatedDefaultValues(fields)
        }.let { fields -> AllocationsEnrichedFlow(fields, apiTransaction) }
    }

    /**
     * Fetches the account's default layout once; after a successful fetch, the loaded flag makes
     * later calls return the fields unchanged.
     */
    private suspend fun getUpdatedDefaultValues(fields: List<ObroNixField>): List<ObroNixField> {
        if (datastore.areDefaultValuesLoaded()) return fields
        var ok = true
        var overrides: Map<String, DefaultValueApiModel> = emptyMap()

        // Without a stored scheme id no call is made, overrides stay empty, and the flag is still
        // set.
        datastore.getSchemeId()?.let { eclaimPolicy ->
            try {
                val allocations = obroNixApi.getDefaultLayouts(
                    eclaimPolicy,
                    "ACCOUNT",
                    accountId
                )
                // Entries are keyed by fieldGuid; when two share a key, the later one wins.
                allocations.allocations?.let { list ->
                    overrides = list.associateBy { it.fieldGuid ?: "" }
                }
            } catch (e: Exception) {
                // On failure the flag is not set, so the next call tries again; this time the
                // fields come back with their defaults cleared.
                ok = false
            }
        }
        var updated = false
        // A field with no matching override has its default value, id, description and date set to
        // null.
        val mapped = fields.map {
            val apiOverride = overrides.get(it.id)
            if (apiOverride != null) updated = true
            val text = apiOverride?.value

            // A date is parsed only for a non-dropdown field that has both a date format and an
            // override value; a bad pattern or a bad value gives null instead of throwing.
            val i = if (it.dateFormat != null && text != null)
                try {
                    if (it.fieldType == FieldType.DROPDOWN) null else {
                        val formatter = DateTimeFormatterBuilder()
                            .appendPattern(it.dateFormat)
                            .toFormatter(Locale.getDefault())
                        LocalDate.parse(text, formatter)
                    }
                } catch (_: DateTimeParseException) {
                    null
                } catch (_: IllegalArgumentException) {
                    null
                }
            else null
            it.copy(
                defaultValue = apiOverride?.value,
                defaultValueId = apiOverride?.valueGuid,
                defaultDescription = apiOverride?.description,
                defaultDate = i,
            )
        }
        // Room is written only when at least one override matched a field.
        if (updated) database.receiptDao().insertFields(*mapped.toTypedArray())

        if (ok) datastore.setDefaultValuesLoaded(true)
        return mapped
    }

    /**
     * Turns the scheme's API fields into ObroNix fields, writes them to Room and marks the cache
     * as filled.
     */
    private suspend fun mapApiFields(apiFieldList: List<FieldApiModel>?): List<ObroNixField> {
        if (apiFieldList == null) return emptyList()
        val mapped = apiFieldList.map {
            val id = it.fieldGuid ?: ""
            val name = it.fieldName ?: ""
            // Only the exact string "Y" makes a field required.
            val required = it.required == "Y"
            val sequence = it.sequence ?: 0
            // A missing maxLength means no length limit.
            val maxLength = it.maxLength ?: Int.MAX_VALUE

            // listType "T" means free input typed by dataType, so "T" with "D" gives DATE; any
            // other listType, null included, gives DROPDOWN.
            val type = if (it.listType == "T")
                when (it.dataType) {
                    "N" -> FieldType.NUMERIC
                    "D" -> FieldType.DATE
                    else -> FieldType.ALPHANUMERIC
                } else FieldType.DROPDOWN
            // Case-insensitive, so "B" and "b" both give VALUE_AND_DESCRIPTION, and null or
            // unknown codes give VALUE.
            val format = when (it.displayFormat?.lowercase(Locale.getDefault())) {
                "b" -> FieldDisplayFormat.VALUE_AND_DESCRIPTION
                "d" -> FieldDisplayFormat.DESCRIPTION
                else -> FieldDisplayFormat.VALUE
            }
            // In threeten patterns, upper-case Y is week-based year and D is day of year, so
            // "DD/MM/YYYY" becomes "dd/MM/yyyy".
            val dateFormat = it.dateFormat?.replace("Y", "y")?.replace("D", "d")
            ObroNixField(
                name = name,
                id = id,
                required = required,
                sequenceOrdinal = sequence,
                maxLength = maxLength,
                fieldType = type,
                fieldDisplayFormat = format,
                dateFormat = dateFormat,
                dropdownValuesLink = it.links?.values?.linkHref
            )
        }
        // The cached flag is set even for an empty list, so later loads read an empty Room table
        // and skip the API.
        if (mapped.isNotEmpty()) database
            .receiptDao()
            .insertFields(*mapped.toTypedArray<ObroNixField>())
        datastore.setFieldsCached(true)
        return mapped
    }

    /**
     * A PDF is sent as it is; an image is first passed through imageService.resizeImage.
     */
    @Throws(ReceiptException::class)
    private suspend fun getReceiptFile(draftReceipt: Transaction): File {
        val receiptFile = File(draftReceipt.receiptFilePath)
        return if (draftReceipt.receiptIsPdf) receiptFile
        else imageService.resizeImage(receiptFile)
    }

    /**
     * Creates the receipt record, uploads the file to that record's upload link, and then saves a
     * local copy from the returned download link.
     */
    @Throws(ReceiptException::class)
    suspend fun uploadReceipt(txn: Transaction): ReceiptResult {
        val errorResult = ReceiptResult(false, null, ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR)

        val file = getReceiptFile(txn)
        // For example, a file named photo.JPG gives "image/jpg", which the next step turns into
        // "image/jpeg".
        val mediaType = if (txn.receiptIsPdf) "application/pdf"
        else "image/${file.extension.lowercase(Locale.getDefault())}"

        val contentType = if (mediaType.contains("jpg")) mediaType.replace("jpg", "jpeg")
        else mediaType

        val receiptData: ReceiptApiModel
        val fileBody: RequestBody
        try {
            val model = ReceiptApiModel(
                fileName = file.name,
                fileSize = file.length().toInt(),
                fileContentType = contentType
            )

            // Sets receiptUrl as well, and updateReceipt reads it later to detect a removed
            // receipt.
            receiptData = receiptsApi.addReceipt(accountId, transactionGuid!!, model)
            receiptUrl = receiptData.links?.self?.linkHref

            fileBody = file.asRequestBody(contentType.toMediaType())
        } catch (e: HttpException) {
            // A 4xx response returns the non-retryable result, while other HTTP errors, and any
            // non-HTTP exception, propagate to the caller.
            if (e.isClientError()) {
                return errorResult
            } else throw e
        }

        // Any failure in the upload or the save, including a missing download link hit by the !!
        // chain, returns the non-retryable result.
        try {
            val uploadUrl = receiptData.links?.fileUpload?.linkHref ?: ""
            val filePart = MultipartBody.Part.createFormData("file", file.name, fileBody)

            val fileInfo = filesApi.uploadFile(uploadUrl, filePart)
            val downloadUrl = fileInfo.links!!.download!!.linkHref!!

            // The local name joins the server file guid with the file name, so receipts with the
            // same name do not collide.
            val path = imageService.saveImage(
                uri = downloadUrl,
                fileName = "${receiptData.fileGuid}_${receiptData.fileName}"
            )
            return ReceiptResult(txn.receiptIsPdf, path, ReceiptLookupResult.RECEIPT_EXISTS)
        } catch (e: Exception) {
            return errorResult
        }
    }

    override suspend fun getReceiptFlow(): Flow<ReceiptResult> {
        // Which receipt calls are needed depends on the links stored with the transaction
        val result = when {
            // Without a link and without an inline receipt, there is nothing to fetch.
            receiptLink == null && receipt == null -> ReceiptLookupResult.NO_RECEIPT
            // Receipt metadata without a file URL cannot be downloaded.
            receiptLink != null && receipt == null && receiptFile == null ||
                    (receiptLink == null && receipt != null && receiptFile == null) ->
                ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR
            // For example, a link plus a file URL but no inline receipt means the metadata is
            // fetched first and then the file.
            receiptLink != null && receipt == null && receiptFile != null ->
                ReceiptLookupResult.CALL_RECEIPT_AND_RECEIPT_FILE
            // The inline receipt already gives the content type, so only the file is downloaded.
            receiptLink == null && receipt != null && receiptFile != null ->
                ReceiptLookupResult.CALL_RECEIPT_FILE
            else -> ReceiptLookupResult.UNKNOWN
        }

        // These two cases need no network call, so a one-value flow is returned at once.
        if (result == ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR || result == ReceiptLookupResult.NO_RECEIPT) {
            return flowOf(ReceiptResult(false, null, result))
        }

        return flow {
            try {
                val activeReceipt =
                    if (result == ReceiptLookupResult.CALL_RECEIPT_AND_RECEIPT_FILE) {
                        val receiptLink = receiptLink!!
                        receiptsApi.getReceipt(receiptLink)
                    } else receipt!!

                // "application/pdf" gives a PDF; "image/png" gives the extension ".png".
                val type: String? = activeReceipt.fileContentType
                val isPdf = type?.lowercase(Locale.getDefault())?.contains("pdf") == true
                val extension = if (isPdf) ".pdf"
                else type?.replace("image/", ".")

                // The download uses the stored receiptFile URL in both fetching cases.
                val path = imageService.saveImage(
                    uri = receiptFile!!,
                    fileName = "${activeReceipt.fileGuid}_stored_receipt$extension"
                )
                emit(ReceiptResult(isPdf, path, ReceiptLookupResult.RECEIPT_EXISTS))
            } catch (e: HttpException) {
                // 400 and 404 are final, while other HTTP codes let the caller retry; exceptions
                // that are not HTTP errors leave the flow uncaught.
                emit(
                    ReceiptResult(
                        false,
                        null,
                        if (e.code() == 400 || e.code() == 404) ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR
                        else ReceiptLookupResult.RETRYABLE_RECEIPT_ERROR
                    )
                )
            }
        }
    }


    private fun deleteTransactionErrorHandler(upstream: Flow<Boolean>): Flow<Boolean> =
        upstream
            .catch { throwable ->
                throw (when (throwable) {
                    is InterruptedIOException -> RepositoryUnknownError()
                    else -> throwable
                })
            }

    /**
     * Passes each emitted API field list through mapApiFields, which also writes the cache.
     */
    inner class AllocationsMappedFlow(
        private val flow: Flow<List<FieldApiModel>?>
    ) : Flow<List<ObroNixField>> {

        override suspend fun collect(collector: FlowCollector<List<ObroNixField>>) {
            flow.collect { allocations ->
                collector.emit(
                    mapApiFields(allocations)
                )
            }
        }
    }

    /**
     * Adds default values only when a draft exists, and passes the lists through unchanged
     * otherwise.
     */
    inner class AllocationsFilteredFlow(
        private val flow: Flow<List<ObroNixField>>
    ) : Flow<List<ObroNixField>> {
        override suspend fun collect(collector: FlowCollector<List<ObroNixField>>) {
            flow.collect { allocations ->

                collector.emit(
                    if (hasDraftTransaction())
                        getUpdatedDefaultValues(allocations)
                    else allocations
                )

            }
        }
    }

    // Fills each field's default value, description, value id and date from the draft fields or the API allocations.
    inner class AllocationsEnrichedFlow(
        private val flow: Flow<List<ObroNixField>>,
        private val response: TransactionDetailsApiModel?
    ) : Flow<List<ObroNixField>> {
        /**
         * The condition is true exactly when the list is non-empty, whether or not there is a
         * draft.
         */
        override suspend fun collect(collector: FlowCollector<List<ObroNixField>>) {
            flow.collect { allocations ->
                collector.emit(
                    if (allocations.isNotEmpty() && !hasDraftTransaction() || hasDraftTransaction() && allocations.isNotEmpty()) {
                        // Pairs each applied allocation in the response with its fieldGuid, or an
                        // empty key when the guid is missing.
                        val valueDefaultModels: List<Pair<String, AppliedValueApiModel>> =
                            response?.allocations.orEmpty().map {
                                it.fieldGuid.orEmpty() to it
                            }
                        // A draft takes its values from the field's own defaults; a saved
                        // transaction takes them from its applied allocations.
                        val valueDefaultMap: Map<String, Triple<String?, String?, String?>> =
                            if (hasDraftTransaction()) {
                                allocations.map {
                                    it.id to Triple(
                                        it.defaultValue,
                                        it.defaultDescription,
                                        it.defaultValueId
                                    )
                                }.toMap()
                            } else {
                                valueDefaultModels.map {
                                    it.first to Triple(
                                        it.second.value,
                                        it.second.valueDescription,
                                        it.second.valueGuid
                                    )
                                }.toMap()
                            }
                        // A field with no entry gets all three values as null, which clears any
                        // current value.
                        allocations.map { field ->
                            val (defaultValueString, defaultDescription, valueId) = valueDefaultMap[field.id]
                                ?: Triple<String?, String?, String?>(null, null, null)
                            // As in getUpdatedDefaultValues, only non-dropdown fields with a
                            // format are parsed, and failures give null.
                            val defaultDateValue: LocalDate? =
                                if (field.dateFormat != null && defaultValueString != null &&
                                    field.fieldType != FieldType.DROPDOWN
                                ) {
                                try {
                                    LocalDate.parse(
                                        defaultValueString,
                                        DateTimeFormatterBuilder()
                                            .appendPattern(field.dateFormat)
                                            .toFormatter(Locale.getDefault())
                                    )
                                } catch (exception: DateTimeParseException) {
                                    null
                                } catch (exception: IllegalArgumentException) {
                                    null
                                }
                            } else {
                                null
                            }
                            // The field's current value: the screen reads date, value and valueDescription.
                            field.copy(
                                date = defaultDateValue,
                                value = if (defaultDateValue == null) defaultValueString else null,
                                valueDescription = defaultDescription,
                                valueId = valueId
                            )
                        }
                    } else {
                        // An empty list passes through unchanged.
                        allocations
                    }
                )
            }
        }
    }

    /**
     * Turns each emitted field list into a copy of the draft carrying those fields.
     */
    inner class PriroVexDetailsTransform(
        private val flow: Flow<List<ObroNixField>>
    ) : Flow<Transaction> {
        override suspend fun collect(collector: FlowCollector<Transaction>) {
            // taxRequired is read from the datastore again at each emission, so it always matches
            // the current setting.
            flow.collect { rawM2KExpenseTypeFields ->
                val isTaxRequired = datastore.taxRequired()
                collector.emit(
                    draftTransaction!!.copy(
                        taxRequired = isTaxRequired,
                        obroNixFields = rawM2KExpenseTypeFields
                    )
                )
            }
        }
    }
}
