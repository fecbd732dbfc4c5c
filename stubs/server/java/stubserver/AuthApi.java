/*
 * Stand-in backend (see StubServer): sign-in and the user's profile — upLineSwitch, sendVerifyCode,
 * login, fastLogin, getUserinfo, checkVersion.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AuthApi {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject app = s.store.seed("app.json").getAsJsonObject();

        s.route("dddc_manage/config/appconfig/upLineSwitch", req ->
                app.getAsJsonObject("switches").has(String.valueOf(req.get("type")))
                        ? StubServer.ok(app.getAsJsonObject("switches").get(req.get("type")).getAsString())
                        : StubServer.fail(400, "未知的开关"));

        s.route("third/sms/sendVerifyCode", req -> {
            String phone = req.get("phone");
            if (phone == null || !PHONE.matcher(phone).matches()) {
                return StubServer.fail(400, "手机号格式不正确");
            }
            // in place of the SMS gateway, the code goes to the log
            StubServer.LOG.info("verify code for " + phone + ": " + st.newCode(phone));
            return StubServer.ok(null);
        });

        s.route("user/auth/login", req -> {
            String phone = req.get("phone");
            String code = req.get("code");
            if (phone == null || code == null || !code.equals(st.codes.get(phone))) {
                return StubServer.fail(401, "验证码错误");
            }
            st.codes.remove(phone);
            return StubServer.ok(st.signIn(phone).token);
        });

        // one-key sign-in exchanges the carrier's token for the phone; no carrier answers here
        s.route("user/auth/fastLogin", req -> StubServer.fail(503, "一键登录不可用，请使用验证码登录"));

        s.route("user/userInfo/getUserinfo", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", u.uid);
            d.put("phone", u.phone);
            d.put("nickname", u.nickname);
            d.put("headPortrait", u.headPortrait);
            d.put("gender", u.gender);
            d.put("age", u.age);
            d.put("likeCar", u.likeCar);
            st.counters.forEach((name, f) -> d.put(name, String.valueOf(f.applyAsInt(u))));
            return StubServer.ok(d);
        });

        s.route("dddc_manage/app/version/checkVersion", req -> StubServer.ok(app.get("version")));
    }
}
