/*
 * Part of the stand-in server (see StubServer): the account and points state it keeps while it runs. Devices get
 * a token from reportDevice; the SMS sign-in stand-in sends no SMS: the code it records (and prints) for a number
 * is the one that signs in. Users, sign-in days, tasks and their rewards, point logs, goods exchange, invites,
 * shelf sync, feedback, book errors and tracking events. An unknown token answers errorCode 3 (the app registers
 * its device again); a token whose user has signed in on another device answers 6. Not app code.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static server.StubServer.err;
import static server.StubServer.m;
import static server.StubServer.num;
import static server.StubServer.ok;

final class Accounts {
    static final long DAY = 24 * 3600 * 1000L;
    /** task id, name, MyTask group (0 = not in MyTask), task_type, task_value, points; the new-user tasks are one-time */
    static final Object[][] TASKS = {
            {"1", "每日签到", 0, 1, 1, 10}, {"2", "阅读5分钟", 2, 2, 300, 10}, {"3", "阅读10分钟", 2, 2, 300, 20},
            {"4", "阅读20分钟", 2, 2, 600, 30}, {"5", "书架添加3本书", 3, 3, 3, 10}, {"6", "绑定手机号", 0, 6, 1, 20},
            {"7", "首次阅读", 0, 2, 60, 20}, {"8", "分享书籍", 7, 7, 1, 20}, {"9", "分享邀请卡", 7, 7, 1, 20},
            {"11", "观看视频", 0, 11, 1, 50}, {"12", "分享网页", 11, 11, 1, 20}, {"10", "填写邀请码", 0, 10, 1, 50}};
    /** The new-user tasks, in the order of the app's list: it marks the invite card (3) and the invite code (4) done by position. */
    static final List<String> NEW_TASKS = List.of("5", "6", "7", "9", "10");
    static final int INVITE_POINTS = 100;

    static class User {
        String id, nickname, avatar = "", tel, token, invitedBy;
        int points;
        long adFreeUntil;
        Set<String> signDays = new HashSet<>(), done = new HashSet<>();
        List<String> invitees = new ArrayList<>(), books = new ArrayList<>();
        List<Map<String, Object>> logs = new ArrayList<>(), exchanges = new ArrayList<>();
    }

    final StubServer server;
    final Map<String, String> devices = new HashMap<>(); // token -> user id ("" = signed out)
    final Map<String, List<String>> deviceBooks = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), byTel = new HashMap<>(), byThird = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>(), bookErrors = new ArrayList<>(), events = new ArrayList<>();
    final Random random = new Random();

    Accounts(StubServer server) {
        this.server = server;
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(t));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String token;
    private User user;

    /** Checks the token of the request; null when it may go on, else the error answer. */
    private Map<String, Object> auth(Map<String, String> q, boolean needUser) {
        token = q.get("token");
        String uid = token == null ? null : devices.get(token);
        if (uid == null) return err(3, "token无效");
        user = uid.isEmpty() ? null : users.get(uid);
        if (user != null && !token.equals(user.token)) {
            devices.put(token, "");
            user = null;
            return err(6, "账号在其他设备登陆");
        }
        return needUser && user == null ? err(6, "请先登录") : null;
    }

    synchronized Object route(String p, Map<String, String> q, String host) {
        switch (p) {
            case "/service/reportdevice": {
                String t = UUID.randomUUID().toString().replace("-", "");
                devices.put(t, "");
                return ok("token", t);
            }
            case "/smsverify/sendsmscode": {
                String tel = q.getOrDefault("tel", "");
                if (!tel.matches("1\\d{10}")) return err(1, "手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(tel, code);
                System.out.println("SMS stand-in: code for " + tel + " is " + code);
                return ok("message", "验证码已发送");
            }
            case "/book/feedback": feedback.add(new HashMap<>(q)); return ok("message", "感谢您的反馈");
            case "/book/bookerror": bookErrors.add(new HashMap<>(q)); return ok("message", "感谢您的反馈");
            case "/event/track": events.add(new HashMap<>(q)); return ok("message", "tracked " + q.get("eventName") + " #" + events.size());
            case "/userpoints/goodslistnew": return ok("list", goods(host));
            case "/h5/shoping/goodsdetail": return exchange(q, host);
            default:
        }
        Map<String, Object> denied = auth(q, !p.equals("/user/login") && !p.startsWith("/user/third") && !p.equals("/user/logout")
                && !p.equals("/user/getadfreeconfig") && !p.equals("/user/syncuserbooks") && !p.equals("/user/userbooks"));
        if (denied != null) return denied;
        switch (p) {
            case "/user/login": {
                if (!checkCode(q)) return err(2, "验证码错误");
                return signIn(byTel.get(q.get("tel")) == null ? newUser(q.get("tel"), null) : users.get(byTel.get(q.get("tel"))), host);
            }
            case "/user/thirdlogin": {
                String uid = byThird.get(q.get("type") + ":" + third(q).get("openid"));
                return uid == null ? ok("bind", false, "user", null) : signIn(users.get(uid), host);
            }
            case "/user/thirdbindtel": {
                if (!checkCode(q)) return err(2, "验证码错误");
                Map<String, String> info = third(q);
                User u = byTel.get(q.get("tel")) == null ? newUser(q.get("tel"), info.get("nickname")) : users.get(byTel.get(q.get("tel")));
                if (info.get("avatar") != null) u.avatar = info.get("avatar");
                byThird.put(q.get("type") + ":" + info.get("openid"), u.id);
                return signIn(u, host);
            }
            case "/user/logout":
                if (user != null) user.token = null;
                devices.put(token, "");
                return ok();
            case "/user/getinfo": return ok("bind", true, "user", userJson(user, host));
            case "/user/getadfreeconfig": {
                boolean free = user != null && user.adFreeUntil > System.currentTimeMillis();
                return ok("ad_is_open", free ? 0 : 1, "ad_expire_time", free ? (int) (user.adFreeUntil / 1000) : 0);
            }
            case "/user/syncuserbooks": {
                List<String> books = user != null ? user.books : deviceBooks.computeIfAbsent(token, t -> new ArrayList<>());
                books.clear();
                for (String id : q.getOrDefault("bookIds", "").split(",")) if (server.lib.book(id.trim()) != null) books.add(id.trim());
                return ok();
            }
            case "/user/userbooks": {
                List<String> books = user != null ? user.books : deviceBooks.getOrDefault(token, List.of());
                return server.byIds(String.join(",", books), "book_list", host);
            }
            case "/task/usersignlist": return ok("list", signList());
            case "/task/sign": {
                String today = day(System.currentTimeMillis());
                if (user.signDays.contains(today)) return err(1, "今日已签到");
                user.signDays.add(today);
                int streak = streak();
                award("1", "签到第" + streak + "天", 5 + 5 * ((streak - 1) % 7 + 1));
                return ok("message", "签到成功");
            }
            case "/task/usertasklistnew": {
                List<Map<String, Object>> news = new ArrayList<>(), daily = new ArrayList<>();
                for (Object[] t : TASKS) {
                    List<Map<String, Object>> list = NEW_TASKS.contains(t[0]) ? news : daily;
                    list.add(m("task_id", t[0], "task_name", t[1], "task_type", t[3],
                            "task_value", String.valueOf(t[4]), "task_order", String.valueOf(list.size() + 1), "task_date_step", "1",
                            "task_icon", server.coverUrl(host, "task" + t[0]), "task_points", String.valueOf(t[5]),
                            "task_status", "1", "is_done", done((String) t[0]) ? 1 : 0));
                }
                return ok("list", m("new_task", news, "daily_task", daily));
            }
            case "/task/userpointstoday": {
                int gain = 0, left = 0;
                for (Map<String, Object> l : user.logs) if (((String) l.get("create_time")).startsWith(now().substring(0, 10)) && (int) l.get("is_add") == 1)
                    gain += Integer.parseInt((String) l.get("amount"));
                for (Object[] t : TASKS) if (!done((String) t[0])) left += (int) t[5];
                return ok("gain", gain, "total", user.points, "no_gain", left);
            }
            case "/task/getmytasknew": {
                Map<String, List<Map<String, Object>>> groups = new HashMap<>();
                String today = day(System.currentTimeMillis());
                for (Object[] t : TASKS) {
                    if ((int) t[2] == 0) continue;
                    List<Map<String, Object>> group = groups.computeIfAbsent(String.valueOf(t[2]), g -> new ArrayList<>());
                    group.add(m("task_id", t[0], "task_date", today, "task_type", t[3], "task_value", t[4],
                            "task_order", group.size() + 1, "task_remain_time", done((String) t[0]) ? 0 : t[4]));
                }
                return ok("task_list", groups);
            }
            case "/task/reporttask": {
                String id = q.getOrDefault("task_id", "");
                Object[] t = task(id);
                if (t == null) return err(1, "任务不存在");
                if (done(id)) return ok("message", "今日任务已完成");
                award(id, (String) t[1], (int) t[5]);
                return ok("message", "获得" + t[5] + "积分");
            }
            case "/userpoints/pointlogs": return ok("list", slice(user.logs, q));
            case "/userpoints/exchangerecord": {
                for (Map<String, Object> r : user.exchanges)
                    r.put("expire_time", (int) (Math.max(0, ((long) r.get("until") - System.currentTimeMillis() + DAY - 1) / DAY) * 24 * 3600)); // days left, in seconds
                return ok("list", slice(user.exchanges, q));
            }
            case "/task/invites": {
                int signedIn = 0;
                for (String id : user.invitees) if (users.get(id).token != null) signedIn++;
                return ok("invite", user.invitees.size(), "login", signedIn, "invite_points", String.valueOf(INVITE_POINTS * user.invitees.size()));
            }
            case "/user/bindinvitecode": {
                User inviter = users.get(q.getOrDefault("code", "").trim());
                if (inviter == null || inviter == user) return err(1, "邀请码无效");
                if (user.invitedBy != null) return err(1, "已填写过邀请码");
                user.invitedBy = inviter.id;
                inviter.invitees.add(user.id);
                User me = user;
                user = inviter;
                award("invite", "邀请好友", INVITE_POINTS);
                user = me;
                award("10", (String) task("10")[1], 50);
                return ok("message", "绑定成功");
            }
            default: return null;
        }
    }

    private boolean checkCode(Map<String, String> q) {
        String code = smsCodes.get(q.getOrDefault("tel", ""));
        if (code == null || !code.equals(q.get("code"))) return false;
        smsCodes.remove(q.get("tel"));
        return true;
    }

    private Map<String, String> third(Map<String, String> q) {
        try {
            Map<String, String> info = server.gson.fromJson(q.getOrDefault("thirdInfo", "{}"), Map.class);
            return info == null ? Map.of() : info;
        } catch (RuntimeException e) {
            return Map.of();
        }
    }

    private User newUser(String tel, String nickname) {
        User u = new User();
        u.id = String.valueOf(100001 + users.size());
        u.tel = tel;
        u.nickname = nickname != null ? nickname : "书友" + tel.substring(tel.length() - 4);
        users.put(u.id, u);
        byTel.put(tel, u.id);
        return u;
    }

    /** Signs the user in on this token; a token it had before answers 6 from now on. */
    private Object signIn(User u, String host) {
        u.token = token;
        devices.put(token, u.id);
        user = u;
        List<String> shelf = deviceBooks.remove(token);
        if (shelf != null) for (String id : shelf) if (!u.books.contains(id)) u.books.add(id);
        return ok("bind", true, "user", userJson(u, host));
    }

    Map<String, Object> userJson(User u, String host) {
        return m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "tel", u.tel, "points", u.points,
                "sign_status", u.signDays.contains(day(System.currentTimeMillis())) ? 1 : 0, "sign_days", streak(u),
                "invite_url", host + "/h5/invite?code=" + u.id, "share_title", "邀请你一起读书",
                "share_desc", "填写我的邀请码 " + u.id + "，一起领积分");
    }

    private int streak() {
        return streak(user);
    }

    /** Days signed in a row, up to today (or up to yesterday when today is not signed yet). */
    static int streak(User u) {
        long t = System.currentTimeMillis();
        if (!u.signDays.contains(day(t))) t -= DAY;
        int n = 0;
        while (u.signDays.contains(day(t - n * DAY))) n++;
        return n;
    }

    /** The 7-day cycle the current streak is in. */
    private List<Map<String, Object>> signList() {
        long today = System.currentTimeMillis();
        boolean signed = user.signDays.contains(day(today));
        long first = today - (signed ? (streak() - 1) % 7 : streak() % 7) * DAY;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            long d = first + i * DAY;
            out.add(m("type", "1", "point", String.valueOf(5 + 5 * (i + 1)), "is_signed", user.signDays.contains(day(d)) ? 1 : 0,
                    "date", d / 1000, "day_no", String.valueOf(i + 1)));
        }
        return out;
    }

    private static Object[] task(String id) {
        for (Object[] t : TASKS) if (t[0].equals(id)) return t;
        return null;
    }

    /** What marks a task done: a new-user task once, any other for today. */
    private static String doneKey(String id) {
        return NEW_TASKS.contains(id) ? id : id + "@" + day(System.currentTimeMillis());
    }

    private boolean done(String id) {
        return user.done.contains(doneKey(id));
    }

    private void award(String id, String name, int points) {
        if (task(id) != null) user.done.add(doneKey(id));
        user.points += points;
        log(name, id, points, 1);
    }

    private void log(String name, String type, int amount, int add) {
        user.logs.add(0, m("id", String.valueOf(user.logs.size() + 1), "type", type, "amount", String.valueOf(amount),
                "create_time", now(), "name", name, "is_add", add));
    }

    private static <T> List<T> slice(List<T> all, Map<String, String> q) {
        int start = Math.max(0, num(q, "start", 0)), end = Math.min(all.size(), start + Math.max(0, num(q, "limit", 20)));
        return start < end ? new ArrayList<>(all.subList(start, end)) : List.of();
    }

    private List<Map<String, Object>> goods(String host) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Library.Goods g : server.lib.goods)
            out.add(m("goods_id", g.goods_id, "goods_name", g.goods_name, "desc", g.desc, "type", g.type, "price", g.price,
                    "image", server.coverUrl(host, g.goods_id), "icon", server.coverUrl(host, g.goods_id), "status", "1", "time", g.days));
        return out;
    }

    /** The goods page the app opens in a web view; with exchange=1 it spends the points. */
    private synchronized Object exchange(Map<String, String> q, String host) {
        Library.Goods g = null;
        for (Library.Goods x : server.lib.goods) if (x.goods_id.equals(q.get("goodsId"))) g = x;
        Map<String, Object> denied = auth(q, true);
        String msg;
        if (g == null || denied != null) msg = g == null ? "商品不存在" : (String) denied.get("message");
        else if (!"1".equals(q.get("exchange"))) msg = "";
        else if (user.points < Integer.parseInt(g.price)) msg = "积分不足";
        else {
            user.points -= Integer.parseInt(g.price);
            log("兑换" + g.goods_name, "exchange", Integer.parseInt(g.price), 0);
            long until = Math.max(user.adFreeUntil, System.currentTimeMillis()) + g.days * DAY;
            if (g.type.equals("1")) user.adFreeUntil = until;
            user.exchanges.add(0, m("goods_id", g.goods_id, "goods_name", g.goods_name, "type", Integer.parseInt(g.type),
                    "amount", g.price, "create_time", now(), "until", until, "expire_time", g.days));
            msg = "兑换成功";
        }
        String name = g == null ? "" : StubServer.esc(g.goods_name + "（" + g.price + "积分）");
        return StubServer.Raw.html("<html><head><meta charset=\"utf-8\"></head><body><h1>" + name + "</h1><p>" + msg + "</p>"
                + (g == null ? "" : "<a href=\"" + host + "/h5/shoping/goodsdetail?token=" + q.get("token") + "&goodsId=" + g.goods_id
                + "&exchange=1\">立即兑换</a>") + "</body></html>");
    }
}
