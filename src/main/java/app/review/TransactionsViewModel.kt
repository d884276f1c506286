/*
 * Loads transactions page by page from an ItemSource for the selected status filter and publishes
 * them, with loading flags, errors, snackbars and a page title, as LiveData. getTransactions is
 * the single load path: refresh, reload and loadNextPage choose a LoadType and whether to force
 * it, and the load type decides which flag is raised, whether the list is cleared or replaced, and
 * how a failure is shown. Each emitted page is appended to transactions, which feeds uiModels
 * together with the selection sets, and the selection count, select-all and button state are
 * derived from uiModels. offset, loadedCount, loadJob and currentLoadType are shared between the
 * load coroutine and the public entry points.
 */
package app.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.bulkedit2.Transaction
import app.bulkedit2.TransactionStatus
import app.branding.BrandingProvider
import app.device.CombinedLiveData3
import app.device.CombinedLiveData4
import app.device.CombinedLiveData5
import app.device.LoadException
import app.dialog.ButtonState
import app.format.StringResources
import app.model.field.TimestampedAmount
import app.network.interceptor.RepositoryHttpError
import app.network.interceptor.RepositoryUnknownError
import app.transactions.ui2.DateHeaderUiModel
import app.transactions.ui2.DividerUiModel
import app.transactions.ui2.TransactionUiModel
import app.ui.validation.LoadError
import app.ui.validation.MessageAction
import com.sylatix.smartdata.R
import org.threeten.bp.LocalDate
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import unnamed.ErrorReportListener
import unnamed.GatedViewListener

class TransactionsViewModel(
    val transactionsRepository: ItemSource,
    private val stringResources: StringResources,
    private val brandingResources: BrandingProvider,
    private val analyticsProvider: AnalyticsTracker,
    val submitSuccessListener: ReviewPrompt
) : ViewModel() {

    /**
     * REFRESH keeps the visible list until the first new page replaces it, PAGINATION appends to
     * it, and FULL_LOAD empties it and raises the full-screen loading flag.
     */
    enum class LoadType {
        REFRESH,
        PAGINATION,
        FULL_LOAD
    }

    val transactionsFilter = MutableLiveData(TransactionStatus.INBOX)
    val pageTitle = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()
    val paginationLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<LoadError?>()
    val selectionMode = MutableLiveData(false)

    // Set to -1 once every item has been loaded
    private var offset = 0
    /**
     * Holds the totalCount reported by the last page, not the number of items held; it drives the
     * end-of-list check, refresh analytics and filter-view tracking.
     */
    private var loadedCount = 0
    private var loadJob: Job? = null
    /**
     * Non-null only while a load is running; refresh reads it to decide whether to override a
     * running pagination.
     */
    private var currentLoadType: LoadType? = null
    private var paginationEnabled = false
    var hasLoaded = false
    var loadedLocale: Locale? = null

    val filterOptions = listOf(
        TransactionStatus.INBOX,
        TransactionStatus.OPEN,
        TransactionStatus.REJECTED
    )

    val dialog = MutableLiveData<LoadError?>(null)
    /**
     * Lets the retry control show only when loading is known to be false, there is no error and
     * selection mode is off; a null loading or selection value keeps it hidden.
     */
    val retryVisible = CombinedLiveData3(loading, error, selectionMode) { l, e, s ->
        l != null && s != null && !l && e == null && !s
    }
    val refreshing = MutableLiveData<Boolean>()
    val snackbar = MutableLiveData<MessageAction?>()
    val selectAllEnabled = MutableLiveData<Boolean>()

    val transactions = MutableLiveData<List<Transaction>>(emptyList())
    val selectedIds = MutableLiveData<Set<String>>(emptySet())
    val selectedEntries = MutableLiveData<Set<LocalDate>>(emptySet())

    val uiModels: CombinedLiveData4<List<Transaction>, Set<String>, Set<LocalDate>, Boolean, List<TimestampedAmount>> = CombinedLiveData4(
        transactions, selectedIds, selectedEntries, paginationLoading
    ) { l, s, dates, loading ->
        mutableListOf<TimestampedAmount>().apply {
            // Date headers are inserted whenever the date changes from the previous item, so the
            // list must be grouped by date. For example, dates A, A, B give header A, two
            // transactions, header B, one transaction. A header counts as selected when its date
            // is in selectedEntries.
            l?.let {
                var lastDate: LocalDate? = null
                for (model in it) {
                    if (lastDate == null || lastDate != model.transactionDate) {
                        add(
                            DateHeaderUiModel(
                                model.transactionDate!!,
                                dates?.contains(model.transactionDate) ?: false
                            )
                        )
                        lastDate = model.transactionDate
                    }
                    add(TransactionUiModel(model, stringResources, s?.contains(model.transactionId) ?: false))
                }
            }
            // While a page is loading, a trailing divider item is appended after the transactions.
            if (loading == true) {
                add(DividerUiModel())
            }
        }
    }

    val selectedCount: LiveData<Int> = Transformations.map(uiModels) {
        it.filterIsInstance<TransactionUiModel>().count { model -> model.selected }
    }

    /**
     * True only when the list is empty, loading has been set and is false, and there is no error.
     */
    val emptyState = CombinedLiveData3(transactions, loading, error) { t, l, e ->
        t?.isEmpty() == true && l != null && !l && e == null
    }

    /**
     * True when the list is not in its empty state, nothing is loading, selection mode is off,
     * there is no error and the filter is one of filterOptions.
     */
    val noTransactionsState = CombinedLiveData5(
        emptyState,
        loading,
        selectionMode,
        error,
        transactionsFilter
    ) { emptyState, loading, selMode, error, filter ->
        emptyState == false && loading == false && selMode == false && error == null && filterOptions.contains(
            filter
        )
    }

    /**
     * Compares the number of selected rows with the total number of loaded transactions, so an
     * empty list with no selections also counts as all selected.
     */
    val allSelected: LiveData<Boolean> = Transformations.map(selectedCount) { it == transactions.value?.size }

    /**
     * A null count is treated as zero, which disables the button.
     */
    val selectButtonState: LiveData<ButtonState> = Transformations.map(selectedCount) { if ((it ?: 0) > 0) ButtonState.ENABLED else ButtonState.DISABLED }

    fun getTransactions(loadType: LoadType, force: Boolean, track: Boolean) {
        // Unless forced, skip while a previous job is still active
        if (!force && loadJob?.isActive == true) return
        // Cancels whichever job loadJob refers to and waits for it to end before resetting offset
        // or touching the lists.
        loadJob = viewModelScope.launch {
            loadJob?.apply {
                cancel()
                join()
            }
            when (loadType) {
                LoadType.REFRESH -> {
                    offset = 0
                    refreshing.value = true
                }
                LoadType.PAGINATION -> {
                    paginationLoading.value = true
                }
                LoadType.FULL_LOAD -> {
                    offset = 0
                    transactions.value = mutableListOf()
                    loading.value = true
                }
            }
            currentLoadType = loadType
            // offset counts emitted pages rather than items, because it is incremented once per
            // collected model.
            transactionsRepository.loadItems(
                transactionsFilter.value ?: TransactionStatus.INBOX,
                offset
            ).catch { e ->
                if (e is CancellationException) return@catch
                // Refresh and pagination failures only show a retry snackbar and keep the current
                // list. A LoadException picks the refresh error text, and any other failure picks
                // the unknown error text.
                when (loadType) {
                    LoadType.REFRESH -> {
                        val resId =
                            if (e is LoadException) R.string.bulk_edit_refresh_error else R.string.bulk_edit_transactions_unknown_error
                        snackbar.value = MessageAction(
                            stringResources.getString(resId),
                            stringResources.getString(R.string.bulk_edit_retry),
                            true,
                            GatedViewListener(0, this@TransactionsViewModel)
                        )
                    }
                    LoadType.PAGINATION -> {
                        val resId =
                            if (e is LoadException) R.string.bulk_edit_refresh_error else R.string.bulk_edit_transactions_unknown_error
                        snackbar.value = MessageAction(
                            stringResources.getString(resId),
                            stringResources.getString(R.string.bulk_edit_retry),
                            false,
                            GatedViewListener(1, this@TransactionsViewModel)
                        )
                    }
                    // A full load has no list to fall back on, so it resets the title to the plain
                    // filter label, sets a full-screen error (no-network for LoadException,
                    // generic server error otherwise) and tracks an error screen.
                    LoadType.FULL_LOAD -> {
                        pageTitle.value = stringResources.getString(transactionsFilter.value!!.labelResId)
                        error.value = if (e is LoadException) {
                            LoadError(
                                stringResources.getString(R.string.bulk_edit_expenses_no_network_error_title),
                                stringResources.getString(R.string.bulk_edit_expenses_no_network_error_body),
                                buttonText = stringResources.getString(R.string.bulk_edit_retry),
                                iconResId = R.drawable.ic_no_network_error_icon,
                                retryRunnable = ErrorReportListener(
                                    0,
                                    this@TransactionsViewModel,
                                    e
                                )
                            )
                        } else {
                            LoadError(
                                stringResources.getString(R.string.error_generic_title),
                                stringResources.getString(R.string.bulk_edit_expenses_server_error_body),
                                buttonText = stringResources.getString(R.string.bulk_edit_retry),
                                iconResId = R.drawable.ic_error_alert,
                                retryRunnable = ErrorReportListener(
                                    1,
                                    this@TransactionsViewModel,
                                    e
                                )
                            )
                        }
                        analyticsProvider.trackScreen(
                            "Cardholder Expense List Error State",
                            buildErrorParams(e)
                        )
                    }
                }
            }.onCompletion {
                // Each flag is cleared only if it is set, which avoids dispatching a redundant
                // false to observers.
                if (refreshing.value == true) refreshing.value = false
                if (paginationLoading.value == true) paginationLoading.value = false
                if (loading.value == true) loading.value = false
                // The reference is dropped only if it still points to this coroutine, so a newer
                // load that has already replaced loadJob keeps its reference.
                if (loadJob === this@launch.coroutineContext[Job]) loadJob = null
                currentLoadType = null
            }.collect { model ->
                if (snackbar.value != null) snackbar.value = null
                ++offset
                val set = transactions.value?.toMutableList() ?: mutableListOf()
                // On refresh, analytics compare the previous total with the new one (for example
                // 30 before and 27 now gives a delta of 3), and the accumulated list is cleared so
                // the emitted page replaces it.
                if (loadType == LoadType.REFRESH) {
                    val prevCount = loadedCount
                    analyticsProvider.trackEvent("Pull to Refresh", mapOf(
                        "previousnumberofitems" to prevCount.toString(),
                        "numberofitems" to model.totalCount.toString(),
                        "deltaofitems" to abs(prevCount - model.totalCount).toString(),
                        "filter" to (transactionsFilter.value?.analyticsLabel ?: "")
                    ))
                    set.clear()
                }
                set.addAll(model.transactions)
                transactions.value = set
                loadedCount = model.totalCount
                // Once the list holds at least the reported total, offset becomes -1 and
                // loadNextPage stops requesting pages.
                if (set.size >= loadedCount) offset = -1
                val filter = transactionsFilter.value!!
                // A total of 0 shows the plain label, 42 shows the amount label with "42", and 150
                // shows the amount label with the overflow text in place of the number.
                pageTitle.value = when {
                    model.totalCount == 0 -> stringResources.getString(filter.labelResId)
                    model.totalCount < 100 -> stringResources.getFormattedString(
                        filter.amountLabelResId,
                        model.totalCount.toString()
                    )
                    else -> stringResources.getFormattedString(
                        filter.amountLabelResId,
                        stringResources.getString(R.string.bulk_edit_transactions_filter_amount_overflow)
                    )
                }
                if (track) trackFilterView()
            }
        }
    }

    /**
     * Keeps the order of transactions and includes only items whose id is in selectedIds.
     */
    fun getSelectedTransactions() = ArrayList(transactions.value.orEmpty().filter { selectedIds.value?.contains(it.transactionId) ?: false })

    /**
     * A null throwable sends the event without parameters, and the retry is then a forced full
     * load that tracks the screen view.
     */
    fun tryAgain(throwable: Throwable?) {
        analyticsProvider.trackEvent(
            "Cardholder Expense List Try Again",
            throwable?.let { buildErrorParams(it) }
        )
        reload(true)
    }

    private fun buildErrorParams(e: Throwable): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // The first matching branch wins. Any other throwable yields an empty map.
        when (e) {
            is RepositoryUnknownError -> map["errortype"] = "Timeout"
            is RepositoryHttpError -> {
                map["errortype"] = "Server Error"
                map["errorcode"] = e.code.toString()
            }
            is LoadException -> {
                map["errortype"] = "Network Error"
            }
        }
        return map
    }

    fun refresh() {
        if (snackbar.value != null) snackbar.value = null
        // A refresh is forced only over an in-flight pagination; while any other load is active
        // the call is ignored.
        getTransactions(LoadType.REFRESH, currentLoadType == LoadType.PAGINATION, false)
    }

    /**
     * Clears any visible error and snackbar, then always forces a full load that cancels whatever
     * is running.
     */
    fun reload(screenAnalytics: Boolean) {
        if (error.value != null) error.value = null
        if (snackbar.value != null) snackbar.value = null
        getTransactions(LoadType.FULL_LOAD, true, screenAnalytics)
    }

    fun loadNextPage() {
        // Returns early once every item has been loaded; otherwise the request is unforced, so it
        // is dropped while another load is active.
        if (offset == -1) return
        if (snackbar.value != null) snackbar.value = null
        getTransactions(LoadType.PAGINATION, false, false)
    }

    fun checkSelectionLimit(): Boolean {
        val selectedCount = this.selectedCount.value!!
        // The limit is 25. For example, 26 selected rows set a dialog whose message receives "25"
        // and "26" and return false. Its confirm action clears the dialog.
        if (selectedCount > 25) {
            dialog.value =
                LoadError(
                    stringResources.getString(R.string.bulk_edit_transactions_dialog_error_title),
                    stringResources.getFormattedString(R.string.bulk_edit_transactions_dialog_error_message, "25", selectedCount.toString()),
                    buttonText = stringResources.getString(R.string.bulk_edit_transactions_dialog_confirm),
                    retryRunnable = DismissClickListener {
                        dialog.value =
                            null
                    })
            return false
        }
        return true
    }

    /**
     * Reports loadedCount, which is the server total from the last page, together with the
     * filter's analytics label, or an empty label when there is no filter.
     */
    fun trackFilterView() = analyticsProvider.trackScreen(
        "Cardholder Expense List",
        mapOf(
            "numberofitems" to loadedCount.toString(),
            "filter" to (transactionsFilter.value?.analyticsLabel ?: "")
        )
    )

    fun setSelectionMode(enabled: Boolean) {
        selectionMode.value = enabled
        // Select-all is offered only when leaving selection mode and the repository reports more
        // items. Entering the mode sends an analytics event, and leaving it clears both selection
        // sets.
        selectAllEnabled.value = !enabled && transactionsRepository.hasMore()
        if (enabled) analyticsProvider.trackEvent("Enter Select Expenses Mode", null) else {
            selectedIds.value = mutableSetOf()
            selectedEntries.value = mutableSetOf()
        }
    }
}
