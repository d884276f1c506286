/*
 * Declares persisted settings for the device, session, user, issuer, company, scheme, feature
 * flags, review-prompt counters and branding. The abstract members are the storage operations
 * themselves. The default methods only forward to them, so several names can read or write one
 * stored value. Only getBrandName does more than forward: it reads the issuer name off the stored
 * Tellenix.
 */
package app.datastore;

import app.branding.BrandColors;
import app.branding.Tellenix;
import app.branding.ContrastLevel;
import app.environment.Environment;
import app.model.tellenix.TellenixLinks;

/**
 * Getters and setters are mostly unpaired: only Tellenix, Environment, TellenixLinks and count have
 * both under matching names. A value written through one setter here may have no getter to read it
 * back.
 */
public interface PreferenceStore {
  void clear();

  String getDeviceId();

  /**
   * Reads the same stored value as getPostedCurrencyCode and currencyCode.
   */
  default String getCurrencyCode() { return getPostedCurrencyCode(); }

  String getSessionId();

  String getTellenixId();

  boolean isLoggedIn();

  /**
   * Writes through setApiEnvironment, so getEnvironment, getServerConfig and getConfig all return
   * what was set here.
   */
  default void setEnvironment(Environment environment) { setApiEnvironment(environment); }

  void setBrandColors(BrandColors brandColors);

  void setTellenixLinks(TellenixLinks tellenixLinks);

  void setCompanyName(String value);

  void setRefreshToken(String value);

  void setTellenix(Tellenix tellenix);

  Tellenix getTellenix();

  /**
   * Reads the same value as getBrandingContrast.
   */
  default ContrastLevel getContrastLevel() { return getBrandingContrast(); }

  TellenixLinks getTellenixLinks();

  default Environment getEnvironment() { return getApiEnvironment(); }

  // Members of PreferencesStore, the one implementation (SharedPreferences "mc_shared_prefs").
  Environment getApiEnvironment();

  void setApiEnvironment(Environment value);

  /**
   * Clears user and Tellenix data only, as opposed to clear, which clearAll also reaches.
   */
  void resetUserAndTellenix();

  ContrastLevel getBrandingContrast();

  boolean isTellenixSet();

  void setDebugTellenixLogoPath(String path);

  String getDebugTellenixLogoPath();

  void setDeviceId(String value);

  String getUserId();

  void setUserId(String value);

  void clearTellenixLinks();

  String getTellenixUserGuid();

  void setTellenixUserGuid(String guid);

  void setAccountNumber(String number);

  String getAccountNumber();

  void setAccountGuid(String accountGuid);

  String getAccountGuid();

  String getCompanyName();

  void setIssuerNumber(String number);

  String getIssuerNumber();

  void setIssuerIca(String ica);

  String getIssuerIca();

  void setCompanyNumber(String number);

  String getCompanyNumber();

  String getCompanyGuid();

  void setCompanyGuid(String guid);

  String getIssuerName();

  void setIssuerName(String name);

  String getTransactionsLink();

  void setTransactionsLink(String link);

  String getIssuerGuid();

  void setIssuerGuid(String guid);

  void setSchemeId(String id);

  String getSchemeId();

  void setSchemeName(String name);

  String getSchemeName();

  /**
   * Shares its storage with the session-count aliases below: setSessionCount writes here and
   * getSessionCount reads here.
   */
  int getSuccessfulSubmits();

  void setSuccessfulSubmits(int count);

  /**
   * Shares its storage with getReviewedVersion and setReviewedVersion.
   */
  String getVersionReviewPrompt();

  void setVersionReviewPrompt(String approvedVersion);

  void setSessionId(String id);

  /**
   * Shares its storage with getCountedSessionId and setCountedSessionId.
   */
  String getLastSubmitSessionId();

  void setLastSubmitSessionId(String id);

  /**
   * Returns null for a key that holds no int; getBrandingColor passes its key straight through to
   * this method.
   */
  Integer getIntOrNull(String key);

  void setPostedCurrencyCode(String code);

  String getPostedCurrencyCode();

  boolean isTaxRateCalculationAllowed();

  void setTaxRateCalculationAllowed(boolean calculate);

  boolean isTaxRequired();

  void setTaxRequired(boolean required);

  /**
   * Read also through isObroNixEnabled.
   */
  boolean areAccountingCodesEnabled();

  void setAccountingCodesEnabled(boolean activated);

  boolean isTaxEditingAllowed();

  void setTaxEditingAllowed(boolean allowed);

  /**
   * Shares its storage with isLoginAllowed and setCompanyEnabled.
   */
  boolean isTransactionManagementEnabled();

  void setTransactionManagementEnabled(boolean enabled);

  /**
   * Read also through businessJustificationRequired.
   */
  boolean isExpenseDescriptionRequired();

  void setExpenseDescriptionRequired(boolean allowed);

  /**
   * Shares its storage with areFieldsCached and setFieldsCached.
   */
  boolean areFieldsSaved();

  void setFieldsSaved(boolean saved);

  boolean isCreateCashTransaction();

  void setCreateCashTransaction(boolean passTrough);

  /**
   * Shares its storage with areDefaultValuesLoaded and setDefaultValuesLoaded.
   */
  boolean areFieldDefaultsSaved();

  void setFieldDefaultsSaved(boolean saved);

  void setLoggedIn(boolean loggedIn);

  boolean isInsertedFromJson();

  void setInsertedFromJson(boolean insertedFromJSON);

  void setTellenixJsonOnInstall(boolean tellenixJsonOnInstall);

  // Values that only the callers name, kept under their own keys.
  String getUserName();

  void setUserName(String value);

  void setAccessToken(String value);

  void setBiometricsEnabled(boolean enabled);

  void setOnboardingShown(boolean shown);

  void setLastLoginDate(String value);

  void setSelectedCardId(String value);

  void setIssuerId(String value);

  void setAccountEntityGuid(String value);

  void setCorporateEntityLink(String value);

  void setTellenixName(String value);

  void setDeviceToken(String value);

  /**
   * Read also through isRootDetectionForced.
   */
  boolean isFakeRootEnabled();

  void setFakeRootEnabled(boolean enabled);

  void setCustomBrandingEnabled(boolean enabled);

  // The callers' names for the values above: each reads or writes the same key.
  default void clearAll() { clear(); }

  default Environment getServerConfig() { return getApiEnvironment(); }

  default Environment getConfig() { return getApiEnvironment(); }

  default Tellenix getTellenixConfig() { return getTellenix(); }

  default Tellenix getBrand() { return getTellenix(); }

  /**
   * Dereferences getTellenix() directly, so it requires a stored Tellenix.
   */
  default String getBrandName() { return getTellenix().getIssuerName(); }

  default Integer getBrandingColor(String key) { return getIntOrNull(key); }

  /**
   * The logo file name and the debug logo path are one stored value; setLogoName writes it.
   */
  default String getLogoFileName() { return getDebugTellenixLogoPath(); }

  default void setLogoName(String fileName) { setDebugTellenixLogoPath(fileName); }

  default boolean isRootDetectionForced() { return isFakeRootEnabled(); }

  /**
   * The user GUID and the user id are one stored value; setUserGuid writes it.
   */
  default String getUserGuid() { return getUserId(); }

  default void setUserGuid(String value) { setUserId(value); }

  default String getAccountId() { return getAccountGuid(); }

  default String getAccountName() { return getCompanyName(); }

  /**
   * Returns the stored account number exactly as saved; this method does no masking of its own.
   */
  default String getMaskedCardNumber() { return getAccountNumber(); }

  default String getIssuerLookupKey() { return getIssuerGuid(); }

  /**
   * getIssuerKey and getIssuerLookupKey both return the issuer GUID.
   */
  default String getIssuerKey() { return getIssuerGuid(); }

  default void setCorporateGuid(String value) { setCompanyGuid(value); }

  default void setCorporateName(String value) { setCompanyName(value); }

  default void setCorporateNumber(String value) { setCompanyNumber(value); }

  default int getSessionCount() { return getSuccessfulSubmits(); }

  default void setSessionCount(int count) { setSuccessfulSubmits(count); }

  default String getReviewedVersion() { return getVersionReviewPrompt(); }

  default void setReviewedVersion(String version) { setVersionReviewPrompt(version); }

  default String getCountedSessionId() { return getLastSubmitSessionId(); }

  default void setCountedSessionId(String id) { setLastSubmitSessionId(id); }

  default boolean isObroNixEnabled() { return areAccountingCodesEnabled(); }

  default boolean isTaxEditable() { return isTaxEditingAllowed(); }

  default void setTaxEditingEnabled(boolean enabled) { setTaxEditingAllowed(enabled); }

  default boolean isTaxRateEnabled() { return isTaxRateCalculationAllowed(); }

  default boolean taxRequired() { return isTaxRequired(); }

  default boolean businessJustificationRequired() { return isExpenseDescriptionRequired(); }

  default boolean isLoginAllowed() { return isTransactionManagementEnabled(); }

  default void setCompanyEnabled(boolean enabled) { setTransactionManagementEnabled(enabled); }

  default void setCashTransactionCreationEnabled(boolean enabled) { setCreateCashTransaction(enabled); }

  default String currencyCode() { return getPostedCurrencyCode(); }

  /**
   * The scheme GUID is written to the same value as the scheme id.
   */
  default void setSchemeGuid(String id) { setSchemeId(id); }

  default boolean areFieldsCached() { return areFieldsSaved(); }

  default void setFieldsCached(boolean cached) { setFieldsSaved(cached); }

  default boolean areDefaultValuesLoaded() { return areFieldDefaultsSaved(); }

  default void setDefaultValuesLoaded(boolean loaded) { setFieldDefaultsSaved(loaded); }
}
