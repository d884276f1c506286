/*
 * Hosts the new-group Compose screen. It injects the view model factory and branding, builds the
 * view model and renders its uiState. The screen's close action is sent through the back
 * dispatcher, so it takes the same path as a system back, including the callback that is gated by
 * the view model's backHandlerEnabled. When a group is created, the activity sets RESULT_OK with a
 * boolean extra on its own launch intent and finishes. The view model has to exist before the back
 * callback is registered.
 */
package com.sylatix.smartdata.newGroup.composables

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.newGroup.NewGroupViewModel
import com.sylatix.smartdata.newGroup.di.NewGroupModule
import com.sylatix.smartdata.newGroup.di.NewGroupViewModelFactory
import com.sylatix.smartdata.utilities.ActivityBackHandler
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

class NewGroupActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, NewGroupActivity::class.java)
        }
    }

    lateinit var viewModel: NewGroupViewModel

    @Inject
    lateinit var vmFactory: NewGroupViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingResources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.appComponent(this).newGroupComponent(NewGroupModule()).inject(this)

        // This must come before registerBackCallback, which reads viewModel.backHandlerEnabled.
        initViewModel()

        registerBackCallback()

        enableEdgeToEdge()

        setContent {
            BrandedScreen(brandingResources) {
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                // onClose dispatches a back press instead of calling finish, so any enabled back
                // callback can intercept the close.
                NewGroupScreen(
                    state = state,
                    onClose = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    onGroupCreated = {
                        setResult(
                            RESULT_OK,
                            intent.apply {
                                // The launch intent is reused as the result data, and this key is
                                // the extra a caller has to check.
                                putExtra("new_group_result", true)
                            }
                        )
                        finish()
                    }
                )
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, vmFactory)[NewGroupViewModel::class.java]
    }

    private fun registerBackCallback() {
        // The view model's backHandlerEnabled decides when this callback is active, and while it
        // is active, both back presses and onClose are blocked.
        ActivityBackHandler.addOnBackPressCallback(this, viewModel.backHandlerEnabled) {
            // Consumes the back press without any action.
        }
    }
}
