/*
 * Shared keys and error messages for the analytics setup; the init error message embeds the
 * application key name.
 */
package com.sylatix.dxp.analyticsimpl

const val KEY_APPLICATION_KEY = "applicationKey"

const val KEY_ANALYTICS_INIT_ERROR =
	"Missing required parameter $KEY_APPLICATION_KEY !!"
const val KEY_SDK_INIT_ERROR =
	"analytics SDK is uninitialized, Please call initializeAnalyticsSDK() method before tracking any event/state"
const val KEY_LOG_LEVEL = "logLevel"
