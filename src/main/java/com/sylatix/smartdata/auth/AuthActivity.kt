/*
 * Runs the login page inside a WebView and turns its navigation into view-model updates and screen
 * changes. The WebView client intercepts URLs that authRepository.isEnabled accepts, copies the
 * WebView's cookies into session storage and asks the view model to finish login. The view model's
 * LiveData values are routed through two mode-switched observers, which load URLs, fill in the
 * user name, toggle the progress views or leave the screen. All observers are registered in
 * onCreate before handleLoginOutcome runs and before any session-ended alert is posted, so those
 * first values are delivered to them.
 */
package com.sylatix.smartdata.auth

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthClickListener
import app.auth.AuthViewModel
import app.auth.SessionStorage
import auth.viewmodel.AuthUtils
import auth.viewmodel.AuthViewModelFactory
import app.ui.binding.WebViewBinding
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.device.LoadingView
import app.device.AlertDialogsKt.buildErrorDialog
import app.ui.validation.LoadError
import app.util.getAppComponentFromActivity
import app.util.trackEventDefault
import app.util.trackViewDefault
import app.util.withRipple
import com.sylatix.smartdata.R
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity
import com.sylatix.smartdata.drawer.DrawerActivity

/**
 * Hosts the login page in a WebView, copies the login cookies into SessionStorage once a matching
 * URL is reached, then opens DrawerActivity or TellenixLookupActivity.
 */
class AuthActivity : AppCompatActivity() {

    lateinit var binding: WebViewBinding

    lateinit var viewModelFactory: AuthViewModelFactory
    lateinit var viewModel: AuthViewModel

    lateinit var authRepository: SessionStorage
    lateinit var inactiveTimer: LoadingView

    lateinit var branding: BrandingProvider

    private var backNavToTellenix = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When true, Back with no WebView history returns to tellenix lookup instead of closing
        // this screen.
        backNavToTellenix = intent.getBooleanExtra("back_nav_to_tellenix", false)

        val appComponent = getAppComponentFromActivity(this)

        val authComponent = appComponent.featureComponent(AuthUtils())

        authRepository = authComponent.provideAuthRepository()

        viewModelFactory = authComponent.provideViewModelFactory()

        branding = authComponent.provideBranding()
        inactiveTimer = authComponent.provideIdleTimer()

        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)

        // JavaScript must be on for the page itself and for the user-name script that
        // AuthUrlObserver injects with evaluateJavascript.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = AuthWebViewClient()

        binding.webView.webChromeClient = AuthWebChromeClient()
        binding.progressContainer.foreground = null.withRipple(
            branding.getColorValue(ColorKey.MEDIUM)
        )

        binding.progressContainer.setOnClickListener(AuthClickListener(this))

        // Tracking only when there is no saved state counts the view once, not again each time the
        // activity is recreated.
        if (savedInstanceState == null) {
            viewModel.analyticsProvider.trackViewDefault("Login Webview")
        }

        // Mode DEFAULT_VALUE (0) selects each observer's else branch: loginUrl loads a page, and
        // pageLoading toggles the progress views. Mode 1 on loginSucceeded runs the success exit.
        viewModel.loginUrl.observe(this, AuthUrlObserver(DEFAULT_VALUE, this))
        viewModel.pageLoading.observe(this, AuthStateObserver(DEFAULT_VALUE, this))
        viewModel.loginSucceeded.observe(this, AuthStateObserver(1, this))

        viewModel.alertDialog.observe(this) { alertParams ->
            if (alertParams != null) {
                // Both the WebView and the spinner are hidden before the dialog shows, so neither
                // stays visible behind it.
                binding.webView.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.INVISIBLE
                // show the alert dialog
                val dialogBuilder = AlertDialog.Builder(this)
                val dialog = buildErrorDialog(
                    dialogBuilder,
                    alertParams,
                    branding
                )
                // A dialog cannot be attached to a finishing activity, and show() can still throw
                // BadTokenException if the window token is gone; that case is logged instead of
                // crashing.
                if (!isFinishing) {
                    try {
                        dialog.show()
                    } catch (exception: WindowManager.BadTokenException) {
                        Timber.e(exception.message.toString())
                    }
                }
            }
        }

        // Mode 1 on AuthUrlObserver writes the user name into the page, and mode 2 on
        // AuthStateObserver opens tellenix lookup.
        viewModel.loginUserName.observe(this, AuthUrlObserver(1, this))
        viewModel.tellenixNavigated.observe(this, AuthStateObserver(2, this))

        // Runs only after every observer above is registered, so any LiveData it sets reaches
        // them.
        viewModel.handleLoginOutcome()

        if (intent.getBooleanExtra("show_session_ended_alert", false)) {
            viewModel.analyticsProvider.trackEventDefault("Session Timeout")
            val alertDialog = LoadError(
                dialogTitle = viewModel.stringResources.getString(R.string.logged_out_again_title),
                dialogMessage = viewModel.stringResources.getString(R.string.logged_out_again_message),
                retryText = viewModel.stringResources.getString(R.string.shared_ok)
            )
            // The alertDialog observer registered above picks up this value and shows the
            // session-ended message.
            viewModel.alertDialog.value = alertDialog
        }
    }

    override fun onBackPressed() {
        // WebView history is used only while the page is shown (pageLoading false); a null value
        // falls through like true.
        if (viewModel.pageLoading.value == false && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        // Reached when the page is loading, pageLoading is null, or the WebView has no history
        // left.
        if (backNavToTellenix) {
            viewModel.onNavigateToTellenix()
        } else {
            super.onBackPressed()
        }
    }

    class NetworkChecker(private val activity: AuthActivity) : AuthViewModel.NetworkStatus {
        override fun isConnected(): Boolean {
            val connectivityManager =
                activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            // No active network gives null capabilities, and the comparison with true turns that
            // into false.
            return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    inner class AuthWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            val cookieManager = CookieManager.getInstance()
            // Reads the cookie string that CookieManager holds for the URL returned by getToken,
            // before deciding whether to intercept.
            val cookies: String? = cookieManager.getCookie(viewModel.authRepository.getToken())

            // Returning true stops the WebView from loading the intercepted URL, and the progress
            // view replaces the page. Returning false lets the WebView load it normally.
            return if (viewModel.authRepository.isEnabled(url)) {
                viewModel.pageLoading.value = true

                // Each "name=value" pair is split at its first '=', so "a=1; b=x=y" gives (a, 1)
                // and (b, x=y). A piece with no '=' gives its whole text as both name and value.
                // If there are no cookies, nothing is saved.
                val credentials = cookies?.split("; ")?.map {
                    it.substringBefore("=") to it.substringAfter("=")
                }
                credentials?.forEach {
                    viewModel.authRepository.saveCredentials(it.first, it.second)
                }

                // Runs after every pair is saved, so the view model sees the stored credentials.
                viewModel.completeLoginIfSuccessful()

                true
            } else false
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            url?.let { assetUrl ->
                if (assetUrl.contains("locales")) {
                    // Any resource URL containing "locales" re-posts the stored user name, which
                    // can happen several times per page load. Each post makes AuthUrlObserver fill
                    // the field again.
                    viewModel.loginUserName.value = viewModel.authRepository.getUserName()
                }
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Failed .jpg or .png loads, matched case-insensitively (for example LOGO.PNG), do not
            // open the network dialog. With a null request, the URL text is "null", so the dialog
            // is shown.
            if (!request?.url.toString().endsWith(".jpg", true) && !request?.url.toString().endsWith(".png", true)) {
                handleWebViewError()
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            handleWebViewError()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The base WebViewClient implementation cancels the request, so the page never
            // continues past a certificate error.
            super.onReceivedSslError(view, handler, error)
            handleWebViewError()
        }

        private fun handleWebViewError() {
            Timber.e("handling webView error")
            // The view model receives a fresh NetworkChecker to check connectivity when it builds
            // the dialog.
            viewModel.showNetworkDialog(NetworkChecker(this@AuthActivity))
        }
    }

    class AuthUrlObserver(private val mode: Int, private val activity: AuthActivity) : Observer<String?> {
        override fun onChanged(data: String?) {
            when (mode) {
                1 -> {
                    // A null name becomes empty, so the field is set to an empty string rather
                    // than skipped.
                    val userName = data ?: ""
                    val bytes = userName.toByteArray()
                    // Base64 keeps quotes and backslashes in the name from breaking the
                    // single-quoted JavaScript literal; "ab" becomes "YWI=", which atob turns back
                    // into "ab". The input event is dispatched after setting the value so that the
                    // page's own listeners see the change.
                    val encodedName = Base64.encode(bytes, Base64.NO_WRAP).toString(Charsets.UTF_8)
                    val userNameJS =
                        "var userName = atob('$encodedName'); document.getElementById('loginUserID').value = userName; document.getElementById('loginUserID').dispatchEvent(new Event('input'))"
                    activity.binding.webView.evaluateJavascript(userNameJS, null)
                }
                else -> {
                    data?.let {
                        // A null URL is ignored, so the WebView keeps its current page.
                        activity.binding.webView.loadUrl(it)
                    }
                }
            }
        }
    }

    class AuthStateObserver(private val mode: Int, private val activity: AuthActivity) : Observer<Boolean> {
        override fun onChanged(data: Boolean) {
            when (mode) {
                1 -> {
                    if (data) {
                        // The cookies are wiped after shouldOverrideUrlLoading has already copied
                        // them into storage, so the WebView keeps no login cookies once this
                        // screen closes. Both calls pass null callbacks, so no one is told when
                        // the removal finishes.
                        activity.inactiveTimer.setLoading(true)
                        CookieManager.getInstance().removeSessionCookies(null)
                        CookieManager.getInstance().removeAllCookies(null)
                        Intent(activity, DrawerActivity::class.java).also {
                            activity.startActivity(it)
                        }
                        activity.finish()
                    }
                }
                2 -> {
                    if (data) {
                        Intent(activity, TellenixLookupActivity::class.java).also {
                            // finish() closes this screen, so pressing Back in the lookup screen
                            // does not return to login.
                            it.putExtra("skip_animation", true)
                            activity.startActivity(it)
                        }
                        activity.finish()
                    }
                }
                else -> {
                    if (data) {
                        activity.binding.progressBar.announceForAccessibility(activity.getString(R.string.shared_loading))
                        // INVISIBLE keeps the WebView's layout space while the spinner shows, and
                        // GONE removes the progress container entirely.
                        activity.binding.webView.visibility = View.INVISIBLE
                        activity.binding.progressContainer.visibility = View.GONE
                        activity.binding.progressBar.visibility = View.VISIBLE
                    } else {
                        // The page becomes visible only when pageLoading turns false, which
                        // AuthWebChromeClient sets.
                        activity.binding.webView.visibility = View.VISIBLE
                        activity.binding.progressContainer.visibility = View.VISIBLE
                        activity.binding.progressBar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    inner class AuthWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            webView?.url?.let { url ->
                if (newProgress == 100 && viewModel.authRepository.hasFlag(url)) {
                    viewModel.pageLoading.value = false
                }
            }
        }
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Timber.d("JS Console Error: ${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }
    }

    companion object {
        /**
         * Used as the observer mode for URL loading and page-loading state, distinct from modes 1
         * and 2.
         */
        const val DEFAULT_VALUE = 0
    }
}
