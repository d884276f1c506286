/*
 * Shows a bulk edit screen for the transactions passed in the launching intent and hands the
 * user's justification text and submit actions to a view model. onCreate builds a feature
 * component from those transactions, takes the inactivity timer, repository parts and branding
 * from it, and then wires the toolbar, submit button, list adapter and observers. Each edit to the
 * justification field replaces the view model's bulk edit value. A back press asks before
 * discarding a non-empty justification, and an inactivity timeout submits the update. Error
 * dialogs from the view model are collected only between start and stop.
 */
package com.sylatix.smartdata.bulkEdit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bulkedit.BulkEditRepositoryImpl
import app.bulkedit.BulkEditViewModel
import app.bulkedit.view.BulkEditAdapter
import app.bulkedit.view.BulkEditClickListener
import app.bulkedit.view.BulkEditInsetsListener
import app.bulkedit.view.BulkEditObserver
import app.bulkedit.viewmodel.BulkEditArgs
import app.bulkedit.viewmodel.BulkEditViewModelFactory
import app.branding.BrandingProvider
import app.device.AlertDialogsKt.buildAlertDialog
import app.device.AlertDialogsKt.buildErrorDialog
import app.bulkedit2.BulkEdit
import app.bulkedit2.Transaction
import app.dialog.InactivityAwareActivity
import app.dialog.TimeoutListener
import app.dialog.date.FormFieldView
import app.model.field.AlertDialogUiModel
import app.ui.binding.ToolbarBinding
import app.util.createCloseIcon
import app.util.getAppComponent
import app.util.hideKeyboard
import com.sylatix.smartdata.R
import com.sylatix.smartdata.view.SubmitCreateButtonView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BulkEditActivity : InactivityAwareActivity(), FormFieldView.FormFieldListener, TimeoutListener {

    /**
     * Assigned in onCreate before the view model is requested, so anything reading these lateinit
     * fields earlier throws.
     */
    lateinit var vmFactory: BulkEditViewModelFactory

    lateinit var binding: ToolbarBinding
    lateinit var viewModel: BulkEditViewModel
    lateinit var brandingResources: BrandingProvider
    lateinit var bulkEditAdapter: BulkEditAdapter

    fun confirmDiscardOrExit() {
        // A null UI model counts as enabled here, so back is allowed before the first model
        // arrives; when submit is explicitly false, a back press does nothing.
        if (viewModel.uiModel.value?.isSubmitEnabled != false) {
            if (viewModel.bulkEdit.value.isJustificationNonEmpty) {
                buildAlertDialog(
                    androidx.appcompat.app.AlertDialog.Builder(this),
                    AlertDialogUiModel(
                        titleRes = R.string.bulk_edit_discard_changes,
                        messageRes = R.string.bulk_edit_discard_changes_message,
                        okRes = R.string.bulk_edit_discard_changes_ok,
                        okActionRunnable = { super.onBackPressed() },
                        cancelRes = R.string.bulk_edit_discard_changes_cancel,
                        isCancelable = false
                    ),
                    brandingResources
                ).show()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onFieldClicked(fieldView: FormFieldView, id: String) = Unit
    override fun onDateSelected(fieldView: FormFieldView, id: String, fieldDate: org.threeten.bp.LocalDate?) = Unit

    override fun onValueChanged(fieldView: FormFieldView, id: String, fieldText: String?) {
        // Only the justification field feeds the bulk edit; changes from other fields are ignored.
        if (fieldView.fieldId == "business_justification_field") {
            val bulkEdit = viewModel.bulkEdit
            // Builds a new BulkEdit that keeps the same transaction guids and carries the new
            // text, assigning it to the view model's holder rather than mutating the old value.
            bulkEdit.value = BulkEdit(bulkEdit.value.transactionGuids, fieldText!!)
        }
    }

    override fun onFieldChanged(fieldView: FormFieldView) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields an empty list, so the feature is still built, just with no
        // transactions.
        val txGuids = intent.getParcelableArrayListExtra<Transaction>("args_transaction_ids") ?: arrayListOf()

        val featureComponent = this.getAppComponent().createBulkEditFeature(BulkEditArgs(txGuids))
        // The inactivity timer comes from the feature component; its expiry reaches onTimeout
        // below.
        inactiveTimer = featureComponent.inactivityTimer()
        val args = featureComponent.args
        val repository = BulkEditRepositoryImpl(featureComponent.transactionsApi(), featureComponent.datastore())
        vmFactory = BulkEditViewModelFactory(args.transactions, repository, featureComponent.stringResources(), featureComponent.analyticsProvider())

        brandingResources = featureComponent.brandingResources()

        window.setBackgroundDrawableResource(R.color.cardview_light_background)
        window.decorView.setOnApplyWindowInsetsListener(BulkEditInsetsListener(this))

        binding.toolbar.apply {
            navigationIcon = createCloseIcon(this@BulkEditActivity, brandingResources)
            setNavigationContentDescription(getString(R.string.nav_to_back))
            setNavigationOnClickListener(BulkEditClickListener(this@BulkEditActivity))
        }

        binding.submitButton.setup(SubmitCreateButtonView.ButtonType.UPDATE, this, brandingResources)

        bulkEditAdapter = BulkEditAdapter(this)
        binding.recyclerView.adapter = bulkEditAdapter

        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory only builds one the first time.
        viewModel = ViewModelProvider(this, vmFactory).get(BulkEditViewModel::class.java)

        binding.collapsingToolbar.title = viewModel.title
        viewModel.uiModel.observe(this, BulkEditObserver(this))

        var job: Job? = null
        // Starting a new collection on each start and cancelling it on stop keeps error dialogs
        // from being built while the activity is not visible.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                job = viewModel.dialog
                    .onEach { loadError ->
                        buildErrorDialog(androidx.appcompat.app.AlertDialog.Builder(this@BulkEditActivity), loadError, brandingResources).show()
                    }
                    .launchIn(lifecycleScope)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                job?.cancel()
            }
        })
    }


    /**
     * On inactivity, the keyboard is hidden and the pending update is submitted instead of being
     * discarded.
     */
    override fun onTimeout() {
        hideKeyboard()
        viewModel.onUpdateButtonClicked()
    }

    override fun onBackPressed() = confirmDiscardOrExit()

    /**
     * Exposes the superclass back behaviour so callers can leave without the discard prompt.
     */
    fun callSuperOnBackPressed() = super.onBackPressed()

    companion object {
        @JvmStatic
        fun callSuperOnBackPressed(activity: BulkEditActivity) = activity.callSuperOnBackPressed()

        const val DEFAULT_FLAGS = 0
    }
}
