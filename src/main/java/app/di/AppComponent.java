/*
 * Wires the app's object graph by hand. The constructor creates every provider in dependency
 * order, and each injectX method copies instances from those providers into the fields of a screen
 * or of the application object. Most providers are wrapped in z.a.b_2, but a few, such as the
 * per-service API providers, are stored as they are. The ServiceFactory sits at the centre: it is
 * reached through a z.a.a delegate that is bound only after the HTTP client chain exists, and the
 * provide helpers ask it for service interfaces on every call. The createX methods return inner
 * FeatureImpl objects that keep their argument and read the outer component's providers when they
 * inject.
 */
package app.di;

import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

import app.allocation.field.FieldArgs;
import app.allocation.field.FieldScope;
import app.allocation.field.FieldViewModelFactory;
import app.dispatch.DefaultSchedulerProvider;
import app.fieldvalues.FieldValuesDialog;
import app.fieldvalues.FieldValuesRepositoryImpl;
import app.analytics.AnalyticsTracker;
import app.environment.ServiceFactory;
import app.api.accounts.AccountApi;
import app.api.accounts.SessionProvider;
import app.api.tellenix.RemoteServiceProvider;
import app.api.obronix.ObroNixApi;
import app.api.entity.EntityApi;
import app.api.files.FileApi;
import app.network.annotation.NetworkTag;
import app.api.roles.UserRoleApi;
import app.api.settings.SettingsApi;
import app.transactions.api.TransactionsApi;
import app.auth.CookieStore;
import app.auth.LogoutHandler;
import app.auth.SessionStorage;
import auth.viewmodel.AuthListener;
import auth.viewmodel.AuthUtils;
import auth.viewmodel.AuthViewModelFactory;
import app.branding.BrandingProvider;
import app.bulkedit.viewmodel.BulkEditArgs;
import app.bulkedit.viewmodel.BulkEditFeature;
import app.ixmevel.model.IxmeVelEvent;
import app.ixmevel.model.IxmeVelPayload;
import app.tellenix.ui.TellenixRepository;
import app.tellenix.ui.TellenixRepositoryImpl;
import app.tellenix.viewmodel.TellenixPlaceholder;
import app.tellenix.viewmodel.TellenixStateMarker;
import app.tellenix.viewmodel.TellenixViewModelFactory;
import app.currency.click.CurrencyConversionInfoDialog;
import app.datastore.PreferenceStore;
import app.device.Clock;
import app.device.LoadingView;
import app.device.Validator;
import app.dialog.date.FormFieldView;
import app.environment2.EnvironmentSwitcherDialog;
import app.format.StringResources;
import app.logging.LoggingProvider;
import app.prirovex.viewmodel.PriroVexEffect;
import app.prirovex.viewmodel.PriroVexState;
import app.receipt.ReceiptFileStore;
import app.receipt.ReceiptImageServiceImpl;
import app.resources.factory.ResourcesFactoryApi;
import app.resources.factory.ResourcesFactoryHelper;
import app.splitdetail.di.SplitDetailArgs;
import app.splitdetail.di.SplitDetailMarker;
import ui.taxrate.TaxRateDialogFragment;
import app.transactiondetail.header.TransactionDetailArgs;
import app.transactiondetail.header.TransactionDetailMarker;
import app.review.ReviewPrompt;
import app.transactions.ui.TransactionFilterDialog;
import app.transactions.viewmodel.TransactionDetailFeature;
import app.transactions.viewmodel.TransactionDetailViewModel;

import com.sylatix.smartdata.MastercardApplication;
import com.sylatix.smartdata.auth.RootDetectedActivity;
import com.sylatix.smartdata.auth.RootedDeviceCheck;
import com.sylatix.smartdata.auth.SessionPersistenceTimer;
import com.sylatix.smartdata.debug.DebugActivity;
import com.sylatix.smartdata.drawer.DrawerActivity;
import com.sylatix.smartdata.feedback.view.AppDetailsActivity;
import com.sylatix.smartdata.feedback.view.FeedbackActivity;
import com.sylatix.smartdata.licenses.LicensesActivity;
import com.sylatix.smartdata.persistence.AppDatabase;
import com.sylatix.smartdata.receipt.ReceiptImageActivity;
import com.sylatix.smartdata.splash.SplashActivity;
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;
import com.sylatix.smartdata.view.keyboard.NumberKeypadButton;
import com.sylatix.smartdata.web.WebViewActivity;

public final class AppComponent implements AppComponent2 {
    public Provider<Application> application;

    public Provider<PreferenceStore> datastore;

    public Provider<CookieStore> session;

    public Provider<AppDatabase> database;

    /**
     * Supplies the AnalyticsTracker, which injectors assign to fields named analyticsProvider.
     */
    public Provider<AnalyticsTracker> preferences;

    /**
     * Supplies the LogoutHandler, injected as sessionManager or logoutHelper and passed to the
     * auth, rooted-device and inactivity providers.
     */
    public Provider<LogoutHandler> userRepository;

    public Provider<Validator> timeProvider;

    /**
     * Holds a z.a.a delegate, not a plain provider. The constructor binds its target once, after
     * the OkHttpClient provider exists.
     */
    public Provider<ServiceFactory> retrofitApiFactory;

    /**
     * Built over the service-factory delegate before that delegate has a target, and consumed by
     * the logging provider.
     */
    public Provider<NetworkTag> authInterceptor;

    /**
     * Supplies the Clock used by the logging provider and by two view-model factories.
     */
    public Provider<Clock> tokenStore;

    public Provider<LoggingProvider> networkClient;

    public Provider<okhttp3.CertificatePinner> certificatePinner;

    /**
     * Supplies the OkHttpClient, which ApiFactoryProvider consumes as its call factory.
     */
    public Provider<okhttp3.OkHttpClient> cardRepository;

    public Provider<com.squareup.moshi.Moshi> moshi;

    public Provider<SessionProvider> sessionProvider;

    public Provider<AccountApi> accountApi;

    public Provider<SettingsApi> settingsApi;

    public Provider<UserRoleApi> userRoleApi;

    public Provider<EntityApi> entityApi;

    public Provider<Context> context;

    /**
     * Supplies the ReviewPrompt used by the auth repository provider and by the transactions
     * view-model factory.
     */
    public Provider<ReviewPrompt> rootCheck;

    public Provider<SessionStorage> accountService;

    public Provider<SessionPersistenceTimer> sessionTimer;

    public Provider<RootedDeviceCheck> rootedDeviceCheck;

    /**
     * Supplies the LoadingView handed out as inactiveTimer, inactivityTimer or idle timer.
     */
    public Provider<LoadingView> feedbackStore;

    public Provider<RemoteServiceProvider> tellenixApiFactory;

    /**
     * Supplies the BrandingProvider, injected under the names branding and brandingResources.
     */
    public Provider<BrandingProvider> analytics;

    /**
     * Supplies the StringResources passed to the view-model factories and the bulk edit feature.
     */
    public Provider<StringResources> databaseHelper;

    public final ModuleHolder apiModule;

    /**
     * Kept after construction because provideAccountApi passes it to
     * AuthRepositoryProvider.createAuthRepository.
     */
    public final AppModule appModule;

    /**
     * Each provider is created only after every provider it takes as an argument. The one
     * exception is the service factory, which is reached through a delegate.
     */
    public AppComponent(AppModule appModule, ModuleHolder apiModule, PinningModule pinningModule, AppComponentMarker marker) {
        this.apiModule = apiModule;
        this.appModule = appModule;
        // The Application comes from appModule. It is the root that the datastore, cookie jar,
        // database and several later providers read.
        Provider applicationProvider = new ApplicationProvider(appModule);
        Object uninitialized = z.a.b_2.a;
        // The provider is wrapped in z.a.b_2 only when it is not one already, so nothing is
        // wrapped twice. Most of the providers below repeat this check.
        if (!(applicationProvider instanceof z.a.b_2)) {
            applicationProvider = new z.a.b_2<>(applicationProvider);
        }
        this.application = applicationProvider;
        Provider appContextProvider = new AppContextProvider(appModule, applicationProvider);
        // The datastore is the PreferenceStore built from the application. It feeds later
        // providers such as the logger, the OkHttpClient, the ServiceFactory and the repositories.
        this.datastore = !(appContextProvider instanceof z.a.b_2) ? new z.a.b_2<>(appContextProvider) : (Provider) appContextProvider;
        Provider<Application> applicationRef1 = this.application;
        // The cookie jar provider is built from pinningModule rather than appModule.
        Provider encryptedCookieJarFactory = new EncryptedCookieJarFactory(pinningModule, applicationRef1);
        this.session = !(encryptedCookieJarFactory instanceof z.a.b_2) ? new z.a.b_2<>(encryptedCookieJarFactory) : (Provider) encryptedCookieJarFactory;
        Provider<Application> applicationRef2 = this.application;
        Provider appDatabaseProvider = new AppDatabaseProvider(appModule, applicationRef2);
        this.database = !(appDatabaseProvider instanceof z.a.b_2) ? new z.a.b_2<>(appDatabaseProvider) : (Provider) appDatabaseProvider;
        Provider analyticsTrackerProvider = new AnalyticsTrackerProvider(appModule);
        this.preferences = !(analyticsTrackerProvider instanceof z.a.b_2) ? new z.a.b_2<>(analyticsTrackerProvider) : (Provider) analyticsTrackerProvider;
        Provider<Application> applicationRef3 = this.application;
        Provider<PreferenceStore> datastoreRef2 = this.datastore;
        Provider<CookieStore> sessionRef1 = this.session;
        Provider<AppDatabase> databaseRef1 = this.database;
        Provider<AnalyticsTracker> analyticsRef1 = this.preferences;
        // Takes five providers created above, so it must follow them. Its result is the
        // LogoutHandler.
        Provider repositoryFactory = new RepositoryFactory(appModule, applicationRef3, datastoreRef2, sessionRef1, databaseRef1, analyticsRef1);
        this.userRepository = !(repositoryFactory instanceof z.a.b_2) ? new z.a.b_2<>(repositoryFactory) : (Provider) repositoryFactory;
        Provider resourceHelperFactory = new ResourceHelperFactory(appModule);
        this.timeProvider = !(resourceHelperFactory instanceof z.a.b_2) ? new z.a.b_2<>(resourceHelperFactory) : (Provider) resourceHelperFactory;
        // The API factory is bound later through this delegate, since providers created before it depend on it.
        z.a.a retrofitDelegate = (z.a.a) (this.retrofitApiFactory = new z.a.a<ServiceFactory>());
        // Receives the delegate rather than a ServiceFactory, which is why it can be built before
        // the service factory provider exists.
        this.authInterceptor = new HttpApiFactory(apiModule, retrofitDelegate);
        Provider clockProvider = new ClockProvider(appModule);
        if (!(clockProvider instanceof z.a.b_2)) {
            clockProvider = new z.a.b_2<>(clockProvider);
        }
        this.tokenStore = clockProvider;
        Provider<PreferenceStore> datastoreRef3 = this.datastore;
        Provider<NetworkTag> authInterceptorRef = this.authInterceptor;
        // Builds the logger on the interceptor, and this closes a cycle. The ServiceFactory needs
        // the OkHttpClient, the OkHttpClient needs this logger, the logger needs the interceptor,
        // and the interceptor needs the ServiceFactory. The delegate is what breaks the cycle.
        Provider loggerProvider = new LoggerProvider(appModule, datastoreRef3, authInterceptorRef, clockProvider);
        // Stored without the z.a.b_2 wrapper, unlike most providers here.
        this.networkClient = loggerProvider;
        Provider certificatePinnerFactory = new CertificatePinnerProvider(pinningModule);
        if (!(certificatePinnerFactory instanceof z.a.b_2)) {
            certificatePinnerFactory = new z.a.b_2<>(certificatePinnerFactory);
        }
        this.certificatePinner = certificatePinnerFactory;
        Provider<Application> applicationRef4 = this.application;
        Provider<PreferenceStore> datastoreRef4 = this.datastore;
        Provider<CookieStore> sessionRef2 = this.session;
        Provider<LogoutHandler> userRepositoryRef1 = this.userRepository;
        Provider<Validator> timeProviderRef = this.timeProvider;
        Provider<LoggingProvider> networkClientRef = this.networkClient;
        // Receives the local pinner provider directly, plus six providers from the fields above,
        // so all of them must exist before this line.
        Provider okHttpClientProvider = new OkHttpClientProvider(pinningModule, applicationRef4, datastoreRef4, sessionRef2, userRepositoryRef1, timeProviderRef, networkClientRef, certificatePinnerFactory);
        this.cardRepository = !(okHttpClientProvider instanceof z.a.b_2) ? new z.a.b_2<>(okHttpClientProvider) : (Provider) okHttpClientProvider;
        Provider moshiFactory = new MoshiFactory(appModule);
        if (!(moshiFactory instanceof z.a.b_2)) {
            moshiFactory = new z.a.b_2<>(moshiFactory);
        }
        this.moshi = moshiFactory;
        Provider<ServiceFactory> retrofitApiFactoryRef = this.retrofitApiFactory;
        Provider<okhttp3.OkHttpClient> cardRepositoryRef = this.cardRepository;
        Provider<PreferenceStore> datastoreRef5 = this.datastore;
        // The OkHttpClient provider is passed as the Call.Factory provider through a raw cast.
        // moshiFactory is the wrapped local value, not re-read from the field.
        Provider apiFactoryProvider = new ApiFactoryProvider(apiModule, (Provider) cardRepositoryRef, moshiFactory, datastoreRef5);
        if (!(apiFactoryProvider instanceof z.a.b_2)) {
            apiFactoryProvider = new z.a.b_2<>(apiFactoryProvider);
        }
        z.a.a retrofitDelegateRef = (z.a.a) retrofitApiFactoryRef;
        // The delegate can be bound only once. If it already has a target, the constructor throws
        // IllegalStateException instead of replacing it.
        if (retrofitDelegateRef.a != null) {
            throw new IllegalStateException();
        }
        // From here on, every holder of retrofitApiFactory reaches this ServiceFactory provider,
        // including the interceptor built earlier.
        retrofitDelegateRef.a = apiFactoryProvider;
        Provider<ServiceFactory> retrofitApiFactoryRef2 = this.retrofitApiFactory;
        // Reads the same delegate field. ApiServiceProvider wraps the factory in an ApiProvider,
        // and the result is stored as sessionProvider.
        Provider apiServiceProvider = new ApiServiceProvider(apiModule, retrofitApiFactoryRef2);
        this.sessionProvider = !(apiServiceProvider instanceof z.a.b_2) ? new z.a.b_2<>(apiServiceProvider) : (Provider) apiServiceProvider;
        Provider<ServiceFactory> retrofitApiFactoryRef3 = this.retrofitApiFactory;
        // Four service providers share the delegate and are stored unwrapped.
        // RetrofitLoanApiProvider, for example, calls createService on each get and supplies the
        // SettingsApi.
        this.accountApi = new RetrofitApiFactory(apiModule, retrofitApiFactoryRef3);
        this.settingsApi = new RetrofitLoanApiProvider(apiModule, retrofitApiFactoryRef3);
        this.userRoleApi = new SettingsApiProvider(apiModule, retrofitApiFactoryRef3);
        this.entityApi = new EntityApiProvider(apiModule, retrofitApiFactoryRef3);
        // A second application-based provider, typed as Context. In this constructor only the
        // review prompt provider reads it.
        Provider applicationInstanceProvider = new ApplicationInstanceProvider(appModule);
        if (!(applicationInstanceProvider instanceof z.a.b_2)) {
            applicationInstanceProvider = new z.a.b_2<>(applicationInstanceProvider);
        }
        this.context = applicationInstanceProvider;
        Provider<PreferenceStore> datastoreRef6 = this.datastore;
        Provider reviewManagerProvider = new ReviewManagerProvider(appModule, datastoreRef6, applicationInstanceProvider);
        this.rootCheck = !(reviewManagerProvider instanceof z.a.b_2) ? new z.a.b_2<>(reviewManagerProvider) : (Provider) reviewManagerProvider;
        Provider<LogoutHandler> userRepositoryRef2 = this.userRepository;
        Provider<PreferenceStore> datastoreRef7 = this.datastore;
        Provider<CookieStore> sessionRef3 = this.session;
        Provider<AccountApi> accountApiRef = this.accountApi;
        Provider<SettingsApi> settingsApiRef = this.settingsApi;
        Provider<UserRoleApi> userRoleApiRef = this.userRoleApi;
        Provider<EntityApi> entityApiRef = this.entityApi;
        Provider<AnalyticsTracker> analyticsRef2 = this.preferences;
        Provider<ReviewPrompt> rootCheckRef = this.rootCheck;
        // This ten-argument auth repository provider is stored unwrapped. The provideAccountApi
        // method builds the same type directly instead of going through this field.
        this.accountService = new AuthRepositoryProvider(appModule, userRepositoryRef2, datastoreRef7, sessionRef3, accountApiRef, settingsApiRef, userRoleApiRef, entityApiRef, analyticsRef2, rootCheckRef);
        Provider<SessionProvider> sessionProviderRef = this.sessionProvider;
        Provider<SessionStorage> accountServiceRef = this.accountService;
        // The session timer depends on both sessionProvider and accountService, so it must follow
        // them.
        Provider sessionTimerProvider = new SessionTimerProvider(appModule, sessionProviderRef, accountServiceRef);
        this.sessionTimer = !(sessionTimerProvider instanceof z.a.b_2) ? new z.a.b_2<>(sessionTimerProvider) : (Provider) sessionTimerProvider;
        Provider<LogoutHandler> userRepositoryRef3 = this.userRepository;
        Provider<PreferenceStore> datastoreRef8 = this.datastore;
        Provider rootedDeviceCheckProvider = new RootedDeviceCheckProvider(appModule, userRepositoryRef3, datastoreRef8);
        this.rootedDeviceCheck = !(rootedDeviceCheckProvider instanceof z.a.b_2) ? new z.a.b_2<>(rootedDeviceCheckProvider) : (Provider) rootedDeviceCheckProvider;
        Provider<LogoutHandler> userRepositoryRef4 = this.userRepository;
        Provider<PreferenceStore> datastoreRef9 = this.datastore;
        Provider<Application> applicationRef5 = this.application;
        // The inactivity timer factory yields the LoadingView kept in feedbackStore.
        Provider inactiveTimerFactory = new InactiveTimerFactory(appModule, userRepositoryRef4, datastoreRef9, applicationRef5);
        this.feedbackStore = !(inactiveTimerFactory instanceof z.a.b_2) ? new z.a.b_2<>(inactiveTimerFactory) : (Provider) inactiveTimerFactory;
        Provider<ServiceFactory> retrofitApiFactoryRef4 = this.retrofitApiFactory;
        // The tellenix remote service provider also reads the delegate, so it too reaches the
        // bound ServiceFactory.
        Provider retrofitApiFactoryProvider = new SecondApiProviderFactory(apiModule, retrofitApiFactoryRef4);
        this.tellenixApiFactory = !(retrofitApiFactoryProvider instanceof z.a.b_2) ? new z.a.b_2<>(retrofitApiFactoryProvider) : (Provider) retrofitApiFactoryProvider;
        Provider<Application> applicationRef6 = this.application;
        Provider<PreferenceStore> datastoreRef10 = this.datastore;
        // PreferencesStoreProvider yields the BrandingProvider stored in the analytics field.
        Provider preferencesStoreProvider = new PreferencesStoreProvider(appModule, applicationRef6, datastoreRef10);
        this.analytics = !(preferencesStoreProvider instanceof z.a.b_2) ? new z.a.b_2<>(preferencesStoreProvider) : (Provider) preferencesStoreProvider;
        Provider<Application> applicationRef7 = this.application;
        // ResourceHelperProvider yields the StringResources stored in databaseHelper.
        Provider resourceHelperProvider = new ResourceHelperProvider(appModule, applicationRef7);
        this.databaseHelper = !(resourceHelperProvider instanceof z.a.b_2) ? new z.a.b_2<>(resourceHelperProvider) : (Provider) resourceHelperProvider;
    }

    /**
     * This is static, so it takes the component explicitly. Each call resolves ObroNixApi
     * from the current service factory instead of from a stored field.
     */
    public static ObroNixApi provideObroNixApi(AppComponent component) {
        // FeatureImplJ and FeatureImplF call this and pass AppComponent.this.
        return (ObroNixApi) component.retrofitApiFactory.get().createService(ObroNixApi.class);
    }

    /**
     * Builds the auth repository through the static AuthRepositoryProvider.createAuthRepository.
     * It calls createService for each of the four service interfaces instead of reading the
     * accountApi, settingsApi, userRoleApi and entityApi fields. DebugActivity, SplashActivity and
     * FeatureImplB reach it.
     */
    public final SessionStorage provideAccountApi() {
        return AuthRepositoryProvider.createAuthRepository(this.appModule, this.userRepository.get(), this.datastore.get(), this.session.get(),
                (AccountApi) this.retrofitApiFactory.get().createService(AccountApi.class),
                (SettingsApi) this.retrofitApiFactory.get().createService(SettingsApi.class),
                (UserRoleApi) this.retrofitApiFactory.get().createService(UserRoleApi.class),
                (EntityApi) this.retrofitApiFactory.get().createService(EntityApi.class),
                this.preferences.get(),
                this.rootCheck.get());
    }

    /**
     * A new TellenixRepositoryImpl is returned on every call, so each injection target gets its own
     * instance.
     */
    public final TellenixRepository provideTellenixUseCase() {
        PreferenceStore store = this.datastore.get();
        RemoteServiceProvider remoteServiceProvider = this.tellenixApiFactory.get();
        return new TellenixRepositoryImpl(store, remoteServiceProvider);
    }

    public final FileApi provideFilesApi() {
        // Called by provideFileRepository and by FeatureImplJ for the transaction detail
        // repository.
        return (FileApi) this.retrofitApiFactory.get().createService(FileApi.class);
    }

    /**
     * Builds a new ReceiptImageServiceImpl on each call from the application context and a
     * FileApi. ReceiptImageActivity and TransactionDetailActivity use it.
     */
    public final ReceiptFileStore provideFileRepository() {
        Application app = this.application.get();
        FileApi filesApi = provideFilesApi();
        Context context = app.getApplicationContext();
        return new ReceiptImageServiceImpl(context, filesApi);
    }

    public final TransactionsApi provideQuestionsApi() {
        // Each call asks the service factory for TransactionsApi. The transactions, bulk edit,
        // IxmeVel, detail and FensaRix repositories all get it through here.
        return (TransactionsApi) this.retrofitApiFactory.get().createService(TransactionsApi.class);
    }

    @Override
    public void injectRootDetectedActivity(RootDetectedActivity instance) {
        instance.branding = this.analytics.get();
        instance.analyticsProvider = this.preferences.get();
    }

    @Override
    public void injectEnvironmentSwitcherDialog(EnvironmentSwitcherDialog instance) {
        instance.datastore = this.datastore.get();
        instance.branding = this.analytics.get();
    }

    @Override
    public TransactionDetailFeature createTransactionDetailFeature(TransactionDetailViewModel args) {
        // FeatureImplK only stores its argument. As in every create method here, the marker is
        // passed as null.
        return new FeatureImplK(args, null);
    }

    /**
     * The auth and tellenix repositories come from fresh provide calls, so DebugActivity never
     * shares those instances with SplashActivity.
     */
    @Override
    public void injectDebugActivity(DebugActivity instance) {
        instance.inactiveTimer = this.feedbackStore.get();
        instance.datastore = this.datastore.get();
        instance.authRepository = provideAccountApi();
        instance.tellenixRepository = provideTellenixUseCase();
        instance.sessionManager = this.userRepository.get();
        instance.brandingResources = this.analytics.get();
    }

    @Override
    public void injectDrawerActivity(DrawerActivity instance) {
        instance.inactiveTimer = this.feedbackStore.get();
        instance.branding = this.analytics.get();
        instance.datastore = this.datastore.get();
        instance.logoutHelper = this.userRepository.get();
        instance.analyticsProvider = this.preferences.get();
    }

    @Override
    public void injectTransactionsFragment(app.transactions.ui.TransactionsFragment instance) {
        // Each injection builds a new TransactionsRepositoryImpl and a new
        // DefaultSchedulerProvider, while the string, branding, analytics and review providers are
        // shared.
        instance.viewModelFactory = new app.transactions.viewmodel.TransactionsViewModelFactory(
                new app.review.TransactionsRepositoryImpl(provideQuestionsApi(), this.datastore.get(), new app.dispatch.DefaultSchedulerProvider()),
                this.databaseHelper.get(), this.analytics.get(), this.preferences.get(), this.rootCheck.get());
        // analytics is read again to fill the fragment's own branding field.
        instance.branding = this.analytics.get();
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity instance) {
        instance.inactiveTimer = this.feedbackStore.get();
        instance.branding = this.analytics.get();
        instance.analyticsProvider = this.preferences.get();
        instance.datastore = this.datastore.get();
    }

    @Override
    public ResourcesFactoryApi createResourcesFactoryApi(ResourcesFactoryHelper args) {
        return new FeatureImplH(args, null);
    }

    @Override
    public void injectNumberKeypadButton(NumberKeypadButton instance) {
        instance.brandingResources = this.analytics.get();
    }

    @Override
    public FieldScope createFieldScope(FieldArgs args) {
        return new FeatureImplF(args, null);
    }

    @Override
    public TellenixStateMarker createTellenixStateMarker(TellenixPlaceholder args) {
        return new FeatureImplE(args, null);
    }

    @Override
    public void injectTaxRateDialogFragment(TaxRateDialogFragment instance) {
        instance.branding = this.analytics.get();
    }

    @Override
    public void injectWebViewActivity(WebViewActivity instance) {
        instance.brandingResources = this.analytics.get();
    }

    @Override
    public void injectFormFieldView(FormFieldView instance) {
        instance.brandingResources = this.analytics.get();
    }

    @Override
    public void injectMastercardApplication(MastercardApplication instance) {
        // The application object gets six services. One of them is the session timer, which no
        // other injector receives.
        instance.persistencePinger = this.sessionTimer.get();
        instance.rootedDeviceCheck = this.rootedDeviceCheck.get();
        instance.analyticsProvider = this.preferences.get();
        instance.logoutHelper = this.userRepository.get();
        instance.inactiveTimer = this.feedbackStore.get();
        instance.datastore = this.datastore.get();
    }

    @Override
    public void injectLicensesActivity(LicensesActivity instance) {
        instance.inactiveTimer = this.feedbackStore.get();
        instance.branding = this.analytics.get();
    }

    @Override
    public BulkEditFeature createBulkEditFeature(BulkEditArgs args) {
        return new FeatureImplC(args, null);
    }

    @Override
    public void injectTransactionFilterDialog(TransactionFilterDialog instance) {
        instance.branding = this.analytics.get();
    }

    @Override
    public AuthListener createAuthListener(AuthUtils args) {
        return new FeatureImplB(args, null);
    }

    @Override
    public PriroVexState createPriroVexState(PriroVexEffect args) {
        return new FeatureImplG(args, null);
    }

    @Override
    public void injectReceiptImageActivity(ReceiptImageActivity instance) {
        instance.inactiveTimer = this.feedbackStore.get();
        // Each injection builds its own receipt image service.
        instance.receiptImageService = provideFileRepository();
    }

    @Override
    public void injectAppDetailsActivity(AppDetailsActivity instance) {
        instance.inactiveTimer = this.feedbackStore.get();
        instance.branding = this.analytics.get();
        instance.analyticsProvider = this.preferences.get();
        instance.datastore = this.datastore.get();
    }

    @Override
    public TransactionDetailMarker createTransactionDetailMarker(TransactionDetailArgs args) {
        return new FeatureImplJ(args, null);
    }

    @Override
    public void injectCurrencyConversionInfoDialog(CurrencyConversionInfoDialog instance) {
        instance.branding = this.analytics.get();
    }

    @Override
    public SplitDetailMarker createSplitDetailMarker(SplitDetailArgs args) {
        return new FeatureImplI(args, null);
    }

    /**
     * As in DebugActivity, authRepository and tellenixRepository are built fresh for each
     * injection, while datastore and rootDetection come from the shared providers.
     */
    @Override
    public void injectSplashActivity(SplashActivity instance) {
        instance.authRepository = provideAccountApi();
        instance.tellenixRepository = provideTellenixUseCase();
        instance.datastore = this.datastore.get();
        instance.rootedDeviceCheck = this.rootedDeviceCheck.get();
    }

    @Override
    public IxmeVelEvent createIxmeVelEvent(IxmeVelPayload args) {
        return new FeatureImplD(args, null);
    }

    /**
     * Keeps the IxmeVel payload. On inject it builds the activity's view-model factory from
     * args.transactions and a new repository over TransactionsApi.
     */
    public final class FeatureImplD implements IxmeVelEvent {
        public final IxmeVelPayload args;

        public FeatureImplD(IxmeVelPayload args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override
        public void inject(com.sylatix.smartdata.ixmeVel.view.IxmeVelActivity instance) {
            instance.inactiveTimer = feedbackStore.get();
            instance.brandingResources = analytics.get();
            instance.viewModelFactory = new app.ixmevel.model.IxmeVelViewModelFactory(args.transactions,
                    new app.ixmevel.IxmeVelRepositoryImpl(provideQuestionsApi(), new app.dispatch.DefaultSchedulerProvider()));
        }
    }

    /**
     * Exposes the bulk edit arguments and shared services through getters instead of injecting
     * fields. Each getter reads the outer component's provider when it is called, and
     * transactionsApi calls createService each time.
     */
    public final class FeatureImplC implements BulkEditFeature {
        public final BulkEditArgs args;

        public FeatureImplC(BulkEditArgs args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override public BulkEditArgs getArgs() { return args; }

        @Override public LoadingView inactivityTimer() { return feedbackStore.get(); }

        @Override public TransactionsApi transactionsApi() { return provideQuestionsApi(); }

        @Override public PreferenceStore datastore() { return datastore.get(); }

        @Override public StringResources stringResources() { return databaseHelper.get(); }

        @Override public AnalyticsTracker analyticsProvider() { return preferences.get(); }

        @Override public BrandingProvider brandingResources() { return analytics.get(); }
    }

    /**
     * Both provideAuthRepository and provideViewModelFactory call provideAccountApi, so the
     * repository inside the view-model factory comes from a separate call.
     */
    public final class FeatureImplB implements AuthListener {
        public final AuthUtils args;

        public FeatureImplB(AuthUtils args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override
        public SessionStorage provideAuthRepository() {
            return provideAccountApi();
        }

        @Override
        public AuthViewModelFactory provideViewModelFactory() {
            return new AuthViewModelFactory(provideAccountApi(), provideTellenixUseCase(), databaseHelper.get(), preferences.get());
        }

        @Override
        public BrandingProvider provideBranding() {
            return analytics.get();
        }

        @Override
        public LoadingView provideIdleTimer() {
            return feedbackStore.get();
        }
    }

    /**
     * Stores the split detail arguments. On inject it copies split, index, count and
     * analyticsProperties into the view-model factory.
     */
    public final class FeatureImplI implements SplitDetailMarker {
        public final SplitDetailArgs scannerInput;

        public FeatureImplI(SplitDetailArgs args, AppComponentMarker marker) {
            this.scannerInput = args;
        }

        @Override
        public void inject(com.sylatix.smartdata.splitDetail.view.SplitDetailActivity instance) {
            instance.inactiveTimer = feedbackStore.get();
            instance.brandingResources = analytics.get();
            instance.vmFactory = new app.splitdetail.di.SplitDetailViewModelFactory(scannerInput.split, scannerInput.index,
                    scannerInput.count, scannerInput.analyticsProperties, datastore.get(), databaseHelper.get(), preferences.get());
        }
    }

    /**
     * Holds only its view-model argument and declares no methods of its own.
     */
    public final class FeatureImplK implements TransactionDetailFeature {
        public final TransactionDetailViewModel args;

        public FeatureImplK(TransactionDetailViewModel args, AppComponentMarker marker) {
            this.args = args;
        }
    }

    public final class FeatureImplJ implements TransactionDetailMarker {
        public final TransactionDetailArgs args;

        public FeatureImplJ(TransactionDetailArgs args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override
        public void inject(com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity instance) {
            instance.inactiveTimer = feedbackStore.get();
            instance.brandingResources = analytics.get();
            // This is assigned before the view-model factory is built so that the repository below
            // can reuse instance.receiptImageService. The activity and its repository therefore
            // share one service.
            instance.receiptImageService = provideFileRepository();
            instance.stringResources = databaseHelper.get();
            // The detail repository receives nine service interfaces from the factory, plus an
            // account id read from the datastore once, at injection time. args.transaction goes to
            // both the repository and the view-model factory.
            instance.vmFactory = new app.transactiondetail.header.TransactionDetailViewModelFactory(
                    new app.transactiondetail.TransactionDetailRepositoryImpl(args.transactionId, datastore.get().getAccountId(), args.title,
                            database.get(), datastore.get(), provideQuestionsApi(),
                            (app.approval.api.TransactionApprovalApi) retrofitApiFactory.get().createService(app.approval.api.TransactionApprovalApi.class),
                            (app.api.tax.TaxApi) retrofitApiFactory.get().createService(app.api.tax.TaxApi.class),
                            (app.api.scheme.SchemeApi) retrofitApiFactory.get().createService(app.api.scheme.SchemeApi.class),
                            provideObroNixApi(AppComponent.this),
                            (app.api.splits.SplitApi) retrofitApiFactory.get().createService(app.api.splits.SplitApi.class),
                            (app.allocation.api.TransactionAllocationApi) retrofitApiFactory.get().createService(app.allocation.api.TransactionAllocationApi.class),
                            (app.api.receipts.ReceiptApi) retrofitApiFactory.get().createService(app.api.receipts.ReceiptApi.class),
                            provideFilesApi(), instance.receiptImageService, tokenStore.get(), new DefaultSchedulerProvider(),
                            preferences.get(), args.transaction),
                    args.headerUiModel, databaseHelper.get(), analytics.get(), preferences.get(), args.transaction);
        }
    }

    /**
     * Keeps its argument as cardInput. Inject does not read it and builds the resources view-model
     * factory from a tellenix repository and shared providers.
     */
    public final class FeatureImplH implements ResourcesFactoryApi {
        public final ResourcesFactoryHelper cardInput;

        public FeatureImplH(ResourcesFactoryHelper args, AppComponentMarker marker) {
            this.cardInput = args;
        }

        @Override
        public void inject(com.sylatix.smartdata.resources.view.ResourcesActivity instance) {
            instance.inactiveTimer = feedbackStore.get();
            instance.branding = analytics.get();
            instance.analyticsProvider = preferences.get();
            instance.viewModelFactory = new app.resources.factory.ResourcesViewModelFactory(provideTellenixUseCase(),
                    databaseHelper.get(), datastore.get());
        }
    }

    /**
     * Injects FensaRixActivity. datastore and preferences are each read twice, once for the new
     * repository and once for the view-model factory.
     */
    public final class FeatureImplG implements PriroVexState {
        public final PriroVexEffect args;

        public FeatureImplG(PriroVexEffect args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override
        public void inject(com.sylatix.smartdata.fensaRix.view.FensaRixActivity instance) {
            instance.inactiveTimer = feedbackStore.get();
            instance.brandingResources = analytics.get();
            instance.vmFactory = new app.prirovex.viewmodel.PriroVexViewModelFactory(new app.fensarix.PriroVexRepositoryImpl(
                    provideQuestionsApi(), datastore.get(), preferences.get(), new app.dispatch.DefaultSchedulerProvider()),
                    datastore.get(), databaseHelper.get(), preferences.get(), tokenStore.get());
        }
    }

    /**
     * args.field goes to both the view-model factory and the field values repository. That
     * repository also gets the ObroNixApi and the database.
     */
    public final class FeatureImplF implements FieldScope {
        public final FieldArgs args;

        public FeatureImplF(FieldArgs args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override
        public void inject(FieldValuesDialog dialog) {
            dialog.brandingResources = analytics.get();
            dialog.vmFactory = new FieldViewModelFactory(args.field, new FieldValuesRepositoryImpl(args.field,
                    provideObroNixApi(AppComponent.this), database.get(), datastore.get(), new DefaultSchedulerProvider()), databaseHelper.get());
        }
    }

    /**
     * Injects the tellenix lookup activity with a repository from provideTellenixUseCase. Its
     * argument is stored, but inject does not read it.
     */
    public final class FeatureImplE implements TellenixStateMarker {
        public final TellenixPlaceholder args;

        public FeatureImplE(TellenixPlaceholder args, AppComponentMarker marker) {
            this.args = args;
        }

        @Override
        public void inject(TellenixLookupActivity activity) {
            activity.branding = analytics.get();
            activity.viewModelFactory = new TellenixViewModelFactory(provideTellenixUseCase(), datastore.get(), preferences.get(), databaseHelper.get());
        }
    }
}
