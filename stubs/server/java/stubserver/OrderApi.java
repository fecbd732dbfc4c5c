/*
 * Stand-in backend (see StubServer): orders, payment and paperwork — generateOrder, getOrderDetail,
 * createAlipayOrder, createWxpayOrder, getUserOrderList, cancelOrder, signContract, uploadImgWighBase64,
 * fillData, other (the items to supplement), other/info (infobx) and other/proof. The deposit, the
 * contract page, the payment settings, the items to supplement and a demo account's orders come from
 * stubs/server/data/orders.json; car names, pictures and down payments from CarApi's catalogue.
 * Payment is a billing service that never reports back here: the payment orders made stay unpaid.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class OrderApi {
    /** 订单状态：1 待付定金, 2 待首付, 3 待收货, 4 已取消, 5 已完成, 6 退款中, 7 已退款 */
    private static final String[] STATES = {"", "待付定金", "待首付", "待收货", "已取消", "已完成", "退款中", "已退款"};
    /** fillData 的六张证件照 */
    private static final String[] PAPERS = {"identityFront", "identityRear", "drivingLicenseFront", "drivingLicenseRear", "bankCardFront", "bankCardRear"};

    /** An order of a user for a car. */
    public static class Order {
        public int id;
        public String uid;
        public int cid;
        public String intention = "";
        public int state = 1;
        public String orderNum;
        public String addTime;
        /** 1 once the six papers of fillData are in */
        public int isFillData;
        public final Map<String, String> papers = new LinkedHashMap<>();
        public boolean signed;
        public String signImg;
    }

    /**
     * An item to supplement, asked for each order awaiting delivery: orderType "1" a payment, "2" the
     * insurance, paid by its QR codes and proven by pictures. state "1" open, "2" done.
     */
    public static class Supply {
        public String id;
        public int oid;
        public String name;
        public String orderType;
        public String state = "1";
        public String amount;
        public String jqxPayQrcode;
        public String syxPayQrcode;
        public String jqxPayInfo;
        public String syxPayInfo;
    }

    /** A payment order handed to Alipay or WeChat Pay (channel "alipay" / "wxpay"). */
    public static class Payment {
        public String tradeNo;
        public String orderType;
        public String oid;
        public String channel;
        public String amount;
        public boolean paid;
    }

    public static final List<Order> orders = new ArrayList<>();
    /** The items to supplement by id ("oid-n"). */
    public static final Map<String, Supply> supplies = new LinkedHashMap<>();
    public static final List<Payment> payments = new ArrayList<>();
    private static final Set<String> demoSeeded = new HashSet<>();
    private static JsonObject conf;
    private static int nextId = 1;
    private static int nextUpload = 1;

    static void register(StubServer s) {
        Store st = s.store;
        conf = st.seed("orders.json").getAsJsonObject();
        orders.clear();
        supplies.clear();
        payments.clear();
        demoSeeded.clear();

        st.counters.put("orderCount", u -> orders(u).size());
        st.counters.put("noFirstPay", u -> (int) orders(u).stream().filter(o -> o.state == 2).count());
        st.counters.put("noReceive", u -> (int) orders(u).stream().filter(o -> o.state == 3).count());
        st.counters.put("supplyCount", u -> (int) supplies(u).stream().filter(b -> "1".equals(b.state)).count());

        s.route("order/order/generateOrder", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            JsonObject car = CarApi.car(req.get("cid"));
            if (car == null) {
                return StubServer.fail(404, "车辆不存在");
            }
            Order o = newOrder(u, car.get("id").getAsInt(), new Date());
            o.intention = req.get("intention") == null ? "" : req.get("intention");
            return StubServer.ok(String.valueOf(o.id));
        });

        s.route("order/order/getUserOrderList", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            int state = req.getInt("state", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : orders(u)) {
                if (state != 0 && o.state != state) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("state", o.state);
                m.put("stateDesc", STATES[o.state]);
                m.put("orderNum", o.orderNum);
                m.put("orderTotalAmount", amount(o));
                m.put("addTime", o.addTime);
                m.put("carName", str(CarApi.car(o.cid), "carName"));
                m.put("contract", contract(o));
                m.put("isFillData", o.isFillData);
                m.put("indexImg", str(CarApi.car(o.cid), "indexImg"));
                list.add(m);
            }
            return StubServer.ok(StubServer.page(list, req));
        });

        s.route("order/order/getOrderDetail", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            Order o;
            if ("2".equals(req.get("orderType"))) {
                Supply b = supply(u, req.get("oid"));
                if (b == null) {
                    return StubServer.fail(404, "订单不存在");
                }
                o = order(b.oid);
                m.put("state", Integer.parseInt(b.state));
                m.put("stateDesc", "1".equals(b.state) ? "待补充" : "已完成");
                m.put("orderNum", o.orderNum + "-" + b.id.substring(b.id.indexOf('-') + 1));
                m.put("orderAmount", b.amount == null ? "0" : b.amount);
            } else {
                o = order(u, req.get("oid"));
                if (o == null) {
                    return StubServer.fail(404, "订单不存在");
                }
                m.put("state", o.state);
                m.put("stateDesc", STATES[o.state]);
                m.put("orderNum", o.orderNum);
                m.put("orderAmount", amount(o));
            }
            m.put("addTime", o.addTime);
            m.put("carName", str(CarApi.car(o.cid), "carName"));
            m.put("indexImg", str(CarApi.car(o.cid), "indexImg"));
            return StubServer.ok(m);
        });

        s.route("order/order/createAlipayOrder", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Object p = newPayment(u, req, "alipay");
            if (!(p instanceof Payment)) {
                return p;
            }
            Payment pay = (Payment) p;
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", pay.tradeNo);
            biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", Double.parseDouble(pay.amount)));
            biz.addProperty("subject", subject(u, req));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", conf.getAsJsonObject("alipay").get("appId").getAsString());
            params.put("biz_content", biz.toString());
            params.put("charset", "utf-8");
            params.put("format", "json");
            params.put("method", "alipay.trade.app.pay");
            params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            params.put("version", "1.0");
            // a plain order string, not signed: no Alipay checks it here
            StringBuilder out = new StringBuilder();
            params.forEach((k, v) -> out.append(out.length() == 0 ? "" : "&").append(k).append('=')
                    .append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
            return StubServer.ok(out.toString());
        });

        s.route("order/order/createWxpayOrder", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Object p = newPayment(u, req, "wxpay");
            if (!(p instanceof Payment)) {
                return p;
            }
            // the prepay fields the app hands to WeChat, not signed: no WeChat checks them here
            JsonObject wx = conf.getAsJsonObject("wxpay");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", wx.get("appid").getAsString());
            m.put("partnerid", wx.get("partnerid").getAsString());
            // The prepay id is derived from the trade number here, whereas WeChat Pay issues a
            // real one through its order API; the map also lacks the package field ("Sign=WXPay")
            // that WeChat's app SDK takes along with these fields.
            m.put("prepayid", "wx" + ((Payment) p).tradeNo.substring(1));
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return StubServer.ok(m);
        });

        s.route("order/order/cancelOrder", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Order o = order(u, req.get("oid"));
            if (o == null) {
                return StubServer.fail(404, "订单不存在");
            }
            if (o.state != 1) {
                return StubServer.fail(400, "该订单不能取消");
            }
            o.state = 4;
            return StubServer.ok(null);
        });

        s.route("order/order/signContract", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Order o = order(u, req.get("oid"));
            if (o == null) {
                return StubServer.fail(404, "订单不存在");
            }
            if (contract(o).isEmpty()) {
                return StubServer.fail(400, "该订单无需签约");
            }
            if (empty(req.get("img"))) {
                return StubServer.fail(400, "请先签名");
            }
            o.signed = true;
            o.signImg = req.get("img");
            return StubServer.ok(null);
        });

        s.route("third/upload/uploadImgWighBase64", req -> {
            if (empty(req.get("file"))) {
                return StubServer.fail(400, "请选择图片");
            }
            byte[] img;
            try {
                img = Base64.getDecoder().decode(req.get("file").trim());
            } catch (IllegalArgumentException e) {
                return StubServer.fail(400, "图片格式不正确");
            }
            boolean png = img.length > 3 && img[0] == (byte) 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
            return StubServer.ok(s.putFile("upload" + nextUpload++ + (png ? ".png" : ".jpg"), img));
        });

        s.route("order/orderPapers/fillData", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Order o = order(u, req.get("oid"));
            if (o == null) {
                return StubServer.fail(404, "订单不存在");
            }
            if (o.state < 1 || o.state > 3) {
                return StubServer.fail(400, "该订单无需补充资料");
            }
            for (String p : PAPERS) {
                if (empty(req.get(p))) {
                    return StubServer.fail(400, "请上传完整资料");
                }
            }
            for (String p : PAPERS) {
                o.papers.put(p, req.get(p));
            }
            o.isFillData = 1;
            return StubServer.ok(null);
        });

        s.route("order/other", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Supply b : supplies(u)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.id);
                m.put("name", b.name);
                m.put("carName", str(CarApi.car(order(b.oid).cid), "carName"));
                m.put("orderType", b.orderType);
                m.put("state", b.state);
                list.add(m);
            }
            return StubServer.ok(StubServer.page(list, req));
        });

        s.route("order/other/info", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Supply b = supply(u, req.get("id"));
            if (b == null) {
                return StubServer.fail(404, "信息不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("jqxPayQrcode", b.jqxPayQrcode);
            m.put("syxPayQrcode", b.syxPayQrcode);
            m.put("jqxPayInfo", b.jqxPayInfo);
            m.put("syxPayInfo", b.syxPayInfo);
            return StubServer.ok(m);
        });

        s.route("order/other/proof", req -> {
            Store.User u = st.user(req);
            if (u == null) {
                return StubServer.fail(401, "请先登录");
            }
            Supply b = supply(u, req.get("id"));
            if (b == null) {
                return StubServer.fail(404, "信息不存在");
            }
            if (!"2".equals(b.orderType)) {
                return StubServer.fail(400, "该项无需上传凭证");
            }
            if (empty(req.get("jqxPayInfo")) && empty(req.get("syxPayInfo"))) {
                return StubServer.fail(400, "请上传支付凭证");
            }
            // an empty one was not sent this time: the one on record stays
            if (!empty(req.get("jqxPayInfo"))) {
                b.jqxPayInfo = req.get("jqxPayInfo");
            }
            if (!empty(req.get("syxPayInfo"))) {
                b.syxPayInfo = req.get("syxPayInfo");
            }
            if ((b.jqxPayQrcode == null || b.jqxPayInfo != null) && (b.syxPayQrcode == null || b.syxPayInfo != null)) {
                b.state = "2";
            }
            return StubServer.ok(null);
        });
    }

    // ---- state

    private static Order newOrder(Store.User u, int cid, Date time) {
        Order o = new Order();
        o.id = nextId++;
        o.uid = u.uid;
        o.cid = cid;
        o.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        o.orderNum = "DD" + new SimpleDateFormat("yyyyMMdd").format(time) + String.format("%06d", o.id);
        orders.add(o);
        return o;
    }

    /** The user's orders, newest first; the demo account gets its orders of the seed the first time. */
    private static List<Order> orders(Store.User u) {
        JsonObject demo = conf.getAsJsonObject("demo");
        if (demo.get("phone").getAsString().equals(u.phone) && demoSeeded.add(u.uid)) {
            List<JsonElement> seed = new ArrayList<>();
            demo.getAsJsonArray("orders").forEach(seed::add);
            for (int i = 0; i < seed.size(); i++) {
                JsonObject e = seed.get(i).getAsJsonObject();
                Order o = newOrder(u, e.get("cid").getAsInt(), new Date(System.currentTimeMillis() - (seed.size() - i) * 86400000L));
                o.state = e.get("state").getAsInt();
                o.isFillData = e.has("isFillData") ? e.get("isFillData").getAsInt() : 0;
                o.signed = e.has("signed") && e.get("signed").getAsBoolean();
            }
        }
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).uid.equals(u.uid)) {
                list.add(orders.get(i));
            }
        }
        return list;
    }

    private static Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    /** The user's order of the id given as a request string, or null. */
    private static Order order(Store.User u, String id) {
        for (Order o : orders(u)) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The user's items to supplement, oldest first: those of the seed, asked once an order awaits delivery. */
    private static List<Supply> supplies(Store.User u) {
        List<Order> mine = orders(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Order o = mine.get(i);
            if (o.state == 3 && !supplies.containsKey(o.id + "-1")) {
                int n = 1;
                for (JsonElement e : conf.getAsJsonArray("supplies")) {
                    JsonObject t = e.getAsJsonObject();
                    Supply b = new Supply();
                    b.id = o.id + "-" + n++;
                    b.oid = o.id;
                    b.name = t.get("name").getAsString();
                    b.orderType = t.get("orderType").getAsString();
                    b.amount = t.has("amount") ? t.get("amount").getAsString() : null;
                    b.jqxPayQrcode = t.has("jqxPayQrcode") ? t.get("jqxPayQrcode").getAsString() : null;
                    b.syxPayQrcode = t.has("syxPayQrcode") ? t.get("syxPayQrcode").getAsString() : null;
                    supplies.put(b.id, b);
                }
            }
        }
        List<Supply> list = new ArrayList<>();
        for (Supply b : supplies.values()) {
            if (order(b.oid).uid.equals(u.uid)) {
                list.add(b);
            }
        }
        return list;
    }

    private static Supply supply(Store.User u, String id) {
        for (Supply b : supplies(u)) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** 定金 while the deposit is due (or was, when cancelled); the car's down payment once the papers are in ("0" before). */
    private static String amount(Order o) {
        if (o.state == 1 || o.state == 4) {
            return conf.get("deposit").getAsString();
        }
        if (o.state == 2 && o.isFillData == 0) {
            return "0";
        }
        return str(CarApi.car(o.cid), "fistPay");
    }

    /** The contract page while the order, paid its deposit, waits to be signed; "" otherwise. */
    private static String contract(Order o) {
        if ((o.state == 2 || o.state == 3) && !o.signed) {
            return conf.get("contract").getAsString() + "?oid=" + o.id + "&uid=";
        }
        return "";
    }

    /** A payment order for what the order (orderType "1") or item to supplement ("2") has due, or the failure. */
    private static Object newPayment(Store.User u, StubServer.Req req, String channel) {
        String due;
        if ("2".equals(req.get("orderType"))) {
            Supply b = supply(u, req.get("oid"));
            if (b == null) {
                return StubServer.fail(404, "订单不存在");
            }
            due = "1".equals(b.orderType) && "1".equals(b.state) ? b.amount : null;
        } else {
            Order o = order(u, req.get("oid"));
            if (o == null) {
                return StubServer.fail(404, "订单不存在");
            }
            due = o.state == 1 || (o.state == 2 && o.isFillData == 1) ? amount(o) : null;
        }
        if (due == null) {
            return StubServer.fail(400, "该订单当前无需支付");
        }
        Payment p = new Payment();
        p.tradeNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", payments.size() + 1);
        p.orderType = "2".equals(req.get("orderType")) ? "2" : "1";
        p.oid = req.get("oid");
        p.channel = channel;
        p.amount = due;
        payments.add(p);
        return p;
    }

    private static String subject(Store.User u, StubServer.Req req) {
        if ("2".equals(req.get("orderType"))) {
            Supply b = supply(u, req.get("oid"));
            return str(CarApi.car(order(b.oid).cid), "carName") + " " + b.name;
        }
        Order o = order(u, req.get("oid"));
        return str(CarApi.car(o.cid), "carName") + (o.state == 1 ? " 定金" : " 首付");
    }

    // ---- helpers

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }
}
