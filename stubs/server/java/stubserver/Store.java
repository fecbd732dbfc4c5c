/*
 * Stand-in backend (see StubServer): the in-memory state shared by the API parts — the users, their
 * sign-in codes and tokens — and the seed files and placeholder images the parts load.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Store {
    /** A signed-up user; the parts keep their own per-user state keyed by uid. */
    public static class User {
        public String uid;
        public String phone;
        public String token;
        public String nickname;
        public String headPortrait = "";
        public String gender = "";
        public String age = "";
        public String likeCar = "";
    }

    private final StubServer server;
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** The counters getUserinfo shows, each computed by the part that keeps its data (collectCount, orderCount, ...). */
    public final Map<String, ToIntFunction<User>> counters = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextUid = 1000;

    Store(StubServer server) {
        this.server = server;
    }

    /** The signed-in user of the request's token, or null. */
    public User user(StubServer.Req req) {
        if (req.token == null || req.token.isEmpty()) {
            return null;
        }
        for (User u : usersByPhone.values()) {
            if (req.token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** Signs the phone's user in (signing it up when new) with a fresh token. */
    public User signIn(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.uid = String.valueOf(nextUid++);
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            usersByPhone.put(phone, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    /**
     * Reads a seed file of stubs/server/data; each string "img:NAME" in it becomes the URL of a
     * placeholder image that this server serves.
     */
    public JsonElement seed(String file) {
        try (InputStream in = Store.class.getResourceAsStream("/" + file)) {
            if (in == null) {
                throw new IllegalStateException("no seed file " + file);
            }
            String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"img:([A-Za-z0-9_]+)\"").matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, Matcher.quoteReplacement("\"" + image(m.group(1)) + "\""));
            }
            m.appendTail(sb);
            return JsonParser.parseString(sb.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URL of a plain placeholder image, one solid colour taken from its name. */
    public String image(String name) {
        String file = name + ".png";
        if (!server.files.containsKey(file)) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.files.put(file, out.toByteArray());
        }
        return server.url() + "files/" + file;
    }
}
