package com.sylatix.dxp.analyticsimpl

/**
 * Enum class for Adobe Analytics Extensions.
 *
 * MOBILE_SERVICE = Mobile Service
 * SIGNAL = Signal
 * CAMPAIGN_CLASSIC = Campaign Classic
 */
enum class DxpAdobeExtension {
	/**
	 * Declaration order fixes each constant's ordinal and its position in values().
	 */
	MOBILE_SERVICE,
	SIGNAL,
	CAMPAIGN_CLASSIC
}
