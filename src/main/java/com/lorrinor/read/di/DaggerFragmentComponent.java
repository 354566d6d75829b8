/*
 * Wires presenters into fragments. Builder collects a FragmentModule and an AppComponent, build
 * rejects a missing one, and the private constructor runs initialize once to create every provider
 * and MembersInjector. Each inject method then hands its fragment to the matching injector, which
 * fills the fragment from its presenter provider. The ApiFacade and Gson come from the
 * AppComponent through two adapter factories, and most presenter factories take the ApiFacade one.
 * Only the fragment provider and the AppBarPresenter provider are wrapped in DoubleCheck, so they
 * alone return one cached instance per component object.
 */
package com.lorrinor.read.di;

import android.support.v4.app.Fragment;

import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.AppBarPresenter;
import com.x.mvp.appbar.AppBarPresenterFactory;
import com.x.mvp.appbar.AppBarFragmentMembersInjector;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.LAppBarFragmentMembersInjector;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragmentMembersInjector;
import com.x.mvp.appbrowser.AppBrowserFragment;
import com.x.mvp.appbrowser.AppBrowserFragmentComponent;
import com.x.mvp.appbrowser.AppBrowserFragmentComponentProvider;
import com.x.mvp.appbrowser.AppBrowserFragmentMembersInjector;
import com.x.mvp.module.FragmentModule;
import com.x.mvp.module.FragmentProvider;
import com.x.service.api.ApiFacade;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.book.BookLstFragmentMembersInjector;
import com.lorrinor.read.ui.book.BookModelFactory;
import com.lorrinor.read.ui.bookshelf.BookshelfFragment;
import com.lorrinor.read.ui.bookshelf.BookshelfFragment_MembersInjector;
import com.lorrinor.read.ui.bookshelf.BookshelfPresenter_Factory;
import com.lorrinor.read.ui.bookstack.BillFragment;
import com.lorrinor.read.ui.bookstack.BillFragmentMembersInjector;
import com.lorrinor.read.ui.bookstack.BookstackFragment;
import com.lorrinor.read.ui.bookstack.BookstackFragmentMembersInjector;
import com.lorrinor.read.ui.bookstack.BookstackPresenterFactory;
import com.lorrinor.read.ui.bookstack.CatTabFragment;
import com.lorrinor.read.ui.bookstack.CatTabFragmentPresenter;
import com.lorrinor.read.ui.bookstack.CatTabFragmentPresenterFactory;
import com.lorrinor.read.ui.bookstack.CatTabFragment_MembersInjector;
import com.lorrinor.read.ui.bookstack.CatsFragment;
import com.lorrinor.read.ui.bookstack.CatsFragment_MembersInjector;
import com.lorrinor.read.ui.bookstack.CatsPresenterFactory;
import com.lorrinor.read.ui.bookstack.RankingLstFragment;
import com.lorrinor.read.ui.bookstack.RankingLstFragment_MembersInjector;
import com.lorrinor.read.ui.bookstack.RankingLstPresenterFactory;
import com.lorrinor.read.ui.bookstack.TagsFragment;
import com.lorrinor.read.ui.bookstack.TagsFragment_MembersInjector;
import com.lorrinor.read.ui.bookstack.TagsPresenterFactory;
import com.lorrinor.read.ui.main.UserFragment;
import com.lorrinor.read.ui.main.UserFragment_MembersInjector;
import com.lorrinor.read.ui.main.UserPresenter;
import com.lorrinor.read.ui.main.UserPresenter_Factory;
import com.lorrinor.read.ui.read.ChapterFragment;
import com.lorrinor.read.ui.read.ChapterFragmentInjector;
import com.lorrinor.read.ui.read.ChapterFragmentPresenter;
import com.lorrinor.read.ui.read.ChapterFragmentPresenterProvider;
import com.lorrinor.read.ui.recommend.BookRecommendFragment;
import com.lorrinor.read.ui.recommend.BookRecommendFragmentMembersInjector;
import com.lorrinor.read.ui.recommend.RecommendPresenterFactory;
import com.lorrinor.read.ui.search.AutoCompleteFragment;
import com.lorrinor.read.ui.search.AutoCompleteFragmentMembersInjector;
import com.lorrinor.read.ui.search.AutoCompletePresenterFactory;
import com.lorrinor.read.ui.search.HotwordFragment;
import com.lorrinor.read.ui.search.HotwordFragmentMembersInjector;
import com.lorrinor.read.ui.search.HotwordPresenterFactory;
import com.lorrinor.read.ui.search.SearchFragment;
import com.lorrinor.read.ui.search.SearchFragmentMembersInjector;
import com.lorrinor.read.ui.search.SearchFragmentPresenterFactory;
import com.lorrinor.read.ui.search.SearchFragmentPresenter;
import com.lorrinor.read.ui.user.login.LoginBindPhoneFragment;
import com.lorrinor.read.ui.user.login.LoginBindPhoneFragment_MembersInjector;
import com.lorrinor.read.ui.user.login.BindPhonePresenterFactory;
import com.lorrinor.read.ui.user.login.LoginBindPhonePresenter;
import com.lorrinor.read.ui.user.login.LoginFragment;
import com.lorrinor.read.ui.user.login.LoginFragment_MembersInjector;
import com.lorrinor.read.ui.user.login.LoginPresenter;
import com.lorrinor.read.ui.user.login.LoginPresenterFactory;
import com.lorrinor.read.ui.user.login.LoginSmsFragment;
import com.lorrinor.read.ui.user.login.LoginSmsFragment_MembersInjector;
import com.lorrinor.read.ui.user.login.SmsLoginPresenter;
import com.lorrinor.read.ui.user.login.SmsLoginPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Fragment> fragmentManagerProvider;

  /**
   * Shared by the three app bar injectors below; DoubleCheck makes every get on this component
   * return the same AppBarPresenter.
   */
  private Provider<AppBarPresenter> appBarPresenterProvider;

  private MembersInjector<TransAppBarFragment> transAppBarInjector;

  private MembersInjector<AppBarFragment> appBarInjector;

  private MembersInjector<LAppBarFragment> lAppBarInjector;

  /**
   * Supplies AppBrowserFragmentComponent values to appBrowserInjector; it is not wrapped in
   * DoubleCheck, so nothing in this class caches what it returns.
   */
  private Provider<AppBrowserFragmentComponent> appBrowserPresenterProvider;

  private MembersInjector<AppBrowserFragment> appBrowserInjector;

  private Provider<ChapterFragmentPresenter> chapterPresenterProvider;

  private MembersInjector<ChapterFragment> chapterInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<com.google.gson.Gson> apiProvider;

  /**
   * Adapter over AppComponent.getService, assigned in initialize before any presenter factory that
   * takes it, because those factories receive the field's value at the moment they are created.
   */
  private Provider<ApiFacade> appServiceProvider;

  private MembersInjector<LoginFragment> loginInjector;

  private Provider<LoginBindPhonePresenter> loginBindModelProvider;

  private MembersInjector<LoginBindPhoneFragment> loginBindPhoneInjector;

  private Provider<SmsLoginPresenter> loginSmsModelProvider;

  private MembersInjector<LoginSmsFragment> loginSmsInjector;

  private Provider<UserPresenter> userModelProvider;

  private MembersInjector<UserFragment> userInjector;

  /**
   * Raw Provider type, so the compiler does not check the presenter type that
   * BookstackPresenterFactory yields against what the injectors expect. This one provider feeds
   * both bookstackInjector and billInjector.
   */
  private Provider bookstackModelProvider;

  private MembersInjector<BookstackFragment> bookstackInjector;

  private Provider bookshelfPresenterProvider;

  private MembersInjector<BookshelfFragment> bookshelfInjector;

  private Provider catsModelProvider;

  private MembersInjector<CatsFragment> catsInjector;

  private Provider rankingModelProvider;

  private MembersInjector<RankingLstFragment> rankingInjector;

  private Provider tagsModelProvider;

  private MembersInjector<TagsFragment> tagsInjector;

  private Provider bookLstModelProvider;

  private MembersInjector<BookLstFragment> bookLstInjector;

  private Provider hotwordModelProvider;

  private MembersInjector<HotwordFragment> hotwordInjector;

  private Provider autoCompleteModelProvider;

  private MembersInjector<AutoCompleteFragment> autoCompleteInjector;

  private Provider recommendModelProvider;

  private MembersInjector<BookRecommendFragment> bookRecommendInjector;

  private MembersInjector<BillFragment> billInjector;

  private Provider<CatTabFragmentPresenter> catTabPresenterProvider;

  private MembersInjector<CatTabFragment> catTabInjector;

  private Provider<SearchFragmentPresenter> searchPresenterProvider;

  private MembersInjector<SearchFragment> searchInjector;

  /**
   * Reached only through Builder.build, which has already checked both inputs; the assert fires
   * only when the JVM runs with assertions enabled.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is dependency order: each create call receives the current value of the
   * fields passed to it, so a provider must be assigned before any line that hands it on. Moving
   * the loginPresenterProvider line above the apiProvider line, for example, would pass
   * LoginPresenterFactory a null Gson provider.
   */
  private void initialize(final Builder builder) {
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentProvider.create(builder.fragmentModule));
    // MembersInjectors.noOp() means the presenter gets no field injection after it is constructed;
    // the same holds for every presenter factory below that receives noOp().
    this.appBarPresenterProvider = DoubleCheck.provider(AppBarPresenterFactory.create(MembersInjectors.noOp()));
    this.transAppBarInjector = TransAppBarFragmentMembersInjector.create(appBarPresenterProvider);
    this.appBarInjector = AppBarFragmentMembersInjector.create(appBarPresenterProvider);
    this.lAppBarInjector = LAppBarFragmentMembersInjector.create(appBarPresenterProvider);
    this.appBrowserPresenterProvider = AppBrowserFragmentComponentProvider.create(MembersInjectors.noOp());
    this.appBrowserInjector = AppBrowserFragmentMembersInjector.create(appBrowserPresenterProvider);
    // Copies builder.appComponent into a final field when initialize runs, then asks it for the
    // ApiFacade again on every get. Preconditions.checkNotNull turns a null answer into a
    // NullPointerException carrying the message shown, instead of letting null reach a presenter.
    this.appServiceProvider = new Factory<ApiFacade>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiFacade get() {
        return Preconditions.checkNotNull(appComponent.getService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.chapterPresenterProvider = ChapterFragmentPresenterProvider.create(MembersInjectors.noOp(), appServiceProvider);
    this.chapterInjector = ChapterFragmentInjector.create(chapterPresenterProvider);
    // Same adapter pattern as appServiceProvider, here for the Gson instance;
    // LoginPresenterFactory is the only factory that takes it.
    this.apiProvider = new Factory<com.google.gson.Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.gson.Gson get() {
        return Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.loginPresenterProvider = LoginPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider, apiProvider);
    this.loginInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);
    this.loginBindModelProvider = BindPhonePresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.loginBindPhoneInjector = LoginBindPhoneFragment_MembersInjector.create(loginBindModelProvider);
    this.loginSmsModelProvider = SmsLoginPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.loginSmsInjector = LoginSmsFragment_MembersInjector.create(loginSmsModelProvider);
    this.userModelProvider = UserPresenter_Factory.create(MembersInjectors.noOp(), appServiceProvider);
    this.userInjector = UserFragment_MembersInjector.create(userModelProvider);
    // The bookstack, cat-tab and search presenter factories take only the no-op injector and no
    // ApiFacade provider.
    this.bookstackModelProvider = BookstackPresenterFactory.create(MembersInjectors.noOp());
    this.bookstackInjector = BookstackFragmentMembersInjector.create(bookstackModelProvider);
    this.bookshelfPresenterProvider = BookshelfPresenter_Factory.create(MembersInjectors.noOp(), appServiceProvider);
    this.bookshelfInjector = BookshelfFragment_MembersInjector.create(bookshelfPresenterProvider);
    this.catsModelProvider = CatsPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.catsInjector = CatsFragment_MembersInjector.create(catsModelProvider);
    this.rankingModelProvider = RankingLstPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.rankingInjector = RankingLstFragment_MembersInjector.create(rankingModelProvider);
    this.tagsModelProvider = TagsPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.tagsInjector = TagsFragment_MembersInjector.create(tagsModelProvider);
    // BookModelFactory exposes createModel rather than create, but it is wired the same way: the
    // no-op members injector plus the ApiFacade adapter.
    this.bookLstModelProvider = BookModelFactory.createModel(MembersInjectors.noOp(), appServiceProvider);
    this.bookLstInjector = BookLstFragmentMembersInjector.create(bookLstModelProvider);
    this.hotwordModelProvider = HotwordPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.hotwordInjector = HotwordFragmentMembersInjector.create(hotwordModelProvider);
    this.autoCompleteModelProvider = AutoCompletePresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.autoCompleteInjector = AutoCompleteFragmentMembersInjector.create(autoCompleteModelProvider);
    this.recommendModelProvider = RecommendPresenterFactory.create(MembersInjectors.noOp(), appServiceProvider);
    this.bookRecommendInjector = BookRecommendFragmentMembersInjector.create(recommendModelProvider);
    // Reuses bookstackModelProvider, so BillFragment gets its presenter from the same factory as
    // BookstackFragment; without DoubleCheck, nothing here makes the two fragments share one
    // instance.
    this.billInjector = BillFragmentMembersInjector.create(bookstackModelProvider);
    this.catTabPresenterProvider = CatTabFragmentPresenterFactory.create(MembersInjectors.noOp());
    this.catTabInjector = CatTabFragment_MembersInjector.create(catTabPresenterProvider);
    this.searchPresenterProvider = SearchFragmentPresenterFactory.create(MembersInjectors.noOp());
    this.searchInjector = SearchFragmentMembersInjector.create(searchPresenterProvider);
  }

  @Override
  public void inject(AppBarFragment arg0) {
    appBarInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LAppBarFragment arg0) {
    lAppBarInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TransAppBarFragment arg0) {
    transAppBarInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AppBrowserFragment arg0) {
    appBrowserInjector.injectMembers(arg0);
  }

  /**
   * Every inject method delegates to an injector created once in initialize, so repeated calls
   * reuse the same injector objects. Only the providers wrapped in DoubleCheck also reuse the
   * instance they hand out.
   */
  @Override
  public void inject(BookLstFragment arg0) {
    bookLstInjector.injectMembers(arg0);
  }

  @Override
  public void inject(BookshelfFragment arg0) {
    bookshelfInjector.injectMembers(arg0);
  }

  @Override
  public void inject(BillFragment arg0) {
    billInjector.injectMembers(arg0);
  }

  @Override
  public void inject(BookstackFragment arg0) {
    bookstackInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CatTabFragment arg0) {
    catTabInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CatsFragment arg0) {
    catsInjector.injectMembers(arg0);
  }

  @Override
  public void inject(RankingLstFragment arg0) {
    rankingInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TagsFragment arg0) {
    tagsInjector.injectMembers(arg0);
  }

  @Override
  public void inject(UserFragment arg0) {
    userInjector.injectMembers(arg0);
  }

  /**
   * The ChapterFragment presenter comes from ChapterFragmentPresenterProvider, built over the
   * ApiFacade adapter and left unscoped, so each injection asks that provider again.
   */
  @Override
  public void inject(ChapterFragment arg0) {
    chapterInjector.injectMembers(arg0);
  }

  @Override
  public void inject(BookRecommendFragment arg0) {
    bookRecommendInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AutoCompleteFragment arg0) {
    autoCompleteInjector.injectMembers(arg0);
  }

  @Override
  public void inject(HotwordFragment arg0) {
    hotwordInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SearchFragment arg0) {
    searchInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LoginBindPhoneFragment arg0) {
    loginBindPhoneInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LoginFragment arg0) {
    loginInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LoginSmsFragment arg0) {
    loginSmsInjector.injectMembers(arg0);
  }

  /**
   * Collects the component's two inputs. Each setter returns this for chaining, and calling a
   * setter twice keeps the last value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException at once, so a null argument fails here rather
      // than at build or at the first injection.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call builds an independent component with its own DoubleCheck caches, so two built
     * components do not share an AppBarPresenter.
     */
    public FragmentComponent build() {
      // Example: builder().appComponent(app).build() reaches this branch and throws
      // IllegalStateException with the message com.x.mvp.module.FragmentModule must be set.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // Checked second, so when both inputs are missing, only the FragmentModule message is
      // reported.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
