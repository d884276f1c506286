/*
 * Hosts the bulk edit screen for the created transactions passed in the launching intent, and
 * returns the edited result to the caller. onCreate depends on its order of steps. First the list
 * is read and used to build the dependency scope that injects the factory and branding. Then the
 * view model is created and initialized, and only after that do back handling and the Compose UI
 * attach to it. Back presses are registered against two view model signals, one forwarding to
 * viewModel.onBackPressed and one doing nothing. shouldFinish can close the screen without setting
 * a result.
 */
package com.sylatix.smartdata.bulkEdit.composables

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.bulkEdit.BulkEditViewModel
import com.sylatix.smartdata.bulkEdit.di.BulkEditModule
import com.sylatix.smartdata.bulkEdit.di.BulkEditViewModelFactory
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.domain.transactions.CreatedTransaction
import com.sylatix.smartdata.utilities.ActivityBackHandler
import com.sylatix.smartdata.view.BaseActivity
import java.util.ArrayList
import javax.inject.Inject

class BulkEditActivity : BaseActivity() {

    @Inject
    lateinit var vmFactory: BulkEditViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingResources

    lateinit var viewModel: BulkEditViewModel

    private fun observeViewModel() = viewModel.run {

        ActivityBackHandler.addOnBackPressCallback(this@BulkEditActivity, backNavigationEnabled(), ::handleBackPress)

        ActivityBackHandler.addOnBackPressCallback(this@BulkEditActivity, backNavigationBlocked(), ::ignoreBackPress)

    }

    fun readTransactionIds() {

        // API 33 and later use the typed overload, and older versions use the deprecated untyped
        // one. A missing extra gives an empty list instead of null.
        val transactionIdList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(
                ARGS_TRANSACTION_ID, CreatedTransaction::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(ARGS_TRANSACTION_ID)
        } ?: arrayListOf()

        // vmFactory and brandingResources are filled in only by this call, so initViewModel and
        // setContent must run after it.
        Injector.appComponent(this)
            .plus(BulkEditModule(transactionIdList))
            .inject(this)

    }

    fun initViewModel() {

        // ViewModelProvider returns the same instance after a configuration change, so initialize
        // may run again on an existing view model.
        viewModel = ViewModelProvider(this, vmFactory)[BulkEditViewModel::class.java]

        viewModel.initialize()

        // Close screen
        viewModel.shouldFinish().observe(this, ::finishIf)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        readTransactionIds()

        initViewModel()

        observeViewModel()

        enableEdgeToEdge()

        setContent {
            BrandedScreen(brandingResources) {

                // Collection pauses while the activity is below STARTED, which is the default for
                // collectAsStateWithLifecycle.
                val state by viewModel.uiState().collectAsStateWithLifecycle()

                BulkEditScreen(
                    state = state,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                    onSave = {
                        // Return result to the calling activity
                        val resultIntent = Intent().apply {
                            // This uses the state value current when save is tapped, put under the
                            // key the caller reads.
                            putExtra("bulk_edit_result", state.result())
                        }
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                )
            }
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        viewModel.onBackPressed()
    }

    private fun ignoreBackPress(callback: OnBackPressedCallback) {}

    private fun finishIf(finish: Boolean) {
        if (finish) {
            finish()
        }
    }

    companion object {

        private const val ARGS_TRANSACTION_ID = "args_transaction_ids"

        /**
         * Builds the launch intent with the list under the key that readTransactionIds reads.
         */
        fun createIntent(context: Context, transactionIds: ArrayList<CreatedTransaction>): Intent =
            Intent(context, BulkEditActivity::class.java)
                .putParcelableArrayListExtra(ARGS_TRANSACTION_ID, transactionIds)

    }

}
