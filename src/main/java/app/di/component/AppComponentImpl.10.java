package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.repository.MaterialDao;
import lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.base.FragmentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.materials.MaterialActivity;
import lt.telnolor.tasker.core.ui.paint.PaintActivity;
import lt.telnolor.tasker.core.ui.remark.RemarkActivity;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;

import retrofit2.converter.jackson.JacksonConverterFactory;

// Dagger component: holds the app-wide providers and the subcomponents that inject the screens.
public final class AppComponentImpl implements AppComponent {
  /**
   * Field names here need not match their element types (e.g. syncClientProvider yields an
   * EventBus, apiProvider a Logger); wire by type, not by name.
   */
  private Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;

  private Provider<lt.telnolor.tasker.core.auth2.DataCleaner> dataCleanerProvider;

  private Provider<lt.telnolor.sync_abs.job.event.EventBus> syncClientProvider;

  private Provider<app.material.repository.MaterialStockRepository> materialStockRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.diagnostics.DiagnosticsUploader> diagnosticsUploaderProvider;

  private Provider<lt.telnolor.tasker.core.utils.settings.AppSettings> appSettingsProvider;

  private Provider<lt.telnolor.sync_abs.service.AuthProvider> syncAbsProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.PreferenceStore> preferenceStoreProvider;

  private Provider<lt.telnolor.tasker.core.application.MemoryStore> applicationProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.SettingsSingleton> settingsSingletonProvider;

  private Provider<lt.telnolor.tasker.core.config.ClientConfiguration> clientConfigurationProvider;

  private Provider<app.material.cache.MaterialCache> materialCacheProvider;

  private Provider<lt.telnolor.tasker.core.repository.EvaluationNoteRepository> evaluationStoreProvider;

  /**
   * Named evaluationTypeProvider but supplies the ImageDao; RemarkPresenter takes it as its fifth
   * argument.
   */
  private Provider<lt.telnolor.tasker.core.repository.ImageDao> evaluationTypeProvider;

  private Provider<lt.telnolor.tasker.core.repository.NoteDao> evaluationDaoProvider;

  private Provider<MaterialDao> materialDaoProvider;

  private Provider<app.material.repository.MaterialSyncRepository> taskRepoProvider;

  private Provider<lt.telnolor.tasker.core.repository.MaterialTypeDao> materialTypeDaoProvider;

  private Provider<lt.telnolor.tasker.core.analytics.actions.ActionLogger> analyticsProvider2;

  private Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> sessionProvider;

  private Provider<Application> androidApplicationProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<app.network.RestClient> restClientProvider;

  private Provider<app.base.BuildInfo> buildInfoProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.AppVersionObserver> appVersionObserverProvider;

  private Provider<app.material.repository.MaterialRepository> materialRepositoryProvider;

  private Provider<app.network.interceptor.HeaderInterceptor> headerInterceptorProvider;

  private Provider<app.network.ApiConfig> apiConfigProvider;

  private Provider<app.logging.Logger> apiProvider;

  private Provider<lt.telnolor.tasker.core.utils.device.DeviceInfo> deviceInfoProvider;

  /**
   * Module instances are held directly because some bindings (app version, context) are resolved
   * by static factory calls on the module rather than through a Provider field.
   */
  private final lt.telnolor.tasker.core.di2.AppModule appModule;

  private final NetworkModule networkModule;

  private final TaskSyncModule taskSyncModule;

  /**
   * Scoped to one AppInfoActivity; every dependency except the module comes from the enclosing
   * component's providers.
   */
  private final class AppInfoSubcomponentImpl implements lt.telnolor.tasker.core.di.appinfo.AppInfoComponent {
    private final lt.telnolor.tasker.core.di.appinfo.AppInfoModule appInfoModule;

    /**
     * Resolved fresh on each call; no caching in this subcomponent, so each presenter gets its own
     * SystemInfo.
     */
    private lt.telnolor.tasker.core.ui.appInfo.SystemInfo systemInfo() {
      return lt.telnolor.tasker.core.di.appinfo.AppInfoModule_ProvideSystemInfoFactory.provideSystemInfo(appInfoModule,
          deviceInfoProvider.get());
    }

    /**
     * Argument order must follow the factory's parameter list exactly; several arguments share
     * broad types, so a swap may still compile while wiring the wrong object.
     */
    private lt.telnolor.tasker.core.utils.update.ApkUpdateController updateController() {
      return lt.telnolor.tasker.core.di.appinfo.AppInfoModule_ProvideUpdateControllerFactory.provideUpdateController(
          appInfoModule, deviceInfoProvider.get(), settingsSingletonProvider.get(), appSettingsProvider.get(),
          appVersionObserverProvider.get(), syncClientProvider.get(), syncAbsProvider.get(), sessionProvider.get());
    }

    /**
     * The AppInfoPresenter constructor signature fixes this order: session, logger, event bus,
     * auth, settings, uploader, cleaner, update controller, app version, system info.
     */
    private lt.telnolor.tasker.core.ui.appInfo.AppInfoPresenter appInfoPresenter() {
      return new lt.telnolor.tasker.core.ui.appInfo.AppInfoPresenter(sessionProvider.get(), apiProvider.get(),
          syncClientProvider.get(), syncAbsProvider.get(), appSettingsProvider.get(),
          diagnosticsUploaderProvider.get(), dataCleanerProvider.get(), updateController(),
          lt.telnolor.tasker.core.di2.AppModule_ProvideAppVersionFactory.provideAppVersion(appModule), systemInfo());
    }

    /**
     * Base-class fields are set first so they are present before the subclass's presenter field is
     * assigned; each screen's injector repeats the same six base calls.
     */
    @CanIgnoreReturnValue
    private AppInfoActivity injectAppInfoActivity(AppInfoActivity instance) {
      ComponentBase_MembersInjector.injectApi(instance, apiProvider.get());
      // The injector method names don't match what they receive: injectRepository gets the
      // ActionLogger, injectSettings the SchedulerProvider, injectAnalytics the SettingsSingleton.
      // The target field types decide this, so keep the pairing when editing.
      ComponentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(instance, settingsSingletonProvider.get());
      ComponentBase_MembersInjector.injectApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity_MembersInjector.injectPresenter(instance, appInfoPresenter());
      return instance;
    }

    @Override
    public void inject(AppInfoActivity appInfoActivity) {
      injectAppInfoActivity(appInfoActivity);
    }

    private AppInfoSubcomponentImpl(lt.telnolor.tasker.core.di.appinfo.AppInfoModule appInfoModuleParam) {
      appInfoModule = appInfoModuleParam;
    }
  }

  /**
   * Builds the remark screen graph; RemarkModule contributes only the connectivity binding shown
   * here.
   */
  private final class RemarkSubcomponentImpl implements lt.telnolor.tasker.core.di.android.RemarkComponent {
    private final lt.telnolor.tasker.core.di.android.RemarkModule remarkModule;

    /**
     * provideTaskRepositoryFactory() is called on every use, so the presenter, the photo helper
     * and the activity's preferences field may each get a separate instance unless that method
     * caches.
     */
    private lt.telnolor.tasker.core.ui.remark.RemarkPresenter remarkModel() {
      return new lt.telnolor.tasker.core.ui.remark.RemarkPresenter(sessionProvider.get(), settingsSingletonProvider.get(),
          taskRepoProvider.get(), evaluationDaoProvider.get(), evaluationTypeProvider.get(), syncAbsProvider.get(),
          apiProvider.get(), provideTaskRepositoryFactory(), evaluationStoreProvider.get());
    }

    /**
     * The context comes from AppModule, not from the activity, so the helper gets whatever context
     * AppModule provides rather than the activity itself.
     */
    private lt.telnolor.tasker.core.ui.remark.PhotoCaptureHelper remarkEditor() {
      return new lt.telnolor.tasker.core.ui.remark.PhotoCaptureHelper(
          lt.telnolor.tasker.core.di2.AppModule_ProvideContextFactory.provideContext(appModule),
          provideTaskRepositoryFactory());
    }

    @CanIgnoreReturnValue
    private RemarkActivity injectRemarkActivity(RemarkActivity instance) {
      ComponentBase_MembersInjector.injectApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(instance, settingsSingletonProvider.get());
      ComponentBase_MembersInjector.injectApplication(instance, applicationProvider.get());
      // Connectivity is created once per injection from remarkModule and is not shared with other
      // screens.
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectConnectivity(instance,
          lt.telnolor.tasker.core.di.remark.RemarkModule_ProvideConnectivityFactory.provideConnectivity(remarkModule));
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectRemarkModel(instance, remarkModel());
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectRemarkHelper(instance, remarkEditor());
      lt.telnolor.tasker.core.ui.remark.RemarkActivityInjector.injectPreferences(instance, provideTaskRepositoryFactory());
      return instance;
    }

    @Override
    public void injectRemark(RemarkActivity remarkActivity) {
      injectRemarkActivity(remarkActivity);
    }

    private RemarkSubcomponentImpl(lt.telnolor.tasker.core.di.android.RemarkModule remarkModuleParam) {
      remarkModule = remarkModuleParam;
    }
  }

  /**
   * Parent for the three paint fragments; it holds paintModule so the brush-size and color-picker
   * fragments can build presenters from it.
   */
  private final class PaintSubcomponentImpl implements lt.telnolor.tasker.core.di.paint.PaintComponent {
    private final lt.telnolor.tasker.core.di.paint.PaintModule paintModule;

    @CanIgnoreReturnValue
    private PaintActivity injectPaintActivity(PaintActivity instance) {
      ComponentBase_MembersInjector.injectApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(instance, settingsSingletonProvider.get());
      ComponentBase_MembersInjector.injectApplication(instance, applicationProvider.get());
      return instance;
    }

    /**
     * The method names don't match their return types: providePaintPresenter returns the
     * PaintFragment component, providePaintTool the color-picker component, providePaintSettings
     * the brush-size component.
     */
    @Override
    public lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentComponent providePaintPresenter(
        lt.telnolor.tasker.core.ui.paint.paintfragment.FragmentModule fragmentModule) {
      // Fails fast on a null module even though the child ignores it; this preserves the Dagger
      // contract for module arguments.
      Preconditions.checkNotNull(fragmentModule);
      return new StrokeSubcomponentImpl(fragmentModule);
    }

    @Override
    public void injectPaint(PaintActivity paintActivity) {
      injectPaintActivity(paintActivity);
    }

    @Override
    public lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerComponent providePaintTool(
        lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerModule colorPickerModule) {
      Preconditions.checkNotNull(colorPickerModule);
      return new FillSubcomponentImpl(colorPickerModule);
    }

    @Override
    public lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeComponent providePaintSettings(
        lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeModule brushSizeModule) {
      Preconditions.checkNotNull(brushSizeModule);
      return new ColorPickerSubcomponentImpl(brushSizeModule);
    }

    private PaintSubcomponentImpl(lt.telnolor.tasker.core.di.paint.PaintModule paintModuleParam) {
      paintModule = paintModuleParam;
    }

    /**
     * Despite its name this injects BrushSizeFragment; it takes its presenter from the parent's
     * paintModule, not from BrushSizeModule.
     */
    private final class ColorPickerSubcomponentImpl implements lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeComponent {
      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment injectColorPickerView(
          lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment instance) {
        FragmentBase_MembersInjector.injectApi(instance, apiProvider.get());
        FragmentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        // The presenter is obtained per injection; the brush-size and color-picker fragments call
        // the same factory with the same module and share an instance only if that factory returns
        // one.
        lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment_MembersInjector.setPresenter(instance,
            lt.telnolor.tasker.core.di.paint.PaintModule_PaintPresenterFactory.paintPresenter(PaintSubcomponentImpl.this.paintModule));
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeFragment brushSizeFragment) {
        injectColorPickerView(brushSizeFragment);
      }

      /**
       * The module argument is discarded; it exists only to satisfy the subcomponent factory
       * signature.
       */
      private ColorPickerSubcomponentImpl(lt.telnolor.tasker.core.ui.paint.brushsize.BrushSizeModule brushSizeModuleParam) {}
    }

    /**
     * Injects PaintFragment; only the two FragmentBase fields plus storage and session are set.
     */
    private final class StrokeSubcomponentImpl implements lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragmentComponent {
      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment injectStrokeView(
          lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment instance) {
        FragmentBase_MembersInjector.injectApi(instance, apiProvider.get());
        FragmentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        lt.telnolor.tasker.core.ui.paint.brushsize.PaintFragment_MembersInjector.injectStorage(instance, provideTaskRepositoryFactory());
        lt.telnolor.tasker.core.ui.paint.brushsize.PaintFragment_MembersInjector.injectSession(instance, sessionProvider.get());
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.paint.paintfragment.PaintFragment paintFragment) {
        injectStrokeView(paintFragment);
      }

      private StrokeSubcomponentImpl(lt.telnolor.tasker.core.ui.paint.paintfragment.FragmentModule fragmentModuleParam) {}
    }

    /**
     * Despite its name this injects ColorPickerFragment, using the same paintModule presenter
     * factory as the brush-size fragment.
     */
    private final class FillSubcomponentImpl implements lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerComponent {
      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment injectFillView(
          lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment instance) {
        FragmentBase_MembersInjector.injectApi(instance, apiProvider.get());
        FragmentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment_MembersInjector.setPresenter(instance,
            lt.telnolor.tasker.core.di.paint.PaintModule_PaintPresenterFactory.paintPresenter(PaintSubcomponentImpl.this.paintModule));
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerFragment fillView) {
        injectFillView(fillView);
      }

      private FillSubcomponentImpl(lt.telnolor.tasker.core.ui.paint.colorpicker.ColorPickerModule colorPickerModuleParam) {}
    }
  }

  /**
   * SignatureModule is accepted but unused; the activity needs nothing beyond app-wide bindings.
   */
  private final class SignatureSubcomponentImpl implements app.di.signature.SignatureComponent {
    @CanIgnoreReturnValue
    private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
      ComponentBase_MembersInjector.injectApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(instance, settingsSingletonProvider.get());
      ComponentBase_MembersInjector.injectApplication(instance, applicationProvider.get());
      // The navigation-controller field receives the task-repository factory result and the logger
      // field the SettingsSingleton; the injector's parameter types decide this.
      lt.telnolor.tasker.core.ui.signature.SignatureActivityMembersInjector.injectNavigationController(instance,
          provideTaskRepositoryFactory());
      lt.telnolor.tasker.core.ui.signature.SignatureActivityMembersInjector.injectLogger(instance,
          settingsSingletonProvider.get());
      return instance;
    }

    @Override
    public void injectSignature(SignatureActivity signatureActivity) {
      injectSignatureActivity(signatureActivity);
    }

    private SignatureSubcomponentImpl(app.di.signature.SignatureModule signatureModuleParam) {}
  }

  /**
   * Holds MaterialActivityModule so the child fragments read the same task id and edit mode the
   * activity was built with.
   */
  private final class MaterialSubcomponentImpl implements app.di.material.MaterialActivityComponent {
    private final app.di.material.MaterialActivityModule materialActivityModule;

    private lt.telnolor.tasker.core.ui.materials.MaterialPresenter materialPresenter() {
      return new lt.telnolor.tasker.core.ui.materials.MaterialPresenter(apiProvider.get(), sessionProvider.get(),
          materialRepositoryProvider.get());
    }

    @CanIgnoreReturnValue
    private MaterialActivity injectMaterialActivity(MaterialActivity instance) {
      ComponentBase_MembersInjector.injectApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(instance, settingsSingletonProvider.get());
      ComponentBase_MembersInjector.injectApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.materials.MaterialActivity_MembersInjector.injectPresenter(instance, materialPresenter());
      return instance;
    }

    @Override
    public void injectMaterial(MaterialActivity materialActivity) {
      injectMaterialActivity(materialActivity);
    }

    /**
     * The child keeps the outer instance, so it sees materialActivityModule; a null module throws
     * here instead of later.
     */
    @Override
    public app.di.materialfragment.MaterialListComponent materialListComponent(
        app.di.materialfragment.MaterialListModule materialListModule) {
      Preconditions.checkNotNull(materialListModule);
      return new MaterialListSubcomponentImpl(materialListModule);
    }

    @Override
    public app.di.materialfragment.MaterialEditComponent materialEditComponent(
        app.di.materialfragment.MaterialEditModule materialEditModule) {
      Preconditions.checkNotNull(materialEditModule);
      return new MaterialEditSubcomponentImpl(materialEditModule);
    }

    private MaterialSubcomponentImpl(app.di.material.MaterialActivityModule materialActivityModuleParam) {
      materialActivityModule = materialActivityModuleParam;
    }

    /**
     * The list fragment receives taskId and editMode from the activity module, not from its own
     * module, which is ignored.
     */
    private final class MaterialListSubcomponentImpl implements app.di.materialfragment.MaterialListComponent {
      private app.ui.materiallist.MaterialListPresenter materialListPresenter() {
        return new app.ui.materiallist.MaterialListPresenter(materialDaoProvider.get(), sessionProvider.get(),
            settingsSingletonProvider.get());
      }

      @CanIgnoreReturnValue
      private lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment injectMaterialListFragment(
          lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment instance) {
        FragmentBase_MembersInjector.injectApi(instance, apiProvider.get());
        FragmentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectPresenter(instance,
            materialListPresenter());
        // Task id and edit mode are computed from the module on each injection; they change only
        // if the module instance changes.
        lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectTaskId(instance,
            app.di.material.MaterialActivityModule_ProvideTaskIdFactory.provideTaskId(
                MaterialSubcomponentImpl.this.materialActivityModule));
        lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectClientConfiguration(instance,
            clientConfigurationProvider.get());
        lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectEditMode(instance,
            app.di.material.MaterialActivityModule_ProvideEditModeFactory.provideEditMode(
                MaterialSubcomponentImpl.this.materialActivityModule));
        lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment_MembersInjector.injectSettings(instance,
            settingsSingletonProvider.get());
        return instance;
      }

      @Override
      public void inject(lt.telnolor.tasker.core.ui.materials.list.MaterialListFragment materialListFragment) {
        injectMaterialListFragment(materialListFragment);
      }

      private MaterialListSubcomponentImpl(app.di.materialfragment.MaterialListModule materialListModuleParam) {}
    }

    /**
     * The edit presenter takes ten dependencies in a fixed constructor order. Material, type,
     * stock and sync repositories are separate providers and must not be swapped.
     */
    private final class MaterialEditSubcomponentImpl implements app.di.materialfragment.MaterialEditComponent {
      private app.inject.activity.MaterialEditPresenter materialEditPresenter() {
        return new app.inject.activity.MaterialEditPresenter(sessionProvider.get(), apiProvider.get(),
            materialDaoProvider.get(), settingsSingletonProvider.get(),
            materialTypeDaoProvider.get(), syncAbsProvider.get(),
            taskRepoProvider.get(), materialRepositoryProvider.get(),
            materialStockRepositoryProvider.get(), clientConfigurationProvider.get());
      }

      @CanIgnoreReturnValue
      private app.ui.materialedit.MaterialEditFragment injectMaterialEditFragment(
          app.ui.materialedit.MaterialEditFragment instance) {
        FragmentBase_MembersInjector.injectApi(instance, apiProvider.get());
        FragmentBase_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        app.ui.materialedit.MaterialEditFragment_MembersInjector.injectPresenter(instance, materialEditPresenter());
        // Edit mode and task id must match what the list fragment got; both read the same parent
        // materialActivityModule.
        app.ui.materialedit.MaterialEditFragment_MembersInjector.injectEditMode(instance,
            app.di.material.MaterialActivityModule_ProvideEditModeFactory.provideEditMode(
                MaterialSubcomponentImpl.this.materialActivityModule));
        app.ui.materialedit.MaterialEditFragment_MembersInjector.injectTaskId(instance,
            app.di.material.MaterialActivityModule_ProvideTaskIdFactory.provideTaskId(
                MaterialSubcomponentImpl.this.materialActivityModule));
        return instance;
      }

      @Override
      public void inject(app.ui.materialedit.MaterialEditFragment materialEditFragment) {
        injectMaterialEditFragment(materialEditFragment);
      }

      private MaterialEditSubcomponentImpl(app.di.materialfragment.MaterialEditModule materialEditModuleParam) {}
    }
  }
}
