/*
 * Declares the injection entry points for the app's activities and for ShelfEditFragment, with one
 * inject overload per screen type, on top of whatever AppBrowserActivityInjector already declares.
 * Java picks the overload from the argument's static type at compile time. So a screen is covered
 * only if its own class, or a supertype listed here, is named in one of these overloads.
 */
package com.lorrinor.read.di;

import com.x.mvp.inject.AppBrowserActivityInjector;
import com.lorrinor.read.ui.book.BookDetialActivity;
import com.lorrinor.read.ui.book.BookLstActivity;
import com.lorrinor.read.ui.book.CatActivity;
import com.lorrinor.read.ui.book.SearchBookActivity;
import com.lorrinor.read.ui.bookshelf.ShelfEditFragment;
import com.lorrinor.read.ui.bookstack.BillActivity;
import com.lorrinor.read.ui.bookstack.CatTabActivity;
import com.lorrinor.read.ui.download.ChapterDownloadActivity;
import com.lorrinor.read.ui.download.DownloadActivity;
import com.lorrinor.read.ui.main.MainActivity;
import com.lorrinor.read.ui.read.AgreementActivity;
import com.lorrinor.read.ui.read.BookEndActivity;
import com.lorrinor.read.ui.read.ChaptersActivity;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.ui.search.SearchActivity;
import com.lorrinor.read.ui.setup.FeedbackActivity;
import com.lorrinor.read.ui.setup.SettingActivity;
import com.lorrinor.read.ui.splash.SplashActivity;
import com.lorrinor.read.ui.user.ExRecoedActivity;
import com.lorrinor.read.ui.user.InviteActivity;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.PointDetialActivity;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;

/**
 * Every parameter is named activity, including the one typed ShelfEditFragment; overload
 * resolution depends only on the parameter type, never on this name.
 */
public interface ActivityComponent extends AppBrowserActivityInjector {
    void inject(MainActivity activity);
    void inject(SplashActivity activity);
    void inject(ShelfEditFragment activity);
    void inject(LoginActivity activity);
    void inject(SearchBookActivity activity);
    void inject(SearchActivity activity);
    void inject(CatActivity activity);
    void inject(CatTabActivity activity);
    void inject(BookDetialActivity activity);
    void inject(BookLstActivity activity);
    void inject(BillActivity activity);
    void inject(ReadActivity activity);
    void inject(ChaptersActivity activity);
    void inject(BookEndActivity activity);
    void inject(AgreementActivity activity);
    void inject(PointActivity activity);
    void inject(SettingActivity activity);
    void inject(FeedbackActivity activity);
    void inject(TodayTaskActivity activity);
    void inject(ExRecoedActivity activity);
    void inject(PointDetialActivity activity);
    void inject(InviteActivity activity);
    /**
     * Written fully qualified because two classes named AgreementActivity are used, one in ui.read
     * (imported above) and one in ui.setup, and a single-type import can bring in only one of them
     * under the simple name.
     */
    void inject(com.lorrinor.read.ui.setup.AgreementActivity activity);
    void inject(DownloadActivity activity);
    void inject(ChapterDownloadActivity activity);
}
