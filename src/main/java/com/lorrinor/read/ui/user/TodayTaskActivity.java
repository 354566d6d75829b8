/*
 * Builds the today's-tasks screen, which the presenter fills through update methods: the sign-in
 * calendar, points earned and still available today, the user's points and sign-in streak, and two
 * task lists that share one adapter type. onCreate sets up the app bar, the shop link and both
 * lists. When the screen is started through startWithRewardDialog, it then asks whether to watch a
 * video, and a yes goes to presenter.loadAd. Each task row picks its button action by task id, and
 * the invite share reads the user stored by updateUser.
 */
package com.lorrinor.read.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.main.MainActivity;
import com.qiyu.wang.readbook.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.UserInfo;

import java.util.List;

/**
 * Today's tasks: the sign-in calendar and button, today's points, the new-user and the daily tasks.
 * Opened with the reward dialog it first offers a reward video.
 */
public class TodayTaskActivity extends ActivityView<TodayTaskPresenter> {
    SeekBar pointBar;
    TextView pointDec;
    TextView continueSignDay;
    LinearLayout signRow1;
    LinearLayout signRow2;
    RecyclerView taskLst;
    TextView gotoGoods;
    TextView points;
    RecyclerView dayTaskLst;

    TaskAdapter taskAdapter;
    TaskAdapter dailyTaskAdapter;
    UserInfo.User user;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TodayTaskActivity.class));
    }

    public static void startWithRewardDialog(Context context) {
        // Sets reward_dialog to true. Plain start leaves the extra out, so the dialog check reads
        // false.
        context.startActivity(new Intent(context, TodayTaskActivity.class).putExtra("reward_dialog", true));
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below must be bound once super.onCreate returns, because gotoGoods and
        // both lists are used right after.
        super.onCreate(savedInstanceState);
        AppBarFragment appBar = new AppBarFragment()
                .setNavigationClickListener(v -> finish())
                .setBackgroundColorRes(R.color.white)
                .setTitle("今日任务")
                .setNavigationIcon(R.drawable.ic_back_black);
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
        gotoGoods.setOnClickListener(v -> PointActivity.start(this));
        // The update methods use both adapters without a null check, so these two calls must run
        // before any task data arrives.
        initTaskList();
        initDailyTaskList();
        // The positive button asks the presenter to load the ad; the negative button only
        // dismisses the dialog.
        if (getIntent().getBooleanExtra("reward_dialog", false)) {
            new AlertDialog.Builder(this).setTitle("签到成功").setMessage("看视频再领积分")
                    .setPositiveButton("看视频", (d, w) -> presenter.loadAd())
                    .setNegativeButton("取消", null).show();
        }
    }

    /** The sign-in button. */
    void gotoSignRule() {
        presenter.loadSignRule();
    }

    void initTaskList() {
        // The guard keeps the existing adapter on a repeated call instead of attaching a new one.
        if (taskAdapter == null) {
            taskLst.setLayoutManager(new LinearLayoutManager(this));
            taskAdapter = new TaskAdapter(taskLst);
            taskLst.setAdapter(taskAdapter);
        }
    }

    void initDailyTaskList() {
        if (dailyTaskAdapter == null) {
            dayTaskLst.setLayoutManager(new LinearLayoutManager(this));
            dailyTaskAdapter = new TaskAdapter(dayTaskLst);
            dayTaskLst.setAdapter(dailyTaskAdapter);
        }
    }

    TaskAdapter getTaskAdapter() {
        return taskAdapter;
    }

    TaskAdapter getDailyTaskAdapter() {
        return dailyTaskAdapter;
    }

    void updateNewTasks(NewTaskList tasks) {
        // A null list clears the rows. Otherwise the new_task part is shown, while
        // updateDailyTasks takes daily_task from the same kind of object.
        taskAdapter.setData(tasks.list == null ? null : tasks.list.new_task);
    }

    void updateDailyTasks(NewTaskList tasks) {
        dailyTaskAdapter.setData(tasks.list == null ? null : tasks.list.daily_task);
    }

    void updatePointsToday(PointsToday today) {
        pointDec.setText("今日已赚 " + today.gain + " 积分，还可赚 " + today.noGain + " 积分");
        // With gain 30 and noGain 70 the bar's max is 100 and its progress is 30.
        pointBar.setMax(today.gain + today.noGain);
        pointBar.setProgress(today.gain);
    }

    void updateSignList(SignList signList) {
        // Both rows are cleared first so a repeated call does not stack cells. With a null list
        // the rows stay empty.
        signRow1.removeAllViews();
        signRow2.removeAllViews();
        if (signList.list == null) {
            return;
        }
        // The first four days go into row 1 and the rest into row 2, so seven days give rows of 4
        // and 3. Each cell has width 0, wrap_content height and weight 1, so the cells in a row
        // share its width equally.
        for (int i = 0; i < signList.list.size(); i++) {
            SignList.Sign sign = signList.list.get(i);
            TextView day = new TextView(this);
            day.setGravity(Gravity.CENTER);
            // A cell shows the day number over the signed mark when isSigned is 1, or over the
            // points to gain otherwise. The background follows the same flag.
            day.setText("第" + sign.dayNo + "天\n" + (sign.isSigned == 1 ? "已签" : "+" + sign.point));
            day.setBackgroundResource(sign.isSigned == 1 ? R.drawable.bg_sign_done : R.drawable.bg_sign_todo);
            (i < 4 ? signRow1 : signRow2).addView(day, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    void updateUser(UserInfo.User user) {
        // The user is stored even when null, and openInvite then falls back. The texts change only
        // for a non-null user.
        this.user = user;
        if (user != null) {
            points.setText(String.valueOf((int) user.points));
            continueSignDay.setText("已连续签到 " + user.days + " 天");
        }
    }

    class TaskAdapter extends BaseRecyclerAdapter<NewTaskList.ListBean.DailyTaskBean, TaskHolder> {
        TaskAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        protected TaskHolder createHolder(View view, int viewType) {
            return new TaskHolder(view);
        }

        @Override
        protected void bindHolder(TaskHolder holder, int viewPosition, int dataPosition, boolean scrollSettling) {
            holder.bindData(getData().get(dataPosition));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_today_task;
        }
    }

    /**
     * One task row: task "9" shares the invite card, "10" binds an invite code, "11" is the reward
     * video; every other task sends the user home to read.
     */
    class TaskHolder extends BaseViewHolder<NewTaskList.ListBean.DailyTaskBean> {
        TextView name;
        TextView taskPoints;
        TextView action;
        View codeRow;
        EditText code;

        TaskHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.taskName);
            taskPoints = itemView.findViewById(R.id.taskPoints);
            action = itemView.findViewById(R.id.taskAction);
            codeRow = itemView.findViewById(R.id.codeRow);
            code = itemView.findViewById(R.id.inviteCode);
            // The bind-code listener is set once per holder here, while the action listener is
            // replaced on every bind.
            itemView.findViewById(R.id.bindCode).setOnClickListener(TaskHolderThirdClickListener.create(this));
        }

        @Override
        public void bindData(NewTaskList.ListBean.DailyTaskBean task) {
            name.setText(task.task_name);
            taskPoints.setText("+" + task.task_points + "积分");
            // Hidden on every bind because holders are recycled. A row that showed the code input
            // would otherwise keep showing it for the next task.
            codeRow.setVisibility(View.GONE);
            // A task with is_done 1 is disabled and shows the done label. Any other value leaves
            // it clickable.
            action.setEnabled(task.is_done != 1);
            action.setText(task.is_done == 1 ? "已完成" : "去完成");
            // The literal comes first in each comparison, so a null task_id falls through to the
            // last branch.
            if ("11".equals(task.task_id)) {
                action.setOnClickListener(v -> presenter.loadAd());
            } else if ("9".equals(task.task_id)) {
                action.setOnClickListener(TaskHolderFourthClickListener.create(this));
            } else if ("10".equals(task.task_id)) {
                action.setOnClickListener(TaskHolderSecondClickListener.create(this));
            } else {
                action.setOnClickListener(TaskHolderFirstClickListener.create(this));
            }
        }

        void goHome(View v) {
            // startMain brings the home screen forward at the shelf tab. finish then closes this
            // activity, since TaskHolder is an inner class of it.
            MainActivity.startMain(v.getContext());
            finish();
        }

        void showCodeInput(View v) {
            codeRow.setVisibility(View.VISIBLE);
        }

        void onBindClick(View v) {
            // The trimmed text of the code field goes to bindAccount as it is, even when empty.
            presenter.bindAccount(code.getText().toString().trim());
        }

        void openInvite(View v) {
            // Shares to the WEIXIN target with the id of the user stored by updateUser, or an
            // empty id when no user is stored.
            presenter.share3(SHARE_MEDIA.WEIXIN, user != null ? user.id : "");
        }
    }
}
