/*
 * Shows the details of one group, which arrives as a Group extra under "args_group" and is handed
 * to a group-scoped DI module before anything reads the view model. onCreate inflates the layout,
 * injects, calls viewModel.init, wires the views and then observes the view model's LiveData. Each
 * GroupDetailUiModel emission redraws the toolbar title, the header, the expense list, the empty
 * state and the Compose buttons. Child screens are opened through result launchers registered as
 * fields, and their callbacks either ask the view model to refresh or call onNoResult. Results for
 * the caller go out under the "group_detail_result" extra, either from the view model's result
 * events or from the reject flow.
 */
package com.sylatix.smartdata.groupDetail.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylatix.smartdata.R
import com.sylatix.smartdata.analytics.AnalyticsEvent
import com.sylatix.smartdata.appComponent
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.branding.getAddExpensesButtonBackground
import com.sylatix.smartdata.branding.getAddExpensesDrawable
import com.sylatix.smartdata.branding.getEmptyTransactionListDrawable
import com.sylatix.smartdata.branding.getMeatballMenuDrawable
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.compose.composables.button.ActionButton
import com.sylatix.smartdata.databinding.ActivityGroupDetailBinding
import com.sylatix.smartdata.domain.groups.Group
import com.sylatix.smartdata.groupDetail.GroupDetailViewModel
import com.sylatix.smartdata.groupDetail.composables.EditGroupActivity
import com.sylatix.smartdata.groupDetail.composables.ExpenseListHeader
import com.sylatix.smartdata.groupDetail.di.GroupDetailModule
import com.sylatix.smartdata.groupDetail.di.ViewModelFactory
import com.sylatix.smartdata.groupDetail.model.GroupDetailResultEvent
import com.sylatix.smartdata.groupDetail.model.GroupDetailUiModel
import com.sylatix.smartdata.localization.Localization
import com.sylatix.smartdata.reject.RejectActivity
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailOrigin
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailResult
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailResultType
import com.sylatix.smartdata.transactions.view.TransactionClickListener
import com.sylatix.smartdata.transactions.view.TransactionsAdapter
import com.sylatix.smartdata.utilities.ActivityBackHandler
import com.sylatix.smartdata.utilities.DialogUtils
import com.sylatix.smartdata.utilities.landscapeOutlineProvider
import com.sylatix.smartdata.utilities.portraitOutlineProvider
import com.sylatix.smartdata.utilities.setupForEdgeToEdge
import com.sylatix.smartdata.view.BaseActivity
import com.sylatix.smartdata.view.SaveButtonState
import com.sylatix.smartdata.view.model.ErrorUiModel
import com.sylatix.smartdata.view.stickyheaders.StickyHeadersLinearLayoutManager
import java.time.LocalDate
import javax.inject.Inject

class GroupDetailActivity : BaseActivity() {

    /**
     * Read lazily by the viewModels delegate, so it must be injected before viewModel is first
     * touched; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vmFactory: ViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingResources

    @Inject
    lateinit var localizationResources: Localization

    /**
     * Set in onCreate. headerController and recyclerAdapter are both assigned before
     * observeViewModel, so renderUiModel can use them.
     */
    private lateinit var binding: ActivityGroupDetailBinding
    private lateinit var headerController: GroupDetailHeaderController
    private lateinit var recyclerAdapter: TransactionsAdapter

    /**
     * Lazy delegate: the view model is created on first access, which is viewModel.init in
     * onCreate, after injectDependencies has set vmFactory.
     */
    private val viewModel: GroupDetailViewModel by viewModels { vmFactory }

    /**
     * Registered as field initializers, so every launcher exists before the activity starts, as
     * registerForActivityResult requires. Each launcher sends its ActivityResult to the matching
     * callback below.
     */
    private val addExpensesToGroupResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::addExpensesToGroupResultCallback)
    private val transactionDetailResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::transactionDetailResultCallback)
    private val editGroupResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::editGroupResultCallback)
    private val rejectGroupResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::rejectActivityResultCallback)

    companion object {

        // Puts the group under the same key that injectDependencies reads; an intent without it
        // makes onCreate throw.
        fun createIntent(context: Context, group: Group): Intent {
            return Intent(context, GroupDetailActivity::class.java).apply {
                putExtra("args_group", group)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before viewModel.init, because building the view model reads the injected
        // vmFactory.
        injectDependencies()

        viewModel.init()

        binding.messageBanner.root.setBrandingResources(brandingResources)

        setupWindow()
        setupToolbar()
        setupViews()
        observeBackPress()

        binding.loadingSkeleton.applyBranding(brandingResources)

        val collapsedGroupDetailHeader = binding.collapsedGroupDetailHeader
        val expandedGroupDetailHeader = binding.expandedGroupDetailHeader
        // Built here, before observeViewModel, so every rendered model can be bound to both header
        // views.
        headerController = GroupDetailHeaderController(collapsedGroupDetailHeader, expandedGroupDetailHeader, brandingResources)

        observeViewModel()

        // Passes the vertical scroll offset to the header controller and to the toolbar, together
        // with the expanded header's current height.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            headerController.onScroll(scrollY)
            binding.toolbar.onScroll(scrollY, binding.expandedGroupDetailHeader.root.height)
        }
    }

    private fun observeViewModel() {
        // Every observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        viewModel.uiModel.observe(this) { uiModel -> renderUiModel(uiModel) }
        viewModel.loading.observe(this) { isLoading -> onLoadingChanged(isLoading) }
        viewModel.errorUiModel.observe(this) { errorUiModel -> showDialogForViewModel(errorUiModel) }
        viewModel.alertErrorUiModel.observe(this) { alertErrorUiModel -> showDialogForModel(alertErrorUiModel) }
        viewModel.resultEvent.observe(this) { event -> finishWithResult(event) }
    }

    /**
     * Redraws every section from one model, so views whose flags turn false are hidden again on
     * the next emission.
     */
    private fun renderUiModel(uiModel: GroupDetailUiModel) {
        binding.toolbar.setTitleText(uiModel.title)

        headerController.bind(uiModel)

        // Transactions
        recyclerAdapter.setItems(uiModel.expenseItems)

        binding.meatballMenuButton.visibility = if (uiModel.showMeatballMenu) View.VISIBLE else View.GONE

        setupExpenseListHeader(uiModel)

        binding.expensesList.visibility = if (uiModel.showExpensesList) View.VISIBLE else View.GONE

        // The extra spacing, the empty-list icon and the add-expenses touch target all follow the
        // single showEmptyState flag, so they show or hide together.
        binding.extraEmptyStateSpace.visibility = if (uiModel.showEmptyState) View.VISIBLE else View.GONE
        binding.emptyTransactionListIcon.visibility = if (uiModel.showEmptyState) View.VISIBLE else View.GONE
        binding.addExpensesButtonTouchTarget.visibility = if (uiModel.showEmptyState) View.VISIBLE else View.GONE
        // contentAlpha comes straight from the model; the content can be dimmed without hiding any
        // views.
        binding.contentContainer.alpha = uiModel.contentAlpha

        displayApproverButtons(uiModel)
        displaySubmitButton(uiModel)
    }

    private fun setupViews() {
        // Rounds the container's corners with the corner_radius dimension, using the outline
        // provider that suits the current orientation; clipToOutline makes child views clip to
        // that shape too.
        binding.roundedContainer.apply {
            outlineProvider = if (isLandscape()) {
                landscapeOutlineProvider(resources.getDimension(R.dimen.corner_radius))
            } else {
                portraitOutlineProvider(resources.getDimension(R.dimen.corner_radius))
            }
            clipToOutline = true
        }

        binding.meatballMenuIcon.setImageDrawable(getMeatballMenuDrawable(this, brandingResources))
        binding.meatballMenuButton.setOnClickListener(::onMeatballMenuClick)
        // Any fragment result posted under this request key goes to onOptionsDialogResult. The
        // listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener("group_detail_options_dialog", this) { _, bundle ->
            onOptionsDialogResult(bundle)
        }

        // Tapping a date does nothing. Tapping a transaction is ignored while loading; otherwise
        // it opens the transaction's detail, marked as coming from this group, and the outcome
        // goes to transactionDetailResultCallback.
        recyclerAdapter = TransactionsAdapter(brandingResources, object : TransactionClickListener {
            override fun onDateClick(date: LocalDate) { }
            override fun onTransactionClick(id: String) {
                if (viewModel.isLoadingState()) return
                transactionDetailResultLauncher.launch(
                    TransactionDetailActivity.newIntent(this@GroupDetailActivity, viewModel.getTransaction(id), TransactionDetailOrigin.Group(viewModel.group))
                )
            }
        }, true
        )
        binding.expensesList.apply {
            layoutManager = StickyHeadersLinearLayoutManager<TransactionsAdapter>(this@GroupDetailActivity)
            adapter = recyclerAdapter
        }
        binding.emptyTransactionListIcon.setImageDrawable(getEmptyTransactionListDrawable(this, brandingResources))
        binding.addExpensesIcon.setImageDrawable(getAddExpensesDrawable(this, brandingResources))
        binding.addExpensesButton.background = getAddExpensesButtonBackground(brandingResources)
        binding.addExpensesButtonTouchTarget.setOnClickListener(::onAddExpensesButtonClick)
    }

    private fun onMeatballMenuClick(view: View) {
        // Taps made while the view model reports loading are dropped, so the dialog cannot open in
        // the middle of a refresh.
        if (viewModel.isLoadingState()) return
        OptionsDialogFragment.newInstance()
            .show(supportFragmentManager, "group_detail_options_dialog")
    }

    private fun onOptionsDialogResult(bundle: Bundle) {
        if (viewModel.isLoadingState()) return
        // On API 33 and later the typed getSerializable overload is used, and older versions cast
        // the result of the deprecated call. When the key is absent the value is null, which falls
        // into the no-op branch.
        val tmsResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("options_dialog_fragment_result", OptionsDialogFragment.TmsResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("options_dialog_fragment_result") as OptionsDialogFragment.TmsResult?
        }
        when (tmsResult) {
            OptionsDialogFragment.TmsResult.EDIT_GROUP -> {
                // Tells the view model about the choice before the edit screen opens; the outcome
                // comes back in editGroupResultCallback.
                viewModel.onEditGroupSelected()
                editGroupResultLauncher.launch(EditGroupActivity.newIntent(this, viewModel.group))
            }

            OptionsDialogFragment.TmsResult.DELETE_GROUP -> {
                viewModel.deleteGroup(AnalyticsEvent.DeleteGroup.TriggerLocation.GROUP_OPTIONS)
            }

            OptionsDialogFragment.TmsResult.ADD_EXPENSES -> {
                launchAddExpensesToGroup(AnalyticsEvent.AddExpensesToGroup.TriggerLocation.GROUP_OPTIONS)
            }

            null -> Unit
        }
    }

    private fun onAddExpensesButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (viewModel.isLoadingState()) return
        launchAddExpensesToGroup(AnalyticsEvent.AddExpensesToGroup.TriggerLocation.GROUP_DETAIL)
    }

    private fun addExpensesToGroupResultCallback(rawResult: ActivityResult) {
        // A result is read only when the returned intent carries the extra, so a cancelled launch
        // with no data gives null.
        val result = if (rawResult.data?.hasExtra("add_expenses_to_group_result") == true) {
            rawResult.data?.let { data ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("add_expenses_to_group_result", AddExpensesResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<AddExpensesResult>("add_expenses_to_group_result")
                }
            }
        } else {
            null
        }

        // Only a SUCCESS result shows the banner and refreshes with fetchUpdates true. A null
        // result, such as a cancel, and every other result type go to viewModel.onNoResult.
        if (result?.resultType == AddExpensesResult.ResultType.SUCCESS) {
            binding.messageBanner.root.showExpensesAdded(result)
            viewModel.refresh(forceUpdate = true, fetchUpdates = true)
        } else {
            viewModel.onNoResult()
        }
    }

    private fun transactionDetailResultCallback(rawResult: ActivityResult) {
        val result = if (rawResult.data?.hasExtra("transaction_detail_result") == true) {
            rawResult.data?.let { data ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("transaction_detail_result", TransactionDetailResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<TransactionDetailResult>("transaction_detail_result")
                }
            }
        } else {
            null
        }

        // For a Removed result the refresh uses fetchUpdates true; for any other type it uses
        // false, and forceUpdate is true in both cases. Because refresh returns Unit, the elvis
        // branch runs only when the result or its type is null.
        result?.type?.let { transactionDetailResultType ->
            val fetchUpdates = when (transactionDetailResultType) {
                is TransactionDetailResultType.Removed -> {
                    viewModel.updateTransaction(result.transaction)
                    binding.messageBanner.root.showTransactionRemoved(result.message)
                    true
                }

                else -> {
                    viewModel.updateTransaction(result.transaction)
                    binding.messageBanner.root.showTransactionUpdated(result.message)
                    false
                }
            }
            viewModel.refresh(forceUpdate = true, fetchUpdates = fetchUpdates)
        } ?: viewModel.onNoResult()
    }

    private fun editGroupResultCallback(rawResult: ActivityResult) {
        // Looks only at whether the extra is present, not at the result code, and refreshes
        // without fetching updates.
        if (rawResult.data?.hasExtra("edit_group_result") == true) {
            viewModel.refresh(forceUpdate = true, fetchUpdates = false)
        } else {
            viewModel.onNoResult()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        binding.loadingSkeleton.setLoading(isLoading)
    }

    private fun showDialogForModel(alertErrorUiModel: ErrorUiModel?) {
        // A null emission shows no dialog; a non-null model becomes a branded error dialog.
        alertErrorUiModel?.let {
            DialogUtils.createErrorDialog(AlertDialog.Builder(this), it, brandingResources).show()
        }
    }

    private fun showDialogForViewModel(errorUiModel: ErrorUiModel?) {
        errorUiModel?.let {
            DialogUtils.createErrorDialog(AlertDialog.Builder(this), it, brandingResources).show()
        }
    }

    private fun finishWithResult(event: GroupDetailResultEvent) {
        val activityResult = event.result
        val shouldFinishActivity = event.shouldFinish

        val intent = Intent().apply {
            putExtra("group_detail_result", activityResult)
        }
        // The result is always set with RESULT_OK. When shouldFinish is false the activity stays
        // open, and the result is delivered whenever it later finishes.
        setResult(RESULT_OK, intent)

        if (shouldFinishActivity) {
            finish()
        }
    }

    private fun setupExpenseListHeader(uiModel: GroupDetailUiModel) {
        // New Compose content is set only when the header is enabled; when it is not, the method
        // leaves the view unchanged.
        if (uiModel.showExpenseListHeader) {
            binding.expenseListHeader.setContent {
                BrandedScreen(brandingResources) {
                    ExpenseListHeader(uiModel.headerTitle, uiModel.headerSubtitle)
                }
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    private fun displayApproverButtons(uiModel: GroupDetailUiModel) {
        // Both buttons are drawn only when the model supplies both of them.
        if (uiModel.rejectButton != null && uiModel.approveButton != null) {
            binding.approverButtons.setContent {
                BrandedScreen(brandingResources) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        Box {
                            // The reject button passes an empty second argument and uses onAction
                            // to open the reject screen.
                            ActionButton(
                                uiModel.rejectButton,
                                {},
                                Modifier.padding(start = 20.dp, top = 34.dp, end = 20.dp, bottom = 10.dp),
                                onAction = ::startRejectGroupActivity,
                                testTag = "REJECT_BUTTON"
                            )
                        }
                        // weight(1f) lets this box take the rest of the row, and CenterEnd pushes
                        // the approve button to its far end.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // Passes the activity's finish as the button's second argument.
                            ActionButton(
                                uiModel.approveButton,
                                ::finish,
                                Modifier.padding(start = 20.dp, top = 34.dp, end = 20.dp, bottom = 10.dp),
                                testTag = "APPROVE_BUTTON"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun displaySubmitButton(uiModel: GroupDetailUiModel) {
        // As with the header, new content is set only when the model supplies a submit button.
        if (uiModel.submitButton != null) {
            binding.submitButton.setContent {
                BrandedScreen(brandingResources) {
                    ActionButton(
                        uiModel.submitButton,
                        ::finish,
                        Modifier.padding(end = 24.dp, bottom = 24.dp),
                        testTag = "SUBMIT_BUTTON"
                    )
                }
            }
        }
    }

    private fun startRejectGroupActivity() {
        // Hands the current group's reject action to the reject screen.
        rejectGroupResultLauncher.launch(RejectActivity.newIntent(this, viewModel.group.actions.reject))
    }

    private fun rejectActivityResultCallback(results: ActivityResult) {
        // Only RESULT_OK is handled; any other result code leaves this screen open and sets no
        // result.
        when (results.resultCode) {
            RESULT_OK -> {
                handleRejectResult(results.data)
            }
        }
    }

    private fun handleRejectResult(data: Intent?) {
        // The result is sent only when the reject screen returned the "reject_result" extra. It is
        // built from the group's name, then the activity finishes. finish() does not stop this
        // method, so clearReject still runs afterwards.
        if (data != null && data.hasExtra("reject_result")) {
            Intent().apply {
                putExtra(
                    "group_detail_result",
                    GroupDetailResult.Rejected.create(viewModel.group.name)
                )
            }.also {
                setResult(RESULT_OK, it)
            }
            finish()
            viewModel.clearReject()
        }
    }

    private fun launchAddExpensesToGroup(triggerLocation: AnalyticsEvent.AddExpensesToGroup.TriggerLocation) {
        // Stores the trigger location on the view model before launching; the outcome goes to
        // addExpensesToGroupResultCallback.
        viewModel.setTrigger(triggerLocation)
        addExpensesToGroupResultLauncher.launch(
            AddExpensesToGroupActivity.newIntent(this, viewModel.group)
        )
    }

    private fun injectDependencies() {
        val component = appComponent()
        // Reads the group with the typed getParcelableExtra on API 33 and later, or the deprecated
        // one on older versions. A missing extra throws IllegalArgumentException, so the activity
        // cannot run without a group.
        val group = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("args_group", Group::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Group>("args_group")
        } ?: throw IllegalArgumentException("Extras missing. $localClassName must be started with static new instance method")
        // Builds the group-detail subcomponent around this group and injects the three @Inject
        // fields.
        component.groupDetailComponent(GroupDetailModule(group)).inject(this)
    }

    private fun observeBackPress() {
        // Registers a back-press callback driven by the view model's backPressBlocked value, with
        // an empty action.
        ActivityBackHandler.addOnBackPressCallback(this, viewModel.backPressBlocked) { }
    }

    private fun setupWindow() {
        window.setBackgroundDrawableResource(R.drawable.window_background)
        // Sets the window background and applies the project's edge-to-edge setup to the decor
        // view, based on the root layout.
        window.decorView.setupForEdgeToEdge(binding.root)
    }

    private fun setupToolbar() {
        binding.toolbar.setup(
            brandingResources,
            SaveButtonState.INVISIBLE,
            { onBackPressedDispatcher.onBackPressed() },
            { }
        )
    }

    private fun isLandscape() =
        resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}
