/*
 * Runs a screen for editing a group. It reads the Group from its launch intent, builds a
 * group-scoped injection component from it, and then shows the edit content driven by the view
 * model's UI state. Saving returns RESULT_OK with a boolean flag and finishes, while leaving goes
 * through the back dispatcher. Injection must run before the view model is first read, because its
 * factory is injected.
 */
package com.sylatix.smartdata.groupDetail.composables

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.domain.groups.Group
import com.sylatix.smartdata.groupDetail.di.GroupModule
import com.sylatix.smartdata.groupDetail.di.GroupViewModelFactory
import com.sylatix.smartdata.groupDetail.GroupDetailViewModel2
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.utilities.ActivityBackHandler
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

class EditGroupActivity : BaseActivity() {

    @Inject
    lateinit var brandingResources: BrandingResources
    @Inject
    lateinit var vmFactory: GroupViewModelFactory
    /**
     * This is lazy, so vmFactory must be injected before the first access, which happens in
     * registerBackHandler.
     */
    private val viewModel: GroupDetailViewModel2 by viewModels { vmFactory }

    private fun injectGroupFromIntent() {
        // API 33 added the typed getParcelableExtra overload, so older versions fall back to the
        // deprecated untyped call.
        val group = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("args_group", Group::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Group>("args_group")
        }
        // Launching the activity without createIntent throws IllegalArgumentException here.
        requireNotNull(group) {
            "Extras missing. $localClassName must be started with static new instance method"
        }
        Injector.appComponent(this).groupComponent(GroupModule(group)).inject(this)
    }

    private fun registerBackHandler() {
        ActivityBackHandler.addOnBackPressCallback(this, viewModel.backPressEnabled()) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before registerBackHandler, which reads viewModel and therefore needs
        // vmFactory.
        injectGroupFromIntent()
        registerBackHandler()

        enableEdgeToEdge()

        setContent {
            BrandedScreen(brandingResources) {

                val groupState = viewModel.uiState().collectAsStateWithLifecycle()

                EditGroupContent(
                    groupState.value,
                    onLeave = {
                        onBackPressedDispatcher.onBackPressed()
                    }, onSave = {
                        val newGroup = Intent().apply {
                            // Only a flag is returned to the caller, not the edited group.
                            putExtra("edit_group_result", true)
                        }
                        setResult(RESULT_OK, newGroup)
                        finish()
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Stores the Group under the key that injectGroupFromIntent reads.
         */
        fun createIntent(context: Context, group: Group): Intent {
            return Intent(context, EditGroupActivity::class.java)
                .putExtra("args_group", group)
        }
    }
}
