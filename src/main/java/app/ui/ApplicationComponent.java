package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.DatabaseModule;
import app.di.DatabaseProvider;
import x1.VideoRepository;
import y1.VideoLocalDataSource;

import app.eventloop.c0_2;
import app.eventloop.u_2;

import com.app.linkplayer.PlayerApplication;
import com.app.linkplayer.data.source.local.VideosDataBase;
import com.app.linkplayer.ui.MainActivity;
import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.home.HomeViewModel;
import com.app.linkplayer.ui.insert.InsertFragment;
import com.app.linkplayer.ui.insert.InsertViewModel;
import com.app.linkplayer.ui.player.PlayerFragment;

import j7.q0_2;
import j7.x_2;

import java.util.Map;
import java.util.Objects;

import z5.ac;

// Dagger component for the application.
public final class ApplicationComponent
  extends ApplicationComponentBase {
  /**
   * Only null-checked before each provision and passed on to DatabaseProvider. A null module fails
   * at the first provision, not in the constructor.
   */
  public final DatabaseModule databaseModule;

  public final l8.a_2 appModule;

  /**
   * Self-reference handed to child builders so they reach the scoped bindings of this component.
   */
  public final ApplicationComponent applicationComponent = this;

  // Scoped bindings start as a sentinel and are created once under double-checked locking.
  public volatile Object videosDatabase = new n8.b_2();

  public volatile Object ioDispatcher = new n8.b_2();

  /**
   * Holds the VideoLocalDataSource instance. videoSource holds the VideoRepository.
   */
  public volatile Object videoRepository = new n8.b_2();

  public volatile Object videoSource = new n8.b_2();

  public ApplicationComponent(
    DatabaseModule databaseModuleParam,
    l8.a_2 appModuleParam
  ) {

    this.appModule = appModuleParam;
    this.databaseModule = databaseModuleParam;
  }

  @Override
  public j8.b_2 b() {
    return new ActivityRetainedComponentBuilder(applicationComponent);
  }

  @Override
  public void injectPlayerApplication(PlayerApplication playerApplication) {}

  public final u_2 getIoDispatcher() {
    Object result = ioDispatcher;
    if (result instanceof n8.b_2) {
      synchronized (result) {
        result = ioDispatcher;
        if (result instanceof n8.b_2) {
          Objects.requireNonNull(databaseModule);
          // The dispatcher is the static c0_2.b, so databaseModule here is only null-checked.
          result = c0_2.b;
          Objects.requireNonNull(
            result,
            "Cannot return null from a non-@Nullable @Provides method");
          n8.a_2.a(ioDispatcher, result);
          // Written only after the instance is complete. The volatile write makes it visible to
          // readers that skip the lock.
          ioDispatcher = result;
        }
      }
    }
    return (u_2) result;
  }

  /**
   * Locks nest in a fixed order: videoSource, then videoRepository, then videosDatabase and
   * ioDispatcher. Taking them in reverse from another path could deadlock.
   */
  public final VideoLocalDataSource getVideoRepository() {
    Object result = videoRepository;
    if (result instanceof n8.b_2) {
      synchronized (result) {
        result = videoRepository;
        if (result instanceof n8.b_2) {
          VideosDataBase dataBase = getVideosDatabase();
          u_2 dispatcher = getIoDispatcher();
          Objects.requireNonNull(databaseModule);
          ac.d(dataBase, "dataBase");
          ac.d(dispatcher, "ioDispatcher");
          result = new VideoLocalDataSource(dataBase.videoDao(), dispatcher);
          n8.a_2.a(videoRepository, result);
          videoRepository = result;
        }
      }
    }
    return (VideoLocalDataSource) result;
  }

  /**
   * A null appModule.a throws here with the Dagger message, before the database is built.
   */
  public final VideosDataBase getVideosDatabase() {
    Object result = videosDatabase;
    if (result instanceof n8.b_2) {
      synchronized (result) {
        result = videosDatabase;
        if (result instanceof n8.b_2) {
          Context context = appModule.a;
          Objects.requireNonNull(
            context,
            "Cannot return null from a non-@Nullable @Provides method");
          result =
            DatabaseProvider.provideDatabase(
              databaseModule, context);
          n8.a_2.a(videosDatabase, result);
          videosDatabase = result;
        }
      }
    }
    return (VideosDataBase) result;
  }

  /**
   * Static accessor. Both view models go through it, so they share one VideoRepository over one
   * VideoLocalDataSource.
   */
  public static VideoRepository getVideoSource(ApplicationComponent impl) {
    Object result = impl.videoSource;
    if (result instanceof n8.b_2) {
      synchronized (result) {
        result = impl.videoSource;
        if (result instanceof n8.b_2) {
          VideoLocalDataSource dataSource = impl.getVideoRepository();
          Objects.requireNonNull(impl.databaseModule);
          ac.d(dataSource, "dataSource");
          result =
            new VideoRepository(dataSource);
          n8.a_2.a(impl.videoSource, result);
          impl.videoSource = result;
        }
      }
    }
    return (VideoRepository) result;
  }

  public static final class ActivityRetainedComponentBuilder implements j8.b_2 {
    public final ApplicationComponent applicationComponent;

    public ActivityRetainedComponentBuilder(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  public static final class ActivityRetainedComponent extends ActivityRetainedBase {
    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedComponent activityRetainedComponent = this;

    public volatile Object lifecycleHolder = new n8.b_2();

    public ActivityRetainedComponent(ApplicationComponent applicationComponent) {

      this.applicationComponent = applicationComponent;
    }

    @Override
    public j8.a_2 a() {
      return new ActivityComponentBuilder(applicationComponent, activityRetainedComponent);
    }

    /**
     * Same double-checked pattern as the application bindings, with one holder per retained
     * component.
     */
    @Override
    public h8.a_2 b() {
      Object result = lifecycleHolder;
      if (result instanceof n8.b_2) {
        synchronized (result) {
          result = lifecycleHolder;
          if (result instanceof n8.b_2) {
            result = new dagger.hilt.android.internal.managers.c_2.d_2();
            n8.a_2.a(lifecycleHolder, result);
            lifecycleHolder = result;
          }
        }
      }
      return (h8.a_2) result;
    }

    public static final class ActivityComponentBuilder implements j8.a_2 {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public Activity activity;

      public ActivityComponentBuilder(
          ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }
    }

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
      public j8.c_2 b() {
        return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, activityComponent);
      }

      public static final class FragmentComponentBuilder implements j8.c_2 {
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public final ActivityComponent activityComponent;

        public Fragment fragment;

        public FragmentComponentBuilder(ApplicationComponent applicationComponent,
            ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
          this.applicationComponent = applicationComponent;
          this.activityRetainedComponent = activityRetainedComponent;
          this.activityComponent = activityComponent;
        }
      }

      public static final class FragmentComponent extends FragmentBase {
        public final ActivityComponent activityComponent;

        public FragmentComponent(ApplicationComponent applicationComponent,
            ActivityRetainedComponent activityRetainedComponent,
            ActivityComponent activityComponent, Fragment fragmentParam) {

          this.activityComponent = activityComponent;

        }

        /**
         * The key list must name exactly the strings used as map keys in ViewModelComponent.a(). A
         * view model not listed here is not served by this factory.
         */
        @Override
        public k8.a_2.b_2 a() {
          Application application =
              (Application) activityComponent.applicationComponent.appModule.a.getApplicationContext();
          Objects.requireNonNull(
              application,
              "Cannot return null from a non-@Nullable @Provides method");
          x_2 viewModelKeys = x_2.s("com.app.linkplayer.ui.home.HomeViewModel",
              "com.app.linkplayer.ui.insert.InsertViewModel");
          ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(
              activityComponent.applicationComponent, activityComponent.activityRetainedComponent);
          return new k8.a_2.b_2(application, viewModelKeys, componentBuilder);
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

    public static final class ViewModelComponentBuilder implements j8.d_2 {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public SavedStateHandle savedStateHandleHolder;

      public ViewModelComponentBuilder(ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }
    }

    public static final class ViewModelComponent extends ViewModelBase {
      public final ApplicationComponent applicationComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ViewModelComponent viewModelComponent = this;

      /**
       * Created lazily without locking. Concurrent first calls may each build a factory; they
       * behave alike, since a factory holds only the component and an index.
       */
      public volatile o8.a_2<HomeViewModel> homeViewModelProvider;

      public volatile o8.a_2<InsertViewModel> insertViewModelProvider;

      public ViewModelComponent(ApplicationComponent applicationComponent,
          ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleHolderParam) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;

      }

      @Override
      public Map<String, o8.a_2<ViewModel>> a() {
        o8.a_2<HomeViewModel> homeProvider = homeViewModelProvider;
        if (homeProvider == null) {
          homeProvider = new ViewModelFactory<>(applicationComponent, activityRetainedComponent, viewModelComponent, 0);
          homeViewModelProvider = homeProvider;
        }
        o8.a_2<InsertViewModel> insertProvider = insertViewModelProvider;
        if (insertProvider == null) {
          insertProvider = new ViewModelFactory<>(applicationComponent, activityRetainedComponent, viewModelComponent, 1);
          insertViewModelProvider = insertProvider;
        }
        j7.h_2.a("com.app.linkplayer.ui.home.HomeViewModel", homeProvider);
        j7.h_2.a("com.app.linkplayer.ui.insert.InsertViewModel", insertProvider);
        // The array alternates name and provider, and 2 matches the two pairs in it.
        return q0_2.h(2,
            new Object[]{"com.app.linkplayer.ui.home.HomeViewModel", homeProvider,
            "com.app.linkplayer.ui.insert.InsertViewModel", insertProvider});
      }

      /**
       * index picks the view model: 0 is HomeViewModel and 1 is InsertViewModel. These must match
       * the indices passed in a().
       */
      public static final class ViewModelFactory<T> implements o8.a_2<T> {
        public final ViewModelComponent viewModelComponent;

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
          switch (index) {
            case 0: // com.app.linkplayer.ui.home.HomeViewModel
            // Each get() builds a new view model, but the repository it receives is the shared
            // scoped instance.
            return (T) new HomeViewModel(ApplicationComponent.getVideoSource(viewModelComponent.applicationComponent));

            case 1: // com.app.linkplayer.ui.insert.InsertViewModel
            return (T) new InsertViewModel(ApplicationComponent.getVideoSource(viewModelComponent.applicationComponent));

            // Any index other than 0 or 1 ends here.
            default: throw new AssertionError(index);
          }
        }
      }
    }
  }
}
