/*
 * Stand-in for the app's server: moments with their photos and score-card attachments, likes,
 * comments and replies, the notices born of them, and the stored pictures (GET media/{name}).
 */
package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.GolfServer.Fail;
import stubserver.GolfServer.Raw;
import stubserver.GolfServer.Req;
import stubserver.State.Comment;
import stubserver.State.Game;
import stubserver.State.Moment;
import stubserver.State.Notice;
import stubserver.State.Player;
import stubserver.State.User;

import static stubserver.GolfServer.each;
import static stubserver.GolfServer.o;

class Moments {

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    private final GolfServer s;
    private final State st;

    private Moments(GolfServer s) {
        this.s = s;
        this.st = s.state;
    }

    static void register(GolfServer s) {
        new Moments(s).routes();
    }

    private Map<String, Object> person(User u, User viewer) {
        return o("userId", String.valueOf(u.userId), "name", u.name, "headImgUrl", s.url(u.headImgUrl),
                "followed", viewer == u ? null : viewer != null && viewer.follows.contains(u.userId));
    }

    private Map<String, Object> likes(Moment m, User viewer) {
        List<Object> list = each(m.likers, id -> person(st.user(id), viewer));
        return o("total", list.size(), "list", list);
    }

    private Map<String, Object> reply(Comment c, User viewer) {
        User u = st.user(c.userId);
        return o("commentId", String.valueOf(c.commentId), "replyCommentId", String.valueOf(c.replyCommentId),
                "userId", String.valueOf(c.userId), "name", u.name, "replyName", st.user(c.replyUserId).name,
                "headImgUrl", s.url(u.headImgUrl), "content", c.content, "timeStr", c.time,
                "likeCount", c.likers.size(), "liked", viewer != null && c.likers.contains(viewer.userId));
    }

    private Map<String, Object> comment(Comment c, User viewer) {
        User u = st.user(c.userId);
        List<Object> replies = each(c.replies, r -> reply(r, viewer));
        return o("commentId", String.valueOf(c.commentId), "userId", String.valueOf(c.userId), "name", u.name,
                "headImgUrl", s.url(u.headImgUrl), "content", c.content, "timeStr", c.time,
                "likeCount", c.likers.size(), "liked", viewer != null && c.likers.contains(viewer.userId), "replies", replies);
    }

    /** MomentBean.ListBean as the viewer sees it; followed is left out on the viewer's own moment. */
    private Map<String, Object> moment(Moment m, User viewer) {
        User author = st.user(m.userId);
        List<Object> medias = each(m.medias, media -> o("sourceUrl", s.url(media)));
        // total counts the comments in the list (their replies come inside each one)
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment c : m.comments) {
            comments.add(comment(c, viewer));
        }
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (Game g : st.games) {
            if (m.gameId != null && g.gameId == m.gameId) {
                attachments.add(o("attachment", Games.preview(st, g, st.player(g, m.gameUserId))));
            }
        }
        Map<String, Object> bean = person(author, viewer);
        bean.putAll(o("userMomentId", String.valueOf(m.momentId), "timeStr", m.time, "content", m.content,
                "medias", o("list", medias), "likes", likes(m, viewer), "comments", o("total", comments.size(), "list", comments),
                "attachments", o("list", attachments), "liked", viewer != null && m.likers.contains(viewer.userId)));
        return bean;
    }

    /** A page of moments, newest first, after the lastId cursor (the last moment already shown). */
    private Map<String, Object> moments(Long userId, Req r, int size) {
        List<Moment> all = new ArrayList<>();
        for (Moment m : st.moments) {
            if (userId == null || m.userId == userId) {
                all.add(m);
            }
        }
        all.sort((a, b) -> Long.compare(b.momentId, a.momentId));
        String lastId = r.q("lastId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Moment m : all) {
            if ((lastId == null || lastId.isEmpty() || m.momentId < Long.parseLong(lastId)) && list.size() < size) {
                list.add(moment(m, r.viewer()));
            }
        }
        return o("total", all.size(), "list", list);
    }

    private Comment findComment(long id) {
        for (Moment m : st.moments) {
            for (Comment c : m.comments) {
                if (c.commentId == id) {
                    return c;
                }
                for (Comment reply : c.replies) {
                    if (reply.commentId == id) {
                        return reply;
                    }
                }
            }
        }
        throw new Fail(404, "评论不存在");
    }

    private Comment topOf(Moment m, Comment c) {
        for (Comment top : m.comments) {
            if (top == c || top.replies.contains(c)) {
                return top;
            }
        }
        throw new Fail(404, "评论不存在");
    }

    private static boolean liking(String action) {
        if (!action.equals("like") && !action.equals("dislike")) {
            throw new Fail(400, "未知操作");
        }
        return action.equals("like");
    }

    private static String brief(String text) {
        return text == null || text.length() <= 30 ? text : text.substring(0, 30) + "…";
    }

    /** Form fields of a multipart body by name; file parts are listed under "media" as name and bytes. */
    private static Map<String, List<Object[]>> multipart(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (b == null || !b.find()) {
            throw new Fail(400, "需要 multipart 内容");
        }
        byte[] body = r.body();
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, List<Object[]>> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher d = DISPOSITION.matcher(headers);
            if (d.find()) {
                parts.computeIfAbsent(d.group(1), k -> new ArrayList<>()).add(new Object[]{d.group(2), content});
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, List<Object[]>> parts, String name) {
        List<Object[]> values = parts.get(name);
        return values == null ? null : new String((byte[]) values.get(0)[1], StandardCharsets.UTF_8);
    }

    private void routes() {
        s.on("GET", "moment/list", r -> moments(null, r, r.q("size", 10)));
        s.on("GET", "moment/list/{userId}", r -> moments(st.requireUser(r.id("userId")).userId, r, 10));
        s.on("GET", "moment/new/count", r -> {
            long after = Long.parseLong(r.q("momentId") == null ? "0" : r.q("momentId"));
            int count = 0;
            for (Moment m : st.moments) {
                count += m.momentId > after ? 1 : 0;
            }
            return count;
        });
        s.on("GET", "moment/user/{userId}/index", r -> {
            // "self" is the caller's own home (UserMomentHomeActivity opened without a userId)
            User u = "self".equals(r.var("userId")) ? r.user() : st.requireUser(r.id("userId"));
            User viewer = r.viewer();
            int followers = 0;
            for (User other : st.users) {
                followers += other.follows.contains(u.userId) ? 1 : 0;
            }
            return o("name", u.name, "headImgUrl", s.url(u.headImgUrl), "sex", u.sex, "followCount", u.follows.size(),
                    "followerCount", followers, "followed", viewer == u ? null : viewer != null && viewer.follows.contains(u.userId),
                    "gameStatistics", Games.traceStatistics(st, u));
        });
        s.on("GET", "moment/{momentId}", r -> moment(st.moment(r.id("momentId")), r.viewer()));
        s.on("DELETE", "moment/{momentId}", r -> {
            Moment m = st.moment(r.id("momentId"));
            if (m.userId != r.user().userId) {
                throw new Fail(403, "只能删除自己的动态");
            }
            st.moments.remove(m);
            return o();
        });
        s.on("GET", "moment/{momentId}/like/list", r -> {
            Moment m = st.moment(r.id("momentId"));
            return likes(m, r.viewer());
        });
        s.on("POST", "moment/{momentId}/{like}", r -> {
            User u = r.user();
            Moment m = st.moment(r.id("momentId"));
            if (liking(r.var("like"))) {
                if (m.likers.add(u.userId) && m.userId != u.userId) {
                    st.notify(st.user(m.userId), "like", "moment", u.name + " 赞了你的动态", brief(m.content), u.headImgUrl);
                }
            } else {
                m.likers.remove(u.userId);
            }
            return o("momentId", String.valueOf(m.momentId), "userMomentId", String.valueOf(m.momentId),
                    "liked", m.likers.contains(u.userId), "likes", likes(m, u));
        });
        s.on("POST", "moment/{momentId}/comment", r -> {
            User u = r.user();
            Moment m = st.moment(r.id("momentId"));
            Comment c = new Comment();
            c.commentId = st.newId();
            c.userId = u.userId;
            c.content = r.required("content", "请输入评论内容");
            c.time = State.now();
            String replyTo = r.field("replyCommentId");
            if (replyTo == null || replyTo.isEmpty()) {
                m.comments.add(c);
                if (m.userId != u.userId) {
                    st.notify(st.user(m.userId), "comment", "moment", u.name + " 评论了你的动态", c.content, u.headImgUrl);
                }
                return comment(c, u);
            }
            Comment target = findComment(Long.parseLong(replyTo));
            c.replyCommentId = target.commentId;
            c.replyUserId = r.field("replyUserId") == null ? target.userId : st.requireUser(Long.parseLong(r.field("replyUserId"))).userId;
            topOf(m, target).replies.add(c);
            if (c.replyUserId != u.userId) {
                st.notify(st.user(c.replyUserId), "comment", "moment", u.name + " 回复了你的评论", c.content, u.headImgUrl);
            }
            return reply(c, u);
        });
        s.on("POST", "moment/comment/{commentId}/{like}", r -> {
            User u = r.user();
            Comment c = findComment(r.id("commentId"));
            if (liking(r.var("like"))) {
                if (c.likers.add(u.userId) && c.userId != u.userId) {
                    st.notify(st.user(c.userId), "like", "moment", u.name + " 赞了你的评论", brief(c.content), u.headImgUrl);
                }
            } else {
                c.likers.remove(u.userId);
            }
            return o("liked", c.likers.contains(u.userId), "likeCount", c.likers.size());
        });
        s.on("POST", "moment/add", r -> {
            User u = r.user();
            Map<String, List<Object[]>> parts = multipart(r);
            Moment m = new Moment();
            m.momentId = st.newId();
            m.userId = u.userId;
            m.content = text(parts, "content") == null ? "" : text(parts, "content").trim();
            m.time = State.now();
            for (Object[] file : parts.getOrDefault("media", Collections.<Object[]>emptyList())) {
                String name = (String) file[0];
                String media = "media/moment-" + st.newId() + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                st.media.put(media, (byte[]) file[1]);
                m.medias.add(media);
            }
            if (m.content.isEmpty() && m.medias.isEmpty()) {
                throw new Fail(400, "请输入内容");
            }
            String gameId = text(parts, "gameId");
            if (gameId != null) {
                Game g = st.game(Long.parseLong(gameId));
                String userId = text(parts, "userId");
                Player p = st.playerOf(g, userId == null ? u.userId : Long.parseLong(userId));
                if (p == null) {
                    throw new Fail(404, "未参加该比赛");
                }
                m.gameId = g.gameId;
                m.gameUserId = p.gameUserId;
            }
            st.moments.add(m);
            return o("userMomentId", String.valueOf(m.momentId), "name", u.name);
        });
        s.on("GET", "moment/notify/list/self", r -> {
            User u = r.user();
            List<Notice> mine = new ArrayList<>();
            for (Notice n : st.notices) {
                if (n.userId != null && n.userId == u.userId && n.kind.equals("moment")) {
                    mine.add(0, n);
                }
            }
            List<Object> list = each(r.paged(mine),
                    n -> o("title", n.title, "content", n.content, "createTime", n.createTime, "headImgUrl", s.url(n.headImgUrl)));
            return o("list", list);
        });
        s.on("GET", "moment/attachment/game/{gameId}/game-user/{gameUserId}", r -> {
            Game g = st.game(r.id("gameId"));
            return Games.preview(st, g, st.player(g, r.id("gameUserId")));
        });

        // pictures: uploaded ones in memory, the seed's beside the seed file
        s.on("GET", "media/{name}", r -> {
            String name = "media/" + r.var("name");
            byte[] bytes = st.media.get(name);
            File file = new File(State.DIR, name);
            if (bytes == null && file.isFile()) {
                bytes = Files.readAllBytes(file.toPath());
            }
            if (bytes == null) {
                throw new Fail(404, "图片不存在");
            }
            String lower = name.toLowerCase();
            return new Raw(bytes, lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg");
        });
    }
}
