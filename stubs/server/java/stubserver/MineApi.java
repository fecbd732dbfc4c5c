/*
 * Stand-in backend (see StubServer): the user centre — updateUserInfo, getCouponList, getCoupon,
 * feedback save, unsubscribe, checkUserIsFillData. Coupons come from stubs/server/data/mine.json;
 * a user holds the "welcome" ones from the first time this part sees it, and takes others with getCoupon.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineApi {
    /** A feedback as received: its user, its types, its text and the URLs of its images. */
    public static class Feedback {
        public String uid;
        public String type1;
        public String type2;
        public String content;
        public final List<String> images = new ArrayList<>();
    }

    /** The feedbacks received, oldest first. */
    public static final List<Feedback> feedbacks = new ArrayList<>();
    /** The coupons of the seed by id, and the ids each user holds, by uid. */
    private static final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    private static final Map<String, List<Integer>> held = new LinkedHashMap<>();

    static void register(StubServer s) {
        Store st = s.store;
        feedbacks.clear();
        coupons.clear();
        held.clear();
        for (JsonElement e : st.seed("mine.json").getAsJsonObject().getAsJsonArray("coupons")) {
            coupons.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        st.counters.put("cardCount", u -> (int) held(u).stream().filter(id -> !expired(coupons.get(id))).count());

        s.route("user/userInfo/updateUserInfo", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            if (req.get("nickname") != null && req.get("nickname").trim().isEmpty()) {
                return StubServer.fail(400, "昵称不能为空");
            }
            if (req.get("gender") != null && !req.get("gender").matches("[01]")) {
                return StubServer.fail(400, "性别不正确");
            }
            // only the fields sent change
            if (req.get("headPortrait") != null) {
                u.headPortrait = req.get("headPortrait");
            }
            if (req.get("nickname") != null) {
                u.nickname = req.get("nickname").trim();
            }
            if (req.get("gender") != null) {
                u.gender = req.get("gender");
            }
            if (req.get("age") != null) {
                u.age = req.get("age");
            }
            if (req.get("likeCar") != null) {
                u.likeCar = req.get("likeCar");
            }
            return StubServer.ok(null);
        });

        s.route("user/userInfo/getCouponList", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : held(u)) {
                JsonObject c = coupons.get(id);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("isLose", expired(c) ? 1 : 0);
                d.put("name", c.get("name").getAsString());
                d.put("sum", c.get("sum").getAsString());
                d.put("desc", c.get("desc").getAsString());
                d.put("endTime", c.get("endTime").getAsString());
                list.add(d);
            }
            return StubServer.ok(list);
        });

        s.route("user/userCoupon/getCoupon", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject c = coupons.get(req.getInt("id", -1));
            if (c == null) {
                return StubServer.fail(404, "优惠券不存在");
            }
            if (expired(c)) {
                return StubServer.fail(400, "优惠券已过期");
            }
            if (held(u).contains(req.getInt("id", -1))) {
                return StubServer.fail(400, "已领取过该优惠券");
            }
            held(u).add(req.getInt("id", -1));
            return StubServer.ok(null);
        });

        s.route("dddc_manage/feedback/save", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            if (req.get("content") == null || req.get("content").trim().isEmpty()) {
                return StubServer.fail(400, "反馈内容不能为空");
            }
            Feedback f = new Feedback();
            f.uid = u.uid;
            f.type1 = req.get("type1");
            f.type2 = req.get("type2");
            f.content = req.get("content").trim();
            for (String url : String.valueOf(req.get("images")).split(",")) {
                if (url.startsWith("http")) {
                    f.images.add(url);
                }
            }
            String base64 = req.get("base64str");
            if (base64 != null && !base64.isEmpty()) {
                for (String img : base64.split(",")) {
                    byte[] data;
                    try {
                        data = Base64.getMimeDecoder().decode(img);
                    } catch (IllegalArgumentException e) {
                        return StubServer.fail(400, "图片格式不正确");
                    }
                    f.images.add(s.putFile("feedback_" + feedbacks.size() + "_" + f.images.size() + ".jpg", data));
                }
            }
            feedbacks.add(f);
            return StubServer.ok(null);
        });

        s.route("user/userInfo/unsubscribe", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            st.usersByPhone.remove(u.phone);
            held.remove(u.uid);
            return StubServer.ok(null);
        });

        // "1" once the user's papers are in (OrderApi's fillData on one of its orders), else "0"
        s.route("user/userPapers/checkUserIsFillData", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            return StubServer.ok(OrderApi.orders.stream().anyMatch(o -> u.uid.equals(o.uid) && o.isFillData == 1) ? "1" : "0");
        });
    }

    /** The ids of the coupons the user holds (the welcome ones at first). */
    private static List<Integer> held(Store.User u) {
        return held.computeIfAbsent(u.uid, uid -> {
            List<Integer> ids = new ArrayList<>();
            coupons.forEach((id, c) -> {
                if (c.get("welcome").getAsBoolean()) {
                    ids.add(id);
                }
            });
            return ids;
        });
    }

    private static boolean expired(JsonObject c) {
        return LocalDate.parse(c.get("endTime").getAsString()).isBefore(LocalDate.now());
    }
}
