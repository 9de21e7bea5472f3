/*
 * Builds and holds the app's object graph. The Builder collects three modules, and build()
 * supplies defaults for two of them before constructing the component. The constructor runs
 * initialize, which wires each provider from the ones it depends on: context, then preferences and
 * database, then cache, HTTP client, Retrofit and API, and last the data and sync managers. Every
 * provider is wrapped in DoubleCheck, so each dependency is created on its first get() and the
 * same instance is returned after that. The inject methods pass these shared providers to the
 * presenters and the service through members injectors built once in initialize.
 */
package com.alsavo.mykolaiv.di;

import android.content.Context;

import com.alsavo.mykolaiv.base.BaseActivity;
import com.alsavo.mykolaiv.base.BaseFragment;
import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;
import com.alsavo.mykolaiv.data.local.PrefHelper;
import com.alsavo.mykolaiv.data.local.database.DataBase;
import com.alsavo.mykolaiv.data.remote.RemoteApi;
import com.alsavo.mykolaiv.service.LocalService;
import com.alsavo.mykolaiv.service.LocalService_MembersInjector;
import com.alsavo.mykolaiv.view.feedback.FeedbackActivityPresenter;
import com.alsavo.mykolaiv.view.feedback.FeedbackActivityPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.menu.MainPresenter;
import com.alsavo.mykolaiv.view.menu.MainPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.path.detail.PathActivityPresenter;
import com.alsavo.mykolaiv.view.path.detail.PathActivityPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.path.detail.PathDetailFragmentPresenter;
import com.alsavo.mykolaiv.view.path.detail.PathDetailFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.path.detail.PathMapFragmentPresenter;
import com.alsavo.mykolaiv.view.path.detail.PathMapFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.path.detail.PathPlacesFragmentPresenter;
import com.alsavo.mykolaiv.view.path.detail.PathPlacesFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.paths.PathListFragmentPresenter;
import com.alsavo.mykolaiv.view.paths.PathListFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.place.detail.PlaceActivityPresenter;
import com.alsavo.mykolaiv.view.place.detail.PlaceActivityPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.place.detail.PlaceDetailFragmentPresenter;
import com.alsavo.mykolaiv.view.place.detail.PlaceDetailFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.place.detail.PlaceMapFragmentPresenter;
import com.alsavo.mykolaiv.view.place.detail.PlaceMapFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.places.PlaceListFragmentPresenter;
import com.alsavo.mykolaiv.view.places.PlaceListFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.settings.SettingsFragmentPresenter;
import com.alsavo.mykolaiv.view.settings.SettingsFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.splash.SplashActivityPresenter;
import com.alsavo.mykolaiv.view.splash.SplashActivityPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.task.detail.TaskMapFragmentPresenter;
import com.alsavo.mykolaiv.view.task.detail.TaskMapFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.task.detail.TaskMenuActivityPresenter;
import com.alsavo.mykolaiv.view.task.detail.TaskMenuActivityPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.task.detail.TaskStatisticsFragmentPresenter;
import com.alsavo.mykolaiv.view.task.detail.TaskStatisticsFragmentPresenter_MembersInjector;
import com.alsavo.mykolaiv.view.tasks.MyPathListFragmentPresenter;
import com.alsavo.mykolaiv.view.tasks.MyPathListFragmentPresenter_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances can only come from builder().build(), since the constructor is private; every field is
 * assigned exactly once in initialize and not changed afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root provider of the graph. Preferences, database, HTTP cache, sync manager and every
   * presenter injector read it, so it must be the first field initialize assigns.
   */
  private Provider<Context> provideAppContext$mykolaiv_trails_v1_10_releaseProvider;

  private Provider<PrefHelper> providePreferencesHelperProvider;

  private Provider<DataBase> provideDataBaseProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache> provideHttpCacheProvider;

  /**
   * Built from the cache provider alone, so the OkHttpClient and the cache share one lifetime
   * within this component.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Combines the memoized Gson and OkHttpClient providers, so a single Retrofit instance is shared
   * by everything that asks for the API.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RemoteApi> provideTourismApiProvider;

  /**
   * Depends on preferences, database and API, and never on context directly.
   */
  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Takes the same memoized preferences, database and API as the data manager, plus the context.
   */
  private Provider<SyncManager> provideSyncManagerProvider;

  /**
   * Each members injector keeps the providers it was created with, not instances; get() on those
   * providers, and so object creation, happens only when an inject method runs.
   */
  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private MembersInjector<PathListFragmentPresenter> pathListFragmentPresenterMembersInjector;

  private MembersInjector<SplashActivityPresenter> splashActivityPresenterMembersInjector;

  private MembersInjector<PlaceListFragmentPresenter> placeListFragmentPresenterMembersInjector;

  private MembersInjector<MyPathListFragmentPresenter> myPathListFragmentPresenterMembersInjector;

  private MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector;

  private MembersInjector<PathActivityPresenter> pathActivityPresenterMembersInjector;

  private MembersInjector<PathDetailFragmentPresenter> pathDetailFragmentPresenterMembersInjector;

  private MembersInjector<PathPlacesFragmentPresenter> pathPlacesFragmentPresenterMembersInjector;

  private MembersInjector<PlaceMapFragmentPresenter> placeMapFragmentPresenterMembersInjector;

  private MembersInjector<PlaceDetailFragmentPresenter>
      placeDetailFragmentPresenterMembersInjector;

  private MembersInjector<PlaceActivityPresenter> placeActivityPresenterMembersInjector;

  private MembersInjector<TaskMenuActivityPresenter> taskMenuActivityPresenterMembersInjector;

  private MembersInjector<TaskStatisticsFragmentPresenter>
      taskStatisticsFragmentPresenterMembersInjector;

  private MembersInjector<TaskMapFragmentPresenter> taskMapFragmentPresenterMembersInjector;

  private MembersInjector<PathMapFragmentPresenter> pathMapFragmentPresenterMembersInjector;

  private MembersInjector<FeedbackActivityPresenter> feedbackActivityPresenterMembersInjector;

  /**
   * Gets a narrower injector than the presenters: only the data manager provider is passed to it.
   */
  private MembersInjector<LocalService> localServiceMembersInjector;

  /**
   * Running initialize here means every inject method can use its injector field right away,
   * without a null check.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every factory stores the Provider reference it receives at create time. If a
   * field were read before it was assigned, that factory would hold null and throw
   * NullPointerException on its first get(). Each assignment below uses only fields assigned above
   * it.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes the module's context method run at most once, so every later consumer gets
    // the same Context.
    this.provideAppContext$mykolaiv_trails_v1_10_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppContext$mykolaiv_trails_v1_10_releaseFactory.create(
                builder.appModule));
    // Preferences and database both read the one memoized context provider. Neither object is
    // created until something first calls get() on it.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            DataModule_ProvidePreferencesHelperFactory.create(
                builder.dataModule, provideAppContext$mykolaiv_trails_v1_10_releaseProvider));
    this.provideDataBaseProvider =
        DoubleCheck.provider(
            DataModule_ProvideDataBaseFactory.create(
                builder.dataModule, provideAppContext$mykolaiv_trails_v1_10_releaseProvider));
    // Gson needs no other provider, so only the module is passed.
    this.provideGsonProvider =
        DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(builder.retrofitModule));
    // The HTTP cache needs the context, so it must come after the context provider.
    this.provideHttpCacheProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideHttpCacheFactory.create(
                builder.retrofitModule, provideAppContext$mykolaiv_trails_v1_10_releaseProvider));
    // Chain step two: the client needs the cache provider assigned just above. The order is cache,
    // then client, then Retrofit, then API.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideOkHttpClientFactory.create(
                builder.retrofitModule, provideHttpCacheProvider));
    // Retrofit needs both Gson and the client, so both must already be assigned here.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitFactory.create(
                builder.retrofitModule, provideGsonProvider, provideOkHttpClientProvider));
    // The API factory wraps the Retrofit provider. The first get() on it builds the whole chain:
    // cache, client, Gson and Retrofit.
    this.provideTourismApiProvider =
        DoubleCheck.provider(
            DataModule_ProvideTourismApiFactory.create(
                builder.dataModule, provideRetrofitProvider));
    // Because preferences, database and API are memoized, the DataManager built here and the
    // SyncManager below share the same PrefHelper, DataBase and RemoteApi instances.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideDataManagerFactory.create(
                builder.dataModule,
                providePreferencesHelperProvider,
                provideDataBaseProvider,
                provideTourismApiProvider));
    // The argument order (context, API, preferences, database) follows the factory's create
    // signature. Swapping two of them would not compile, because the four types differ.
    this.provideSyncManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvideSyncManagerFactory.create(
                builder.dataModule,
                provideAppContext$mykolaiv_trails_v1_10_releaseProvider,
                provideTourismApiProvider,
                providePreferencesHelperProvider,
                provideDataBaseProvider));
    // Each presenter injector from here to the feedback one gets the same three providers in the
    // same order: data manager, sync manager, context. Presenters injected from one component
    // therefore share one DataManager and one SyncManager.
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.pathListFragmentPresenterMembersInjector =
        PathListFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.splashActivityPresenterMembersInjector =
        SplashActivityPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.placeListFragmentPresenterMembersInjector =
        PlaceListFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.myPathListFragmentPresenterMembersInjector =
        MyPathListFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.settingsFragmentPresenterMembersInjector =
        SettingsFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.pathActivityPresenterMembersInjector =
        PathActivityPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.pathDetailFragmentPresenterMembersInjector =
        PathDetailFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.pathPlacesFragmentPresenterMembersInjector =
        PathPlacesFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.placeMapFragmentPresenterMembersInjector =
        PlaceMapFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.placeDetailFragmentPresenterMembersInjector =
        PlaceDetailFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.placeActivityPresenterMembersInjector =
        PlaceActivityPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.taskMenuActivityPresenterMembersInjector =
        TaskMenuActivityPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.taskStatisticsFragmentPresenterMembersInjector =
        TaskStatisticsFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.taskMapFragmentPresenterMembersInjector =
        TaskMapFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.pathMapFragmentPresenterMembersInjector =
        PathMapFragmentPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    this.feedbackActivityPresenterMembersInjector =
        FeedbackActivityPresenter_MembersInjector.create(
            provideDataManagerProvider,
            provideSyncManagerProvider,
            provideAppContext$mykolaiv_trails_v1_10_releaseProvider);
    // The service injector is built with the data manager provider only, so the service does not
    // receive the sync manager or the context through this component.
    this.localServiceMembersInjector =
        LocalService_MembersInjector.create(provideDataManagerProvider);
  }

  /**
   * Implements the AppComponent method with a no-op injector, so calling it leaves the activity
   * unchanged.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Also a no-op: the fragment passed in is not modified.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    MembersInjectors.<BaseFragment>noOp().injectMembers(baseFragment);
  }

  /**
   * Each inject method below hands its argument to the matching injector from initialize.
   * Injecting the same presenter twice sets its fields again, but with the same memoized
   * instances.
   */
  @Override
  public void inject(MainPresenter mainPresenter) {
    mainPresenterMembersInjector.injectMembers(mainPresenter);
  }

  @Override
  public void inject(PathListFragmentPresenter pathListFragmentPresenter) {
    pathListFragmentPresenterMembersInjector.injectMembers(pathListFragmentPresenter);
  }

  @Override
  public void inject(SplashActivityPresenter splashActivityPresenter) {
    splashActivityPresenterMembersInjector.injectMembers(splashActivityPresenter);
  }

  @Override
  public void inject(PlaceListFragmentPresenter placeListFragmentPresenter) {
    placeListFragmentPresenterMembersInjector.injectMembers(placeListFragmentPresenter);
  }

  @Override
  public void inject(MyPathListFragmentPresenter myPathListFragmentPresenter) {
    myPathListFragmentPresenterMembersInjector.injectMembers(myPathListFragmentPresenter);
  }

  @Override
  public void inject(SettingsFragmentPresenter settingsFragmentPresenter) {
    settingsFragmentPresenterMembersInjector.injectMembers(settingsFragmentPresenter);
  }

  @Override
  public void inject(PathActivityPresenter pathActivityPresenter) {
    pathActivityPresenterMembersInjector.injectMembers(pathActivityPresenter);
  }

  @Override
  public void inject(PathDetailFragmentPresenter pathDetailFragmentPresenter) {
    pathDetailFragmentPresenterMembersInjector.injectMembers(pathDetailFragmentPresenter);
  }

  @Override
  public void inject(PathPlacesFragmentPresenter pathPlacesFragmentPresenter) {
    pathPlacesFragmentPresenterMembersInjector.injectMembers(pathPlacesFragmentPresenter);
  }

  @Override
  public void inject(PlaceMapFragmentPresenter placeMapFragmentPresenter) {
    placeMapFragmentPresenterMembersInjector.injectMembers(placeMapFragmentPresenter);
  }

  @Override
  public void inject(PlaceDetailFragmentPresenter placeDetailFragmentPresenter) {
    placeDetailFragmentPresenterMembersInjector.injectMembers(placeDetailFragmentPresenter);
  }

  @Override
  public void inject(PlaceActivityPresenter placeActivityPresenter) {
    placeActivityPresenterMembersInjector.injectMembers(placeActivityPresenter);
  }

  @Override
  public void inject(TaskMenuActivityPresenter taskMenuActivityPresenter) {
    taskMenuActivityPresenterMembersInjector.injectMembers(taskMenuActivityPresenter);
  }

  @Override
  public void inject(TaskStatisticsFragmentPresenter taskStatisticsFragmentPresenter) {
    taskStatisticsFragmentPresenterMembersInjector.injectMembers(taskStatisticsFragmentPresenter);
  }

  @Override
  public void inject(TaskMapFragmentPresenter taskMapFragmentPresenter) {
    taskMapFragmentPresenterMembersInjector.injectMembers(taskMapFragmentPresenter);
  }

  @Override
  public void inject(PathMapFragmentPresenter pathMapFragmentPresenter) {
    pathMapFragmentPresenterMembersInjector.injectMembers(pathMapFragmentPresenter);
  }

  @Override
  public void inject(FeedbackActivityPresenter feedbackActivityPresenter) {
    feedbackActivityPresenterMembersInjector.injectMembers(feedbackActivityPresenter);
  }

  /**
   * Goes through the data-manager-only injector, so the service receives the same DataManager the
   * presenters get.
   */
  @Override
  public void inject(LocalService service) {
    localServiceMembersInjector.injectMembers(service);
  }

  /**
   * Every setter rejects null through Preconditions.checkNotNull and returns the builder, so calls
   * can be chained in any order before build().
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private RetrofitModule retrofitModule;

    private Builder() {}

    /**
     * Example: builder().appModule(m).build() produces a component that uses m, a new DataModule
     * and a new RetrofitModule.
     */
    public AppComponent build() {
      // AppModule has no default, so calling build() without it throws IllegalStateException
      // naming that class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The default is built with the no-arg constructor, so a caller only needs dataModule() to
      // supply a different instance.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      // The component reads the module fields during construction, and its factories keep those
      // module references. Calling a setter on this builder afterwards does not affect a component
      // that is already built.
      return new DaggerAppComponent(this);
    }

    @Deprecated
    public Builder syncManager(SyncManager syncManager) {
      Preconditions.checkNotNull(syncManager);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull returns its argument, so the check and the assignment happen in one step;
      // null fails here at once rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }
  }
}
