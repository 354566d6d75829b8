/*
 * Dagger factory that builds a new TagsPresenter on each get call. It passes in the ApiFacade from
 * its provider, then runs the members injector on the presenter.
 */
package com.lorrinor.read.ui.bookstack;

import com.x.service.api.ApiFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TagsPresenterFactory implements Factory<TagsPresenter> {
    private final MembersInjector<TagsPresenter> membersInjector;
    private final Provider<ApiFacade> tagServiceProvider;
    public TagsPresenterFactory(MembersInjector<TagsPresenter> membersInjector, Provider<ApiFacade> tagServiceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // Both asserts are checked only when JVM assertions are enabled.
        assert tagServiceProvider != null;
        this.tagServiceProvider = tagServiceProvider;
    }

    @Override
    public TagsPresenter get() {
        // The service provider is asked once per get call, so which ApiFacade instance each
        // presenter gets follows that provider.
        return MembersInjectors.injectMembers(
                membersInjector, new TagsPresenter(tagServiceProvider.get()));
    }

    public static Factory<TagsPresenter> create(
            MembersInjector<TagsPresenter> membersInjector, Provider<ApiFacade> tagServiceProvider) {
        return new TagsPresenterFactory(membersInjector, tagServiceProvider);
    }
}
