/*
 * Part of the stand-in server (see StubServer): the small data set it ships. Categories with their sub-tags,
 * books (each with a few chapters of short original text, and which chapter back end serves it), rankings,
 * hot words, recommend sections and goods. Not app code.
 */
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class Library {
    static class Tag { String _id, name; }
    static class Cat { String _id, name, gender; List<Tag> minors; }
    static class Chapter { String title, text; }
    /** back: "mix" = book-source API by book id (mix-atoc), "atoc" = book-source API by source id, "html" = transcoding */
    static class Book {
        String _id, title, author, cat, minor, gender, intro, updated, back, site, zssqId;
        List<String> tags;
        int isSerial, follower, collect, words;
        List<Chapter> chapters;
    }
    static class Rank { String _id, title, gender, sort; }
    static class Section { String type_id, type_name; List<String> books; }
    static class Goods { String goods_id, goods_name, desc, type, price; int days; }

    List<Cat> cats;
    List<Book> books;
    List<Rank> ranks;
    List<String> hotWords;
    List<Section> sections;
    List<Goods> goods;

    static Library load() {
        return new Gson().fromJson(DATA, Library.class);
    }

    Book book(String id) {
        for (Book b : books) if (b._id.equals(id)) return b;
        return null;
    }

    Book byZssqId(String zssqId) {
        for (Book b : books) if (zssqId != null && zssqId.equals(b.zssqId)) return b;
        return null;
    }

    Cat cat(String id) {
        for (Cat c : cats) if (c._id.equals(id)) return c;
        return null;
    }

    String tagName(String id) {
        for (Cat c : cats) {
            if (c._id.equals(id)) return c.name;
            for (Tag t : c.minors) if (t._id.equals(id)) return t.name;
        }
        return id;
    }

    List<Book> where(java.util.function.Predicate<Book> p) {
        List<Book> out = new ArrayList<>();
        for (Book b : books) if (p.test(b)) out.add(b);
        return out;
    }

    private static final String DATA = """
{
 "cats": [
  {"_id": "xuanhuan", "name": "玄幻", "gender": "male", "minors": [{"_id": "dongfang", "name": "东方玄幻"}, {"_id": "yishi", "name": "异世大陆"}]},
  {"_id": "dushi", "name": "都市", "gender": "male", "minors": [{"_id": "shenghuo", "name": "都市生活"}]},
  {"_id": "yanqing", "name": "言情", "gender": "female", "minors": [{"_id": "xiandai", "name": "现代言情"}, {"_id": "gudai", "name": "古代言情"}]}
 ],
 "books": [
  {"_id": "b1", "title": "山海拾遗", "author": "林远舟", "cat": "xuanhuan", "minor": "dongfang", "gender": "male",
   "tags": ["神兽", "冒险"], "isSerial": 1, "follower": 5200, "collect": 830, "words": 820000, "updated": "2026-12-10T08:00:00.000Z",
   "back": "mix", "zssqId": "z1",
   "intro": "少年沈归在旧书摊上翻到一卷残缺的山海图，从此踏上寻找失落神兽的路。",
   "chapters": [
    {"title": "第一章 旧书摊", "text": "青石镇的集市每逢初五开张。沈归背着竹篓，在最角落的旧书摊前停下脚步。摊主是个打瞌睡的老人，面前摆着几卷发黄的册子。\\n沈归随手翻开一卷，纸上画着连绵的山，山间有一只生着九条尾巴的白狐。他眨了眨眼，那狐狸竟像在画里回头看了他一下。\\n“这卷多少钱？”他问。老人没有睁眼，只伸出三根手指：“三个铜板，不退不换。”"},
    {"title": "第二章 画中狐", "text": "夜里，沈归把画卷摊在油灯下。灯芯噼啪一响，画上的白狐从纸面上跳了出来，落在桌角，尾巴扫灭了半盏灯火。\\n“你终于来了。”白狐开口，声音像山涧里的水，“山海图缺了九页，每一页都锁着一头神兽。找齐它们，我便告诉你你父亲去了哪里。”\\n沈归握紧了拳头。父亲离家那年，他才七岁。"},
    {"title": "第三章 出镇", "text": "天还没亮，沈归就收拾好了行囊：两件换洗衣裳，一袋干粮，还有那卷山海图。白狐缩成巴掌大，藏在他的衣襟里。\\n镇口的老槐树下，卖书的老人正坐在石头上抽旱烟。“往北走，过了断桥再往西。”老人吐出一口烟，“第一页，在雾泽。”\\n沈归回头想道谢，石头上却只剩一缕青烟。"}
   ]},
  {"_id": "b2", "title": "星河旧梦", "author": "林远舟", "cat": "xuanhuan", "minor": "yishi", "gender": "male",
   "tags": ["穿越", "机械"], "isSerial": 0, "follower": 3100, "collect": 1290, "words": 1350000, "updated": "2026-11-02T20:30:00.000Z",
   "back": "atoc", "zssqId": "z2",
   "intro": "星舰坠落在陌生的大陆，机械师林澈只能凭一身修理手艺，在剑与魔法的世界里活下去。",
   "chapters": [
    {"title": "第一章 坠落", "text": "警报声响到第三遍的时候，林澈终于放弃了修好主引擎的念头。他系紧安全带，看着舷窗外那颗蓝绿色的星球越来越近。\\n撞击比他想象的要轻。舱门弹开，外面是一片金色的麦田，远处有城堡的尖顶，天上挂着两个月亮。\\n“好吧，”林澈自言自语，“至少空气能呼吸。”"},
    {"title": "第二章 铁匠铺", "text": "城里的人穿着粗布衣，腰间挂着剑。林澈用一只坏掉的打火机换来了一顿饭，又在铁匠铺找到了活计。\\n老铁匠看他三两下修好了卡死的风箱，眼睛都直了：“你是哪座法师塔出来的？”\\n林澈想了想，指了指天上：“从很远的地方。”"},
    {"title": "第三章 第二个月亮", "text": "夜深时，林澈爬上铁匠铺的屋顶。第二个月亮比第一个小，表面却有一排排规则的亮点，像舷窗。\\n他掏出还能用的通讯器，调到最后一个频道。沙沙的杂音里，忽然传来一句断断续续的话：“……幸存者……请回答……”\\n林澈屏住了呼吸。"}
   ]},
  {"_id": "b3", "title": "城南灯火", "author": "苏晚晴", "cat": "dushi", "minor": "shenghuo", "gender": "male",
   "tags": ["美食", "温情"], "isSerial": 1, "follower": 4400, "collect": 610, "words": 460000, "updated": "2026-12-12T22:10:00.000Z",
   "back": "html", "site": "a",
   "intro": "辞职回到老城的程一舟接手了外婆的小面馆，一碗一碗地，把散落的街坊重新聚到灯下。",
   "chapters": [
    {"title": "第一章 面馆", "text": "程一舟推开面馆的木门时，门上的铜铃还是小时候的声音。灶台冷了三个月，墙上的价目表却一个字没改：阳春面四块。\\n他系上外婆的围裙，烧水，和面。第一碗面端出去的时候，门口已经站着两个探头探脑的老街坊。\\n“小程回来啦？”隔壁修鞋的王叔笑着坐下，“还是老味道就行。”"},
    {"title": "第二章 老味道", "text": "老味道并不好做。外婆没留下方子，只在抽屉里留了一本记账本，每一页的角落都画着小小的葱花和骨头。\\n程一舟一页页地翻，发现那是外婆的暗号：葱花是放葱的多少，骨头是熬汤的时辰。他照着试了七次，第八次，王叔喝了一口汤，半天没说话。\\n“就是这个。”王叔说。"},
    {"title": "第三章 夜灯", "text": "面馆开到晚上十点。最后一位客人是个背着书包的初中生，作业本摊在桌上，面一口没动。\\n程一舟给他添了个荷包蛋，坐在对面帮他看数学题。窗外的路灯亮了，整条街只剩这一间铺子还透着暖黄的光。\\n他忽然明白，外婆守着这盏灯，守的不是面馆。"}
   ]},
  {"_id": "b4", "title": "雨巷来信", "author": "苏晚晴", "cat": "yanqing", "minor": "xiandai", "gender": "female",
   "tags": ["书信", "治愈"], "isSerial": 0, "follower": 3900, "collect": 1540, "words": 680000, "updated": "2026-10-21T09:00:00.000Z",
   "back": "html", "site": "b",
   "intro": "一封寄错了十年的信，让开旧书店的许知夏和海边的陌生人开始了漫长的通信。",
   "chapters": [
    {"title": "第一章 错投", "text": "梅雨季的第一天，许知夏在书店门口的信箱里发现了一封泛黄的信。邮戳是十年前的，收信人写着“雨巷十七号，林小姐”。\\n可雨巷十七号是她的书店，从来没有姓林的人住过。\\n她犹豫了很久，还是拆开了。信里只有一句话：“如果你还记得那片海，请给我回信。”"},
    {"title": "第二章 回信", "text": "许知夏不记得什么海。但她在柜台后面坐了一下午，最后拿出一张书签，在背面写道：“我不是林小姐，但我想知道那片海是什么样子。”\\n信寄往落款的地址，一个她从没听过的海边小镇。\\n两周后，书店的信箱里多了一只贝壳，和一页写得满满的信纸。"},
    {"title": "第三章 海的样子", "text": "“海在早上是灰蓝色的，中午变成绿色，傍晚会把整个天空都染红。”信里这样写，“我在这里守了十年灯塔，一直在等一封回信。现在等到了，虽然不是她的。”\\n许知夏把贝壳放在收银台上。客人问起来，她就说：这是一片海寄来的。\\n雨一直下，她却觉得店里亮堂了许多。"}
   ]},
  {"_id": "b5", "title": "青瓷记", "author": "周未眠", "cat": "yanqing", "minor": "gudai", "gender": "female",
   "tags": ["手艺", "古风"], "isSerial": 1, "follower": 2700, "collect": 450, "words": 300000, "updated": "2026-12-14T07:45:00.000Z",
   "back": "mix", "zssqId": "z5",
   "intro": "窑口人家的女儿阿瓷不肯嫁人，只想烧出一只能映出月亮的青瓷碗。",
   "chapters": [
    {"title": "第一章 窑火", "text": "龙泉的窑火烧了三天三夜。阿瓷守在窑口，脸被烤得通红，眼睛却一眨不眨。\\n开窑那天，父亲捧出一只碗，对着日头看了又看，摇摇头放下：“釉色太浅，映不出东西。”\\n阿瓷接过碗，悄悄收进了袖子里。"},
    {"title": "第二章 提亲", "text": "媒人第三次上门的时候，阿瓷正在院子里拉坯。泥在她手里转成一只碗的形状，又被她一把按塌。\\n“城东的李家，开着绸缎庄。”媒人笑得满脸褶子。阿瓷头也不抬：“等我烧出能映月亮的碗，再说嫁人的事。”\\n媒人走了，父亲在门边站了很久，什么也没说。"},
    {"title": "第三章 月下", "text": "那天夜里月亮很圆。阿瓷把袖子里那只浅色的碗盛满清水，放在院中的石桌上。\\n水面上浮着一轮完整的月亮，连旁边的云都清清楚楚。\\n父亲走过来，低头看了一会儿，忽然笑了：“原来不是釉色浅，是你心急。”"}
   ]}
 ],
 "ranks": [
  {"_id": "male_hot", "title": "男生热门榜", "gender": "male", "sort": "follower"},
  {"_id": "male_new", "title": "男生新书榜", "gender": "male", "sort": "updated"},
  {"_id": "female_hot", "title": "女生热门榜", "gender": "female", "sort": "follower"},
  {"_id": "female_collect", "title": "女生收藏榜", "gender": "female", "sort": "collect"}
 ],
 "hotWords": ["山海拾遗", "林远舟", "面馆", "青瓷", "星河"],
 "sections": [
  {"type_id": "1", "type_name": "精选", "books": ["b1", "b4", "b3"]},
  {"type_id": "2", "type_name": "主编力荐", "books": ["b2", "b1", "b3", "b5"]},
  {"type_id": "3", "type_name": "热门连载", "books": ["b1", "b3", "b5"]},
  {"type_id": "4", "type_name": "完结佳作", "books": ["b2", "b4"]}
 ],
 "goods": [
  {"goods_id": "g1", "goods_name": "免广告7天", "desc": "7天内阅读时不显示广告", "type": "1", "price": "300", "days": 7},
  {"goods_id": "g2", "goods_name": "免广告30天", "desc": "30天内阅读时不显示广告", "type": "1", "price": "1000", "days": 30},
  {"goods_id": "g3", "goods_name": "书签礼包", "desc": "一组纪念书签", "type": "2", "price": "500", "days": 0}
 ]
}
""";
}
