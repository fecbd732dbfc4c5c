/*
 * Stand-in backend (see StubServer): the home tab and the screens it opens — getAdImg,
 * getCarListCondition, getHomeCars, videos, like, getOrderMsg, getAllTopList, getTopList, getMsgList,
 * getAllActivity, shopList and shopInfo. Banner, zones, offers, notices, videos and shops come from
 * stubs/server/data/home.json; hot brands and series, price ranges, the zones' cars and the sales
 * boards are computed from CarApi's catalogue; order messages from OrderApi's orders. Video likes are
 * kept per user. (getBaskOrders and getList are InfoApi's, getCarList CarApi's, generateOrder OrderApi's.)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HomeApi {
    private static JsonObject data;
    /** The uids that like each video, by video id. */
    private static final Map<Integer, Set<String>> likes = new LinkedHashMap<>();

    static void register(StubServer s) {
        Store st = s.store;
        data = st.seed("home.json").getAsJsonObject();
        likes.clear();

        s.route("car/ad/getAdImg", req -> {
            List<Map<String, Object>> focus = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("banner")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("imgUrl", e.getAsString());
                focus.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("focusImg", focus);
            return StubServer.ok(d);
        });

        // 热门品牌和车系按目录里各车的销量排，价格区间即筛选里的"指导价"选项
        s.route("dddc_manage/config/appconfig/getCarListCondition", req -> {
            Map<String, Integer> brandSales = new LinkedHashMap<>();
            Map<Integer, Integer> seriesSales = new LinkedHashMap<>();
            for (JsonObject c : CarApi.cars()) {
                brandSales.merge(c.get("brandId").getAsString(), c.get("sales").getAsInt(), Integer::sum);
                seriesSales.merge(c.get("seriesId").getAsInt(), c.get("sales").getAsInt(), Integer::sum);
            }
            List<Map<String, Object>> brands = new ArrayList<>();
            for (String id : top(brandSales, data.get("hotBrandCount").getAsInt())) {
                JsonObject b = CarApi.brand(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.parseInt(id));
                m.put("name", b.get("name").getAsString());
                m.put("logo", b.get("logo").getAsString());
                brands.add(m);
            }
            List<Map<String, Object>> series = new ArrayList<>();
            for (int id : top(seriesSales, data.get("hotSeriesCount").getAsInt())) {
                JsonObject se = CarApi.series(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("name", se.get("name").getAsString());
                m.put("img", se.get("img").getAsString());
                series.add(m);
            }
            List<Map<String, Object>> prices = new ArrayList<>();
            for (JsonElement g : CarApi.options()) {
                if ("指导价".equals(g.getAsJsonObject().get("name").getAsString())) {
                    for (JsonElement o : g.getAsJsonObject().getAsJsonArray("options")) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("name", o.getAsString());
                        prices.add(m);
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("brandConditions", brands);
            d.put("priceRanges", prices);
            d.put("seriesConditions", series);
            return StubServer.ok(d);
        });

        // 三个专区（活动 1、2、3）的车是目录里 aids 含该活动的车，getCarList 带 aid 时列的也是它们
        s.route("car/car/getHomeCars", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> z : data.getAsJsonObject("zones").entrySet()) {
                JsonObject zone = z.getValue().getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : zone.entrySet()) {
                    m.put(f.getKey(), f.getValue());
                }
                List<Map<String, Object>> cars = new ArrayList<>();
                for (JsonObject c : CarApi.carsOfActivity(zone.get("actId").getAsInt())) {
                    Map<String, Object> car = new LinkedHashMap<>();
                    car.put("id", c.get("id").getAsInt());
                    car.put("name", c.get("carName").getAsString());
                    car.put("indexImg", c.get("indexImg").getAsString());
                    car.put("firstPay", c.get("fistPay").getAsString());
                    car.put("monthPay", c.get("monthPay").getAsString());
                    cars.add(car);
                }
                m.put("carList", cars);
                d.put(z.getKey(), m);
            }
            for (int i = 0; i < data.getAsJsonArray("acts").size(); i++) {
                d.put("act" + (i + 1), data.getAsJsonArray("acts").get(i));
            }
            return StubServer.ok(d);
        });

        s.route("dddc_manage/video/sellcarvideo/videos", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", v.get("id").getAsInt());
                m.put("title", v.get("title").getAsString());
                m.put("addTime", v.get("addTime").getAsString());
                m.put("likeCount", String.valueOf(likeCount(v)));
                m.put("videoImg", v.get("videoImg").getAsString());
                m.put("videoLink", v.get("videoLink").getAsString());
                all.add(m);
            }
            return StubServer.ok(StubServer.page(all, req));
        });

        // 点赞/取消点赞，答的是该视频现在的点赞数
        s.route("dddc_manage/video/sellcarvideo/like", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject v = video(req.get("vid"));
            if (v == null) {
                return StubServer.fail(404, "视频不存在");
            }
            Set<String> uids = likes.computeIfAbsent(v.get("id").getAsInt(), k -> new HashSet<>());
            if (!uids.remove(u.uid)) {
                uids.add(u.uid);
            }
            return StubServer.ok(String.valueOf(likeCount(v)));
        });

        // 滚动播报：最新的订单在前，再接种子里的购车记录
        s.route("user/carousel/getOrderMsg", req -> {
            List<String> lines = new ArrayList<>();
            for (int i = OrderApi.orders.size() - 1; i >= 0; i--) {
                OrderApi.Order o = OrderApi.orders.get(i);
                JsonObject c = CarApi.car(o.cid);
                if (c != null) {
                    lines.add("用户" + masked(st, o.uid) + " 刚刚订购了" + c.get("carName").getAsString());
                }
            }
            for (JsonElement e : data.getAsJsonArray("recentBuyers")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject c = CarApi.car(b.get("cid").getAsInt());
                lines.add(b.get("city").getAsString() + b.get("name").getAsString() + " 订购了" + c.get("carName").getAsString());
            }
            return StubServer.ok(lines);
        });

        s.route("dddc_manage/car/topcar/getAllTopList", req -> {
            List<Map<String, Object>> boards = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("topBoards")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("topName", b.get("name").getAsString());
                m.put("topList", board(b, req.getInt("listSize", 10)));
                boards.add(m);
            }
            return StubServer.ok(boards);
        });

        s.route("dddc_manage/car/topcar/getTopList", req -> {
            for (JsonElement e : data.getAsJsonArray("topBoards")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(req.get("topType"))) {
                    return StubServer.ok(board(e.getAsJsonObject(), req.getInt("pageSize", 20)));
                }
            }
            return StubServer.fail(404, "排行榜不存在");
        });

        // msgType 1 优惠（即购车优惠），2 订单（本人的订单，需登录），3 系统通知
        s.route("dddc_manage/app/message/getMsgList", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            switch (req.getInt("msgType", 0)) {
                case 1:
                    for (JsonElement e : data.getAsJsonArray("offers")) {
                        JsonObject o = e.getAsJsonObject();
                        all.add(msg(o.get("title").getAsString(), "点击查看优惠详情", o.get("addTime").getAsString(),
                                o.get("url").getAsString(), o.get("img").getAsString()));
                    }
                    break;
                case 2:
                    Store.User u = st.user(req);
                    if (u == null) {
                        return StubServer.fail(401, "请先登录");
                    }
                    for (int i = OrderApi.orders.size() - 1; i >= 0; i--) {
                        OrderApi.Order o = OrderApi.orders.get(i);
                        JsonObject c = CarApi.car(o.cid);
                        if (u.uid.equals(o.uid) && c != null) {
                            all.add(msg("下单成功", "您已下单" + c.get("carName").getAsString() + "，订单号" + o.orderNum,
                                    o.addTime, "", c.get("indexImg").getAsString()));
                        }
                    }
                    break;
                case 3:
                    for (JsonElement e : data.getAsJsonArray("notices")) {
                        JsonObject o = e.getAsJsonObject();
                        all.add(msg(o.get("title").getAsString(), o.get("content").getAsString(), o.get("add_time").getAsString(),
                                o.get("url").getAsString(), o.get("img").getAsString()));
                    }
                    break;
                default:
                    return StubServer.fail(400, "消息类型不正确");
            }
            return StubServer.ok(StubServer.page(all, req));
        });

        s.route("dddc_manage/car/activity/getAllActivity", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("offers")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", o.get("title").getAsString());
                m.put("img", o.get("img").getAsString());
                m.put("url", o.get("url").getAsString());
                all.add(m);
            }
            Map<String, Object> out = StubServer.ok(StubServer.page(all, req));
            out.put("total", String.valueOf(all.size()));
            return out;
        });

        // 门店按与请求里的经纬度的距离由近到远；没有经纬度时按原顺序，距离为空
        s.route("car/shop/list", req -> {
            double[] at = position(req);
            List<JsonObject> shops = new ArrayList<>();
            data.getAsJsonArray("shops").forEach(e -> shops.add(e.getAsJsonObject()));
            if (at != null) {
                shops.sort(Comparator.comparingDouble(sh -> km(at, sh)));
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonObject sh : shops) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", sh.get("id").getAsString());
                m.put("shopName", sh.get("shopName").getAsString());
                m.put("img", sh.get("img").getAsString());
                m.put("address", sh.get("address").getAsString());
                m.put("distance", distance(at, sh));
                m.put("contactNum", sh.get("contactNum").getAsString());
                all.add(m);
            }
            return StubServer.ok(StubServer.page(all, req));
        });

        s.route("car/shop/info", req -> {
            for (JsonElement e : data.getAsJsonArray("shops")) {
                JsonObject sh = e.getAsJsonObject();
                if (sh.get("id").getAsString().equals(req.get("sid"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("shopName", sh.get("shopName").getAsString());
                    m.put("img", sh.get("img").getAsString());
                    m.put("address", sh.get("address").getAsString());
                    m.put("distance", distance(position(req), sh));
                    m.put("contactNum", sh.get("contactNum").getAsString());
                    m.put("businessHours", sh.get("businessHours").getAsString());
                    m.put("introduce", sh.get("introduce").getAsString());
                    return StubServer.ok(m);
                }
            }
            return StubServer.fail(404, "门店不存在");
        });
    }

    // ---- helpers

    /** The keys of the n largest values, largest first. */
    private static <K> List<K> top(Map<K, Integer> sales, int n) {
        List<K> keys = new ArrayList<>(sales.keySet());
        keys.sort(Comparator.comparingInt((K k) -> sales.get(k)).reversed());
        return keys.subList(0, Math.min(n, keys.size()));
    }

    /**
     * A sales board: the series (or, for the brand board, the brands) of the catalogue's cars of the
     * board's levels and origin, by monthly sales (the sum of their cars' sales), at most size rows.
     */
    private static List<Map<String, Object>> board(JsonObject b, int size) {
        boolean byBrand = b.has("byBrand") && b.get("byBrand").getAsBoolean();
        Set<String> levels = new HashSet<>();
        b.getAsJsonArray("levels").forEach(e -> levels.add(e.getAsString()));
        Set<String> domestic = new HashSet<>();
        data.getAsJsonArray("domesticBrands").forEach(e -> domestic.add(e.getAsString()));
        String origin = b.get("origin").getAsString();
        Map<String, Integer> sales = new LinkedHashMap<>();
        for (JsonObject c : CarApi.cars()) {
            String brandId = c.get("brandId").getAsString();
            if ((byBrand || levels.contains(c.get("level").getAsString()))
                    && (origin.isEmpty() || "domestic".equals(origin) == domestic.contains(brandId))) {
                sales.merge(byBrand ? brandId : c.get("seriesId").getAsString(), c.get("sales").getAsInt(), Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String key : top(sales, Math.max(0, size))) {
            JsonObject se = byBrand ? null : CarApi.series(Integer.parseInt(key));
            String brandId = byBrand ? key : se.get("brandId").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sid", byBrand ? 0 : se.get("id").getAsInt());
            m.put("brand_id", Integer.parseInt(brandId));
            m.put("brand_name", CarApi.brand(brandId).get("name").getAsString());
            m.put("series_name", byBrand ? "" : se.get("name").getAsString());
            m.put("factory", data.getAsJsonObject("factories").get(brandId).getAsString());
            m.put("month_sal", String.valueOf(sales.get(key)));
            rows.add(m);
        }
        return rows;
    }

    private static Map<String, Object> msg(String title, String content, String time, String url, String img) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("content", content);
        m.put("add_time", time);
        m.put("url", url);
        m.put("img", img);
        return m;
    }

    private static JsonObject video(String id) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int likeCount(JsonObject v) {
        return v.get("likeCount").getAsInt() + likes.getOrDefault(v.get("id").getAsInt(), Set.of()).size();
    }

    /** The user's phone with its middle hidden, e.g. 138****5678. */
    private static String masked(Store st, String uid) {
        for (Store.User u : st.usersByPhone.values()) {
            if (u.uid.equals(uid)) {
                return u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4);
            }
        }
        return "";
    }

    /** The request's {longitude, latitude}, or null when it sent none. */
    private static double[] position(StubServer.Req req) {
        try {
            return new double[]{Double.parseDouble(req.get("longitude").trim()), Double.parseDouble(req.get("latitude").trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km from the position to the shop. */
    private static double km(double[] at, JsonObject shop) {
        double lat1 = Math.toRadians(at[1]);
        double lat2 = Math.toRadians(shop.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(shop.get("longitude").getAsDouble() - at[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** "850m" under a kilometre, else "12.3km"; "" without a position. */
    private static String distance(double[] at, JsonObject shop) {
        if (at == null) {
            return "";
        }
        double km = km(at, shop);
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }
}
