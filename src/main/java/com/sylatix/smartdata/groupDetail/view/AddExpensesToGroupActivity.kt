/*
 * Screen that lets the user pick expenses from a paged, selectable list and add them to a group
 * passed in the launching Intent. onCreate reads the group extra and builds the injection
 * component with it. It then asks the view model to load the first page and wires the toolbar,
 * list, submit button and LiveData observers. Data flows from the view model's LiveData into the
 * bind methods here, while clicks, near-end scrolling and snackbar dismissal are sent back to the
 * view model. Either finish signal sets an OK result carrying an AddExpensesResult and closes the
 * screen.
 */
package com.sylatix.smartdata.groupDetail.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.sylatix.smartdata.R
import com.sylatix.smartdata.appComponent
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.branding.emptyStateDrawable
import com.sylatix.smartdata.databinding.ActivityAddExpensesToGroupBinding
import com.sylatix.smartdata.domain.groups.Group
import com.sylatix.smartdata.groupDetail.AddExpensesToGroupViewModel
import com.sylatix.smartdata.groupDetail.di.AddExpensesToGroupModule
import com.sylatix.smartdata.groupDetail.di.AddExpensesToGroupViewModelFactory
import com.sylatix.smartdata.groupDetail.model.AddExpensesToGroupState
import com.sylatix.smartdata.groupDetail.view.AddExpensesResult.ResultType
import com.sylatix.smartdata.transactions.view.TransactionClickListener
import com.sylatix.smartdata.transactions.view.TransactionsAdapter
import com.sylatix.smartdata.utilities.DialogUtils
import com.sylatix.smartdata.utilities.SnackbarFactory
import com.sylatix.smartdata.utilities.applyWindowInsets
import com.sylatix.smartdata.view.BaseActivity
import com.sylatix.smartdata.view.SubmitCreateButtonListener
import com.sylatix.smartdata.view.SubmitCreateButtonView
import com.sylatix.smartdata.view.model.ErrorUiModel
import com.sylatix.smartdata.view.model.SnackbarMessage
import com.sylatix.smartdata.view.stickyheaders.StickyHeadersLinearLayoutManager
import java.time.LocalDate
import javax.inject.Inject
import timber.log.Timber

class AddExpensesToGroupActivity : BaseActivity() {

    companion object {
        /**
         * The group is stored under the same "args_group" key that injectDependencies reads, so
         * changing one key without the other makes startup fail the requireNotNull check.
         */
        fun newIntent(context: Context, group: Group): Intent =
            Intent(context, AddExpensesToGroupActivity::class.java).putExtra("args_group", group)
    }

    /**
     * The delegate reads vmFactory only on first access, so viewModel must not be touched before
     * injectDependencies has run in onCreate.
     */
    private val viewModel: AddExpensesToGroupViewModel by viewModels { vmFactory }

    @Inject
    lateinit var brandingResources: BrandingResources

    @Inject
    lateinit var vmFactory: AddExpensesToGroupViewModelFactory
    private lateinit var binding: ActivityAddExpensesToGroupBinding
    private lateinit var recyclerAdapter: TransactionsAdapter
    private var snackbar: Snackbar? = null
    /**
     * Pagination gate: it is cleared when a page request is sent and set again only after the user
     * scrolls back from the end, so reaching the end once sends one loadNextPage call.
     */
    private var loadMoreEnabled = true
    /**
     * Tells the view model when the shown snackbar goes away. showSnackbar removes this callback
     * before it dismisses a snackbar itself, so replacing one is not reported.
     */
    private val snackbarCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(
            transientBottomBar: Snackbar?,
            event: Int,
        ) {
            super.onDismissed(transientBottomBar, event)
            viewModel.onSnackbarDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddExpensesToGroupBinding.c(layoutInflater)
        setContentView(binding.root)
        // Must run before loadInitialData, since the viewModel delegate needs the injected
        // factory.
        injectDependencies()
        viewModel.loadInitialData()
        setupWindow()
        setupBackButton()
        setupRecyclerView()
        setupSubmitButton()
        // Observers are attached last, so the bind methods can rely on recyclerAdapter and the
        // views set up above already being initialised.
        observeViewModel()
    }

    private fun injectDependencies() {
        val component = appComponent(this)
        // From API 33 the typed overload is used; older releases fall back to the deprecated
        // untyped call.
        val group =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("args_group", Group::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Group>("args_group")
            }
        // Throws IllegalArgumentException when the activity was started without the group extra,
        // so the screen fails at once instead of running without a group.
        requireNotNull(group) {
            "Extras missing. $localClassName must be started with static new instance method"
        }
        // The group is handed to the module, so the injected factory is built for that specific
        // group.
        component
            .addExpensesToGroupComponent(AddExpensesToGroupModule(group))
            .inject(this)
    }

    private fun setupRecyclerView() {
        binding.loadingSkeleton.applyBranding(brandingResources)
        binding.emptyStateImage.setImageDrawable(
            emptyStateDrawable(
                this,
                brandingResources,
            ),
        )

        recyclerAdapter =
            TransactionsAdapter(
                brandingResources,
                object : TransactionClickListener {
                    override fun onTransactionClicked(id: String) {
                        viewModel.onExpenseClicked(id)
                    }

                    override fun onDateClicked(date: LocalDate) {
                        viewModel.onDateHeaderClicked(date)
                    }
                },
            ).apply {
                // The adapter is put into selectable mode; taps on rows are forwarded to the view
                // model by transaction id and taps on date headers by date.
                setSelectable(true)
            }

        binding.expensesList.apply {
            layoutManager = StickyHeadersLinearLayoutManager<TransactionsAdapter>(this@AddExpensesToGroupActivity)
            adapter = recyclerAdapter

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        // The cast relies on the sticky-headers manager set above being a
                        // LinearLayoutManager; any other layout manager would throw
                        // ClassCastException here.
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        val visibleItemCount = linearLayoutManager.childCount
                        val totalItemCount = linearLayoutManager.itemCount
                        // currentLastItem is the position just past the last visible row, e.g.
                        // first visible 20 with 10 children gives 30.
                        val currentLastItem = firstVisibleItemPosition + visibleItemCount

                        // Allow the next page to load again once the list is scrolled away from its end
                        if (currentLastItem <= totalItemCount - 4) {
                            loadMoreEnabled = true
                        }

                        // Example: with 30 items, first visible 20 and 10 visible, 30 >= 30, so
                        // one page request goes out and the gate closes. It reopens only once
                        // currentLastItem drops to 26 or less. A first position of -1, when
                        // nothing is laid out, is excluded.
                        if (currentLastItem >= totalItemCount &&
                            firstVisibleItemPosition >= 0 &&
                            loadMoreEnabled
                        ) {
                            loadMoreEnabled = false
                            viewModel.loadNextPage()
                        }
                    }
                },
            )
        }
    }

    private fun setupBackButton() {
        binding.toolbar.setup(brandingResources, ::onNavigationClick)
    }

    private fun observeViewModel() {
        with(viewModel) {
            groupDetail.observe(this@AddExpensesToGroupActivity, ::bindGroupDetail)
            isLoading.observe(this@AddExpensesToGroupActivity, ::setLoadingSkeletonVisible)
            accessibilityAnnouncement.observe(this@AddExpensesToGroupActivity, ::announceMessage)
            errorDialog.observe(this@AddExpensesToGroupActivity, ::showErrorDialog)
            snackbarMessage.observe(this@AddExpensesToGroupActivity, ::showSnackbar)
            finishWithOther.observe(this@AddExpensesToGroupActivity, ::onOtherFinished)
            finishWithSuccess.observe(this@AddExpensesToGroupActivity, ::onSuccessFinished)
        }
    }

    /**
     * Re-renders the screen from one state object: the title, the list items, either the empty
     * state or the list, the optional banner and the submit button state.
     */
    private fun bindGroupDetail(groupDetail: AddExpensesToGroupState) {
        binding.groupTitle.text = groupDetail.title
        recyclerAdapter.updateItems(groupDetail.items)
        if (groupDetail.isEmpty) {
            binding.emptyStateImage.visibility = View.VISIBLE
            binding.emptyStateText.visibility = View.VISIBLE
            binding.expensesList.visibility = View.GONE
        } else {
            binding.emptyStateImage.visibility = View.GONE
            binding.emptyStateText.visibility = View.GONE
            binding.expensesList.visibility = View.VISIBLE
        }

        if (groupDetail.banner == null) {
            binding.groupBanner.visibility = View.GONE
        } else {
            // The banner is bound before it is made visible, so it never appears with stale
            // content.
            binding.groupBanner.bind(groupDetail.banner, brandingResources)
            binding.groupBanner.visibility = View.VISIBLE
        }

        binding.submitButton.updateState(groupDetail.submitState)
    }

    private fun setLoadingSkeletonVisible(visible: Boolean) {
        binding.loadingSkeleton.showSkeleton(visible)
    }

    /**
     * Only a true value triggers an accessibility announcement of a string resource on the list;
     * false is ignored.
     */
    private fun announceMessage(visible: Boolean) {
        if (visible) {
            binding.expensesList.announceForAccessibility(
                getString(R.string.s2),
            )
        }
    }

    /**
     * A null value shows nothing, so only non-null errors open a dialog.
     */
    private fun showErrorDialog(uiError: ErrorUiModel?) {
        if (uiError != null) {
            DialogUtils.createErrorDialog(AlertDialog.Builder(this), uiError, brandingResources).show()
        }
    }

    private fun showSnackbar(snackbarMessage: SnackbarMessage?) {
        // Any current snackbar has its callback removed before being dismissed, so replacing or
        // clearing it does not report a dismissal to the view model; a null message only clears
        // it.
        snackbar?.apply {
            removeCallback(snackbarCallback)
            dismiss()
        }.also {
            snackbar = null
        }

        if (snackbarMessage != null) {
            snackbar =
                SnackbarFactory.create(snackbarMessage, binding.root).apply {
                    show()
                    // The callback is attached after show and detached in the block above before
                    // the next replacement.
                    addCallback(snackbarCallback)
                }
        }
    }

    /**
     * Only true finishes the screen; false emissions are ignored.
     */
    private fun onOtherFinished(success: Boolean) {
        if (success) {
            finishWithResult(ResultType.OTHER)
        }
    }

    /**
     * Both outcomes return RESULT_OK with an AddExpensesResult under
     * "add_expenses_to_group_result". The count is the view model's added count for SUCCESS and 0
     * for OTHER, and the group name and id come from the view model.
     */
    private fun finishWithResult(result: ResultType) {
        Timber.a("BackgroundIdlingResource incrementing")
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(
                    "add_expenses_to_group_result",
                    AddExpensesResult(
                        result,
                        when (result) {
                            ResultType.SUCCESS -> viewModel.addedExpensesCount
                            ResultType.OTHER -> 0
                        },
                        viewModel.groupName,
                        viewModel.groupId,
                    ),
                )
            },
        )
        // setResult has to happen before finish for the caller to receive the result.
        finish()
        Timber.a("BackgroundIdlingResource decrementing")
    }

    /**
     * Only true finishes with SUCCESS; false emissions are ignored.
     */
    private fun onSuccessFinished(success: Boolean) {
        if (success) {
            finishWithResult(ResultType.SUCCESS)
        }
    }

    private fun setupSubmitButton() {
        binding.submitButton.setup(
            SubmitCreateButtonView.ButtonType.ADD,
            object : SubmitCreateButtonListener() {
                override fun onButtonClicked() {
                    viewModel.onAddExpensesClicked()
                }
            },
            brandingResources,
        )
    }

    private fun setupWindow() {
        window.setBackgroundDrawableResource(R.color.s)
        val container = window.decorView
        // Insets are applied through the decor view, with the binding root passed as the view to
        // adjust.
        container.applyWindowInsets(arrayOf<View>(binding.root))
    }

    private fun onNavigationClick(view: View) {
        // Toolbar navigation goes through the dispatcher, so registered back callbacks run just as
        // they do for system back.
        onBackPressedDispatcher.onBackPressed()
    }
}
