/*
 * Defines six fixed backend targets, each with ids, labels, an auth domain and cookie URL, a base
 * URL and three flags.
 */
package app.environment

/**
 * Values are positional in constructor order, so swapped Booleans still compile; PRODUCTION gives
 * false, true, true for devEnvironment, showInSwitcher, showInfoInDrawer.
 */
@Suppress("MagicNumber")
enum class Environment(
    val id: String,
    val label: String,
    val analyticsLabel: String,
    val fullLabel: String,
    val authDomain: String,
    val authCookieUrl: String,
    val baseUrl: String,
    val devEnvironment: Boolean,
    val showInSwitcher: Boolean,
    val showInfoInDrawer: Boolean,
) {
    PRODUCTION("production", "Production", "Production", "Production",
        "portal.example", "https://portal.example",
        "https://portal.example", false, true,
        true),
    /**
     * devEnvironment is true only here and in STAGE2.
     */
    STAGE1(
        "stage1", "Stage 1", "Stage1", "Stage 1",
        "stage1.portal.example", "https://stage1.portal.example",
        "https://stage1.portal.example", true, true,
        true
    ),
    STAGE2(
        "stage2", "Stage 2", "Stage2", "Stage 2",
        "stage2.portal.example",
        "https://stage2.portal.example", "https://stage2.portal.example", true,
        true, true
    ),
    MTF("mtf", "Test Facility", "Test Facility",
        "Test Facility",
        "mtf.portal.example",
        "https://mtf.portal.example", "https://mtf.portal.example",
        false,
         true, true
    ),
    DEMO(
        "demo", "Demo", "Demo", "Demo",
        "demo.portal.example",
        "https://demo.portal.example",
        "https://demo.portal.example", false,
        true, true
    ),
    /**
     * This is the only entry hidden from the switcher, and its base URL is plain http on port
     * 8089.
     */
    MOCK(
        "mock", "Mock", "Mock", "Mock",
        "127.0.0.1", "127.0.0.1/static/public-portal-ui/login-signin-component",
        "http://127.0.0.1:8089", false, false, true
    );

    /**
     * An empty companion still lets extensions be written on Environment.Companion.
     */
    companion object
}
