/*
 * Stand-in for the app's server: its data, held in memory. The seed file stubs/server/seed.json
 * gives what the app only reads (users, options, courses with their halves, events with their
 * groups, mall groups, goods, coupon links, system notices, banners, splash, version, moments);
 * everything the app writes is added here while the server runs.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class State {

    // ---- from the seed
    List<User> users;
    List<Map<String, String>> graduations;
    List<Map<String, String>> degrees;
    List<Region> regions;
    List<Course> courses;
    List<Game> games;
    List<MallGroup> mallGroups;
    List<Goods> goods;
    List<Coupon> coupons;
    List<Notice> notices;
    List<Banner> banners;
    Map<String, Object> splash;
    Version version;
    List<Moment> moments;

    /** The folder of the seed file (relative to the working directory), which also holds the seed's pictures (media/). */
    static final File DIR = new File("stubs/server");

    // ---- written while running
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    private long nextId = 100000;

    static class User {
        long userId;
        String name, mobile, sex = "0", graduationId, degreeId, headImgUrl, koten;
        float handicap;
        int enumUserState;
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> reminds = new HashSet<>();
        final Map<String, Boolean> switches = new HashMap<>();
        long readSeq;

        /** A notice switch: all, like, comment, follow, game-remind or system; on unless turned off. */
        boolean on(String type) {
            return !Boolean.FALSE.equals(switches.get(type));
        }
    }

    static class Region {
        String name, initial;
        boolean hot;
    }

    static class Course {
        long courseId;
        String name, region, iconUrl;
        double latitude, longitude;
        int yard;
        List<Area> areas;
    }

    /** A half of a course: nine holes with their pars. */
    static class Area {
        long courseAreaId;
        String name;
        int[] pars;
    }

    /** An event of the organisers, or a DIY round (isDiy) a user started. */
    static class Game {
        long gameId, courseId, ownerId;
        String name, beginTime, endTime, endEnrollTime, secretary, process, content, bannerUrl, innerBannerUrl;
        String priceUnit;
        int price, size, status, enumPrivacy;
        boolean isDiy, finished;
        long[] areaIds;
        List<Group> groups = new ArrayList<>();
        final List<Hole> holes = new ArrayList<>();
        final Set<Long> watchers = new HashSet<>();
    }

    static class Group {
        long groupId;
        String groupName;
        List<Player> players = new ArrayList<>();
    }

    /** A player of a game (a "game user"); userId is null for a player with no account. */
    static class Player {
        long gameUserId;
        Long userId;
        String name;
        int sort;
        final Map<Long, Integer> scores = new HashMap<>();
    }

    static class Hole {
        long gameHoleId;
        int section;
        String holeName;
        int par;
    }

    static class Moment {
        long momentId, userId;
        String content, time;
        List<String> medias = new ArrayList<>();
        Long gameId, gameUserId;
        final Set<Long> likers = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    /** A comment on a moment; a reply sits in its top comment's replies. */
    static class Comment {
        long commentId, userId;
        Long replyCommentId, replyUserId;
        String content, time;
        final Set<Long> likers = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    /** A notice: a system one (no userId, from the seed), or one born of a game or of moments. */
    static class Notice {
        Long userId;
        String kind, title, content, createTime, headImgUrl;
        long seq;
    }

    static class MallGroup {
        long groupId;
        String groupName, groupPicUrl, iconUrl;
    }

    static class Goods {
        long commodityId, groupId;
        String commodityName, commodityPicUrl, detail;
        int stock;
        List<String> pics;
    }

    /** A coupon behind a QR link; owner is who claimed it, used once it bought a good. */
    static class Coupon {
        String link;
        long groupId;
        Long owner;
        boolean used;
    }

    static class Order {
        long userId;
        Goods goods;
        String consigneeName, consigneeMobile, fullAddress;
        int enumOrderStatus = 100;
    }

    static class Banner {
        String picSrc, androidKey, place;
    }

    static class Version {
        String versionStr, appUrl, picUrl;
        int isMust;
    }

    // ---------------------------------------------------------------- loading

    static State load() throws IOException {
        State s = GolfServer.GSON.fromJson(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8), State.class);
        for (Game g : s.games) {
            s.build(g);
        }
        for (Notice n : s.notices) {
            n.seq = s.newId();
        }
        return s;
    }

    /** Numbers a game's groups and players and lays out its holes from the chosen halves. */
    void build(Game g) {
        Course course = course(g.courseId);
        int section = 0;
        int number = 1;
        for (long areaId : g.areaIds) {
            for (Area a : course.areas) {
                if (a.courseAreaId == areaId) {
                    for (int par : a.pars) {
                        Hole h = new Hole();
                        h.gameHoleId = newId();
                        h.section = section;
                        h.holeName = String.valueOf(number++);
                        h.par = par;
                        g.holes.add(h);
                    }
                    section++;
                }
            }
        }
        for (Group group : g.groups) {
            if (group.groupId == 0) {
                group.groupId = newId();
            }
            for (Player p : group.players) {
                addedTo(group, p);
            }
        }
    }

    /** Gives a player joining a group its id, its place and, for an account, its name. */
    void addedTo(Group group, Player p) {
        p.gameUserId = newId();
        p.sort = group.players.indexOf(p) + 1;
        User u = p.userId == null ? null : user(p.userId);
        if (u != null) {
            p.name = u.name;
        }
    }

    long newId() {
        return nextId++;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    // ---------------------------------------------------------------- look-ups

    User user(long id) {
        for (User u : users) {
            if (u.userId == id) {
                return u;
            }
        }
        return null;
    }

    User requireUser(long id) {
        User u = user(id);
        if (u == null) {
            throw new GolfServer.Fail(404, "用户不存在");
        }
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    Course course(long id) {
        for (Course c : courses) {
            if (c.courseId == id) {
                return c;
            }
        }
        throw new GolfServer.Fail(404, "球场不存在");
    }

    Game game(long id) {
        for (Game g : games) {
            if (g.gameId == id) {
                return g;
            }
        }
        throw new GolfServer.Fail(404, "比赛不存在");
    }

    Group group(long id) {
        for (Game g : games) {
            for (Group group : g.groups) {
                if (group.groupId == id) {
                    return group;
                }
            }
        }
        throw new GolfServer.Fail(404, "分组不存在");
    }

    Game gameOf(Group group) {
        for (Game g : games) {
            if (g.groups.contains(group)) {
                return g;
            }
        }
        throw new IllegalStateException("group without game");
    }

    Player player(Game g, long gameUserId) {
        for (Group group : g.groups) {
            for (Player p : group.players) {
                if (p.gameUserId == gameUserId) {
                    return p;
                }
            }
        }
        throw new GolfServer.Fail(404, "球员不存在");
    }

    Group groupOf(Game g, Player p) {
        for (Group group : g.groups) {
            if (group.players.contains(p)) {
                return group;
            }
        }
        throw new IllegalStateException("player without group");
    }

    /** The user's player in the game, or null when the user does not play in it. */
    Player playerOf(Game g, long userId) {
        for (Group group : g.groups) {
            for (Player p : group.players) {
                if (p.userId != null && p.userId == userId) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The games the user plays in, newest first. */
    List<Game> gamesOf(long userId) {
        List<Game> list = new ArrayList<>();
        for (Game g : games) {
            if (playerOf(g, userId) != null) {
                list.add(g);
            }
        }
        list.sort((a, b) -> b.beginTime.compareTo(a.beginTime));
        return list;
    }

    Moment moment(long id) {
        for (Moment m : moments) {
            if (m.momentId == id) {
                return m;
            }
        }
        throw new GolfServer.Fail(404, "动态不存在");
    }

    Goods goods(long id) {
        for (Goods g : goods) {
            if (g.commodityId == id) {
                return g;
            }
        }
        throw new GolfServer.Fail(404, "商品不存在");
    }

    MallGroup mallGroup(long id) {
        for (MallGroup g : mallGroups) {
            if (g.groupId == id) {
                return g;
            }
        }
        throw new GolfServer.Fail(404, "奖品组不存在");
    }

    /** Adds a notice for the user when the user's switches let that type through. */
    void notify(User to, String type, String kind, String title, String content, String headImgUrl) {
        if (!to.on("all") || !to.on(type)) {
            return;
        }
        Notice n = new Notice();
        n.userId = to.userId;
        n.kind = kind;
        n.title = title;
        n.content = content;
        n.createTime = now();
        n.headImgUrl = headImgUrl;
        n.seq = newId();
        notices.add(n);
    }
}
