/*
 * Hosts the new-expense Compose screen. It injects its dependencies through the app component,
 * builds the view model and renders its uiState. Close taps and back presses both go to the view
 * model's onCloseRequested, and the activity finishes only when closeEvent emits true. Once an
 * expense has been created and the success animation ends, it opens the transaction detail for
 * that transaction and finishes. Injection has to come before the view model is built, because
 * building it reads the injected vmFactory.
 */
package com.sylatix.smartdata.newExpense.composables

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.R
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.domain.transactions.CreatedTransaction
import com.sylatix.smartdata.newExpense.NewExpenseViewModel
import com.sylatix.smartdata.newExpense.di.NewExpenseModule
import com.sylatix.smartdata.newExpense.di.NewExpenseViewModelFactory
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailOrigin
import com.sylatix.smartdata.utilities.ActivityBackHandler
import com.sylatix.smartdata.utilities.ExpenseHelper
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

class NewExpenseActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NewExpenseActivity::class.java)
    }

    lateinit var viewModel: NewExpenseViewModel

    @Inject
    lateinit var vmFactory: NewExpenseViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingResources

    @Inject
    lateinit var helper: ExpenseHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run first: vmFactory and brandingResources are lateinit, and reading either
        // one before injection throws.
        Injector.appComponent(this)
            .newExpenseComponent(NewExpenseModule())
            .inject(this)

        // This has to come before setContent, because the composition reads the lateinit
        // viewModel.
        observeViewModel()

        registerBackCallback()

        enableEdgeToEdge()

        setContent {
            BrandedScreen(brandingResources) {
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                // The success callback needs uiState to hold createdTransaction by the time the
                // animation ends; a null there makes error throw IllegalStateException and crash
                // the activity.
                NewExpenseScreen(
                    onClose = { onBackRequested() },
                    onSuccessAnimationFinished = {
                        val created = state.createdTransaction
                            ?: error("Create success animation started, but created transaction was not set")

                        openTransactionDetail(created)
                    },
                    state = state
                )
            }
        }
    }

    private fun registerBackCallback() {
        // Back is not handled here by finishing. It is passed to the view model, and its
        // closeEvent decides whether the screen closes.
        ActivityBackHandler.addOnBackPressCallback(this, null) {
            onBackRequested()
        }
    }

    private fun onBackRequested() {
        viewModel.onCloseRequested()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this, vmFactory)[NewExpenseViewModel::class.java]

        viewModel.initialize()
        // A false emission, for example when the close is not yet allowed, leaves the activity
        // open.
        viewModel.closeEvent.observe(this, ::finishIfSuccessful)
    }

    fun openTransactionDetail(createdTransaction: CreatedTransaction) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending result target to the detail
        // activity, so whoever launched this screen receives the detail's result.
        startActivity(
            TransactionDetailActivity.newIntent(
                this@NewExpenseActivity,
                createdTransaction,
                origin = TransactionDetailOrigin.Created
            ).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT),
            ActivityOptionsCompat.makeCustomAnimation(
                applicationContext,
                R.anim.detail_enter,
                R.anim.detail_exit
            ).toBundle()
        )

        // Finishing takes the form off the back stack, so going back from the detail does not
        // return to the form.
        finish()
    }

    private fun finishIfSuccessful(success: Boolean) {
        if (success) {
            finish()
        }
    }
}
