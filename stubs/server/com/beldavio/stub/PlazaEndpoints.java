package com.beldavio.stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;

/**
 * The mind plaza (module bbs): posts, their comments and replies, likes, and follows between
 * patients (relation, shared with the "mine" screens). Each answer is written for the patient who
 * asks: whether they liked a post or comment (stared 1/0) and whether they follow its author
 * (staredPatient 1/0). The signed requests carry a "sign" header: the MD5 (hex) of the body values
 * the app signs, joined in the order it signs them; a request whose sign does not match is refused.
 * A patient whose privacy switch (bbsOpen) is off is seen in no one else's feed. Publishing, liking and
 * commenting are the life tree's daily tasks: each earns its energy once a day (the answer's data is the
 * energy earned, 0 when already earned today), and every FRUIT_ENERGY of energy grows a fruit.
 */
final class PlazaEndpoints {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static final class Post {
        String id;
        String publishPatientId;
        String content;
        String images;
        String thumbnails;
        String templateNo;
        String type;
        String createTime;
        final Set<String> likedBy = new LinkedHashSet<>();
        /** Main comments, oldest first. */
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id;
        String bbsId;
        /** The main comment a reply belongs to; null for a main comment. */
        String mainCommentId;
        String refSubCommentId;
        String comment;
        String publishPatientId;
        String createTime;
        final Set<String> likedBy = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    private final StubServer server;
    /** Newest last. */
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    /** follower patientId → the patientIds they follow, in the order followed. */
    private final Map<String, Set<String>> follows = new LinkedHashMap<>();
    /** The post templates the health-record screen asks for, by number (a catalogue the server holds). */
    private final Map<String, String> templates = new LinkedHashMap<>();
    /** The tree tasks and the energy each earns once a day. */
    private static final Map<String, Integer> TASK_ENERGY = Map.of("publish", 10, "star", 5, "comment", 5);
    static final int FRUIT_ENERGY = 20;
    /** patientId → task → the day (yyyy-MM-dd) its energy was last earned. */
    private final Map<String, Map<String, String>> taskDays = new LinkedHashMap<>();
    /** patientId → the energy earned in all. */
    private final Map<String, Integer> energy = new LinkedHashMap<>();
    private int nextId = 1;

    private PlazaEndpoints(StubServer server) {
        this.server = server;
        templates.put("default", "T001");
    }

    static void register(StubServer server) {
        PlazaEndpoints e = new PlazaEndpoints(server);
        server.on("POST", "bbs", "bbs/publish", e::publish);
        server.on("GET", "bbs", "bbs/pageExcludeClose", call -> e.page(call, p -> e.visible(p, call)));
        server.on("GET", "bbs", "bbs/staredPage", call -> {
            Set<String> followed = e.followed(call.patient().patientId);
            return e.page(call, p -> followed.contains(p.publishPatientId) && e.visible(p, call));
        });
        server.on("GET", "bbs", "bbs/minePage", call -> {
            String me = call.patient().patientId;
            return e.page(call, p -> p.publishPatientId.equals(me));
        });
        server.on("GET", "bbs", "bbs/patientIdPage", call -> {
            String patientId = call.param("patientId");
            return e.page(call, p -> p.publishPatientId.equals(patientId) && e.visible(p, call));
        });
        server.on("POST", "bbs", "bbs/delete", e::delete);
        server.on("POST", "bbs", "bbs/star", e::star);
        server.on("POST", "bbs", "bbs/comment", e::comment);
        server.on("GET", "bbs", "bbs/comment/page", e::commentPage);
        server.on("GET", "bbs", "bbs/comment/mainComment", e::mainComment);
        server.on("GET", "bbs", "template/get", call -> {
            call.patient();
            String templateNo = e.templates.get(call.param("templateNo"));
            if (templateNo == null) {
                throw new StubServer.Fail(404, "模板不存在");
            }
            return templateNo;
        });
        server.on("POST", "bbs", "relation/focus", e::focus);
        server.on("GET", "bbs", "relation/count", e::count);
        server.on("GET", "bbs", "relation/starsPage", call -> e.relationPage(call, true));
        server.on("GET", "bbs", "relation/fansPage", call -> e.relationPage(call, false));
        server.on("POST", "patient", "patientLoginClient/getPatientInfoByID", e::patientInfoById);
    }

    /** Whether the asking patient may see the post: their own, or its author's posts are public. */
    private boolean visible(Post post, StubServer.Call call) {
        return post.publishPatientId.equals(call.patient().patientId) || server.mine.bbsOpen(post.publishPatientId);
    }

    /** The energy the task earns the patient now: its energy the first time today, else 0. */
    private int earn(String patientId, String task) {
        String today = now().substring(0, 10);
        if (today.equals(taskDays.computeIfAbsent(patientId, k -> new LinkedHashMap<>()).put(task, today))) {
            return 0;
        }
        energy.merge(patientId, TASK_ENERGY.get(task), Integer::sum);
        return TASK_ENERGY.get(task);
    }

    // ---- posts ----

    /** POST bbs/publish {content, images, templateNo, type, thumbnails}, signed (type, templateNo, images). */
    private Object publish(StubServer.Call call) {
        StubServer.Patient me = call.patient();
        checkSign(call, call.field("type"), call.field("templateNo"), call.field("images"));
        String content = call.field("content");
        String images = call.field("images");
        if (isEmpty(content) && isEmpty(images)) {
            throw new StubServer.Fail(400, "请输入内容或添加图片");
        }
        Post post = new Post();
        post.id = String.valueOf(nextId++);
        post.publishPatientId = me.patientId;
        post.content = content;
        post.images = images;
        post.thumbnails = call.field("thumbnails");
        post.templateNo = call.field("templateNo");
        post.type = call.field("type");
        post.createTime = now();
        posts.add(post);
        return earn(me.patientId, "publish");
    }

    /** GET bbs/...Page ?current&size: the matching posts, newest first, as {records, total, size, current, pages}. */
    private Object page(StubServer.Call call, java.util.function.Predicate<Post> filter) {
        String me = call.patient().patientId;
        List<Object> all = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (filter.test(posts.get(i))) {
                all.add(postView(posts.get(i), me));
            }
        }
        return pageOf(all, call);
    }

    /** POST bbs/delete {bbsId}, signed (bbsId): only the author may delete a post. */
    private Object delete(StubServer.Call call) {
        String me = call.patient().patientId;
        String bbsId = call.field("bbsId");
        checkSign(call, bbsId);
        Post post = post(bbsId);
        if (!post.publishPatientId.equals(me)) {
            throw new StubServer.Fail(403, "只能删除自己的帖子");
        }
        posts.remove(post);
        for (Comment c : post.comments) {
            comments.remove(c.id);
            for (Comment r : c.replies) {
                comments.remove(r.id);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", "200");
        result.put("msg", "删除成功");
        result.put("data", bbsId);
        return new Gson().toJson(result);
    }

    /** POST bbs/star {bbsCommentId, status 1 like / 2 unlike, type 1 post / 2 comment}, signed in that order. */
    private Object star(StubServer.Call call) {
        String me = call.patient().patientId;
        String id = call.field("bbsCommentId");
        String status = call.field("status");
        String type = call.field("type");
        checkSign(call, id, status, type);
        Set<String> likedBy = "2".equals(type) ? comment(id).likedBy : post(id).likedBy;
        if ("1".equals(status)) {
            likedBy.add(me);
            return earn(me, "star");
        } else if ("2".equals(status)) {
            likedBy.remove(me);
        } else {
            throw new StubServer.Fail(400, "status无效");
        }
        return 0;
    }

    // ---- comments ----

    /**
     * POST bbs/comment {bbsCommentId, comment, refSubCommentId, type}, signed (comment, bbsCommentId,
     * type, refSubCommentId). Type 1 comments on the post bbsCommentId; type 2 replies under the main
     * comment bbsCommentId (refSubCommentId names the reply answered, if any).
     */
    private Object comment(StubServer.Call call) {
        String me = call.patient().patientId;
        String target = call.field("bbsCommentId");
        String text = call.field("comment");
        String type = call.field("type");
        String ref = call.field("refSubCommentId");
        checkSign(call, text, target, type, ref);
        if (isEmpty(text)) {
            throw new StubServer.Fail(400, "请输入评论内容");
        }
        Comment c = new Comment();
        c.id = "c" + nextId++;
        c.comment = text;
        c.publishPatientId = me;
        c.createTime = now();
        if ("1".equals(type)) {
            Post post = post(target);
            c.bbsId = post.id;
            post.comments.add(c);
        } else if ("2".equals(type)) {
            Comment main = comment(target);
            if (main.mainCommentId != null) {
                throw new StubServer.Fail(400, "只能回复主评论");
            }
            c.bbsId = main.bbsId;
            c.mainCommentId = main.id;
            c.refSubCommentId = isEmpty(ref) ? null : ref;
            main.replies.add(c);
        } else {
            throw new StubServer.Fail(400, "type无效");
        }
        comments.put(c.id, c);
        return earn(me, "comment");
    }

    /** GET bbs/comment/page ?bbsId&current&size: the post's main comments, oldest first, each with its replies. */
    private Object commentPage(StubServer.Call call) {
        String me = call.patient().patientId;
        List<Object> all = new ArrayList<>();
        for (Comment c : post(call.param("bbsId")).comments) {
            all.add(commentView(c, me));
        }
        return pageOf(all, call);
    }

    /** GET bbs/comment/mainComment ?bbsMainCommentId: one main comment with its replies. */
    private Object mainComment(StubServer.Call call) {
        return commentView(comment(call.param("bbsMainCommentId")), call.patient().patientId);
    }

    // ---- relations ----

    /** POST relation/focus {staredPatientId, status 1 follow / 2 unfollow}; answers the whole envelope as the app reads it. */
    private Object focus(StubServer.Call call) {
        String me = call.patient().patientId;
        String other = call.field("staredPatientId");
        if (other == null || server.patientById(other) == null) {
            throw new StubServer.Fail(404, "用户不存在");
        }
        if (other.equals(me)) {
            throw new StubServer.Fail(400, "不能关注自己");
        }
        String status = call.field("status");
        if ("1".equals(status)) {
            follows.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(other);
        } else if ("2".equals(status)) {
            followed(me).remove(other);
        } else {
            throw new StubServer.Fail(400, "status无效");
        }
        return "";
    }

    /** GET relation/count ?patientId: {fansCount, starsCount, fruit: the fruits the patient's energy grew}. */
    private Object count(StubServer.Call call) {
        call.patient();
        String patientId = call.param("patientId");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("fansCount", fans(patientId).size());
        result.put("starsCount", followed(patientId).size());
        result.put("fruit", energy.getOrDefault(patientId, 0) / FRUIT_ENERGY);
        return result;
    }

    /** GET relation/starsPage or fansPage ?patientId&current&size: whom the patient follows, or who follows them. */
    private Object relationPage(StubServer.Call call, boolean stars) {
        call.patient();
        String patientId = call.param("patientId");
        List<Object> all = new ArrayList<>();
        if (stars) {
            for (String other : followed(patientId)) {
                all.add(relationView(patientId, other));
            }
        } else {
            for (String other : fans(patientId)) {
                all.add(relationView(other, patientId));
            }
        }
        return pageOf(all, call);
    }

    /** POST patientLoginClient/getPatientInfoByID {patientId}: another patient's public profile. */
    private Object patientInfoById(StubServer.Call call) {
        call.patient();
        StubServer.Patient p = server.patientById(call.field("patientId"));
        if (p == null) {
            throw new StubServer.Fail(404, "用户不存在");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("avatar", p.avatar);
        result.put("sex", p.sex);
        result.put("nickName", p.nickName);
        result.put("createTime", p.createTime);
        return result;
    }

    // ---- views ----

    private Map<String, Object> postView(Post post, String me) {
        StubServer.Patient author = server.patientById(post.publishPatientId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", post.id);
        v.put("publishPatientId", post.publishPatientId);
        v.put("nickname", author.nickName);
        v.put("avatar", author.avatar);
        v.put("sex", author.sex);
        v.put("content", post.content);
        v.put("images", post.images);
        v.put("thumbnails", post.thumbnails);
        v.put("templateNo", post.templateNo);
        v.put("type", Integer.valueOf(post.type));
        v.put("createTime", post.createTime);
        v.put("publishTime", post.createTime);
        v.put("starCount", post.likedBy.size());
        v.put("stared", post.likedBy.contains(me) ? 1 : 0);
        v.put("staredPatient", followed(me).contains(post.publishPatientId) ? 1 : 0);
        int count = 0;
        for (Comment c : post.comments) {
            count += 1 + c.replies.size();
        }
        v.put("commentCount", count);
        return v;
    }

    private Map<String, Object> commentView(Comment c, String me) {
        StubServer.Patient author = server.patientById(c.publishPatientId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", c.id);
        v.put("mainCommentId", c.mainCommentId);
        v.put("comment", c.comment);
        v.put("nickname", author.nickName);
        v.put("avatar", author.avatar);
        v.put("sex", author.sex);
        v.put("createTime", c.createTime);
        v.put("publishPatientId", c.publishPatientId);
        v.put("staredPatient", followed(me).contains(c.publishPatientId) ? 1 : 0);
        v.put("stared", c.likedBy.contains(me) ? 1 : 0);
        v.put("starCount", c.likedBy.size());
        if (c.mainCommentId == null) {
            List<Object> replies = new ArrayList<>();
            for (Comment r : c.replies) {
                replies.add(commentView(r, me));
            }
            v.put("bbsSubCommentVOList", replies);
        }
        return v;
    }

    /** One follow: follower patientId → followed staredParentId, with both sides' names. */
    private Map<String, Object> relationView(String follower, String followedId) {
        StubServer.Patient a = server.patientById(follower);
        StubServer.Patient b = server.patientById(followedId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", follower + "-" + followedId);
        v.put("patientId", follower);
        v.put("nickname", a.nickName);
        v.put("avatar", a.avatar);
        v.put("sex", a.sex == null ? 0 : a.sex);
        v.put("registerDate", a.createTime);
        v.put("staredParentId", followedId);
        v.put("staredNickname", b.nickName);
        v.put("staredAvatar", b.avatar);
        v.put("staredRegisterDate", b.createTime);
        v.put("starEachOther", followed(followedId).contains(follower));
        v.put("takeOff", false);
        return v;
    }

    // ---- helpers ----

    private Set<String> followed(String patientId) {
        Set<String> set = follows.get(patientId);
        return set == null ? new LinkedHashSet<>() : set;
    }

    private List<String> fans(String patientId) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(patientId)) {
                result.add(e.getKey());
            }
        }
        return result;
    }

    private Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new StubServer.Fail(404, "帖子不存在");
    }

    private Comment comment(String id) {
        Comment c = comments.get(id);
        if (c == null) {
            throw new StubServer.Fail(404, "评论不存在");
        }
        return c;
    }

    private static Map<String, Object> pageOf(List<Object> all, StubServer.Call call) {
        int current = Math.max(1, parse(call.param("current"), 1));
        int size = Math.max(1, parse(call.param("size"), 10));
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", new ArrayList<>(all.subList(from, to)));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    /** Refuses a request whose "sign" header is not the MD5 of the given values joined in order. */
    private static void checkSign(StubServer.Call call, String... values) {
        StringBuilder text = new StringBuilder();
        for (String v : values) {
            text.append(v == null ? "" : v);
        }
        if (!md5(text.toString()).equals(call.header("sign"))) {
            throw new StubServer.Fail(403, "签名错误");
        }
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }
}
