/*
 * Stand-in for the app's server: courses, events and their sign-up, DIY rounds, groups, hole
 * scores with the statistics and rankings computed from them, and the user's traces (games played).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToIntFunction;

import stubserver.GolfServer.Fail;
import stubserver.GolfServer.Req;
import stubserver.State.Course;
import stubserver.State.Game;
import stubserver.State.Group;
import stubserver.State.Hole;
import stubserver.State.Player;
import stubserver.State.User;

import static stubserver.GolfServer.each;
import static stubserver.GolfServer.o;
import static stubserver.GolfServer.page;

class Games {

    /** The link a group's QR code carries (GET group/{id}/link); scanning it opens group scoring. */
    static final String GROUP_LINK = "golf://group/";

    private final GolfServer s;
    private final State st;

    private Games(GolfServer s) {
        this.s = s;
        this.st = s.state;
    }

    static void register(GolfServer s) {
        new Games(s).routes();
    }

    /** One player's card: the holes played and what was made on them. */
    static class Card {
        final String name;
        int played, total, par, eagle, birdie, pars, bogey, doubleBogey, holeInOne, points, net;

        Card(State st, Game g, Player p) {
            name = p.name;
            for (Hole h : g.holes) {
                Integer score = p.scores.get(h.gameHoleId);
                if (score == null) {
                    continue;
                }
                played++;
                total += score;
                par += h.par;
                int d = score - h.par;
                if (score == 1) {
                    holeInOne++;
                }
                if (d <= -2) {
                    eagle++;
                } else if (d == -1) {
                    birdie++;
                } else if (d == 0) {
                    pars++;
                } else if (d == 1) {
                    bogey++;
                } else {
                    doubleBogey++;
                }
                // Stableford: two points for par, one fewer per stroke over it, one more per stroke under
                points += Math.max(0, 2 - d);
            }
            User account = p.userId == null ? null : st.user(p.userId);
            net = played == 0 || account == null ? total : total - Math.round(account.handicap);
        }

        int over() {
            return total - par;
        }

        /** Strokes over the par of the holes played: "E" when level, "+3", "-2". */
        String poorBar() {
            int d = over();
            return d == 0 ? "E" : d > 0 ? "+" + d : String.valueOf(d);
        }
    }

    // ---------------------------------------------------------------- shared answers

    /** The hole rows of a card: each half's holes (type 0), its subtotal (100 + half), the total (200). */
    static List<Map<String, Object>> rows(Game g, Player p, boolean withIds) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int sections = g.holes.isEmpty() ? 0 : g.holes.get(g.holes.size() - 1).section + 1;
        int allPar = 0;
        int allScore = 0;
        for (int sec = 0; sec < sections; sec++) {
            int par = 0;
            int score = 0;
            for (Hole h : g.holes) {
                if (h.section == sec) {
                    Integer v = p.scores.get(h.gameHoleId);
                    par += h.par;
                    score += v == null ? 0 : v;
                    rows.add(row(withIds, h.gameHoleId, g.areaIds[sec], h.holeName, h.par, v == null ? 0 : v, 0));
                }
            }
            rows.add(row(withIds, 0, g.areaIds[sec], sections == 2 ? (sec == 0 ? "OUT" : "IN") : "小计", par, score, 100 + sec));
            allPar += par;
            allScore += score;
        }
        rows.add(row(withIds, 0, 0, "总杆", allPar, allScore, 200));
        return rows;
    }

    private static Map<String, Object> row(boolean withIds, long holeId, long sectionId, String name, int par, int score, int type) {
        Map<String, Object> row = withIds ? o("gameHoleId", holeId, "sectionId", sectionId) : new LinkedHashMap<String, Object>();
        row.putAll(o("holeName", name, "par", par, "score", score, "type", type));
        return row;
    }

    /** TraceStatisticsBean: games and courses played, and the share of other users who played fewer. */
    static Map<String, Object> traceStatistics(State st, User u) {
        int traces = st.gamesOf(u.userId).size();
        int courses = courseCount(st, u);
        int fewerTraces = 0;
        int fewerCourses = 0;
        for (User other : st.users) {
            if (other != u) {
                fewerTraces += st.gamesOf(other.userId).size() < traces ? 1 : 0;
                fewerCourses += courseCount(st, other) < courses ? 1 : 0;
            }
        }
        int others = Math.max(1, st.users.size() - 1);
        return o("traceCount", traces, "courseCount", courses,
                "traceOverPercentFormat", 100 * fewerTraces / others + "%",
                "courseOverPercentFormat", 100 * fewerCourses / others + "%");
    }

    private static int courseCount(State st, User u) {
        List<Long> seen = new ArrayList<>();
        for (Game g : st.gamesOf(u.userId)) {
            if (!seen.contains(g.courseId)) {
                seen.add(g.courseId);
            }
        }
        return seen.size();
    }

    /** GamePreviewBean: one player's game, as a moment attachment shows it. */
    static Map<String, Object> preview(State st, Game g, Player p) {
        Card c = new Card(st, g, p);
        return o("type", g.isDiy ? 2 : 1, "userId", p.userId == null ? null : String.valueOf(p.userId),
                "location", st.course(g.courseId).name, "endTime", g.finished ? g.endTime : g.beginTime,
                "totalScore", c.total, "eagleCount", c.eagle, "birdieCount", c.birdie, "parCount", c.pars,
                "bogeyCount", c.bogey, "doubleBogeyCount", c.doubleBogey);
    }

    private Card card(Game g, Player p) {
        return new Card(st, g, p);
    }

    /** The picture of the player's account, or null for a player without one. */
    private String avatar(Player p) {
        User u = p.userId == null ? null : st.user(p.userId);
        return u == null ? null : s.url(u.headImgUrl);
    }

    private Map<String, Object> event(Game g) {
        return o("gameId", String.valueOf(g.gameId), "name", g.name, "bannerUrl", s.url(g.bannerUrl),
                "innerBannerUrl", s.url(g.innerBannerUrl), "beginTime", g.beginTime,
                "location", st.course(g.courseId).name, "price", g.price, "priceUnit", g.priceUnit, "status", g.status);
    }

    private List<Game> events(boolean finished) {
        List<Game> list = new ArrayList<>();
        for (Game g : st.games) {
            if (!g.isDiy && (g.status == 5) == finished) {
                list.add(g);
            }
        }
        list.sort(finished ? (a, b) -> b.beginTime.compareTo(a.beginTime) : Comparator.comparing((Game a) -> a.beginTime));
        return list;
    }

    private Map<String, Object> eventPage(List<Game> games, Req r) {
        List<Object> list = each(r.paged(games), this::event);
        return o("total", games.size(), "list", list);
    }

    private Map<String, Object> joinUser(Game g, Group group, Player p) {
        return o("gameId", g.gameId, "groupId", group.groupId, "gameUserId", p.gameUserId, "name", p.name,
                "headImgUrl", avatar(p), "sort", p.sort, "registered", p.userId != null);
    }

    private Map<String, Object> groupDetail(Game g, Group group) {
        List<Object> users = each(group.players, p -> joinUser(g, group, p));
        return o("gameId", g.gameId, "gameName", g.name, "groupId", group.groupId, "groupName", group.groupName, "joinUsers", users);
    }

    private Map<String, Object> gameGroup(Group group) {
        List<Object> users = each(group.players, p -> o("name", p.name));
        return o("groupName", group.groupName, "joinUsers", users);
    }

    private Map<String, Object> scoreDetails(Game g, Player p) {
        return o("gameUserId", p.gameUserId, "name", p.name, "headImgUrl", avatar(p), "scores", rows(g, p, true));
    }

    private List<Object> groupScores(Game g, Group group) {
        return each(group.players, p -> scoreDetails(g, p));
    }

    private Map<String, Object> totalScore(Game g, Player p) {
        return o("gameUserId", String.valueOf(p.gameUserId), "name", p.name, "scores", rows(g, p, false));
    }

    /** KeepSelfBean: the score card of the player's group, with the player's own statistics. */
    private Map<String, Object> keepSelf(Game g, Player p) {
        Card c = card(g, p);
        List<Object> users = each(st.groupOf(g, p).players, other -> totalScore(g, other));
        return o("gameId", String.valueOf(g.gameId), "name", g.name, "location", st.course(g.courseId).name,
                "endTime", g.finished ? g.endTime : g.beginTime, "totalScore", c.total, "finished", g.finished,
                "isDiy", g.isDiy, "myStatistics", o("eagleCount", c.eagle, "birdieCount", c.birdie, "parCount", c.pars,
                        "bogeyCount", c.bogey, "doubleBogeyCount", c.doubleBogey), "userScores", users);
    }

    /** ScoreStatisticBean.ListBean, with each text only when its flag asks for it. */
    private Map<String, Object> statistic(Game g, Player p, Req r) {
        Card c = card(g, p);
        return o("gameId", String.valueOf(g.gameId), "gameUserId", String.valueOf(p.gameUserId), "name", p.name,
                "headImgUrl", avatar(p),
                "playHoleCount", flag(r, "playHoleCount") ? String.valueOf(c.played) : null,
                "poorBar", flag(r, "totalPar") ? (c.played == 0 ? "-" : c.poorBar()) : null,
                "totalScore", flag(r, "totalScore") ? String.valueOf(c.total) : null);
    }

    private static boolean flag(Req r, String name) {
        return "true".equals(r.q(name));
    }

    private List<Player> players(Game g) {
        List<Player> list = new ArrayList<>();
        for (Group group : g.groups) {
            list.addAll(group.players);
        }
        return list;
    }

    /** The players who have scored, best first: fewest strokes over par, then most holes played. */
    private List<Player> leaderboard(Game g) {
        List<Player> list = new ArrayList<>();
        for (Player p : players(g)) {
            if (card(g, p).played > 0) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingInt((Player p) -> card(g, p).over()).thenComparingInt(p -> -card(g, p).played));
        return list;
    }

    /** A caller who looks at a round's scores without playing in it is one of its watchers. */
    private void watch(Req r, Game g) {
        User v = r.viewer();
        if (v != null && st.playerOf(g, v.userId) == null) {
            g.watchers.add(v.userId);
        }
    }

    private Player self(Req r, Game g) {
        Player p = st.playerOf(g, r.user().userId);
        if (p == null) {
            throw new Fail(404, "您未参加该比赛");
        }
        return p;
    }

    /** The user named by the userId query, or the caller when there is none. */
    private User target(Req r) {
        String id = r.q("userId");
        // "self" is sent by one's own moment home (UserMomentHomeActivity opened without a userId)
        return id == null || id.isEmpty() || id.equals("self") ? r.user() : st.requireUser(Long.parseLong(id));
    }

    private Map<String, Object> ballGame(Game g, User viewer) {
        return o("gameId", String.valueOf(g.gameId), "name", g.name, "beginTime", g.beginTime, "finished", g.finished, "isDiy", g.isDiy,
                "remind", viewer != null && viewer.reminds.contains(g.gameId));
    }

    /** MyTraceBean list: the games, grouped by the month they began in. */
    private List<Object> byMonth(List<Game> games, User viewer) {
        Map<String, List<Map<String, Object>>> months = new TreeMap<>(Comparator.reverseOrder());
        for (Game g : games) {
            String month = g.beginTime.substring(0, 4) + "年" + g.beginTime.substring(5, 7) + "月";
            months.computeIfAbsent(month, k -> new ArrayList<>()).add(ballGame(g, viewer));
        }
        return each(months.entrySet(), e -> o("name", e.getKey(), "list", e.getValue()));
    }

    private List<Game> liveRounds() {
        List<Game> list = new ArrayList<>();
        for (Game g : st.games) {
            if (g.isDiy && !g.finished && g.enumPrivacy == 200) {
                list.add(g);
            }
        }
        list.sort((a, b) -> b.beginTime.compareTo(a.beginTime));
        return list;
    }

    /** A round of the user's, with the user's group. */
    private Map<String, Object> diyEntry(Game g, User u) {
        Group group = st.groupOf(g, st.playerOf(g, u.userId));
        List<Object> users = each(group.players, p -> joinUser(g, group, p));
        return o("gameId", g.gameId, "groupId", group.groupId, "beginTime", g.beginTime,
                "location", st.course(g.courseId).name, "watcherCount", g.watchers.size(), "finished", g.finished, "joinUsers", users);
    }

    private Map<String, Object> courseEntry(Course c, Double lat, Double lng) {
        int par = 0;
        int holes = 0;
        for (int i = 0; i < c.areas.size(); i++) {
            holes += c.areas.get(i).pars.length;
            for (int p : c.areas.get(i).pars) {
                par += i < 2 ? p : 0;
            }
        }
        return o("courseId", String.valueOf(c.courseId), "name", c.name, "iconUrl", s.url(c.iconUrl),
                "distanceStr", lat == null || lng == null ? "" : String.format("%.1fkm", distance(c, lat, lng)),
                "holeCount", holes, "totalPar", par, "yard", c.yard);
    }

    /** Great-circle distance in km. */
    private static double distance(Course c, double lat, double lng) {
        double dLat = Math.toRadians(c.latitude - lat);
        double dLng = Math.toRadians(c.longitude - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(c.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Map<String, Object> courses(Req r, boolean nearest) {
        Double lat = r.q("latitude") == null ? null : Double.valueOf(r.q("latitude"));
        Double lng = r.q("longitude") == null ? null : Double.valueOf(r.q("longitude"));
        String region = r.q("region");
        String keyword = r.q("keyword");
        List<Course> found = new ArrayList<>();
        for (Course c : st.courses) {
            if ((region == null || region.equals(c.region))
                    && (keyword == null || c.name.contains(keyword) || c.region.contains(keyword))) {
                found.add(c);
            }
        }
        if (lat != null && lng != null) {
            found.sort(Comparator.comparingDouble(c -> distance(c, lat, lng)));
        } else if (nearest) {
            throw new Fail(400, "无法获取当前位置");
        }
        List<Course> shown = r.q("page") == null ? found : r.paged(found);
        List<Object> list = each(shown, c -> courseEntry(c, lat, lng));
        return o("total", found.size(), "list", list);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // ---- courses
        s.on("GET", "course/regions", r -> {
            List<String> hots = new ArrayList<>();
            Map<String, List<String>> byLetter = new TreeMap<>();
            for (State.Region region : st.regions) {
                if (region.hot) {
                    hots.add(region.name);
                }
                byLetter.computeIfAbsent(region.initial, k -> new ArrayList<>()).add(region.name);
            }
            List<Object> categories = each(byLetter.entrySet(), e -> o("name", e.getKey(), "regions", e.getValue()));
            return o("hots", hots, "regionCategories", categories);
        });
        s.on("GET", "course/filter", r -> courses(r, false));
        s.on("GET", "course/filter/nearby", r -> courses(r, true));
        s.on("GET", "course/{courseId}/areas", r -> each(st.course(r.id("courseId")).areas,
                a -> o("courseAreaId", String.valueOf(a.courseAreaId), "name", a.name)));

        // ---- events
        s.on("GET", "game/index", r -> {
            List<Game> present = events(false);
            List<Game> history = events(true);
            return o("present", present.isEmpty() ? null : event(present.get(0)),
                    "history", history.isEmpty() ? null : event(history.get(0)));
        });
        s.on("GET", "game/list/index", r -> {
            List<Game> all = events(false);
            all.addAll(events(true));
            return eventPage(all, r);
        });
        s.on("GET", "game/list/present", r -> eventPage(events(false), r));
        s.on("GET", "game/list/history", r -> eventPage(events(true), r));
        s.on("GET", "game/list/live", r -> {
            List<Game> live = new ArrayList<>();
            for (Game g : events(false)) {
                if (g.status == 4) {
                    live.add(g);
                }
            }
            return eventPage(live, r);
        });
        s.on("GET", "game/{gameId}/detail", r -> {
            Game g = st.game(r.id("gameId"));
            List<Object> joined = each(players(g), p -> o("headImgUrl", avatar(p)));
            return o("name", g.name, "innerBannerUrl", s.url(g.innerBannerUrl), "beginTime", g.beginTime,
                    "endEnrollTime", g.endEnrollTime, "location", st.course(g.courseId).name, "secretary", g.secretary,
                    "process", g.process, "content", g.content, "price", g.price, "priceUnit", g.priceUnit,
                    "size", g.size, "joinCount", joined.size(), "status", g.status, "joinUsers", joined);
        });
        s.on("POST", "game/{gameId}/join", r -> {
            User u = r.user();
            Game g = st.game(r.id("gameId"));
            if (g.isDiy || g.status != 1) {
                throw new Fail(400, "当前不在报名时间");
            }
            if (st.playerOf(g, u.userId) != null) {
                throw new Fail(400, "您已报名该赛事");
            }
            if (players(g).size() >= g.size) {
                throw new Fail(400, "报名人数已满");
            }
            // signing up puts the player in the first group with a free place, or a new group
            Group group = null;
            for (Group candidate : g.groups) {
                if (group == null && candidate.players.size() < 4) {
                    group = candidate;
                }
            }
            if (group == null) {
                group = new Group();
                group.groupId = st.newId();
                group.groupName = "第" + (g.groups.size() + 1) + "组";
                g.groups.add(group);
            }
            Player p = new Player();
            p.userId = u.userId;
            group.players.add(p);
            st.addedTo(group, p);
            st.notify(u, "game-remind", "game", "报名成功",
                    "您已报名" + g.name + "，分在" + group.groupName + "，开赛时间 " + g.beginTime, null);
            return gameGroup(group);
        });
        s.on("GET", "game/{gameId}/groups", r -> each(st.game(r.id("gameId")).groups, this::gameGroup));
        s.on("GET", "game/{gameId}/joins", r -> each(players(st.game(r.id("gameId"))),
                p -> o("name", p.name, "headImgUrl", avatar(p))));
        s.on("POST", "game/{gameId}/remind/{remind}", r -> {
            User u = r.user();
            Game g = st.game(r.id("gameId"));
            if (Boolean.parseBoolean(r.var("remind"))) {
                u.reminds.add(g.gameId);
            } else {
                u.reminds.remove(g.gameId);
            }
            return o();
        });

        // ---- groups
        s.on("GET", "group/detail/game/{gameId}/self", r -> {
            Game g = st.game(r.id("gameId"));
            return groupDetail(g, st.groupOf(g, self(r, g)));
        });
        s.on("GET", "group/detail/recent/self", r -> {
            User u = r.user();
            for (Game g : st.gamesOf(u.userId)) {
                if (!g.finished) {
                    return groupDetail(g, st.groupOf(g, st.playerOf(g, u.userId)));
                }
            }
            return null;
        });
        s.on("GET", "group/{groupId}/detail", r -> {
            Group group = st.group(r.id("groupId"));
            return groupDetail(st.gameOf(group), group);
        });
        s.on("GET", "group/{groupId}/link", r -> GROUP_LINK + st.group(r.id("groupId")).groupId);

        // ---- scores
        s.on("POST", "score/submit", r -> {
            long gameUserId = Long.parseLong(r.required("gameUserId", "缺少球员"));
            long holeId = Long.parseLong(r.required("gameHoleId", "缺少球洞"));
            int score = Integer.parseInt(r.required("score", "缺少杆数"));
            for (Game g : st.games) {
                for (Player p : players(g)) {
                    if (p.gameUserId != gameUserId) {
                        continue;
                    }
                    if (g.finished) {
                        throw new Fail(400, "比赛已结束，不能再记分");
                    }
                    if (g.holes.stream().noneMatch(h -> h.gameHoleId == holeId)) {
                        throw new Fail(404, "球洞不存在");
                    }
                    if (score < 0 || score > 20) {
                        throw new Fail(400, "杆数无效");
                    }
                    if (score == 0) {
                        p.scores.remove(holeId);
                    } else {
                        p.scores.put(holeId, score);
                    }
                    return o();
                }
            }
            throw new Fail(404, "球员不存在");
        });
        s.on("GET", "score/list/group/game/{gameId}/self", r -> {
            Game g = st.game(r.id("gameId"));
            return groupScores(g, st.groupOf(g, self(r, g)));
        });
        s.on("GET", "score/list/group/game/{gameId}/game-user/{gameUserId}", r -> {
            Game g = st.game(r.id("gameId"));
            watch(r, g);
            return groupScores(g, st.groupOf(g, st.player(g, r.id("gameUserId"))));
        });
        s.on("GET", "score/list/group/{groupId}", r -> {
            Group group = st.group(r.id("groupId"));
            Game g = st.gameOf(group);
            watch(r, g);
            return each(group.players, p -> totalScore(g, p));
        });
        s.on("GET", "score/statistics/game/{gameId}/self", r -> {
            Game g = st.game(r.id("gameId"));
            return keepSelf(g, self(r, g));
        });
        s.on("GET", "score/detail/game/{gameId}/game-user/{gameUserId}", r -> {
            Game g = st.game(r.id("gameId"));
            watch(r, g);
            return scoreDetails(g, st.player(g, r.id("gameUserId")));
        });
        s.on("GET", "score/statistics/game/{gameId}/game-user/{gameUserId}", r -> {
            Game g = st.game(r.id("gameId"));
            watch(r, g);
            return statistic(g, st.player(g, r.id("gameUserId")), r);
        });
        s.on("POST", "score/detail/list/game/{gameId}/game-users", r -> {
            Game g = st.game(r.id("gameId"));
            JsonElement ids = r.json().get("gameUserIds");
            if (ids == null || !ids.isJsonArray()) {
                throw new Fail(400, "缺少球员");
            }
            return each((JsonArray) ids, id -> scoreDetails(g, st.player(g, id.getAsLong())));
        });
        s.on("GET", "score/statistics/game/{gameId}/all", r -> {
            Game g = st.game(r.id("gameId"));
            List<Player> ranked = leaderboard(g);
            for (Player p : players(g)) {
                if (!ranked.contains(p)) {
                    ranked.add(p);
                }
            }
            List<Object> list = each(r.paged(ranked), p -> statistic(g, p, r));
            return o("total", ranked.size(), "list", list);
        });
        s.on("GET", "score/statistics/game/{gameId}", r -> {
            Game g = st.game(r.id("gameId"));
            // the flag set to true picks the order; by default, fewest strokes over par first
            Map<String, ToIntFunction<Card>> orders = new LinkedHashMap<>();
            orders.put("totalScore", c -> c.total);
            orders.put("totalNetScore", c -> c.net);
            orders.put("birdieCount", c -> -c.birdie);
            orders.put("eagleCount", c -> -c.eagle);
            orders.put("birdieEagleCount", c -> -(c.birdie + c.eagle));
            orders.put("parCount", c -> -c.pars);
            orders.put("bogeyCount", c -> -c.bogey);
            orders.put("holeInOneCount", c -> -c.holeInOne);
            ToIntFunction<Card> order = Card::over;
            for (Map.Entry<String, ToIntFunction<Card>> e : orders.entrySet()) {
                if (flag(r, e.getKey())) {
                    order = e.getValue();
                }
            }
            List<Card> ranked = new ArrayList<>();
            for (Player p : leaderboard(g)) {
                ranked.add(card(g, p));
            }
            ranked.sort(Comparator.comparingInt(order));
            List<Object> list = each(r.paged(ranked), c -> o("name", c.name, "totalScore", c.total, "totalNetScore", c.net,
                    "birdieCount", c.birdie, "eagleCount", c.eagle, "parCount", c.pars, "holeInOneCount", c.holeInOne));
            return o("total", ranked.size(), "list", list);
        });

        // ---- traces: the games a user played
        s.on("GET", "trace/index", r -> {
            User u = r.user();
            List<Game> games = st.gamesOf(u.userId);
            games.sort(Comparator.comparing((Game g) -> g.finished));
            return each(page(games, 0, 3), g -> ballGame(g, u));
        });
        s.on("GET", "trace/list", r -> {
            User u = r.user();
            List<Object> list = each(st.gamesOf(u.userId), g -> ballGame(g, u));
            return o("total", list.size(), "list", list);
        });
        s.on("GET", "trace/list/categorized", r -> byMonth(st.gamesOf(target(r).userId), r.viewer()));
        s.on("GET", "trace/statistics", r -> traceStatistics(st, r.user()));
        s.on("GET", "trace/course/list/categorized", r -> {
            Map<String, Map<Long, List<Game>>> byRegion = new LinkedHashMap<>();
            for (Game g : st.gamesOf(target(r).userId)) {
                byRegion.computeIfAbsent(st.course(g.courseId).region, k -> new LinkedHashMap<>())
                        .computeIfAbsent(g.courseId, k -> new ArrayList<>()).add(g);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Map<Long, List<Game>>> region : byRegion.entrySet()) {
                List<Map<String, Object>> courses = new ArrayList<>();
                for (Map.Entry<Long, List<Game>> e : region.getValue().entrySet()) {
                    Course c = st.course(e.getKey());
                    courses.add(o("courseId", String.valueOf(c.courseId), "gameId", String.valueOf(e.getValue().get(0).gameId),
                            "gameCount", e.getValue().size(), "latitude", c.latitude, "longitude", c.longitude, "name", c.name));
                }
                list.add(o("name", region.getKey(), "list", courses));
            }
            return list;
        });
        s.on("GET", "trace/course/{courseId}/trace/list/categorized", r -> {
            long courseId = st.course(r.id("courseId")).courseId;
            List<Game> games = new ArrayList<>();
            for (Game g : st.gamesOf(target(r).userId)) {
                if (g.courseId == courseId) {
                    games.add(g);
                }
            }
            return byMonth(games, r.viewer());
        });
        s.on("GET", "trace/game/{gameId}/self/detail", r -> {
            Game g = st.game(r.id("gameId"));
            Player p = st.playerOf(g, target(r).userId);
            if (p == null) {
                throw new Fail(404, "未参加该比赛");
            }
            watch(r, g);
            return keepSelf(g, p);
        });
        s.on("GET", "trace/game/{gameId}/game-user/{gameUserId}/detail", r -> {
            Game g = st.game(r.id("gameId"));
            watch(r, g);
            return keepSelf(g, st.player(g, r.id("gameUserId")));
        });

        // ---- DIY rounds
        s.on("POST", "diy/generate", r -> {
            User u = r.user();
            Course course = st.course(Long.parseLong(r.required("courseId", "请选择比赛场地")));
            Game g = new Game();
            g.isDiy = true;
            g.gameId = st.newId();
            g.ownerId = u.userId;
            g.courseId = course.courseId;
            g.name = u.name + "的球局";
            g.beginTime = State.format(Long.parseLong(r.required("beginTime", "请选择开球时间")));
            g.enumPrivacy = Integer.parseInt(r.required("enumPrivacy", "请选择直播范围"));
            JsonElement areas = r.json().get("areaIds");
            if (areas != null && areas.isJsonArray()) {
                JsonArray ids = areas.getAsJsonArray();
                g.areaIds = new long[ids.size()];
                for (int i = 0; i < ids.size(); i++) {
                    g.areaIds[i] = ids.get(i).getAsLong();
                }
            } else if (course.areas.size() <= 2) {
                g.areaIds = course.areas.stream().mapToLong(a -> a.courseAreaId).toArray();
            }
            if (g.areaIds == null || (course.areas.size() > 2 && g.areaIds.length != 2)) {
                throw new Fail(400, "必须选择2个半场");
            }
            for (long areaId : g.areaIds) {
                if (course.areas.stream().noneMatch(a -> a.courseAreaId == areaId)) {
                    throw new Fail(404, "半场不存在");
                }
            }
            JsonElement joinUsers = r.json().get("joinUsers");
            if (joinUsers == null || !joinUsers.isJsonArray() || joinUsers.getAsJsonArray().size() == 0) {
                throw new Fail(400, "请选择打球人员");
            }
            if (joinUsers.getAsJsonArray().size() > 4) {
                throw new Fail(400, "每组最多4人");
            }
            Group group = new Group();
            group.groupId = st.newId();
            group.groupName = "第1组";
            g.groups.add(group);
            for (JsonElement e : joinUsers.getAsJsonArray()) {
                // a player picked among the users has a userId; one typed in or from the phone book
                // is matched to an account by mobile, or plays without one
                JsonObject contact = e.getAsJsonObject();
                Player p = new Player();
                p.name = contact.has("name") ? contact.get("name").getAsString() : null;
                User account = contact.has("userId") ? st.user(contact.get("userId").getAsLong())
                        : contact.has("mobile") ? st.userByMobile(contact.get("mobile").getAsString()) : null;
                p.userId = account == null ? null : account.userId;
                group.players.add(p);
            }
            st.build(g);
            st.games.add(g);
            for (Player p : group.players) {
                if (p.userId != null && p.userId != u.userId) {
                    st.notify(st.user(p.userId), "game-remind", "game", "球局邀请",
                            u.name + " 邀请你参加 " + course.name + " 的球局，开球时间 " + g.beginTime, u.headImgUrl);
                }
            }
            return o("gameId", String.valueOf(g.gameId), "groupId", String.valueOf(group.groupId));
        });
        s.on("POST", "diy/{gameId}/finish", r -> {
            User u = r.user();
            Game g = st.game(r.id("gameId"));
            if (g.finished) {
                return o();
            }
            if (!g.isDiy) {
                throw new Fail(400, "赛事由主办方结束");
            }
            if (g.ownerId != u.userId && st.playerOf(g, u.userId) == null) {
                throw new Fail(403, "您不在该球局中");
            }
            g.finished = true;
            g.endTime = State.now();
            return o();
        });
        s.on("DELETE", "diy/{gameId}/cancel", r -> {
            User u = r.user();
            Game g = st.game(r.id("gameId"));
            if (!g.isDiy) {
                throw new Fail(400, "赛事不能删除");
            }
            if (g.ownerId != u.userId) {
                throw new Fail(403, "只有创建者可以删除球局");
            }
            st.games.remove(g);
            return o();
        });
        s.on("GET", "diy/list/self", r -> {
            User u = r.user();
            List<Game> mine = new ArrayList<>();
            for (Game g : st.gamesOf(u.userId)) {
                if (g.isDiy) {
                    mine.add(g);
                }
            }
            List<Object> list = each(r.paged(mine), g -> diyEntry(g, u));
            return o("total", mine.size(), "list", list);
        });
        s.on("GET", "diy/hall", r -> {
            int watchers = 0;
            for (Game g : liveRounds()) {
                watchers += g.watchers.size();
            }
            return o("gameCount", liveRounds().size(), "watcherCount", watchers);
        });
        s.on("GET", "diy/hall/list/score", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Game g : r.paged(liveRounds())) {
                List<Map<String, Object>> scores = new ArrayList<>();
                for (Player p : players(g)) {
                    Card c = card(g, p);
                    scores.add(o("name", p.name, "playHoleCount", String.valueOf(c.played),
                            "poorBar", c.played == 0 ? "-" : c.poorBar(), "totalScore", String.valueOf(c.total),
                            "location", st.course(g.courseId).name));
                }
                list.add(o("scores", scores));
            }
            return o("list", list);
        });
    }
}
