/*
 * Stand-in backend (see StubServer): news and bask orders — getList, getInfoDetail, likeInfo,
 * getBaskOrders, getBaskOrderDetail, likeBaskOrder, getBaskOrderImg, getBulletScreen. The items come
 * from stubs/server/data/info.json (newest first) and name their car by id in CarApi's catalogue;
 * likes and readers are kept per user. The barrage (getBulletScreen) shows OrderApi's orders.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InfoApi {
    /** The list item's tag of a bask order; news items carry 1. */
    static final int TAG_BASK = 2;

    private static final Map<Integer, JsonObject> news = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> baskOrders = new LinkedHashMap<>();
    /** The uids that like each item, and those that have read it, by item id. */
    private static final Map<Integer, Set<String>> likes = new LinkedHashMap<>();
    private static final Map<Integer, Set<String>> readers = new LinkedHashMap<>();

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject seed = st.seed("info.json").getAsJsonObject();
        news.clear();
        baskOrders.clear();
        likes.clear();
        readers.clear();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            news.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("baskOrders")) {
            baskOrders.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }

        // type: -1 晒单, 0 推荐, 1 选车, 2 用车, 3 其它; "" all the news (a car's reviews with cid)
        s.route("dddc_manage/info/information/getList", req -> {
            String type = req.get("type") == null ? "" : req.get("type").trim();
            String cid = req.get("cid") == null ? "" : req.get("cid").trim();
            if (!type.matches("|-1|[0-3]")) {
                return StubServer.fail(400, "资讯类型不正确");
            }
            Store.User u = st.user(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonObject o : ("-1".equals(type) ? baskOrders : news).values()) {
                if ((type.isEmpty() || "-1".equals(type) || type.equals(o.get("type").getAsString()))
                        && (cid.isEmpty() || cid.equals(o.get("cid").getAsString()))) {
                    all.add(listItem(st, o, "-1".equals(type) ? TAG_BASK : 1, u));
                }
            }
            Map<String, Object> answer = StubServer.ok(StubServer.page(all, req));
            answer.put("total", String.valueOf(all.size()));
            return answer;
        });

        s.route("dddc_manage/info/information/getInfoDetail", req -> {
            JsonObject o = news.get(id(req.get("iid")));
            if (o == null) {
                return StubServer.fail(404, "资讯不存在");
            }
            Store.User u = st.user(req);
            read(o, u);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", o.get("title").getAsString());
            d.put("seeCount", seeCount(o));
            d.put("addTime", o.get("addTime").getAsString());
            d.put("isLike", liked(o, u) ? 1 : 0);
            d.put("likeCount", likeCount(o));
            d.put("car", car(o));
            d.put("heads", heads(st, o));
            d.put("content", o.get("content"));
            return StubServer.ok(d);
        });

        s.route("dddc_manage/info/information/likeInfo", req -> like(st, req, news.get(id(req.get("iid"))), "资讯不存在"));

        s.route("user/baskOrder/getBaskOrders", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject o : baskOrders.values()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", o.get("id").getAsInt());
                d.put("cid", o.get("cid").getAsInt());
                d.put("title", o.get("title").getAsString());
                d.put("content", o.get("content").getAsString());
                d.put("seeCount", seeCount(o));
                d.put("addTime", o.get("addTime").getAsString());
                d.put("carName", car(o).get("carName"));
                d.put("likeCount", likeCount(o));
                d.put("heads", heads(st, o));
                d.put("images", o.get("images"));
                list.add(d);
            }
            return StubServer.ok(list);
        });

        s.route("user/baskOrder/getBaskOrderDetail", req -> {
            JsonObject o = baskOrders.get(id(req.get("bid")));
            if (o == null) {
                return StubServer.fail(404, "晒单不存在");
            }
            read(o, st.user(req));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", o.get("title").getAsString());
            d.put("content", o.get("content").getAsString());
            d.put("seeCount", seeCount(o));
            d.put("addTime", o.get("addTime").getAsString());
            d.put("likeCount", likeCount(o));
            d.put("car", car(o));
            d.put("heads", heads(st, o));
            d.put("images", o.get("images"));
            return StubServer.ok(d);
        });

        s.route("user/baskOrder/likeBaskOrder", req -> like(st, req, baskOrders.get(id(req.get("bid"))), "晒单不存在"));

        s.route("dddc_manage/config/appconfig/getBaskOrderImg", req -> StubServer.ok(seed.get("baskOrderImgs")));

        // 弹幕：最新的订单在前（同首页的滚动播报），下单用户的手机号打码
        s.route("order/order/getBulletScreen", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = OrderApi.orders.size() - 1; i >= 0; i--) {
                OrderApi.Order o = OrderApi.orders.get(i);
                JsonObject c = CarApi.car(o.cid);
                for (Store.User u : st.usersByPhone.values()) {
                    if (c != null && u.uid.equals(o.uid)) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("cid", o.cid);
                        d.put("msg", "刚刚下单了" + c.get("carName").getAsString());
                        d.put("phone", u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4));
                        d.put("headPortrait", u.headPortrait);
                        list.add(d);
                    }
                }
            }
            return StubServer.ok(list);
        });
    }

    /** One row of getList: a news item or a bask order, with the user's like. */
    private static Map<String, Object> listItem(Store st, JsonObject o, int tag, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.get("id").getAsInt());
        d.put("tag", tag);
        d.put("title", o.get("title").getAsString());
        List<String> images = new ArrayList<>();
        if (tag == TAG_BASK) {
            d.put("content", o.get("content").getAsString());
            o.getAsJsonArray("images").forEach(e -> images.add(e.getAsString()));
        } else {
            // a news item's blocks: their text as the summary, their pictures as the images
            StringBuilder text = new StringBuilder();
            for (JsonElement e : o.getAsJsonArray("content")) {
                String t = e.getAsJsonObject().get("text").getAsString();
                String img = e.getAsJsonObject().get("img").getAsString();
                text.append(text.length() > 0 && !t.isEmpty() ? "\n" : "").append(t);
                if (!img.isEmpty()) {
                    images.add(img);
                }
            }
            d.put("content", text.toString());
        }
        d.put("seeCount", seeCount(o));
        d.put("addTime", o.get("addTime").getAsString());
        d.put("likeCount", likeCount(o));
        d.put("isLike", liked(o, u) ? "1" : "0");
        d.put("car", car(o));
        d.put("heads", heads(st, o));
        d.put("images", images);
        return d;
    }

    /** Turns the user's like of the item on or off. */
    private static Object like(Store st, StubServer.Req req, JsonObject o, String missing) {
        Store.User u = st.user(req);
        if (u == null) {
            return StubServer.fail(401, "请先登录");
        }
        if (o == null) {
            return StubServer.fail(404, missing);
        }
        Set<String> uids = likes.computeIfAbsent(key(o), k -> new HashSet<>());
        if (!uids.remove(u.uid)) {
            uids.add(u.uid);
        }
        return StubServer.ok(null);
    }

    private static void read(JsonObject o, Store.User u) {
        if (u != null) {
            readers.computeIfAbsent(key(o), k -> new LinkedHashSet<>()).add(u.uid);
        }
    }

    /** News and bask orders share the maps: bask order ids are kept negative there. */
    private static int key(JsonObject o) {
        return o.has("type") ? o.get("id").getAsInt() : -o.get("id").getAsInt();
    }

    private static boolean liked(JsonObject o, Store.User u) {
        return u != null && likes.getOrDefault(key(o), Set.of()).contains(u.uid);
    }

    private static int likeCount(JsonObject o) {
        return o.get("likeCount").getAsInt() + likes.getOrDefault(key(o), Set.of()).size();
    }

    private static String seeCount(JsonObject o) {
        return String.valueOf(o.get("seeCount").getAsInt() + readers.getOrDefault(key(o), Set.of()).size());
    }

    /** The heads of the seed's readers, then those of the users who have read it (that have one). */
    private static List<String> heads(Store st, JsonObject o) {
        List<String> heads = new ArrayList<>();
        o.getAsJsonArray("heads").forEach(e -> heads.add(e.getAsString()));
        for (String uid : readers.getOrDefault(key(o), Set.of())) {
            for (Store.User u : st.usersByPhone.values()) {
                if (uid.equals(u.uid) && u.headPortrait != null && !u.headPortrait.isEmpty()) {
                    heads.add(u.headPortrait);
                }
            }
        }
        return heads;
    }

    /** The item's car as {id, carName}, its name from the catalogue. */
    private static Map<String, Object> car(JsonObject o) {
        int cid = o.get("cid").getAsInt();
        JsonObject c = CarApi.car(cid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", cid);
        d.put("carName", c == null ? "" : c.get("carName").getAsString());
        return d;
    }

    private static int id(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
