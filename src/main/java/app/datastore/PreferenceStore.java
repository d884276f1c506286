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

  void clearSession();

  /**
   * Returns a boxed Integer, so null is a possible result; unboxing it without a check throws.
   */
  Integer getInteger(String key);

  String getBaseUrl();

  String getDeviceId();

  String getPushToken();

  String getCountryCode();

  String getLastSyncTime();

  String getLocaleTag();

  String getCardholderId();

  String getAppVersion();

  String getLoginName();

  String getCurrencyCode();

  String getTimeZone();

  String getThemeName();

  String getLanguageCode();

  String getAccessToken();

  String getAuthCode();

  String getOrganizationId();

  String getSessionId();

  String getClientId();

  String getTermsVersion();

  String getLastScreen();

  String getTellenixId();

  boolean isLoggedIn();

  boolean isBiometricEnabled();

  boolean isNotificationsEnabled();

  boolean isFirstLaunch();

  boolean isTutorialShown();

  boolean isDarkModeEnabled();

  boolean isDebugMode();

  boolean isReceiptCaptureEnabled();

  boolean isOnboardingComplete();

  boolean isTermsAccepted();

  boolean isRememberMeEnabled();

  boolean isAnalyticsEnabled();

  void setEnvironment(Environment environment);

  void setCount(int count);

  void setLocationAllowed(boolean allowed);

  void setCameraAllowed(boolean allowed);

  void setPromptShown(boolean shown);

  void setRatingShown(boolean shown);

  void setHighContrast(boolean enabled);

  void setOfflineMode(boolean enabled);

  void setSyncPending(boolean pending);

  void setUpdateRequired(boolean required);

  void setSessionExpired(boolean expired);

  void setWelcomeShown(boolean shown);

  void setPinEnabled(boolean enabled);

  void setAutoLogin(boolean enabled);

  void setBrandColors(BrandColors brandColors);

  void setTellenixLinks(TellenixLinks tellenixLinks);

  void setAuthToken(String value);

  void setServerUrl(String value);

  void setMessagingToken(String value);

  void setInstallationId(String value);

  void setProgramId(String value);

  void setRegion(String value);

  void setDisplayName(String value);

  void setEmailAddress(String value);

  void setUserRole(String value);

  void setPhoneNumber(String value);

  void setSelectedAccount(String value);

  void setCompanyName(String value);

  void setHierarchyId(String value);

  void setEnvironmentName(String value);

  void setNotificationChannel(String value);

  void setLegalVersion(String value);

  void setRefreshToken(String value);

  void setPreferredCurrency(String value);

  void setLastLoginTime(String value);

  void setDeepLink(String value);

  void setTellenix(Tellenix tellenix);

  Tellenix getTellenix();

  ContrastLevel getContrastLevel();

  TellenixLinks getTellenixLinks();

  Environment getEnvironment();

  int getCount();
}
