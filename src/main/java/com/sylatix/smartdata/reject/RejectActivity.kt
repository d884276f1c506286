/*
 * Hosts the Compose reject screen for either a single expense or a group, choosing the view model
 * type from the reject_type extra. onCreate injects first, then creates and loads the view model,
 * and only then registers the back handler and sets the content, because both of those read the
 * lateinit viewModel. The screen renders the view model's state flow. When the outcome live data
 * reports COMPLETE, the activity returns RESULT_OK with a reject_result flag and finishes. A
 * launch without a valid reject type throws instead of showing a screen.
 */
package com.sylatix.smartdata.reject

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
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.localization.Localization
import com.sylatix.smartdata.reject.composables.RejectScreen
import com.sylatix.smartdata.reject.di.RejectArgs
import com.sylatix.smartdata.reject.model.RejectOutcome
import com.sylatix.smartdata.reject.model.RejectType
import com.sylatix.smartdata.utilities.ActivityBackHandler
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

/**
 * Rejecting an expense either individually or as part of a group is very similar so this class manages both types,
 * using the appropriate view model and component to request the action.
 */
class RejectActivity : BaseActivity() {

    @Inject lateinit var brandingResources: BrandingResources
    @Inject lateinit var localization: Localization
    @Inject lateinit var viewModelFactory: RejectViewModelFactory

    lateinit var viewModel: RejectViewModel

    companion object {

        /**
         * Both factories store the type as a Serializable enum and the link under the same key. A
         * null link is still put and reads back as null.
         */
        fun createExpenseIntent(context: Context, rejectLink: String?): Intent {
            val intent = Intent(context, RejectActivity::class.java)
            intent.putExtra("reject_type", RejectType.REJECT_EXPENSE)
            intent.putExtra("reject_link", rejectLink)
            return intent
        }

        fun createGroupIntent(context: Context, rejectLink: String?): Intent {
            val intent = Intent(context, RejectActivity::class.java)
            intent.putExtra("reject_type", RejectType.REJECT_GROUP)
            intent.putExtra("reject_link", rejectLink)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed overload of getSerializableExtra is only available from API 33
        val rejectLink = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("reject_link", String::class.java)
        } else {
            intent.getSerializableExtra("reject_link") as String?
        }
        // The link is the only argument given to the reject component, and the factory injected
        // here is what loadRejectScreen later uses.
        Injector.get(this)
            .rejectComponent(RejectArgs(rejectLink))
            .inject(this)

        // These two calls must stay in this order and come before setContent. loadRejectScreen
        // assigns viewModel, which observeBackPress and the content both read.
        loadRejectScreen()
        observeBackPress()

        enableEdgeToEdge()

        setContent {

            BrandedScreen(brandingResources) {

                val viewState by viewModel.state.collectAsStateWithLifecycle()
                val screenModel = viewState.screenModel
                RejectScreen(
                    screenModel = screenModel,
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                    onDismiss = {},
                )
            }
        }

        // Only COMPLETE ends the activity; any other outcome keeps the screen open.
        viewModel.outcome.observe(this) { outcome ->

            if (outcome == RejectOutcome.COMPLETE) {
                finishWithResult()
            }
        }
    }

    /**
     * Returns the launching intent itself with reject_result set to true, so the caller gets its
     * own extras back along with the flag.
     */
    fun finishWithResult() {

        val intent = getIntent()
        intent.putExtra("reject_result", true)
        setResult(RESULT_OK, intent)

        finish()
    }

    private fun observeBackPress() {
        // The registered action calls ignoreBackPress, which does nothing, so a back press handled
        // by this callback has no effect. The value from viewModel.shouldInterceptBackPress() is
        // passed along to the handler with it.
        ActivityBackHandler.addOnBackPressCallback(this, viewModel.shouldInterceptBackPress()) {
            ignoreBackPress(this)
        }
    }

    private fun ignoreBackPress(callback: OnBackPressedCallback) {
        // no-op
    }

    fun loadRejectScreen() {

        // The typed overload of getSerializableExtra is only available from API 33
        val rejectType = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("reject_type", RejectType::class.java)
        } else {
            intent.getSerializableExtra("reject_type") as RejectType?
        }
        // A missing or wrongly typed extra fails here, before any view model is created.
        val type = rejectType ?: throw IllegalArgumentException("Extras missing or invalid RejectType for ${localClassName}.")

        when (type) {
            RejectType.REJECT_EXPENSE -> initExpenseViewModel()
            RejectType.REJECT_GROUP -> initGroupViewModel()
        }
    }

    fun initExpenseViewModel() {
        // load runs on every onCreate, including when ViewModelProvider hands back an instance
        // kept across a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ExpenseRejectViewModel::class.java)
        viewModel.load()
    }

    fun initGroupViewModel() {
        // Uses the same factory and the RejectViewModel field as the expense case, so the rest of
        // the activity does not depend on which kind was chosen.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupRejectViewModel::class.java)
        viewModel.load()
    }
}
