package com.zaltano.driver.app;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.zaltano.driver.di.AppModule;
import com.zaltano.driver.ui.MainActivity_GeneratedInjector;
import com.zaltano.driver.ui.authentication.AuthViewModel_HiltModules;
import com.zaltano.driver.ui.authentication.forgetPassword.ConfirmNewPasswordActivity_GeneratedInjector;
import com.zaltano.driver.ui.authentication.forgetPassword.ForgetPasswordActivity_GeneratedInjector;
import com.zaltano.driver.ui.authentication.login.LoginActivity_GeneratedInjector;
import com.zaltano.driver.ui.authentication.login.LoginViewModel_HiltModules;
import com.zaltano.driver.ui.authentication.otp.OtpActivity_GeneratedInjector;
import com.zaltano.driver.ui.authentication.register.RegisterActivity_GeneratedInjector;
import com.zaltano.driver.ui.authentication.register.fragment.FirstStepSignUpFragment_GeneratedInjector;
import com.zaltano.driver.ui.authentication.register.fragment.SecondStepSignUpFragment_GeneratedInjector;
import com.zaltano.driver.ui.chats.ChatViewModel_HiltModules;
import com.zaltano.driver.ui.chats.ChatsFragment_GeneratedInjector;
import com.zaltano.driver.ui.chats.ConversationActivity_GeneratedInjector;
import com.zaltano.driver.ui.notifications.NotificationsActivity_GeneratedInjector;
import com.zaltano.driver.ui.notifications.NotificationsViewModel_HiltModules;
import com.zaltano.driver.ui.orders.HomeFragment_GeneratedInjector;
import com.zaltano.driver.ui.orders.OrdersFragment_GeneratedInjector;
import com.zaltano.driver.ui.orders.OrdersViewModel_HiltModules;
import com.zaltano.driver.ui.orders.orderDetails.DriverQrActivity_GeneratedInjector;
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.OthersViewModel_HiltModules;
import com.zaltano.driver.ui.profile.ProfileFragment_GeneratedInjector;
import com.zaltano.driver.ui.profile.ProfileViewModel_HiltModules;
import com.zaltano.driver.ui.profile.aboutUs.AboutUsActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.contactUs.ContactUsActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.policy.PolicyAndUsageActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.settings.SettingActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.updateProfile.ProfileActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.updateProfile.UpdatePasswordActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.updateProfile.fragments.CarEditFragment_GeneratedInjector;
import com.zaltano.driver.ui.profile.updateProfile.fragments.ProfileEditFragment_GeneratedInjector;
import com.zaltano.driver.ui.profile.wallet.WalletActivity_GeneratedInjector;
import com.zaltano.driver.ui.profile.wallet.WalletViewModel_HiltModules;
import com.zaltano.driver.ui.profile.wallet.WithdrawalActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Dagger component hierarchy of the application, from {@link SingletonC} down to the
 * fragment, view and view model components.
 */
public final class AppController_HiltComponents {
  /**
   * Private and empty: the class only groups the nested components and modules and is never
   * instantiated.
   */
  private AppController_HiltComponents() {
  }

  /**
   * Component for views created inside a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * A {@link Builder} for a {@link ViewWithFragmentComponent}
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for fragments; injects the app's fragments.
   */
  @Subcomponent(
      modules = {
          AppController_HiltComponents.ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FirstStepSignUpFragment_GeneratedInjector,
      SecondStepSignUpFragment_GeneratedInjector,
      ChatsFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      OrdersFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      CarEditFragment_GeneratedInjector,
      ProfileEditFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Builder} for a {@link FragmentComponent}
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached to an activity.
   */
  @Subcomponent(
      modules = {
      }
  )
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A {@link Builder} for a {@link ViewComponent}
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for view models; binds the app's view models.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OrdersViewModel_HiltModules.BindsModule.class,
          OthersViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          WalletViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * A {@link Builder} for a {@link ViewModelComponent}
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for activities; injects the app's activities.
   */
  @Subcomponent(
      modules = {
          AppController_HiltComponents.FragmentCBuilderModule.class,
          AppController_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ConfirmNewPasswordActivity_GeneratedInjector,
      ForgetPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      OtpActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      ConversationActivity_GeneratedInjector,
      NotificationsActivity_GeneratedInjector,
      DriverQrActivity_GeneratedInjector,
      OrderDetailsActivity_GeneratedInjector,
      AboutUsActivity_GeneratedInjector,
      ContactUsActivity_GeneratedInjector,
      PolicyAndUsageActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      UpdatePasswordActivity_GeneratedInjector,
      WalletActivity_GeneratedInjector,
      WithdrawalActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Builder} for a {@link ActivityComponent}
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that survives activity configuration changes.
   */
  @Subcomponent(
      modules = {
          AppController_HiltComponents.ActivityCBuilderModule.class,
          AppController_HiltComponents.ViewModelCBuilderModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          OthersViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          WalletViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A {@link Builder} for a {@link ActivityRetainedComponent}
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services.
   */
  @Subcomponent(
      modules = {
      }
  )
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * A {@link Builder} for a {@link ServiceComponent}
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component living as long as the application; injects {@link AppController}.
   */
  @Singleton
  @Component(
      modules = {
          AppController_HiltComponents.ActivityRetainedCBuilderModule.class,
          AppController_HiltComponents.ServiceCBuilderModule.class,
          AppModule.class,
          ApplicationContextModule.class
      }
  )
  public abstract static class SingletonC implements AppController_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listing the subcomponent makes its Builder injectable in the component that installs this
   * module, which is FragmentC. Views created inside a fragment therefore inherit fragment
   * bindings as well as activity ones.
   */
  @Module(
      subcomponents = AppController_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets the ViewWithFragmentComponentBuilderEntryPoint on FragmentC hand out the public library
     * builder type, while the concrete Builder stays package-private.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        AppController_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making each FragmentC a child of its hosting activity's component, so
   * fragments can inject activity-level bindings.
   */
  @Module(
      subcomponents = AppController_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs FragmentComponentBuilderEntryPoint on ActivityC. Callers receive the library interface
     * and never name FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(AppController_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views built through ViewC see activity bindings but not fragment
   * ones. Views inside fragments go through ViewWithFragmentC instead.
   */
  @Module(
      subcomponents = AppController_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(AppController_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC, so view models get a parent that outlives
   * configuration changes. They can see singleton and retained bindings but never activity ones.
   */
  @Module(
      subcomponents = AppController_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes the concrete builder as the library type ViewModelComponentBuilder. The
     * HiltViewModelFactory entry points work with that type, and this is the binding that supplies
     * it here.
     */
    @Binds
    ViewModelComponentBuilder bind(AppController_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is a child of the retained component and
   * can reach the view model key bindings installed there.
   */
  @Module(
      subcomponents = AppController_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Backs ActivityComponentBuilderEntryPoint on ActivityRetainedC, following the same rule as
     * the other builder modules: bind the concrete Builder to its library supertype.
     */
    @Binds
    ActivityComponentBuilder bind(AppController_HiltComponents.ActivityC.Builder builder);
  }

  @Module(
      subcomponents = AppController_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs the ActivityRetainedComponentBuilderEntryPoint that SingletonC implements, so the root
     * can hand out retained components by their library builder type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        AppController_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed in the root, so services get a direct child of SingletonC and never see
   * activity or retained bindings. ServiceC installs no modules of its own.
   */
  @Module(
      subcomponents = AppController_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs ServiceComponentBuilderEntryPoint on SingletonC, giving callers the library builder
     * type rather than ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(AppController_HiltComponents.ServiceC.Builder builder);
  }
}
