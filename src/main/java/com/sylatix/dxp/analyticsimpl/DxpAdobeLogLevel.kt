package com.sylatix.dxp.analyticsimpl

/**
 * Enum class for adobe analytics log levels.
 */

enum class DxpAdobeLogLevel {
	/**
	 * Declared from least to most verbose, so the ordinal grows with verbosity.
	 */
	ERROR,
	WARNING,
	DEBUG,
	VERBOSE
}
