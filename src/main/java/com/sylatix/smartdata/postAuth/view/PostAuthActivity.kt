/*
 * Runs the step after sign-in, or after an account switch, by passing the launch extras to a
 * scoped injection component and then reacting to UI models emitted by PostAuthViewModel. onCreate
 * reads the extras, injects the fields and attaches an observer to the view model's uiModel before
 * calling start. Each model does one of four things: it navigates away and finishes this activity,
 * shows an error dialog, shows a biometric prompt whose result sets the view model's loading flag,
 * or does nothing. Whether an account switch is in progress is decided once in onCreate, from
 * whether the target role extra is present.
 */
package com.sylatix.smartdata.postAuth.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity
import com.sylatix.smartdata.databinding.ActivityPostAuthBinding
import com.sylatix.smartdata.drawer.DrawerActivity
import com.sylatix.smartdata.postAuth.PostAuthViewModel
import com.sylatix.smartdata.postAuth.di.PostAuthArgs
import com.sylatix.smartdata.postAuth.di.PostAuthViewModelFactory
import com.sylatix.smartdata.postAuth.model.AccountSwitchOrigin
import com.sylatix.smartdata.postAuth.model.BiometricPromptModel
import com.sylatix.smartdata.postAuth.model.TellenixLookupModel
import com.sylatix.smartdata.postAuth.model.DrawerModel
import com.sylatix.smartdata.postAuth.model.ErrorModel
import com.sylatix.smartdata.postAuth.model.NoOpModel
import com.sylatix.smartdata.postAuth.model.PostAuthUiModel
import com.sylatix.smartdata.security.BiometricsManager
import com.sylatix.smartdata.utilities.DialogUtils
import com.sylatix.smartdata.view.model.ErrorUiModel
import javax.inject.Inject

class PostAuthActivity : FragmentActivity() {

    @Inject lateinit var viewModelFactory: PostAuthViewModelFactory
    @Inject lateinit var branding: BrandingResources
    @Inject lateinit var biometrics: BiometricsManager

    private lateinit var binding: ActivityPostAuthBinding
    private lateinit var viewModel: PostAuthViewModel

    companion object {
        /**
         * Builds the intent for the ordinary flow. The URL may be null, and onCreate reads it back
         * under the same key.
         */
        fun createIntent(context: Context, fssoUrl: String?): Intent {
            return Intent(context, PostAuthActivity::class.java).apply {
                putExtra("fsso_url", fssoUrl)
            }
        }

        /**
         * Builds the intent for switching accounts. The role GUID is always set here, which is
         * what makes onCreate treat this launch as an account switch.
         */
        fun createAccountSwitchIntent(
            context: Context,
            targetRoleGuid: String,
            accountSwitchOrigin: AccountSwitchOrigin,
        ): Intent {
            return Intent(context, PostAuthActivity::class.java).apply {
                putExtra("target_role_guid", targetRoleGuid)
                putExtra("account_switch_origin", accountSwitchOrigin)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fssoUrl = intent.getStringExtra("fsso_url")
        val targetRoleGuid = intent.getStringExtra("target_role_guid")
        // The typed overload of getSerializableExtra is only available from API 33
        val accountSwitchOrigin = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("account_switch_origin", AccountSwitchOrigin::class.java)
        } else {
            intent.getSerializableExtra("account_switch_origin") as AccountSwitchOrigin?
        }
        // Injection has to run before the ViewModelProvider call below, because viewModelFactory
        // is a lateinit field that is only filled here.
        Injector.get(this)
            .postAuthComponent(PostAuthArgs(fssoUrl, targetRoleGuid, accountSwitchOrigin))
            .inject(this)

        // A switch is detected only from the role GUID extra. An intent from createIntent leaves
        // it null, so isSwitchingAccount is false.
        val isSwitchingAccount = (targetRoleGuid != null)

        binding = ActivityPostAuthBinding.inflate(layoutInflater)

        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PostAuthViewModel::class.java).apply {
            uiModel.observe(this@PostAuthActivity) { dispatchUiModel(it, isSwitchingAccount) }
        }
        // The view model is started only after the observer is attached, so any model emitted once
        // start runs reaches dispatchUiModel.
        viewModel.start()
    }

    /**
     * During an account switch this only finishes, returning to the activity beneath. Otherwise
     * tellenix lookup is opened first.
     */
    fun openTellenixLookup(isSwitchingAccount: Boolean) {
        if (!isSwitchingAccount) {
            val intent = Intent(this, TellenixLookupActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    /**
     * A non-null origin adds the new-task and clear-task flags, so the drawer replaces the whole
     * existing task and nothing from before the switch stays behind it. A null origin starts the
     * drawer normally on top of the current task.
     */
    fun openDrawer(origin: AccountSwitchOrigin?) {
        val intent = DrawerActivity.createIntent(this@PostAuthActivity, origin)
        if (origin != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }

    fun showError(errorUiModel: ErrorUiModel) {
        val dialog = DialogUtils.create(AlertDialog.Builder(this), errorUiModel, branding)
        dialog.show()
    }

    /**
     * The when covers each PostAuthUiModel case listed here. A NoOpModel leaves the screen as it
     * is.
     */
    fun dispatchUiModel(uiModel: PostAuthUiModel, isSwitchingAccount: Boolean) {
        when (uiModel) {
            is TellenixLookupModel -> openTellenixLookup(isSwitchingAccount)
            is DrawerModel -> openDrawer(uiModel.accountSwitchOrigin)
            is ErrorModel -> showError(uiModel.errorUiModel)
            is BiometricPromptModel -> showBiometricPrompt()
            is NoOpModel -> Unit
        }
    }

    /**
     * A successful prompt sets the view model to loading, while failure and error both clear the
     * loading flag.
     */
    fun showBiometricPrompt() {
        biometrics.showPrompt(
            context = this,
            success = { viewModel.setLoading(true) },
            failure = { viewModel.setLoading(false) },
            error = { viewModel.setLoading(false) }
        )
    }
}
