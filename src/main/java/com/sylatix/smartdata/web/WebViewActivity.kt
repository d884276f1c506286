/*
 * A screen shows a web page whose URL and title come from the "args_url" and "args_title" intent
 * extras. The close button uses the branding close icon and a back-click listener. JavaScript is
 * turned on, and a ProgressWebViewClient gets both the URL and the binding.
 */
package com.sylatix.smartdata.web

import android.os.Bundle
import app.branding.BrandingProvider
import app.ui.binding.WebContentBinding
import app.util.createCloseIcon
import app.util.getAppComponent
import app.web.ProgressWebViewClient
import app.web.WebViewBackClickListener
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

class WebViewActivity : AppCompatActivity() {

    @Inject lateinit var brandingResources: BrandingProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before brandingResources is used for the close icon.
        getAppComponent().inject(this)

        val binding: WebContentBinding = WebContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup close button
        binding.close.apply {
            setImageDrawable(createCloseIcon(this@WebViewActivity, brandingResources))
            setOnClickListener(WebViewBackClickListener(this@WebViewActivity))
        }

        // Set activity title from intent
        intent.getStringExtra("args_title")?.let { binding.title.text = it }

        // Set URL from intent and configure web view
        with(binding.webview) {
            val url = intent.getStringExtra("args_url")
            settings.javaScriptEnabled = true
            webViewClient = ProgressWebViewClient(url, binding)
            // With no URL extra, nothing is loaded and the web view stays empty.
            url?.let { loadUrl(url) }
        }
    }
}
