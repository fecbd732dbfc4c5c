/*
 * Stand-in backend (see StubServer): the forum — themeList, forumList, detail, collect, postReply,
 * post, userPosts, collectList, userPostReply — and HttpServiceClientImg's uploadImg for the pictures
 * of a post. Themes and the first posts come from stubs/server/data/forum.json; posts, replies and
 * collects made by users are kept in memory, newest first.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForumApi {
    /** A reply; uid is null for the seed's. */
    static class Reply {
        String uid;
        String nickName;
        String headPortrait;
        String content;
        String addTime;
    }

    /** A post; uid is null for the seed's. */
    public static class Post {
        public String id;
        public String theme;
        public String title;
        String content;
        String uid;
        String nickName;
        String headPortrait;
        String addTime;
        int collectCount;
        public final List<String> images = new ArrayList<>();
        final List<Reply> replies = new ArrayList<>();
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Map<String, String> themes = new LinkedHashMap<>();
    /** The posts, newest first. */
    public static final List<Post> posts = new ArrayList<>();
    /** The posts each user has collected, last collected first, by uid. */
    private static final Map<String, List<Post>> collects = new LinkedHashMap<>();
    private static int nextId;
    private static int nextImg;

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject seed = st.seed("forum.json").getAsJsonObject();
        themes.clear();
        posts.clear();
        collects.clear();
        nextImg = 1;
        for (JsonElement e : seed.getAsJsonArray("themes")) {
            themes.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsString();
            p.theme = o.get("theme").getAsString();
            p.title = o.get("title").getAsString();
            p.content = o.get("content").getAsString();
            p.nickName = o.get("nickName").getAsString();
            p.headPortrait = o.get("headPortrait").getAsString();
            p.addTime = o.get("addTime").getAsString();
            p.collectCount = o.get("collectCount").getAsInt();
            o.getAsJsonArray("images").forEach(i -> p.images.add(i.getAsString()));
            for (JsonElement r : o.getAsJsonArray("replies")) {
                Reply reply = new Reply();
                reply.nickName = r.getAsJsonObject().get("nickName").getAsString();
                reply.headPortrait = r.getAsJsonObject().get("headPortrait").getAsString();
                reply.content = r.getAsJsonObject().get("content").getAsString();
                reply.addTime = r.getAsJsonObject().get("addTime").getAsString();
                p.replies.add(reply);
            }
            posts.add(p);
        }
        nextId = posts.stream().mapToInt(p -> Integer.parseInt(p.id)).max().orElse(0) + 1;

        st.counters.put("postCount", u -> (int) posts.stream().filter(p -> u.uid.equals(p.uid)).count());
        st.counters.put("collectPostCount", u -> collects.getOrDefault(u.uid, List.of()).size());
        st.counters.put("replyCount", u -> (int) posts.stream().flatMap(p -> p.replies.stream()).filter(r -> u.uid.equals(r.uid)).count());

        s.route("car/postTheme/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            themes.forEach((id, name) -> {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", id);
                d.put("name", name);
                list.add(d);
            });
            return StubServer.ok(list);
        });

        s.route("car/post", req -> "POST".equals(req.method) ? post(st, req) : list(st, req));

        s.route("car/post/detail", req -> {
            Post p = find(req.get("id"));
            if (p == null) {
                return StubServer.fail(404, "帖子不存在");
            }
            Store.User u = st.user(req);
            Map<String, Object> d = row(st, p);
            d.remove("id");
            d.put("collectCount", String.valueOf(collectCount(p)));
            d.put("collectState", u != null && collects.getOrDefault(u.uid, List.of()).contains(p) ? 1 : 0);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Reply r : p.replies) {
                Store.User author = author(st, r.uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nickName", author == null ? r.nickName : author.nickname);
                m.put("headPortrait", author == null ? r.headPortrait : author.headPortrait);
                m.put("content", r.content);
                m.put("addTime", r.addTime);
                replies.add(m);
            }
            d.put("replyList", replies);
            return StubServer.ok(d);
        });

        s.route("car/post/collect", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Post p = find(req.get("pid"));
            if (p == null) {
                return StubServer.fail(404, "帖子不存在");
            }
            List<Post> mine = collects.computeIfAbsent(u.uid, k -> new ArrayList<>());
            if (!mine.remove(p)) {
                mine.add(0, p);
            }
            return StubServer.ok(null);
        });

        s.route("car/postReply", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Post p = find(req.get("pid"));
            if (p == null) {
                return StubServer.fail(404, "帖子不存在");
            }
            String content = req.get("content") == null ? "" : req.get("content").trim();
            if (content.isEmpty()) {
                return StubServer.fail(400, "请输入评论内容");
            }
            Reply r = new Reply();
            r.uid = u.uid;
            r.content = content;
            r.addTime = LocalDateTime.now().format(TIME);
            p.replies.add(r);
            return StubServer.ok(null);
        });

        s.route("car/post/userPosts", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            posts.stream().filter(p -> u.uid.equals(p.uid)).forEach(p -> list.add(row(st, p)));
            return StubServer.ok(StubServer.page(list, req));
        });

        s.route("car/post/collectList", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            collects.getOrDefault(u.uid, List.of()).forEach(p -> list.add(row(st, p)));
            return StubServer.ok(StubServer.page(list, req));
        });

        s.route("car/postReply/userPostReply", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : posts) {
                for (Reply r : p.replies) {
                    if (u.uid.equals(r.uid)) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("pid", p.id);
                        d.put("title", p.title);
                        d.put("content", r.content);
                        d.put("addTime", r.addTime);
                        list.add(d);
                    }
                }
            }
            list.sort((a, b) -> ((String) b.get("addTime")).compareTo((String) a.get("addTime")));
            return StubServer.ok(StubServer.page(list, req));
        });

        // HttpServiceClientImg: ImgList is the comma-joined base64 of the pictures; code 0 = stored
        s.route("app/usermanage/file/uploadImg", req -> {
            String all = req.get("ImgList") == null ? "" : req.get("ImgList").trim();
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Map<String, Object>> datas = new ArrayList<>();
            List<byte[]> images = new ArrayList<>();
            try {
                for (String b64 : all.split(",")) {
                    if (!b64.trim().isEmpty()) {
                        images.add(Base64.getDecoder().decode(b64.trim()));
                    }
                }
            } catch (IllegalArgumentException e) {
                images.clear();
            }
            if (images.isEmpty()) {
                answer.put("code", 1);
                answer.put("desc", "图片上传失败");
                answer.put("datas", datas);
                return answer;
            }
            for (byte[] img : images) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("picUrl", s.putFile("forum_" + nextImg++ + ".jpg", img));
                datas.add(d);
            }
            answer.put("code", 0);
            answer.put("desc", "上传成功");
            answer.put("datas", datas);
            return answer;
        });
    }

    /** GET car/post: the posts of a theme (all when empty) whose title or content holds the keyword. */
    private static Object list(Store st, StubServer.Req req) {
        String theme = req.get("theme") == null ? "" : req.get("theme").trim();
        String keyword = req.get("keyword") == null ? "" : req.get("keyword").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : posts) {
            if ((theme.isEmpty() || theme.equals(p.theme))
                    && (keyword.isEmpty() || p.title.contains(keyword) || p.content.contains(keyword))) {
                list.add(row(st, p));
            }
        }
        return StubServer.ok(StubServer.page(list, req));
    }

    /** POST car/post: a new post of the user; images are the comma-joined URLs of its pictures. */
    private static Object post(Store st, StubServer.Req req) {
        Store.User u = st.user(req);
        if (u == null) {
            return StubServer.fail(401, "请先登录");
        }
        String title = req.get("title") == null ? "" : req.get("title").trim();
        String content = req.get("content") == null ? "" : req.get("content").trim();
        if (title.isEmpty()) {
            return StubServer.fail(400, "标题不能为空");
        }
        if (content.isEmpty()) {
            return StubServer.fail(400, "内容不能为空");
        }
        if (!themes.containsKey(req.get("theme"))) {
            return StubServer.fail(400, "主题不存在");
        }
        Post p = new Post();
        p.id = String.valueOf(nextId++);
        p.theme = req.get("theme");
        p.title = title;
        p.content = content;
        p.uid = u.uid;
        p.addTime = LocalDateTime.now().format(TIME);
        for (String img : (req.get("images") == null ? "" : req.get("images")).split(",")) {
            if (!img.trim().isEmpty()) {
                p.images.add(img.trim());
            }
        }
        posts.add(0, p);
        return StubServer.ok(null);
    }

    /** A post as forumList, collectList and userPosts show it (detail adds to it). */
    private static Map<String, Object> row(Store st, Post p) {
        Store.User author = author(st, p.uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", p.id);
        d.put("title", p.title);
        d.put("content", p.content);
        d.put("nickName", author == null ? p.nickName : author.nickname);
        d.put("headPortrait", author == null ? p.headPortrait : author.headPortrait);
        d.put("addTime", p.addTime);
        d.put("answerCount", String.valueOf(p.replies.size()));
        d.put("images", p.images);
        return d;
    }

    private static int collectCount(Post p) {
        return p.collectCount + (int) collects.values().stream().filter(l -> l.contains(p)).count();
    }

    private static Post find(String id) {
        for (Post p : posts) {
            if (p.id.equals(id == null ? null : id.trim())) {
                return p;
            }
        }
        return null;
    }

    private static Store.User author(Store st, String uid) {
        if (uid == null) {
            return null;
        }
        for (Store.User u : st.usersByPhone.values()) {
            if (uid.equals(u.uid)) {
                return u;
            }
        }
        return null;
    }
}
