package com.lorrinor.read.ui.book;

import com.x.service.api.ApiFacade;

/**
 * Builds a new BookLstFragmentPresenter on every call from the ApiFacade provider. It passes that
 * instance, with the members injector, to a.a.c_2.a and returns the result.
 */
public final class BookModelFactory implements a.a.b_2<BookLstFragmentPresenter> {

    private final a.a_2<BookLstFragmentPresenter> membersInjector;
    private final javax.a.a_2<ApiFacade> serviceProvider;

    public BookModelFactory(a.a_2<BookLstFragmentPresenter> membersInjector, javax.a.a_2<ApiFacade> serviceProvider) {
        // Both dependencies must be non-null, but these asserts only run when Java assertions are
        // enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static a.a.b_2<BookLstFragmentPresenter> createModel(a.a_2<BookLstFragmentPresenter> membersInjector, javax.a.a_2<ApiFacade> serviceProvider) {
        return new BookModelFactory(membersInjector, serviceProvider);
    }

    public BookLstFragmentPresenter provide() {
        return a.a.c_2.a(membersInjector, new BookLstFragmentPresenter(serviceProvider.b()));
    }

    @Override
    public BookLstFragmentPresenter b() {
        return provide();
    }

}
