/*
 * Keeps app settings and session data in one private SharedPreferences file and exposes them as
 * typed getters and setters. Most string getters turn a missing key into an empty string, while
 * the scheme, session, review prompt, currency and debug logo getters return null. Choosing a
 * tellenix also sets a flag and rewrites the brand colour keys from the tellenix's brand colour.
 * clear wipes every key except the device id and API environment, then resets to the default
 * tellenix. Writes made here through edit() use apply, so they reach memory at once and disk
 * later.
 */
package app.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import app.branding.BrandColors;
import app.branding.Tellenix;
import app.branding.ContrastLevel;
import app.environment.Environment;
import app.model.tellenix.TellenixLinks;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesStore implements PreferenceStore {
    /**
     * This one preferences file backs every getter and setter. MODE_PRIVATE limits access to this
     * app.
     */
    public final SharedPreferences prefs;

    public PreferencesStore(Context appContext) {
        // getSharedPreferences returns the same instance for the same name within a process, so
        // several stores built from any context share one state.
        this.prefs = appContext.getSharedPreferences("mc_shared_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public Environment getApiEnvironment() {
        // The null default means a missing key reaches the loop as null, and Intrinsics.areEqual
        // compares it without throwing.
        String environment = prefs.getString("key_api_environment", null);
        Environment result = null;
        // Ids are checked in enum declaration order and the first match wins. A stored id that
        // equals no Environment's id, for example one removed from the enum, falls through to
        // PRODUCTION.
        for (Environment env : Environment.values()) {
            if (Intrinsics.areEqual(env.getId(), environment)) {
                result = env;
                break;
            }
        }
        return result != null ? result : Environment.PRODUCTION;
    }

    @Override
    public Tellenix getTellenix() {
        // This reads the same key that getTellenixId returns raw, but resolves it to a Tellenix
        // through Tellenix.Companion.fromId.
        String tellenixId = prefs.getString("tellenix_id", "");
        // With no tellenix stored, lookup receives the empty string.
        return Tellenix.Companion.fromId(tellenixId != null ? tellenixId : "");
    }

    /**
     * Leaves the store holding the default tellenix and its derived brand colours while
     * isTellenixSet reports false. The user id is handed to the shared string helper with an empty
     * value first.
     */
    @Override
    public void resetUserAndTellenix() {
        Intrinsics.checkNotNullParameter("", "value");
        b.c.a.a.a.L(prefs, "user_id", "");
        // This goes through setTellenix rather than writing the id alone, so the default
        // tellenix's colours replace whatever colours were stored.
        setTellenix(Tellenix.DEFAULT);
        // This must follow setTellenix, which sets the flag to true. In the other order the reset
        // would leave the tellenix marked as set.
        prefs.edit().putBoolean("key_is_tellenix_set", false).apply();
    }

    @Override
    public void setTellenix(Tellenix tellenix) {
        Intrinsics.checkNotNullParameter(tellenix, "tellenix");
        prefs.edit().putBoolean("key_is_tellenix_set", true).apply();
        // getTellenix and getTellenixId both read this key.
        prefs.edit().putString("tellenix_id", tellenix.getId()).apply();
        // Colors derived from the tellenix's brand color replace any BrandColors stored before,
        // including ones written directly through setBrandColors.
        setBrandColors(AppUtilsKt.createBrandColors(tellenix.getBrandColor()));
    }

    @Override
    public void setBrandColors(BrandColors brandColors) {
        Intrinsics.checkNotNullParameter(brandColors, "brandColors");
        // Each put uses its own editor and apply, so a reader on another thread can briefly see
        // some new colours next to old ones.
        prefs.edit().putInt("key_light", brandColors.light).apply();
        prefs.edit().putInt("key_medium", brandColors.medium).apply();
        prefs.edit().putInt("key_medium_2", brandColors.medium2).apply();
        prefs.edit().putInt("key_medium_3", brandColors.medium3).apply();
        prefs.edit().putInt("key_dark", brandColors.dark).apply();
        prefs.edit().putInt("key_full_brand", brandColors.fullBrand).apply();
        prefs.edit().putInt("key_light", brandColors.light).apply();
        prefs.edit().putInt("key_background", brandColors.background).apply();
        prefs.edit().putInt("key_primary_icon", brandColors.primaryIcon).apply();
        prefs.edit().putInt("key_primary_text", brandColors.primaryText).apply();
        prefs.edit().putInt("key_secondary_icon", brandColors.secondaryIcon).apply();
        prefs.edit().putInt("key_text_button", brandColors.textButton).apply();
        prefs.edit().putInt("key_raw_branding_color", brandColors.rawBrandingColor).apply();
        // The value is stored by name(), so a stored name that no longer matches a ContrastLevel
        // constant makes getBrandingContrast throw.
        prefs.edit().putString("key_branding_contrast", brandColors.brandingContrastLevel.name()).apply();
    }

    @Override
    public String getTellenixId() {
        String tellenixId = prefs.getString("tellenix_id", "");
        // The result is empty when no tellenix id was saved.
        return tellenixId != null ? tellenixId : "";
    }

    @Override
    public ContrastLevel getBrandingContrast() {
        // LOW is the fallback when no contrast was saved. valueOf throws IllegalArgumentException
        // unless the text is an exact constant name, so "low" fails where "LOW" works.
        String brandingContrast = prefs.getString("key_branding_contrast", ContrastLevel.LOW.name());
        return ContrastLevel.valueOf(brandingContrast != null ? brandingContrast : ContrastLevel.LOW.name());
    }

    @Override
    public boolean isTellenixSet() {
        // This stays false until setTellenix runs, and resetUserAndTellenix sets it back to false.
        return prefs.getBoolean("key_is_tellenix_set", false);
    }

    @Override
    public void setDebugTellenixLogoPath(String path) {
        b.c.a.a.a.L(prefs, "key_debug_tellenix_logo_path", path);
    }

    @Override
    public String getDebugTellenixLogoPath() {
        // This returns null, not an empty string, when no path was saved.
        return prefs.getString("key_debug_tellenix_logo_path", null);
    }

    @Override
    public String getDeviceId() {
        // The result is empty until setDeviceId stores an id. clear skips this key, so the id
        // survives it.
        String deviceId = prefs.getString("key_device_id", "");
        return deviceId != null ? deviceId : "";
    }

    @Override
    public void setDeviceId(String value) {
        // Intrinsics.checkNotNullParameter throws at once for a null argument, so nothing is
        // stored. The same check guards the other string setters that call it.
        Intrinsics.checkNotNullParameter(value, "value");
        b.c.a.a.a.L(prefs, "key_device_id", value);
    }

    @Override
    public String getUserId() {
        // The result is empty when no user id was saved.
        String userId = prefs.getString("user_id", "");
        return userId != null ? userId : "";
    }

    @Override
    public void setUserId(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        b.c.a.a.a.L(prefs, "user_id", str);
    }

    @Override
    public void setTellenixLinks(TellenixLinks tellenixLinks) {
        prefs.edit().putString("tellenix_privacy_policy_title", tellenixLinks.privacyPolicyTitle).apply();
        prefs.edit().putString("tellenix_privacy_policy_url", tellenixLinks.privacyPolicyUrl).apply();
        prefs.edit().putString("tellenix_terms_and_conditions_title", tellenixLinks.termsAndConditionsTitle).apply();
        prefs.edit().putString("tellenix_terms_and_conditions_url", tellenixLinks.termsAndConditionsUrl).apply();
    }

    @Override
    public void clearTellenixLinks() {
        // Each key is removed rather than set to empty.
        prefs.edit().remove("tellenix_privacy_policy_title").apply();
        prefs.edit().remove("tellenix_privacy_policy_url").apply();
        prefs.edit().remove("tellenix_terms_and_conditions_title").apply();
        prefs.edit().remove("tellenix_terms_and_conditions_url").apply();
    }

    @Override
    public TellenixLinks getTellenixLinks() {
        // Each field is null when its key was never set or was removed by clearTellenixLinks.
        return new TellenixLinks(
                prefs.getString("tellenix_privacy_policy_title", null),
                prefs.getString("tellenix_privacy_policy_url", null),
                prefs.getString("tellenix_terms_and_conditions_title", null),
                prefs.getString("tellenix_terms_and_conditions_url", null)
        );
    }

    @Override
    public String getTellenixUserGuid() {
        // The result is empty when no user guid was saved.
        String guid = prefs.getString("tellenix_user_guid", "");
        return guid != null ? guid : "";
    }

    @Override
    public void setTellenixUserGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "value");
        b.c.a.a.a.L(prefs, "tellenix_user_guid", guid);
    }

    // Account
    @Override
    public void setAccountNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "value");
        b.c.a.a.a.L(prefs, "key_account_number", number);
    }

    @Override
    public String getAccountNumber() {
        // This getter and the other account and issuer string getters below return an empty string
        // when their key is absent, for example after clear removes it.
        String number = prefs.getString("key_account_number", "");
        return number != null ? number : "";
    }

    @Override
    public void setAccountGuid(String accountGuid) {
        Intrinsics.checkNotNullParameter(accountGuid, "value");
        b.c.a.a.a.L(prefs, "key_account_guid", accountGuid);
    }

    @Override
    public String getAccountGuid() {
        String accountGuid = prefs.getString("key_account_guid", "");
        return accountGuid != null ? accountGuid : "";
    }

    @Override
    public void setCompanyName(String name) {
        Intrinsics.checkNotNullParameter(name, "value");
        b.c.a.a.a.L(prefs, "company_name", name);
    }

    @Override
    public String getCompanyName() {
        String name = prefs.getString("company_name", "");
        return name != null ? name : "";
    }

    @Override
    public void setIssuerNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "value");
        b.c.a.a.a.L(prefs, "issuer_number", number);
    }

    @Override
    public String getIssuerNumber() {
        String number = prefs.getString("issuer_number", "");
        return number != null ? number : "";
    }

    @Override
    public void setIssuerIca(String ica) {
        Intrinsics.checkNotNullParameter(ica, "value");
        b.c.a.a.a.L(prefs, "issuer_ica", ica);
    }

    @Override
    public String getIssuerIca() {
        String ica = prefs.getString("issuer_ica", "");
        return ica != null ? ica : "";
    }

    @Override
    public void setCompanyNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "value");
        b.c.a.a.a.L(prefs, "company_number", number);
    }

    @Override
    public String getCompanyGuid() {
        String guid = prefs.getString("company_guid", "");
        return guid != null ? guid : "";
    }

    @Override
    public void setCompanyGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "value");
        b.c.a.a.a.L(prefs, "company_guid", guid);
    }

    @Override
    public String getCompanyNumber() {
        String number = prefs.getString("company_number", "");
        return number != null ? number : "";
    }

    @Override
    public boolean isLoggedIn() {
        // This reads false until setLoggedIn(true) runs. clear removes the key, so it reads false
        // again afterwards.
        return prefs.getBoolean("key_logged_in", false);
    }

    @Override
    public String getIssuerName() {
        String name = prefs.getString("issuer_name", "");
        return name != null ? name : "";
    }

    @Override
    public String getTransactionsLink() {
        String link = prefs.getString("transactions_link", "");
        return link != null ? link : "";
    }

    @Override
    public void setTransactionsLink(String link) {
        Intrinsics.checkNotNullParameter(link, "value");
        b.c.a.a.a.L(prefs, "transactions_link", link);
    }

    @Override
    public void setIssuerName(String name) {
        Intrinsics.checkNotNullParameter(name, "value");
        b.c.a.a.a.L(prefs, "issuer_name", name);
    }

    @Override
    public String getIssuerGuid() {
        String guid = prefs.getString("issuer_guid", "");
        return guid != null ? guid : "";
    }

    @Override
    public void setIssuerGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "value");
        b.c.a.a.a.L(prefs, "issuer_guid", guid);
    }

    // Other

    @Override
    public void setSchemeId(String id) {
        b.c.a.a.a.L(prefs, "key_scheme_id", id);
    }

    @Override
    public String getSchemeId() {
        // No default string is used here, so a missing scheme id comes back as null and callers
        // must check for it.
        return prefs.getString("key_scheme_id", null);
    }

    @Override
    public void setSchemeName(String name) {
        b.c.a.a.a.L(prefs, "key_scheme_name", name);
    }

    @Override
    public String getSchemeName() {
        return prefs.getString("key_scheme_name", null);
    }

    @Override
    public int getSuccessfulSubmits() {
        // The count is zero when never set or after clear removes the key.
        return prefs.getInt("key_successful_submits", 0);
    }

    @Override
    public void setSuccessfulSubmits(int count) {
        // Any int is stored as given. No range is checked, and nothing here increments the value.
        prefs.edit().putInt("key_successful_submits", count).apply();
    }

    @Override
    public String getVersionReviewPrompt() {
        return prefs.getString("key_version_review_prompt", null);
    }

    @Override
    public void setVersionReviewPrompt(String approvedVersion) {
        b.c.a.a.a.L(prefs, "key_version_review_prompt", approvedVersion);
    }

    @Override
    public String getSessionId() {
        return prefs.getString("key_session_id", null);
    }

    @Override
    public void setSessionId(String id) {
        b.c.a.a.a.L(prefs, "key_session_id", id);
    }

    @Override
    public String getLastSubmitSessionId() {
        return prefs.getString("key_last_submit_session_id", null);
    }

    @Override
    public void setLastSubmitSessionId(String id) {
        b.c.a.a.a.L(prefs, "key_last_submit_session_id", id);
    }

    @Override
    public Integer getIntOrNull(String key) {
        // contains separates a stored 0 from a missing key: a missing key gives null, and a stored
        // 0 gives 0. getInt throws ClassCastException if the key holds a non-int value, such as
        // one of this file's string or boolean keys.
        if (prefs.contains(key)) {
            return prefs.getInt(key, 0);
        }
        return null;
    }

    @Override
    public void setPostedCurrencyCode(String code) {
        b.c.a.a.a.L(prefs, "PostedCurrencyCode", code);
    }

    @Override
    public String getPostedCurrencyCode() {
        return prefs.getString("PostedCurrencyCode", null);
    }

    @Override
    public boolean isTaxRateCalculationAllowed() {
        // This and each feature flag below default to false when their key is absent, so after
        // clear every one of them reports off.
        return prefs.getBoolean("AllowTaxRateCalculation", false);
    }

    @Override
    public void setTaxRateCalculationAllowed(boolean calculate) {
        prefs.edit().putBoolean("AllowTaxRateCalculation", calculate).apply();
    }

    @Override
    public boolean isTaxRequired() {
        return prefs.getBoolean("TaxRequired", false);
    }

    @Override
    public void setTaxRequired(boolean required) {
        prefs.edit().putBoolean("TaxRequired", required).apply();
    }

    @Override
    public boolean areAccountingCodesEnabled() {
        return prefs.getBoolean("AccountingCodes", false);
    }

    @Override
    public void setAccountingCodesEnabled(boolean activated) {
        prefs.edit().putBoolean("AccountingCodes", activated).apply();
    }

    @Override
    public boolean isTaxEditingAllowed() {
        return prefs.getBoolean("TaxEditing", false);
    }

    @Override
    public void setTaxEditingAllowed(boolean allowed) {
        prefs.edit().putBoolean("TaxEditing", allowed).apply();
    }

    @Override
    public boolean isTransactionManagementEnabled() {
        return prefs.getBoolean("transaction.management.app.company.enabled", false);
    }

    @Override
    public void setTransactionManagementEnabled(boolean enabled) {
        prefs.edit().putBoolean("transaction.management.app.company.enabled", enabled).apply();
    }

    @Override
    public boolean isExpenseDescriptionRequired() {
        return prefs.getBoolean("ExpenseDescReqd", false);
    }

    @Override
    public void setExpenseDescriptionRequired(boolean allowed) {
        prefs.edit().putBoolean("ExpenseDescReqd", allowed).apply();
    }

    @Override
    public boolean areFieldsSaved() {
        return prefs.getBoolean("key_fields_saved", false);
    }

    @Override
    public void setFieldsSaved(boolean saved) {
        prefs.edit().putBoolean("key_fields_saved", saved).apply();
    }

    @Override
    public boolean isCreateCashTransaction() {
        return prefs.getBoolean("CreateCashTxn", false);
    }

    @Override
    public void setCreateCashTransaction(boolean passTrough) {
        prefs.edit().putBoolean("CreateCashTxn", passTrough).apply();
    }

    @Override
    public boolean areFieldDefaultsSaved() {
        return prefs.getBoolean("key_field_defaults_saved", false);
    }

    @Override
    public void setFieldDefaultsSaved(boolean saved) {
        prefs.edit().putBoolean("key_field_defaults_saved", saved).apply();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("key_logged_in" , loggedIn).apply();
    }

    @Override
    public boolean isInsertedFromJson() {
        return false;
    }

    @Override
    public void setInsertedFromJson(boolean insertedFromJSON) {
    }

    @Override
    public void setTellenixJsonOnInstall(boolean tellenixJsonOnInstall) {
    }

    @Override
    public void setApiEnvironment(Environment value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString("key_api_environment", value.getId()).apply();
    }

    /**
     * Clears every stored value except the device id, made once on first launch, and the chosen API
     * environment, which the environment switcher (or the start) sets before any tellenix is chosen.
     */
    @Override
    public void clear() {
        // One editor collects every removal, so they are all applied together by the single apply
        // below.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            // Both exceptions compare exact key names, so any other key, including one spelled
            // slightly differently, is removed.
            if (!key.equals("key_device_id") && !key.equals("key_api_environment")) {
                editor.remove(key);
            }
        }
        // The removals must be applied before resetUserAndTellenix writes. Otherwise the queued
        // removal of keys such as tellenix_id and the colour keys, which were in the key set read
        // above, would erase the defaults just written.
        editor.apply();
        // The lookup screen then reads the default tellenix's brand colours, with no tellenix set.
        resetUserAndTellenix();
    }

    @Override
    public String getUserName() {
        // Unlike most string getters here, this has no null guard. It returns getString's result
        // with an empty default.
        return prefs.getString("key_user_name", "");
    }

    @Override
    public void setUserName(String value) {
        b.c.a.a.a.L(prefs, "key_user_name", value);
    }

    @Override
    public void setRefreshToken(String value) {
        b.c.a.a.a.L(prefs, "key_refresh_token", value);
    }

    @Override
    public void setAccessToken(String value) {
        b.c.a.a.a.L(prefs, "key_access_token", value);
    }

    @Override
    public void setBiometricsEnabled(boolean enabled) {
        prefs.edit().putBoolean("key_biometrics_enabled", enabled).apply();
    }

    @Override
    public void setOnboardingShown(boolean shown) {
        prefs.edit().putBoolean("key_onboarding_shown", shown).apply();
    }

    @Override
    public void setLastLoginDate(String value) {
        b.c.a.a.a.L(prefs, "key_last_login_date", value);
    }

    @Override
    public void setSelectedCardId(String value) {
        b.c.a.a.a.L(prefs, "key_selected_card_id", value);
    }

    @Override
    public void setIssuerId(String value) {
        b.c.a.a.a.L(prefs, "issuer_id", value);
    }

    @Override
    public void setAccountEntityGuid(String value) {
        b.c.a.a.a.L(prefs, "key_account_entity_guid", value);
    }

    @Override
    public void setCorporateEntityLink(String value) {
        b.c.a.a.a.L(prefs, "key_corporate_entity_link", value);
    }

    @Override
    public void setTellenixName(String value) {
        b.c.a.a.a.L(prefs, "tellenix_name", value);
    }

    @Override
    public void setDeviceToken(String value) {
        b.c.a.a.a.L(prefs, "key_device_token", value);
    }

    @Override
    public boolean isFakeRootEnabled() {
        // This reads false unless setFakeRootEnabled(true) ran since the last clear.
        return prefs.getBoolean("key_fake_root_enabled", false);
    }

    @Override
    public void setFakeRootEnabled(boolean enabled) {
        prefs.edit().putBoolean("key_fake_root_enabled", enabled).apply();
    }

    @Override
    public void setCustomBrandingEnabled(boolean enabled) {
        // No getter for this flag appears in this store. The key is removed by clear like any
        // other.
        prefs.edit().putBoolean("key_custom_branding_enabled", enabled).apply();
    }
}
