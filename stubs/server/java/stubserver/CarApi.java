/*
 * Stand-in backend (see StubServer): the car catalogue (brands, series, cars, filter options; seeded from
 * cars.json) and what a user does with it — browsing history, followed cars, custom cars, floor-price
 * requests, plan applications. Other parts read the catalogue through the public static accessors.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarApi {
    /** 年利率（简单计息），用于月供计算 */
    private static final double RATE = 0.04;
    private static final Pattern NUM = Pattern.compile("\\d+(\\.\\d+)?");

    private static JsonObject data;
    private static final Map<Integer, JsonObject> CARS = new LinkedHashMap<>();

    /** 每个用户的状态，按 uid */
    static class Mine {
        final List<Integer> history = new ArrayList<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final List<Map<String, Object>> customs = new ArrayList<>();
        final List<Integer> consults = new ArrayList<>();
        final List<String> shunts = new ArrayList<>();
        final List<Map<String, Object>> applies = new ArrayList<>();
    }

    private static final Map<String, Mine> MINE = new LinkedHashMap<>();
    private static int nextCustomId = 1;

    // ---- public accessors for the other parts

    /** The car of the id (all fields of cars.json plus fistPay/monthPay), or null. */
    public static JsonObject car(int id) {
        return CARS.get(id);
    }

    /** The car of the id given as a request string, or null. */
    public static JsonObject car(String id) {
        try {
            return id == null ? null : CARS.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The cars that have data (the custom placeholder models left out), in catalogue order. */
    public static List<JsonObject> cars() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : CARS.values()) {
            if (!isCustom(c)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The cars of an activity (the "aids" of a car). */
    public static List<JsonObject> carsOfActivity(int aid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cars()) {
            for (JsonElement a : c.getAsJsonArray("aids")) {
                if (a.getAsInt() == aid) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** The brands: {id (String), name, logo}. */
    public static JsonArray brands() {
        return data.getAsJsonArray("brands");
    }

    /** The brand of the id, or null. */
    public static JsonObject brand(String id) {
        for (JsonElement b : brands()) {
            if (b.getAsJsonObject().get("id").getAsString().equals(id)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** All series: {id (int), brandId (String), name, img}. */
    public static JsonArray series() {
        return data.getAsJsonArray("series");
    }

    /** The series of the id, or null. */
    public static JsonObject series(int id) {
        for (JsonElement s : series()) {
            if (s.getAsJsonObject().get("id").getAsInt() == id) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The filter groups {name, options[]}; a 指导价 option (e.g. "10-15万") is what "指导价_" + option filters by. */
    public static JsonArray options() {
        return data.getAsJsonArray("options");
    }

    /** The fields of getCarList.DataBean for a car: id, carName, indexImg, topInfo, fistPay, monthPay, factoryPrice. */
    public static Map<String, Object> listItem(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id").getAsInt());
        m.put("carName", str(c, "carName"));
        m.put("indexImg", str(c, "indexImg"));
        m.put("topInfo", str(c, "topInfo"));
        m.put("fistPay", str(c, "fistPay"));
        m.put("monthPay", str(c, "monthPay"));
        m.put("factoryPrice", str(c, "factoryPrice"));
        return m;
    }

    /** 首付（元）: the car's price (万) times the share. */
    public static long firstPay(JsonObject c, double percent) {
        return Math.round(price(c) * 10000 * percent);
    }

    /** 月供（元）: the rest of the price with simple yearly interest, over the months. */
    public static long monthPay(JsonObject c, double percent, int months) {
        double loan = price(c) * 10000 - firstPay(c, percent);
        return Math.round(loan * (1 + RATE * months / 12.0) / months);
    }

    // ---- endpoints

    static void register(StubServer s) {
        Store st = s.store;
        data = st.seed("cars.json").getAsJsonObject();
        String noImg = data.get("noImg").getAsString();
        CARS.clear();
        MINE.clear();
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            if ("noImg".equals(str(c, "indexImg"))) {
                c.addProperty("indexImg", noImg);
            }
            if (!c.has("aids")) {
                c.add("aids", new JsonArray());
            }
            c.addProperty("fistPay", String.valueOf(firstPay(c, 0.1)));
            c.addProperty("monthPay", String.valueOf(monthPay(c, 0.1, 36)));
            CARS.put(c.get("id").getAsInt(), c);
        }
        st.counters.put("collectCount", u -> mine(u).follows.size());

        s.route("car/carBrand/getBrands", req -> StubServer.ok(brands()));

        s.route("car/carSeries/getCarSeries", req -> {
            if (brand(req.get("bid")) == null) {
                return StubServer.fail(404, "品牌不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : series()) {
                JsonObject se = e.getAsJsonObject();
                if (se.get("brandId").getAsString().equals(req.get("bid"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", se.get("id").getAsInt());
                    m.put("name", str(se, "name"));
                    list.add(m);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("carSeriesList", list);
            Map<String, Object> out = StubServer.ok(d);
            out.put("total", String.valueOf(list.size()));
            return out;
        });

        s.route("car/car/getCarList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : cars()) {
                if (matches(c, req)) {
                    list.add(c);
                }
            }
            switch (nz(req.get("order"))) {
                case "1":
                    list.sort(Comparator.comparingLong(c -> Long.parseLong(str(c, "fistPay"))));
                    break;
                case "2":
                    list.sort(Comparator.comparingLong(c -> Long.parseLong(str(c, "monthPay"))));
                    break;
                case "3":
                    list.sort(Comparator.comparingDouble(CarApi::price));
                    break;
                case "4":
                    list.sort(Comparator.comparingInt((JsonObject c) -> c.get("sales").getAsInt()).reversed());
                    break;
                default:
                    break;
            }
            return listAnswer(list, req);
        });

        s.route("car/car/getCarListForCustom", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : CARS.values()) {
                if ((nz(req.get("seriesId")).isEmpty() || str(c, "seriesId").equals(req.get("seriesId")))
                        && (nz(req.get("brandId")).isEmpty() || str(c, "brandId").equals(req.get("brandId")))) {
                    list.add(c);
                }
            }
            return listAnswer(list, req);
        });

        s.route("car/car/getCarCount", req -> {
            String bid = nz(req.get("brandId"));
            String sid = nz(req.get("seriesId"));
            // both empty (the brand picker's 全部): all cars
            int n = 0;
            for (JsonObject c : cars()) {
                if ((bid.isEmpty() || str(c, "brandId").equals(bid)) && (sid.isEmpty() || str(c, "seriesId").equals(sid))) {
                    n++;
                }
            }
            return StubServer.ok(String.valueOf(n));
        });

        s.route("car/car/getGuessYouLike", req -> {
            // 按看过的车的级别和品牌推荐没看过的车，不够时按销量补齐
            Store.User u = st.user(req);
            List<Integer> seen = u == null ? new ArrayList<>() : mine(u).history;
            Set<String> levels = new LinkedHashSet<>();
            Set<String> brandIds = new LinkedHashSet<>();
            for (int id : seen) {
                levels.add(str(CARS.get(id), "level"));
                brandIds.add(str(CARS.get(id), "brandId"));
            }
            List<JsonObject> all = cars();
            all.sort(Comparator.comparingInt((JsonObject c) -> c.get("sales").getAsInt()).reversed());
            List<JsonObject> pick = new ArrayList<>();
            for (JsonObject c : all) {
                if (!seen.contains(c.get("id").getAsInt())
                        && (levels.contains(str(c, "level")) || brandIds.contains(str(c, "brandId")))) {
                    pick.add(c);
                }
            }
            for (JsonObject c : all) {
                if (!pick.contains(c) && !seen.contains(c.get("id").getAsInt())) {
                    pick.add(c);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : pick.subList(0, Math.min(6, pick.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id").getAsInt());
                m.put("carName", str(c, "carName"));
                m.put("indexImg", str(c, "indexImg"));
                out.add(m);
            }
            return StubServer.ok(out);
        });

        s.route("car/car/getDetail", req -> {
            JsonObject c = car(req.get("cid"));
            if (c == null || isCustom(c)) {
                return StubServer.fail(404, "车辆不存在");
            }
            Store.User u = st.user(req);
            int id = c.get("id").getAsInt();
            if (u != null) {
                List<Integer> h = mine(u).history;
                h.remove((Integer) id);
                h.add(0, id);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", str(c, "carName"));
            d.put("firstPay", str(c, "fistPay"));
            d.put("monthPay", str(c, "monthPay"));
            d.put("factoryPrice", str(c, "factoryPrice"));
            d.put("limit", str(c, "limit"));
            d.put("isCollect", u != null && mine(u).follows.contains(id) ? 1 : 0);
            d.put("images", c.get("images"));
            d.put("discounts", c.get("discounts"));
            return StubServer.ok(d);
        });

        s.route("car/car/getCarParam", req -> {
            JsonObject c = car(req.get("cid"));
            if (c == null || isCustom(c)) {
                return StubServer.fail(404, "车辆不存在");
            }
            JsonObject b = brand(str(c, "brandId"));
            JsonObject se = series(c.get("seriesId").getAsInt());
            List<Object> groups = new ArrayList<>();
            groups.add(group("基本信息", "厂商", str(b, "name"), "车系", str(se, "name"), "级别", str(c, "level"),
                    "厂商指导价", str(c, "factoryPrice") + "万", "座位数", str(c, "seats") + "座"));
            if ("纯电动".equals(str(c, "energy"))) {
                groups.add(group("电动机", "能源类型", str(c, "energy")));
            } else {
                groups.add(group("发动机", "能源类型", str(c, "energy"), "排量", str(c, "displacement") + "L",
                        "进气形式", str(c, "intake")));
            }
            groups.add(group("变速箱", "变速箱类型", str(c, "gearbox")));
            groups.add(group("金融方案", "首付（10%）", str(c, "fistPay") + "元", "月供（36期）", str(c, "monthPay") + "元"));
            return StubServer.ok(groups);
        });

        s.route("car/car/computedPrice", req -> {
            JsonObject c = car(req.get("cid"));
            if (c == null || isCustom(c)) {
                return StubServer.fail(404, "车辆不存在");
            }
            double percent;
            try {
                percent = Double.parseDouble(nz(req.get("percent")));
            } catch (NumberFormatException e) {
                percent = -1;
            }
            int months = req.getInt("phase", 0);
            if (percent <= 0 || percent >= 1 || months <= 0) {
                return StubServer.fail(400, "首付比例或期数不正确");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("firstPay", String.valueOf(firstPay(c, percent)));
            d.put("monthPay", String.valueOf(monthPay(c, percent, months)));
            return StubServer.ok(d);
        });

        s.route("car/car/getBrowseHistoryWithCar", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (int id : mine(u).history) {
                list.add(CARS.get(id));
            }
            return listAnswer(list, req);
        });

        s.route("car/car/getMyAttentionCars", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (int id : mine(u).follows) {
                list.add(0, CARS.get(id));
            }
            return listAnswer(list, req);
        });

        s.route("car/car/collectCar", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject c = car(req.get("cid"));
            if (c == null || isCustom(c)) {
                return StubServer.fail(404, "车辆不存在");
            }
            Set<Integer> f = mine(u).follows;
            Integer id = c.get("id").getAsInt();
            if (!f.remove(id)) {
                f.add(id);
            }
            return StubServer.ok(f.contains(id) ? "1" : "0");
        });

        s.route("dddc_manage/user/userconsult/consultFloorPrice", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject c = car(req.get("cid"));
            if (c == null) {
                return StubServer.fail(404, "车辆不存在");
            }
            List<Integer> cs = mine(u).consults;
            if (cs.contains(c.get("id").getAsInt())) {
                return StubServer.fail(400, "您已询问过该车底价，请耐心等待顾问联系");
            }
            cs.add(c.get("id").getAsInt());
            return StubServer.ok(null);
        });

        s.route("dddc_manage/shunt/adminusershunt/shuntUser", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject c = car(req.get("cid"));
            if (c == null || isCustom(c)) {
                return StubServer.fail(404, "车辆不存在");
            }
            mine(u).shunts.add(nz(req.get("cause")) + ":" + c.get("id").getAsInt());
            return StubServer.ok(null);
        });

        s.route("dddc_manage/user/applyforprice/save", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject c = car(req.get("cid"));
            if (c == null || isCustom(c)) {
                return StubServer.fail(404, "车辆不存在");
            }
            double percent;
            try {
                percent = Double.parseDouble(nz(req.get("percent")));
            } catch (NumberFormatException e) {
                percent = -1;
            }
            int months = req.getInt("deadline", 0);
            if (percent <= 0 || percent >= 1 || months <= 0) {
                return StubServer.fail(400, "首付比例或期数不正确");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("cid", c.get("id").getAsInt());
            a.put("percent", percent);
            a.put("deadline", months);
            a.put("firstPay", firstPay(c, percent));
            a.put("monthPay", monthPay(c, percent, months));
            mine(u).applies.add(a);
            return StubServer.ok(null);
        });

        s.route("user/carCustom/addCarCustom", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject c = car(req.get("cid"));
            if (c == null) {
                return StubServer.fail(404, "车辆不存在");
            }
            for (Map<String, Object> m : mine(u).customs) {
                if (m.get("cid").equals(c.get("id").getAsInt())) {
                    return StubServer.fail(400, "您已定制过该车型");
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", nextCustomId++);
            m.put("cid", c.get("id").getAsInt());
            m.put("title", str(c, "carName"));
            m.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            m.put("factoryPrice", str(c, "factoryPrice"));
            mine(u).customs.add(0, m);
            return StubServer.ok(null);
        });

        s.route("user/carCustom/getMyCustom", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Map<String, Object> out = StubServer.ok(StubServer.page(mine(u).customs, req));
            out.put("total", String.valueOf(mine(u).customs.size()));
            return out;
        });

        s.route("dddc_manage/car/activity/getCustomAdImg", req -> StubServer.ok(data.get("customAd")));

        s.route("dddc_manage/config/adimg/getFilterAdImg", req -> StubServer.ok(data.get("filterAd")));

        s.route("dddc_manage/config/appconfig/getCarListOptions", req -> StubServer.ok(options()));
    }

    // ---- helpers

    static Mine mine(Store.User u) {
        return MINE.computeIfAbsent(u.uid, k -> new Mine());
    }

    private static boolean isCustom(JsonObject c) {
        return c.has("custom") && c.get("custom").getAsBoolean();
    }

    private static double price(JsonObject c) {
        return Double.parseDouble(str(c, "factoryPrice"));
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    private static Map<String, Object> listAnswer(List<JsonObject> list, StubServer.Req req) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject c : StubServer.page(list, req)) {
            items.add(listItem(c));
        }
        Map<String, Object> out = StubServer.ok(items);
        out.put("total", String.valueOf(list.size()));
        return out;
    }

    private static Map<String, Object> group(String name, String... kv) {
        List<Map<String, String>> params = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("name", kv[i]);
            p.put("value", kv[i + 1]);
            params.add(p);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("name", name);
        g.put("paramList", params);
        return g;
    }

    /** getCarList's conditions: seriesId, brand (id), level, keyword, aid, filter. */
    private static boolean matches(JsonObject c, StubServer.Req req) {
        String seriesId = nz(req.get("seriesId"));
        String brand = nz(req.get("brand"));
        String level = nz(req.get("level"));
        String keyword = nz(req.get("keyword")).toLowerCase(Locale.ROOT);
        String aid = nz(req.get("aid"));
        if (!seriesId.isEmpty() && !seriesId.equals(str(c, "seriesId"))) {
            return false;
        }
        if (!brand.isEmpty() && !brand.equals(str(c, "brandId"))) {
            return false;
        }
        if (!level.isEmpty() && !level.equals(str(c, "level"))) {
            return false;
        }
        if (!keyword.isEmpty()) {
            String text = (str(c, "carName") + " " + str(brand(str(c, "brandId")), "name") + " "
                    + str(series(c.get("seriesId").getAsInt()), "name")).toLowerCase(Locale.ROOT);
            if (!text.contains(keyword)) {
                return false;
            }
        }
        if (!aid.isEmpty()) {
            boolean in = false;
            for (JsonElement a : c.getAsJsonArray("aids")) {
                in |= a.getAsString().equals(aid);
            }
            if (!in) {
                return false;
            }
        }
        // 筛选：逗号分隔的"组名_选项"，空的位置不限
        for (String slot : nz(req.get("filter")).split(",")) {
            int i = slot.indexOf('_');
            if (i > 0 && !fits(c, slot.substring(0, i), slot.substring(i + 1))) {
                return false;
            }
        }
        return true;
    }

    private static boolean fits(JsonObject c, String group, String option) {
        switch (group) {
            case "指导价":
                return inRange(price(c), option, 1);
            case "首付":
                return inRange(Double.parseDouble(str(c, "fistPay")), option, option.contains("万") ? 10000 : 1);
            case "月供":
                return inRange(Double.parseDouble(str(c, "monthPay")), option, option.contains("万") ? 10000 : 1);
            case "排量":
                return !str(c, "displacement").isEmpty() && inRange(Double.parseDouble(str(c, "displacement")), option, 1);
            case "变速箱":
                return option.equals(str(c, "gearbox"));
            case "能源":
                return option.equals(str(c, "energy"));
            case "进气形式":
                return option.equals(str(c, "intake"));
            default:
                return true;
        }
    }

    /** "X以下" / "X-Y" / "X以上" (or a bare X: up to X); the option's numbers times scale are in v's unit. */
    private static boolean inRange(double v, String option, double scale) {
        List<Double> n = new ArrayList<>();
        Matcher m = NUM.matcher(option);
        while (m.find()) {
            n.add(Double.parseDouble(m.group()) * scale);
        }
        if (n.isEmpty()) {
            return false;
        }
        if (option.contains("以上")) {
            return v >= n.get(0);
        }
        if (n.size() >= 2) {
            return v >= n.get(0) && v < n.get(1);
        }
        return v < n.get(0);
    }
}
