/*
 * Lists the fragment types that can receive their presenters through this component, with one
 * inject overload each, on top of the app bar and browser overloads inherited from
 * FragmentInjector. DaggerFragmentComponent implements it and sends each call to a MembersInjector
 * built once when the component is constructed.
 */
package com.lorrinor.read.di;

import com.x.mvp.inject.FragmentInjector;
import com.lorrinor.read.ui.book.BookLstFragment;
import com.lorrinor.read.ui.bookshelf.BookshelfFragment;
import com.lorrinor.read.ui.bookstack.BillFragment;
import com.lorrinor.read.ui.bookstack.BookstackFragment;
import com.lorrinor.read.ui.bookstack.CatTabFragment;
import com.lorrinor.read.ui.bookstack.CatsFragment;
import com.lorrinor.read.ui.bookstack.RankingLstFragment;
import com.lorrinor.read.ui.bookstack.TagsFragment;
import com.lorrinor.read.ui.main.UserFragment;
import com.lorrinor.read.ui.read.ChapterFragment;
import com.lorrinor.read.ui.recommend.BookRecommendFragment;
import com.lorrinor.read.ui.search.AutoCompleteFragment;
import com.lorrinor.read.ui.search.HotwordFragment;
import com.lorrinor.read.ui.search.SearchFragment;
import com.lorrinor.read.ui.user.login.LoginBindPhoneFragment;
import com.lorrinor.read.ui.user.login.LoginFragment;
import com.lorrinor.read.ui.user.login.LoginSmsFragment;

/**
 * Adding a fragment here also requires a matching inject method in DaggerFragmentComponent, along
 * with its provider and injector fields set up in initialize, or that class no longer compiles as
 * an implementation.
 */
public interface FragmentComponent extends FragmentInjector{
    void inject(BookLstFragment fragment);
    void inject(BookshelfFragment fragment);
    void inject(BillFragment fragment);
    void inject(BookstackFragment fragment);
    void inject(CatTabFragment fragment);
    void inject(CatsFragment fragment);
    void inject(RankingLstFragment fragment);
    void inject(TagsFragment fragment);
    void inject(UserFragment fragment);
    void inject(ChapterFragment fragment);
    void inject(BookRecommendFragment fragment);
    void inject(AutoCompleteFragment fragment);
    void inject(HotwordFragment fragment);
    void inject(SearchFragment fragment);
    void inject(LoginBindPhoneFragment fragment);
    void inject(LoginFragment fragment);
    void inject(LoginSmsFragment fragment);
}
