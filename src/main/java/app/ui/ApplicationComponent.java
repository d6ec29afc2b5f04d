/*
 * Builds and holds the app's dependency graph with Dagger Hilt. ApplicationComponent lazily
 * creates one shared VideosDataBase, IO dispatcher, VideoLocalDataSource and VideoRepository.
 * Nested builders create retained-activity, activity, fragment and view-model components, and each
 * keeps references to its parents. Control starts in a fragment's getHiltInternalFactoryFactory,
 * which hands the Application, the view-model keys and a ViewModelComponentBuilder to Hilt. A
 * view-model request then reaches ViewModelFactory.get, which calls getVideoRepository; that
 * builds the data source, which in turn builds the database and dispatcher. Every child component
 * reaches the same ApplicationComponent, so all view models share one repository and one database.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import app.di.DatabaseModule;
import app.di.DatabaseProvider;
import x1.VideoRepository;
import y1.VideoLocalDataSource;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import com.app.linkplayer.PlayerApplication;
import com.app.linkplayer.data.source.local.VideosDataBase;
import com.app.linkplayer.ui.MainActivity;
import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.home.HomeViewModel;
import com.app.linkplayer.ui.insert.InsertFragment;
import com.app.linkplayer.ui.insert.InsertViewModel;
import com.app.linkplayer.ui.player.PlayerFragment;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

// Dagger component for the application.
public final class ApplicationComponent
  extends ApplicationComponentBase {
  /**
   * Passed to DatabaseProvider.provideDatabase when the database is first built; the other getters
   * only check that it is not null before building.
   */
  public final DatabaseModule databaseModule;

  /**
   * Supplies the Context used to build the database and, through getApplicationContext(), the
   * Application handed to the view-model factory.
   */
  public final ApplicationContextModule appModule;

  /**
   * Self-reference handed to child builders so every child component reaches this same instance
   * and its cached singletons.
   */
  public final ApplicationComponent applicationComponent = this;

  // Scoped bindings start as a sentinel and are created once under double-checked locking.
  public volatile Object videosDatabase = new MemoizedSentinel();

  /**
   * Stays a sentinel until the first getIoDispatcher() call stores the dispatcher here.
   */
  public volatile Object ioDispatcher = new MemoizedSentinel();

  /**
   * Holds the VideoLocalDataSource instance. videoRepository holds the VideoRepository.
   */
  public volatile Object videoLocalDataSource = new MemoizedSentinel();

  /**
   * Filled by the static getVideoRepository(); reading the field directly before that returns the
   * sentinel, not a repository.
   */
  public volatile Object videoRepository = new MemoizedSentinel();

  /**
   * Only stores the modules; no database, dispatcher or repository is created until its getter is
   * first called.
   */
  public ApplicationComponent(
    DatabaseModule databaseModuleParam,
    ApplicationContextModule appModuleParam
  ) {

    this.appModule = appModuleParam;
    this.databaseModule = databaseModuleParam;
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call makes a new builder, and so a new retained component, but all of them share this
    // component's singletons.
    return new ActivityRetainedComponentBuilder(applicationComponent);
  }

  @Override
  public void injectPlayerApplication(PlayerApplication playerApplication) {}

  /**
   * Returns the cached dispatcher without locking; only while the field still holds its sentinel
   * does a caller lock and create it.
   */
  public final CoroutineDispatcher getIoDispatcher() {
    Object result = ioDispatcher;
    if (result instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, which belongs to this field alone, so each scoped
      // field has its own lock; once the field is replaced, later readers never reach this block.
      synchronized (result) {
        // Read again under the lock because another thread may have stored the dispatcher between
        // the first read and acquiring the lock.
        result = ioDispatcher;
        if (result instanceof MemoizedSentinel) {
          Objects.requireNonNull(databaseModule);
          // The dispatcher is the static Dispatchers.IO, so databaseModule here is only null-checked.
          result = Dispatchers.getIO();
          Objects.requireNonNull(
            result,
            "Cannot return null from a non-@Nullable @Provides method");
          // Throws if the field already holds a different object, which would mean creation
          // reentered this getter and built a second instance.
          DoubleCheck.reentrantCheck(ioDispatcher, result);
          // The volatile write publishes the finished dispatcher to threads that read the field
          // without locking.
          ioDispatcher = result;
        }
      }
    }
    return (CoroutineDispatcher) result;
  }

  /**
   * Locks nest in a fixed order: videoRepository, then videoLocalDataSource, then videosDatabase and
   * ioDispatcher. Taking them in reverse from another path could deadlock.
   */
  public final VideoLocalDataSource getVideoLocalDataSource() {
    Object result = videoLocalDataSource;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = videoLocalDataSource;
        if (result instanceof MemoizedSentinel) {
          // Called while holding this field's lock, so the database and dispatcher getters take
          // their own locks nested inside it.
          VideosDataBase dataBase = getVideosDatabase();
          CoroutineDispatcher dispatcher = getIoDispatcher();
          Objects.requireNonNull(databaseModule);
          // Kotlin runtime checks that throw, naming the parameter, if either dependency is null.
          Intrinsics.checkNotNullParameter(dataBase, "dataBase");
          Intrinsics.checkNotNullParameter(dispatcher, "ioDispatcher");
          // The data source receives the DAO from the shared database rather than the database
          // itself, plus the IO dispatcher.
          result = new VideoLocalDataSource(dataBase.videoDao(), dispatcher);
          DoubleCheck.reentrantCheck(videoLocalDataSource, result);
          videoLocalDataSource = result;
        }
      }
    }
    return (VideoLocalDataSource) result;
  }

  /**
   * A null context in appModule throws here with the Dagger message, before the database is built.
   */
  public final VideosDataBase getVideosDatabase() {
    Object result = videosDatabase;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = videosDatabase;
        if (result instanceof MemoizedSentinel) {
          // The context comes from appModule through Hilt's application-context binding.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
          Objects.requireNonNull(
            context,
            "Cannot return null from a non-@Nullable @Provides method");
          // Built at most once per component; later calls return this same database to every data
          // source.
          result =
            DatabaseProvider.provideDatabase(
              databaseModule, context);
          DoubleCheck.reentrantCheck(videosDatabase, result);
          videosDatabase = result;
        }
      }
    }
    return (VideosDataBase) result;
  }

  /**
   * Static so the nested ViewModelFactory can pass the component it holds; both HomeViewModel and
   * InsertViewModel go through here and so get the same repository.
   */
  public static VideoRepository getVideoRepository(ApplicationComponent impl) {
    Object result = impl.videoRepository;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = impl.videoRepository;
        if (result instanceof MemoizedSentinel) {
          // Building the data source while holding the repository lock gives the nesting order
          // described on getVideoLocalDataSource().
          VideoLocalDataSource dataSource = impl.getVideoLocalDataSource();
          Objects.requireNonNull(impl.databaseModule);
          Intrinsics.checkNotNullParameter(dataSource, "dataSource");
          result =
            new VideoRepository(dataSource);
          DoubleCheck.reentrantCheck(impl.videoRepository, result);
          impl.videoRepository = result;
        }
      }
    }
    return (VideoRepository) result;
  }

  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponent applicationComponent;

    public ActivityRetainedComponentBuilder(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Every build() returns a fresh retained component with its own lifecycle holder, bound to
      // the same application component.
      return new ActivityRetainedComponent(applicationComponent);
    }
  }

  /**
   * Scope between application and activity; it owns one ActivityRetainedLifecycle, created lazily
   * and kept for this instance's lifetime.
   */
  public static final class ActivityRetainedComponent extends ActivityRetainedBase {
    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedComponent activityRetainedComponent = this;

    /**
     * Sentinel until getActivityRetainedLifecycle() first runs, which uses the same double-checked
     * pattern as the application-level fields.
     */
    public volatile Object lifecycleHolder = new MemoizedSentinel();

    public ActivityRetainedComponent(ApplicationComponent applicationComponent) {

      this.applicationComponent = applicationComponent;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(applicationComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object result = lifecycleHolder;
      if (result instanceof MemoizedSentinel) {
        synchronized (result) {
          result = lifecycleHolder;
          if (result instanceof MemoizedSentinel) {
            // newInstance() creates a lifecycle object; the cache makes repeated calls return that
            // one object.
            result = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(lifecycleHolder, result);
            lifecycleHolder = result;
          }
        }
      }
      return (ActivityRetainedLifecycle) result;
    }

    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      /**
       * Set by activity() and read by build(); it stays null if build() runs without activity()
       * first.
       */
      public Activity activity;

      public ActivityComponentBuilder(
          ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityComponent build() {
        // A new activity component per build(), sharing both parent components.
        return new ActivityComponent(applicationComponent, activityRetainedComponent, activity);
      }
    }

    /**
     * Keeps both parent components so fragment components can reach the application component
     * through it.
     */
    public static final class ActivityComponent extends MainActivityBase {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ActivityComponent activityComponent = this;

      public ActivityComponent(ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent, Activity activityParam) {

        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;

      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {}

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Every call makes a new builder tied to this activity component.
        return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, activityComponent);
      }

      public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public final ActivityComponent activityComponent;

        /**
         * Set by fragment() before build(); it stays null if fragment() was not called.
         */
        public Fragment fragment;

        public FragmentComponentBuilder(ApplicationComponent applicationComponent,
            ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
          this.applicationComponent = applicationComponent;
          this.activityRetainedComponent = activityRetainedComponent;
          this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentComponent(applicationComponent, activityRetainedComponent, activityComponent, fragment);
        }
      }

      /**
       * Keeps only the activity component; the application component and its modules are reached
       * through it.
       */
      public static final class FragmentComponent extends FragmentBase {
        public final ActivityComponent activityComponent;

        public FragmentComponent(ApplicationComponent applicationComponent,
            ActivityRetainedComponent activityRetainedComponent,
            ActivityComponent activityComponent, Fragment fragmentParam) {

          this.activityComponent = activityComponent;

        }

        /**
         * The key list must name exactly the strings used as map keys in ViewModelComponent's map. A
         * view model not listed here is not served by this factory.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // The cast requires the application context of appModule's context to be an Application,
          // or a ClassCastException is thrown.
          Application application =
              (Application) ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.applicationComponent.appModule).getApplicationContext();
          Objects.requireNonNull(
              application,
              "Cannot return null from a non-@Nullable @Provides method");
          ImmutableSet<String> viewModelKeys = ImmutableSet.of("com.app.linkplayer.ui.home.HomeViewModel",
              "com.app.linkplayer.ui.insert.InsertViewModel");
          // The builder gets the shared application and retained components, so every view-model
          // component it builds reads the same repository.
          ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(
              activityComponent.applicationComponent, activityComponent.activityRetainedComponent);
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, componentBuilder);
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
        }

        @Override
        public void injectInsertFragment(InsertFragment insertFragment) {
        }

        @Override
        public void injectPlayerFragment(PlayerFragment playerFragment) {
        }
      }
    }

    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      /**
       * Holds the handle given by savedStateHandle() until build() passes it on; it stays null if
       * never set.
       */
      public SavedStateHandle savedStateHandleHolder;

      public ViewModelComponentBuilder(ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandleHolder = handle;
        return this;
      }

      @Override
      public ViewModelComponent build() {
        return new ViewModelComponent(applicationComponent, activityRetainedComponent, savedStateHandleHolder);
      }
    }

    /**
     * Caches its provider objects, so repeated getHiltViewModelMap() calls on one instance hand
     * out the same providers.
     */
    public static final class ViewModelComponent extends ViewModelBase {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ViewModelComponent viewModelComponent = this;

      /**
       * Null until getHiltViewModelMap() first runs; then it holds the index-0 factory.
       */
      public volatile Provider<HomeViewModel> homeViewModelProvider;

      public volatile Provider<InsertViewModel> insertViewModelProvider;

      public ViewModelComponent(ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleHolderParam) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;

      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Read once into a local; when null, a new provider is made and stored, so later calls
        // return the same provider object.
        Provider<HomeViewModel> homeProvider = homeViewModelProvider;
        if (homeProvider == null) {
          // Index 0 selects HomeViewModel in ViewModelFactory.get().
          homeProvider = new ViewModelFactory<>(applicationComponent, activityRetainedComponent, viewModelComponent, 0);
          homeViewModelProvider = homeProvider;
        }
        Provider<InsertViewModel> insertProvider = insertViewModelProvider;
        if (insertProvider == null) {
          // Index 1 selects InsertViewModel in ViewModelFactory.get().
          insertProvider = new ViewModelFactory<>(applicationComponent, activityRetainedComponent, viewModelComponent, 1);
          insertViewModelProvider = insertProvider;
        }
        // The map alternates name and provider; ImmutableMap rejects a null entry.
        return ImmutableMap.<String, Provider<ViewModel>>of(
            "com.app.linkplayer.ui.home.HomeViewModel", (Provider) homeProvider,
            "com.app.linkplayer.ui.insert.InsertViewModel", (Provider) insertProvider);
      }

      /**
       * index picks the view model: 0 is HomeViewModel and 1 is InsertViewModel. These must match
       * the indices passed in getHiltViewModelMap().
       */
      public static final class ViewModelFactory<T> implements Provider<T> {
        public final ViewModelComponent viewModelComponent;

        /**
         * Fixed at construction; get() switches on it.
         */
        public final int index;

        public ViewModelFactory(ApplicationComponent applicationComponent,
            ActivityRetainedComponent activityRetainedComponent,
            ViewModelComponent viewModelComponent, int index) {
          this.viewModelComponent = viewModelComponent;
          this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each get() builds a new view model; only the repository inside it is shared.
          switch (index) {
            case 0: // com.app.linkplayer.ui.home.HomeViewModel
            return (T) new HomeViewModel(ApplicationComponent.getVideoRepository(viewModelComponent.applicationComponent));

            case 1: // com.app.linkplayer.ui.insert.InsertViewModel
            return (T) new InsertViewModel(ApplicationComponent.getVideoRepository(viewModelComponent.applicationComponent));

            // Any index other than 0 or 1, for example 2, throws an AssertionError holding that
            // index.
            default: throw new AssertionError(index);
          }
        }
      }
    }
  }
}
