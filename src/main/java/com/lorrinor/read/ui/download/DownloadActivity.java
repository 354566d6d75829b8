/*
 * Shows the download queue of DownloadBookService as a list with per-book progress. initViews sets
 * up the toolbar, binds to the service and registers for RxBus events; once connected, the
 * service's tasks fill the adapter. Progress and task events arrive on the main thread, are stored
 * per book id in progresses and bookInfos, and trigger a full list refresh. Each row's bind reads
 * progresses to pick its label and bar value, and tapping a row's bar toggles its task through the
 * bound service.
 */
package com.lorrinor.read.ui.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.download.DownloadEvent;
import com.lorrinor.read.download.DownloadProgressEvent;
import com.lorrinor.read.download.DownloadTask;
import com.lorrinor.read.service.DownloadBookService;
import com.lorrinor.read.ui.read.ReadActivity;
import com.lorrinor.read.ui.toolbar.IconTitleToolbar;
import com.lorrinor.read.widget.PrecentTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

public class DownloadActivity extends PullToRefreshRecyclerActivityView<DownloadPresenter> {

    IconTitleToolbar titleBar;
    DownloadAdapter adapter;

    /**
     * Latest task per book id, filled on connect and by DownloadTask events.
     */
    HashMap<String, DownloadTask> bookInfos = new HashMap<>();

    /**
     * Latest progress event per book id; a row with no entry shows the waiting state.
     */
    HashMap<String, DownloadProgressEvent> progresses = new HashMap<>();



    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        // One adapter is created lazily and reused, so the event handlers' calls to createAdapter
        // refresh the same list.
        if (adapter == null) {
            adapter = new DownloadAdapter(getRecyclerView());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DownloadTask>() {
                @Override
                public void onItemClick(View view, DownloadTask item, int position) {
                    BookListsBean bookListsBean = new BookListsBean();
                    bookListsBean._id = item.bookId;
                    bookListsBean.title = item.title;
                    // Opens the reader with the task's own book object and closes this screen.
                    ReadActivity.start(DownloadActivity.this, item.bookListsBean);
                    finish();
                }
            });
        }
        return adapter;
    }


    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    protected int getListMode() {
        return 2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = new IconTitleToolbar();
        TransAppBarFragment appBarFragment = titleBar
                .setOnIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();




        titleBar.setIcon(R.drawable.ic_back_gray);
        titleBar.setTitle("下载管理");

        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();


        // Both steps are undone in onDestroy: the service is unbound only if binding succeeded,
        // and the RxBus registration is removed.
        bindDownloadService();

        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void initInjector() {
        ((ActivityComponent)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unbinds through the application context, the same one bindDownloadService used, which
        // the binding requires.
        if (serviceBound) {
            getApplicationContext().unbindService(serviceConnection);
        }
        super.onDestroy();
        com.hwangjr.rxbus.RxBus.get().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    DownloadBookService downloadService;
    private boolean serviceBound = false;
    void bindDownloadService() {
        Intent intent = new Intent(this, DownloadBookService.class);
        // The return value records whether binding started; with BIND_AUTO_CREATE the service is
        // created if it isn't running.
        serviceBound = getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    void showDownloads(List<DownloadTask> downloads) {
        // A null list leaves the adapter's current data untouched.
        if (downloads != null) {
            createAdapter().setData(downloads);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName cn, IBinder service) {
            serviceBound = true;
            // The cast assumes the service runs in this process and returns its LocalBinder.
            DownloadBookService.LocalBinder localBinder = (DownloadBookService.LocalBinder) service;
            downloadService = localBinder.getService();
            List<DownloadTask> tasks = downloadService.getTasks();
            for (DownloadTask task : tasks) {
                bookInfos.put(task.bookId, task);
            }
            showDownloads(tasks);

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };


    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadEvent downloadEvent) {
        if (!TextUtils.isEmpty(downloadEvent.msg)) {
        }
    }

    /**
     * RxBus picks among the eDownloadMessage overloads by event type; this one keeps only the
     * newest progress per book and redraws the whole list.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadProgressEvent downloadEvent) {
        // Events without a book id are dropped.
        if (!TextUtils.isEmpty(downloadEvent.bookId)) {
            progresses.put(downloadEvent.bookId, downloadEvent);
            createAdapter().notifyDataSetChanged();
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadTask downloadEvent) {
        if (!TextUtils.isEmpty(downloadEvent.bookId)) {
            // A task event replaces the stored task for its book id and redraws the list.
            bookInfos.put(downloadEvent.bookId, downloadEvent);
            createAdapter().notifyDataSetChanged();
        }
    }

    class DownloadAdapter extends BaseRecyclerAdapter {

        public DownloadAdapter(RecyclerView v) {
            super(v);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_download;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        protected BaseViewHolder createHolder(View v, int viewType) {
            // Creation and binding go through typed helpers so rows deal with DownloadHolder and
            // DownloadTask directly.
            return this.createHolder10(v, viewType);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position, int type, boolean isItem) {
            this.bindHolder((DownloadHolder)holder, position, type, isItem);
        }

        protected void bindHolder(DownloadHolder holder, int position, int type, boolean isItem) {
            holder.bind((DownloadTask) this.getData().get(position));
        }

        protected DownloadHolder createHolder10(View v, int position) {
            return new DownloadHolder(v);
        }
    }

    /**
     * Row view for one DownloadTask; its views are assigned by
     * DownloadActivity$DownloadHolder_ViewBinding.
     */
    class DownloadHolder extends BaseViewHolder {

        @BindView(R.id.precentage)
        PrecentTextView precentage;


        @BindView(R.id.title)
        TextView title;


        @BindView(R.id.propress)
        TextView propress;



        public DownloadHolder(View view) {
            super(view);
        }


        @Override
        public void bindData(Object data) {
            bind((DownloadTask)data);
        }

        public void bind(DownloadTask item) {
            title.setText(item.title);
            // The row is drawn in up to three passes that overwrite one another: progress from the
            // event, a completion check, then the paused state when isCancel is set.
            DownloadProgressEvent progressEvent = progresses.get(item.bookId);
            if (progressEvent != null) {
                // With progress present, stoping 0 shows downloaded and total chapter counts; any
                // other value shows the waiting text with an empty bar, though the ratio below
                // still sets the bar.
                if (item.stoping == 0) {
                    propress.setText("正在下载 " + progressEvent.progress+ "/" +progressEvent.total + "章");
                } else {
                    precentage.setContentValue(new float[]{0, 0});
                    propress.setText("等待下载");
                }
                // Ratio of chapters done within the task's range: for start 1, end 10 and progress
                // 4, v is 4, v1 is 10 and r is 0.4; progress below start minus one clamps v to 0.
                float v = progressEvent.progress - item.start + 1;
                if (v < 0) {
                    v = 0;
                }
                float v1 = item.end - item.start + 1;
                float r = v / v1;
                // Only an exact match switches the label to the finished text; with start 1 and
                // end 10 that takes progress 10.
                if (v == v1) {
                    propress.setText("下载完成 ");
                }
                precentage.setContentValue(new float[]{r, 0});
            } else {
                precentage.setContentValue(new float[]{0, 0});
                propress.setText("等待下载");
            }

            // For a cancelled task, stoping 2 shows the paused label and 1 the pausing label, and
            // the bar uses the task's own pregress field instead of the event, with the same
            // clamped ratio.
            if (item.isCancel) {
                if (item.stoping == 2) {
                    propress.setText("暂停下载");
                } else if (item.stoping == 1) {
                    propress.setText("正在暂停下载");
                }

                float v = item.pregress - item.start + 1;
                if (v < 0) {
                    v = 0;
                }
                float r = v / (item.end - item.start + 1);
                precentage.setContentValue(new float[]{r, 0});
            }

            // A new listener is set on each bind so it captures the current item.
            precentage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finished tasks ignore taps. At stoping -1 a tap only flips isCancel locally
                    // and sets stoping to 2 or back to -1. A cancelled task calls setCancel with
                    // false only once stoping is 2, and an active task calls setCancel with true.
                    if (!item.isFinish) {
                        if (item.stoping == -1) {
                            item.isCancel = !item.isCancel;
                            if (item.isCancel) {
                                item.stoping = 2;
                            } else {
                                item.stoping = -1;
                            }

                        } else if (item.isCancel) {
                            if (item.stoping == 2) {
                                downloadService.setCancel(item, !item.isCancel);
                            }
                        } else {
                            downloadService.setCancel(item, !item.isCancel);
                        }
                    }
                }
            });
        }
    }
}
