/*
 * Tests daily sign-in, tasks, the point log, invite codes, goods and exchange records on the
 * account screens, against the AccountTestSupport server. Each test signs in its own phone
 * numbers, so the server's points and tasks start fresh for it. Signing in a number again switches
 * the app's current user back to it. row measures and lays out a RecyclerView before it fetches a
 * view holder, so rows can be read without a real screen. Points are checked both on screen and
 * through serverPoints.
 */
package com.lorrinor.read.ui.user;

import static com.lorrinor.read.ui.user.AccountTestSupport.click;
import static com.lorrinor.read.ui.user.AccountTestSupport.lastToast;
import static com.lorrinor.read.ui.user.AccountTestSupport.server;
import static com.lorrinor.read.ui.user.AccountTestSupport.service;
import static com.lorrinor.read.ui.user.AccountTestSupport.serverPoints;
import static com.lorrinor.read.ui.user.AccountTestSupport.signIn;
import static com.lorrinor.read.ui.user.AccountTestSupport.token;
import static com.lorrinor.read.ui.user.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.NewTaskList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Daily sign-in, tasks, point log, goods, exchange records and invite codes. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared server only if none is running yet.
        AccountTestSupport.startServer();
    }

    static TodayTaskActivity openTasks() throws InterruptedException {
        // Returns only when the sign-in row, both task adapters and the user have all loaded.
        TodayTaskActivity tasks = Robolectric.buildActivity(TodayTaskActivity.class).setup().get();
        waitUntil("tasks", () -> tasks.signRow1.getChildCount() > 0 && tasks.getTaskAdapter().getData().size() > 0
                && tasks.getDailyTaskAdapter().getData().size() > 0 && tasks.user != null);
        return tasks;
    }

    /** Lays the list out and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        // 1080 wide exactly and up to 19200 tall, so the list can grow tall enough to bind every
        // row. findViewHolderForAdapterPosition returns null for a row that was never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 10, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View taskRow(RecyclerView list, String taskId) {
        // Looks a task up by task_id rather than position, since the order comes from the server.
        List<NewTaskList.ListBean.DailyTaskBean> tasks = ((TodayTaskActivity.TaskAdapter) list.getAdapter()).getData();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).task_id.equals(taskId)) {
                return row(list, i);
            }
        }
        // Fails the test when the server sent no task with that id.
        throw new AssertionError("no task " + taskId);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void signInOnTheTaskScreenAddsTheDayAndItsPointsOnce() throws Exception {
        signIn("13900000001");
        TodayTaskActivity tasks = openTasks();
        // A new number starts with zero points.
        assertEquals("0", tasks.points.getText().toString());
        click(tasks.findViewById(R.id.gotoSignRule));
        // One sign-in adds 10 points and a one-day streak.
        waitUntil("signed", () -> tasks.points.getText().toString().equals("10"));
        assertEquals("已连续签到 1 天", tasks.continueSignDay.getText().toString());

        click(tasks.findViewById(R.id.gotoSignRule));
        // A second sign-in the same day is refused with a toast, and the server still has 10
        // points, so the day counted once.
        waitUntil("refused", () -> "今日已签到".equals(lastToast()));
        assertEquals(10, serverPoints());
    }

    @Test
    public void sharingTheInviteCardIsReportedAndShowsInThePointLog() throws Exception {
        signIn("13900000002");
        TodayTaskActivity tasks = openTasks();
        click(taskRow(tasks.taskLst, "9").findViewById(R.id.taskAction));
        // Task "9" reports the shared invite card, worth 20 points on the server.
        waitUntil("reported", () -> serverPoints() == 20);
        waitUntil("row done", () -> text(taskRow(tasks.taskLst, "9"), R.id.taskAction).equals("已完成"));
        // Opened after the report, so its single entry is that share, shown as +20.
        PointDetialActivity log = Robolectric.buildActivity(PointDetialActivity.class).setup().get();
        waitUntil("point log", () -> log.createAdapter().getData().size() == 1);
        View entry = row(log.getRecyclerView(), 0);
        assertEquals("分享邀请卡", text(entry, R.id.name));
        assertEquals("+20", text(entry, R.id.amount));
    }

    @Test
    public void anInviteCodeIsBoundOnTheServerAndCountsForTheInviter() throws Exception {
        // The inviter's user id serves as the invite code.
        String inviter = signIn("13900000003").id;
        // The second sign-in makes the invitee the current user.
        signIn("13900000004");
        TodayTaskActivity tasks = openTasks();
        View task = taskRow(tasks.taskLst, "10");
        click(task.findViewById(R.id.taskAction));
        ((EditText) task.findViewById(R.id.inviteCode)).setText(inviter);
        click(task.findViewById(R.id.bindCode));
        waitUntil("bound", () -> "绑定成功".equals(lastToast()));
        // Binding gives the invitee 50 points.
        assertEquals(50, serverPoints());
        assertEquals("已完成", text(taskRow(tasks.taskLst, "10"), R.id.taskAction));

        // Signs the inviter in again to view its invites.
        signIn("13900000003");
        InviteActivity invites = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView count = invites.findViewById(R.id.inviteCount);
        waitUntil("invites", () -> count.getText().toString().equals("邀请 1 人"));
        // One invite earns the inviter 100 points. The content root lets the text helper find the
        // point view.
        assertEquals("已赚 100 积分", text(invites.findViewById(android.R.id.content), R.id.point));
    }

    @Test
    public void goodsAndExchangeRecordsAreTheServers() throws Exception {
        String inviter = signIn("13900000005").id;
        for (String tel : new String[] {"13900000006", "13900000007", "13900000008"}) {
            signIn(tel);
            // Each loop pass signs in a new invitee, which then binds the code on the server with
            // its own token.
            service().bindInviteCode(token(), inviter).toBlocking().first();
        }
        // Back to the inviter, who now has three invites.
        signIn("13900000005");
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        // Four entries: position 0 is the row holding the total, and the goods follow.
        waitUntil("goods", () -> points.createAdapter().getData().size() == 4);
        GoodsList.Goods first = (GoodsList.Goods) points.createAdapter().getData().get(1);
        assertEquals("免广告7天", first.goodsName);
        // 300 equals three invites at the 100 each seen in the invite test.
        assertEquals("300", text(row(points.getRecyclerView(), 0), R.id.totalPoint));
        // Clicking a goods row opens its web page, with the token and goods id in the URL.
        click(row(points.getRecyclerView(), 1));
        Intent page = shadowOf(points).getNextStartedActivity();
        assertEquals(AppBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_url").contains("token=" + token() + "&goodsId=" + first.goodsId));

        // the goods page (a web page of the server) takes the exchange
        try (InputStream in = new URL(server.url() + "h5/shoping/goodsdetail?token=" + token()
                + "&goodsId=" + first.goodsId + "&exchange=1").openStream()) {
            // Reading the whole response makes the request finish before the records screen is
            // opened.
            in.readAllBytes();
        }
        ExRecoedActivity records = Robolectric.buildActivity(ExRecoedActivity.class).setup().get();
        waitUntil("records", () -> records.createAdapter().getData().size() == 1);
        View record = row(records.getRecyclerView(), 0);
        assertEquals("免广告7天", text(record, R.id.dec));
        // The record shows the goods type of the exchanged item.
        assertEquals("7", text(record, R.id.goodsType));
    }
}
