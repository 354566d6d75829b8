/*
 * Wires presenters into screens: each inject overload hands its activity or fragment to a
 * MembersInjector, which fills the injected members from a presenter provider that initialize
 * builds once. Builder.build needs both an ActivityModule and an AppComponent. Most presenter
 * providers draw their ApiFacade from the app component through the shared dataServiceProvider
 * bridge. initialize must assign each provider before anything that is given it, because each
 * create call receives the field's current value. Only the Activity and splash presenter providers
 * are memoized per component by DoubleCheck; the others are handed over as the factories return
 * them.
 */
package com.lorrinor.read.di;

import android.app.Activity;

import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.appbrowser.AppBrowserActivityMembersInjector;
import com.x.mvp.appbrowser.AppBrowserActivityPresenter;
import com.x.mvp.appbrowser.AppBrowserActivityPresenterProvider;
import com.x.mvp.module.ActivityModule;
import com.x.mvp.module.ActivityProvider;
import com.x.service.api.ApiFacade;
import com.lorrinor.read.ui.book.BookDetialActivity;
import com.lorrinor.read.ui.book.BookDetialActivityMembersInjector;
import com.lorrinor.read.ui.book.BookLstActivity;
import com.lorrinor.read.ui.book.BookLstActivityBaseFactory;
import com.lorrinor.read.ui.book.BookLstActivityMembersInjector;
import com.lorrinor.read.ui.book.BookLstPresenterProvider;
import com.lorrinor.read.ui.book.CatActivity;
import com.lorrinor.read.ui.book.CatActivity_MembersInjector;
import com.lorrinor.read.ui.book.CatPresenterFactory;
import com.lorrinor.read.ui.book.SearchBookActivity;
import com.lorrinor.read.ui.book.SearchBookActivity_MembersInjector;
import com.lorrinor.read.ui.book.SearchPresenterFactory;
import com.lorrinor.read.ui.bookshelf.ShelfEditFragment;
import com.lorrinor.read.ui.bookshelf.ShelfEditFragment_MembersInjector;
import com.lorrinor.read.ui.bookshelf.ShelfEditPresenterFactory;
import com.lorrinor.read.ui.bookstack.BillActivity;
import com.lorrinor.read.ui.bookstack.BillActivityMembersInjector;
import com.lorrinor.read.ui.bookstack.BillActivityPresenterFactory;
import com.lorrinor.read.ui.bookstack.CatTabActivity;
import com.lorrinor.read.ui.bookstack.CatTabActivityPresenterFactory;
import com.lorrinor.read.ui.bookstack.CatTabActivity_MembersInjector;
import com.lorrinor.read.ui.download.ChapterDownloadActivity;
import com.lorrinor.read.ui.download.ChapterDownloadActivityMembersInjector;
import com.lorrinor.read.ui.download.ChapterDownloadPresenter;
import com.lorrinor.read.ui.download.ChapterDownloadPresenterFactory;
import com.lorrinor.read.ui.download.DownloadActivity;
import com.lorrinor.read.ui.download.DownloadActivityMembersInjector;
import com.lorrinor.read.ui.download.DownloadPresenterFactory;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.main.MainActivity_MembersInjector;
import com.lorrinor.read.ui.main.MainPresenter_Factory;
import com.lorrinor.read.ui.read.AgreementActivity_MembersInjector;
import com.lorrinor.read.ui.read.AgreementPresenterProvider;
import com.lorrinor.read.ui.read.BookEndActivity;
import com.lorrinor.read.ui.read.BookEndActivityInjector;
import com.lorrinor.read.ui.read.BookEndPresenterProvider;
import com.lorrinor.read.ui.read.ChaptersActivity;
import com.lorrinor.read.ui.read.ChaptersActivityInjector;
import com.lorrinor.read.ui.read.ChaptersPresenterFactory;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.ui.read.ReadActivity_MembersInjector;
import com.lorrinor.read.ui.read.ReadPresenterProvider;
import com.lorrinor.read.ui.search.SearchActivity;
import com.lorrinor.read.ui.search.SearchActivityMembersInjector;
import com.lorrinor.read.ui.search.SearchActivityPresenterFactory;
import com.lorrinor.read.ui.setup.AgreementActivity;
import com.lorrinor.read.ui.setup.AgreementActivityMembersInjector;
import com.lorrinor.read.ui.setup.AgreementPresenter_Factory;
import com.lorrinor.read.ui.setup.FeedbackActivity;
import com.lorrinor.read.ui.setup.FeedbackActivityMembersInjector;
import com.lorrinor.read.ui.setup.FeedbackPresenter_Factory;
import com.lorrinor.read.ui.setup.SettingActivity;
import com.lorrinor.read.ui.setup.SettingActivityMembersInjector;
import com.lorrinor.read.ui.setup.SettingPresenter_Factory;
import com.lorrinor.read.ui.splash.SplashActivity;
import com.lorrinor.read.ui.splash.SplashActivity_MembersInjector;
import com.lorrinor.read.ui.splash.SplashPresenter;
import com.lorrinor.read.ui.splash.SplashPresenter_Factory;
import com.lorrinor.read.ui.user.ExRecoedActivity;
import com.lorrinor.read.ui.user.ExRecordActivityMembersInjector;
import com.lorrinor.read.ui.user.InviteActivity;
import com.lorrinor.read.ui.user.InviteActivityMembersInjector;
import com.lorrinor.read.ui.user.InviteModelFactory;
import com.lorrinor.read.ui.user.InvitePresenterFactory;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.PointActivityMembersInjector;
import com.lorrinor.read.ui.user.PointDetailActivityMembersInjector;
import com.lorrinor.read.ui.user.PointDetailPresenterFactory;
import com.lorrinor.read.ui.user.PointDetialActivity;
import com.lorrinor.read.ui.user.PointPresenterFactory;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.TodayTaskActivityMembersInjector;
import com.lorrinor.read.ui.user.TodayTaskPresenter_Factory;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.lorrinor.read.ui.user.login.LoginActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Each screen pairs a presenter provider with an injector built from it; initialize sets all
   * pairs once, and only the inject overloads read the injectors afterwards.
   */
  private MembersInjector<SearchBookActivity> searchBookActivityInjector;
  private Provider<SplashPresenter> splashPresenterProvider;
  private MembersInjector<SplashActivity> splashActivityInjector;
  /**
   * The raw Provider fields take whatever the factories return; each one's element type is fixed
   * only by the injector it is passed to.
   */
  private Provider agreementPresenterProvider;
  private MembersInjector<AgreementActivity> agreementActivityInjector;
  private Provider readAgreementPresenterProvider;
  private MembersInjector<com.lorrinor.read.ui.read.AgreementActivity> readAgreementActivityInjector;
  private Provider bookEndPresenterProvider;
  private MembersInjector<BookEndActivity> bookEndActivityInjector;
  private Provider shelfEditPresenterProvider;
  private MembersInjector<ShelfEditFragment> shelfEditFragmentInjector;
  private Provider<ChapterDownloadPresenter> chapterDownloadPresenterProvider;
  private MembersInjector<ChapterDownloadActivity> chapterDownloadActivityInjector;
  private Provider feedbackPresenterProvider;
  private MembersInjector<FeedbackActivity> feedbackActivityInjector;
  private Provider catPresenterProvider;
  private MembersInjector<CatActivity> catActivityInjector;
  private Provider pointPresenterProvider;
  private MembersInjector<PointActivity> pointActivityInjector;
  private Provider todayTaskPresenterProvider;
  private MembersInjector<TodayTaskActivity> todayTaskActivityInjector;
  private Provider invitePresenterProvider;
  private MembersInjector<InviteActivity> inviteActivityInjector;
  private Provider loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityInjector;
  private Provider exRecordPresenterProvider;
  private MembersInjector<ExRecoedActivity> exRecordActivityInjector;
  private Provider pointDetailPresenterProvider;
  private MembersInjector<PointDetialActivity> pointDetialActivityInjector;
  private Provider<Activity> activityProvider;
  private Provider<AppBrowserActivityPresenter> appBrowserPresenterProvider;
  private MembersInjector<AppBrowserActivity> appBrowserActivityInjector;
  /**
   * Bridge to the app-wide ApiFacade, shared by every presenter factory that needs one.
   */
  private Provider<ApiFacade> dataServiceProvider;
  private Provider mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityInjector;
  private Provider bookLstPresenterProvider;
  private MembersInjector<BookLstActivity> bookLstActivityInjector;
  private Provider bookDetailPresenterProvider;
  private MembersInjector<BookDetialActivity> bookDetailActivityInjector;
  private Provider searchPresenterProvider;
  private MembersInjector<SearchActivity> searchActivityInjector;
  private Provider billPresenterProvider;
  private MembersInjector<BillActivity> billActivityInjector;
  private Provider catTabPresenterProvider;
  private MembersInjector<CatTabActivity> catTabActivityInjector;
  private Provider readPresenterProvider;
  private MembersInjector<ReadActivity> readActivityInjector;
  private Provider settingPresenterProvider;
  private MembersInjector<SettingActivity> settingActivityInjector;
  private Provider chaptersPresenterProvider;
  private MembersInjector<ChaptersActivity> chaptersActivityInjector;
  private Provider downloadPresenterProvider;
  private MembersInjector<DownloadActivity> downloadActivityInjector;
  private Provider searchBookPresenterProvider;

  /**
   * Only Builder.build calls this, after it has checked that both inputs are set; the assert runs
   * only when JVM assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set both inputs on the returned Builder, then call build; a missing one makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only assigns fields: the DoubleCheck-wrapped providers do no work until their first get(), so
   * no Activity or splash presenter is created here.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes: the first get() runs ActivityProvider against the module, and every
    // later get() on this component returns that same Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityProvider.create(builder.activityModule));
    // MembersInjectors.noOp() is passed to every presenter factory in this method, so no further
    // members are filled into a presenter after it is constructed.
    this.appBrowserPresenterProvider =
        AppBrowserActivityPresenterProvider.create(MembersInjectors.noOp());
    this.appBrowserActivityInjector =
        AppBrowserActivityMembersInjector.create(appBrowserPresenterProvider);
    // Calls getService() on every get() rather than caching, so the app component's own scoping
    // decides whether presenters share one ApiFacade; with DaggerAppComponent it is a single
    // memoized instance.
    this.dataServiceProvider =
        new Factory<ApiFacade>() {
          // Read once, when the factory object is built; a later change to the builder's
          // appComponent does not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiFacade get() {
            // Preconditions.checkNotNull throws NullPointerException with this message if
            // getService() returns null, so no presenter receives a null ApiFacade through this
            // bridge.
            return Preconditions.checkNotNull(
                appComponent.getService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must come after dataServiceProvider is assigned: create receives the field's value at this
    // point, and an earlier call would pass null.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.noOp(), dataServiceProvider);
    // Each injector is built from the provider assigned just above it, so an injector line cannot
    // be moved ahead of its presenter line.
    this.mainActivityInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    // Takes only the no-op injector, so this component gives this presenter no ApiFacade.
    this.bookLstPresenterProvider =
        BookLstActivityBaseFactory.create(MembersInjectors.noOp());
    this.bookLstActivityInjector =
        BookLstActivityMembersInjector.create(bookLstPresenterProvider);
    this.bookDetailPresenterProvider =
        BookLstPresenterProvider.create(
            MembersInjectors.noOp(), dataServiceProvider);
    this.bookDetailActivityInjector =
        BookDetialActivityMembersInjector.create(bookDetailPresenterProvider);
    this.searchPresenterProvider =
        SearchActivityPresenterFactory.create(MembersInjectors.noOp());
    this.searchActivityInjector = SearchActivityMembersInjector.create(searchPresenterProvider);
    this.billPresenterProvider =
        BillActivityPresenterFactory.create(MembersInjectors.noOp());
    this.billActivityInjector = BillActivityMembersInjector.create(billPresenterProvider);
    this.catTabPresenterProvider =
        CatTabActivityPresenterFactory.create(MembersInjectors.noOp());
    this.catTabActivityInjector = CatTabActivity_MembersInjector.create(catTabPresenterProvider);
    this.readPresenterProvider =
        ReadPresenterProvider.create(MembersInjectors.noOp(), dataServiceProvider);
    this.readActivityInjector = ReadActivity_MembersInjector.create(readPresenterProvider);
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.settingActivityInjector = SettingActivityMembersInjector.create(settingPresenterProvider);
    this.chaptersPresenterProvider =
        ChaptersPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.chaptersActivityInjector = ChaptersActivityInjector.create(chaptersPresenterProvider);
    // Like the search, bill and catTab presenters, the download presenter receives only the no-op
    // injector and no ApiFacade.
    this.downloadPresenterProvider =
        DownloadPresenterFactory.create(MembersInjectors.noOp());
    this.downloadActivityInjector = DownloadActivityMembersInjector.create(downloadPresenterProvider);
    // The search-book presenter is also built without dataServiceProvider.
    this.searchBookPresenterProvider =
        SearchPresenterFactory.create(MembersInjectors.noOp());
    this.searchBookActivityInjector =
            SearchBookActivity_MembersInjector.create(searchBookPresenterProvider);

    // The splash presenter factory is passed through DoubleCheck.provider before use. The splash injector
    // therefore receives the wrapped provider, not the raw factory.
    this.splashPresenterProvider =
        DoubleCheck.provider(SplashPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider));
    // Every get() the injector makes returns the same presenter, so two splash activities injected
    // by one component share one instance.
    this.splashActivityInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider);

    // Serves the imported com.lorrinor.read.ui.setup.AgreementActivity; the read package's screen
    // with the same simple name has its own pair below.
    this.agreementPresenterProvider =
            AgreementPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.agreementActivityInjector =
            AgreementActivityMembersInjector.create(agreementPresenterProvider);

    // Serves com.lorrinor.read.ui.read.AgreementActivity. The inject overload that takes the fully
    // qualified type reaches it.
    this.readAgreementPresenterProvider =
            AgreementPresenterProvider.create(MembersInjectors.noOp(), dataServiceProvider);
    this.readAgreementActivityInjector =
            AgreementActivity_MembersInjector.create(readAgreementPresenterProvider);

    this.bookEndPresenterProvider =
            BookEndPresenterProvider.create(MembersInjectors.noOp(), dataServiceProvider);
    this.bookEndActivityInjector =
            BookEndActivityInjector.create(bookEndPresenterProvider);

    // The one fragment target gets its presenter the same way the activities do, including the
    // ApiFacade.
    this.shelfEditPresenterProvider =
            ShelfEditPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.shelfEditFragmentInjector =
            ShelfEditFragment_MembersInjector.create(shelfEditPresenterProvider);

    this.chapterDownloadPresenterProvider =
            ChapterDownloadPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.chapterDownloadActivityInjector =
            ChapterDownloadActivityMembersInjector.create(chapterDownloadPresenterProvider);

    this.feedbackPresenterProvider =
            FeedbackPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.feedbackActivityInjector =
            FeedbackActivityMembersInjector.create(feedbackPresenterProvider);

    this.catPresenterProvider =
            CatPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.catActivityInjector =
            CatActivity_MembersInjector.create(catPresenterProvider);

    this.pointPresenterProvider =
            PointPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.pointActivityInjector =
            PointActivityMembersInjector.create(pointPresenterProvider);

    this.todayTaskPresenterProvider =
            TodayTaskPresenter_Factory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.todayTaskActivityInjector =
            TodayTaskActivityMembersInjector.create(todayTaskPresenterProvider);


    this.invitePresenterProvider =
            InvitePresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.inviteActivityInjector =
            InviteActivityMembersInjector.create(invitePresenterProvider);

    this.loginPresenterProvider =
            com.lorrinor.read.ui.user.login.PhoneNumberPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.loginActivityInjector =
            LoginActivityMembersInjector.create(loginPresenterProvider);


    this.exRecordPresenterProvider =
            InviteModelFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.exRecordActivityInjector =
            ExRecordActivityMembersInjector.create(exRecordPresenterProvider);

    this.pointDetailPresenterProvider =
            PointDetailPresenterFactory.create(MembersInjectors.noOp(), dataServiceProvider);
    this.pointDetialActivityInjector =
            PointDetailActivityMembersInjector.create(pointDetailPresenterProvider);
  }

  /**
   * Each overload only delegates; Java picks the overload from the argument's static type, so a
   * caller must pass the concrete screen type for the matching injector to run.
   */
  @Override
  public void inject(AppBrowserActivity activity) {
    // Must run before the screen reads its injected members, because nothing else in this
    // component sets them.
    appBrowserActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookDetialActivity activity) {
    bookDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookLstActivity activity) {
    bookLstActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CatActivity activity) {
    catActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchBookActivity activity) {
    searchBookActivityInjector.injectMembers(activity);
  }

  /**
   * The only fragment target; it is injected exactly like the activities.
   */
  @Override
  public void inject(ShelfEditFragment fragment) {
    shelfEditFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BillActivity activity) {
    billActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CatTabActivity activity) {
    catTabActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChapterDownloadActivity activity) {
    chapterDownloadActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DownloadActivity activity) {
    downloadActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
  }

  /**
   * Fully qualified to tell it apart from the imported setup AgreementActivity; both overloads can
   * exist because their parameter types differ.
   */
  @Override
  public void inject(com.lorrinor.read.ui.read.AgreementActivity activity) {
    readAgreementActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookEndActivity activity) {
    bookEndActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChaptersActivity activity) {
    chaptersActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReadActivity activity) {
    readActivityInjector.injectMembers(activity);
  }


  @Override
  public void inject(SearchActivity activity) {
    searchActivityInjector.injectMembers(activity);
  }

  /**
   * This is the setup-package AgreementActivity named by the import, served by
   * agreementActivityInjector.
   */
  @Override
  public void inject(AgreementActivity activity) {
    agreementActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityInjector.injectMembers(activity);
  }

  /**
   * Unlike the other overloads, this goes through the memoized splash provider, so repeated calls
   * reuse one presenter.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(ExRecoedActivity activity) {
    exRecordActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    inviteActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PointActivity activity) {
    pointActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PointDetialActivity activity) {
    pointDetialActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TodayTaskActivity activity) {
    todayTaskActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs; the setters may be called in any order, and each returns the
   * builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks both inputs before constructing, so a missing one fails here with an
     * IllegalStateException naming its class rather than later inside a provider. Each call builds
     * a new component with its own memoized Activity and splash presenter.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException immediately on null, so build's own null check only
     * catches a setter that was never called.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null in the same way; the stored component is what dataServiceProvider later asks
     * for the ApiFacade.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
