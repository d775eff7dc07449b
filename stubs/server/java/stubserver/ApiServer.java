// Stands in for the app's missing backend server: every call is POST /api/<name> with a form body,
// answered in JSON from in-memory data loaded from seed.json. The SMS stand-in is stdout.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {
    private static final String[] ITEM_KEYS = {"PROJECT_ID", "KIND", "TITLE", "DES", "CONTENT", "CONT", "LOGO", "BigLogo",
            "IsBig", "PIC", "ADDRESS", "AREA", "SITE", "ACTIVITY_TIME", "CREATETIME", "PHONE", "URL"};
    private static final String[] USER_KEYS = {"USER_ID", "PHONE", "NICKNAME", "TYPE", "EMAIL", "ADDRESS", "LOGO", "ALIAS"};
    private static final Pattern PHONE = Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
    private static final Pattern FIELD = Pattern.compile("\\{(\\w+)\\}");
    private static final Type ROW = new TypeToken<LinkedHashMap<String, String>>() {
    }.getType();
    private static final Type ROWS = new TypeToken<List<LinkedHashMap<String, String>>>() {
    }.getType();
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Map<String, Map<String, String>> items = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<Map<String, String>> dynamics, introductions, messages;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, LinkedList<String>> follows = new HashMap<>(), foots = new HashMap<>(), history = new HashMap<>();
    private final Set<String> read = new HashSet<>();
    private final Map<String, LinkedList<Map<String, String>>> submissions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextUser;
    private HttpServer server;

    private ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/data/seed.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (Map<String, String> u : rows("users")) {
            users.put(u.get("USER_ID"), u);
            nextUser = Math.max(nextUser, Integer.parseInt(u.get("USER_ID")));
        }
        for (JsonElement s : seed.getAsJsonArray("series")) {
            String kind = s.getAsJsonObject().get("KIND").getAsString();
            Map<String, String> template = gson.fromJson(s.getAsJsonObject().get("template"), ROW);
            List<Map<String, String>> rows = gson.fromJson(s.getAsJsonObject().get("items"), ROWS);
            int n = 0;
            for (Map<String, String> row : rows) {
                Map<String, String> item = new LinkedHashMap<>();
                for (String k : ITEM_KEYS) {
                    item.put(k, "");
                }
                item.putAll(row);
                item.put("KIND", kind);
                item.put("PROJECT_ID", kind + String.format("%02d", ++n));
                for (Map.Entry<String, String> t : template.entrySet()) {
                    if (!row.containsKey(t.getKey())) {
                        item.put(t.getKey(), fill(t.getValue(), item));
                    }
                }
                items.put(item.get("PROJECT_ID"), item);
            }
        }
        dynamics = rows("dynamics");
        introductions = rows("introductions");
        messages = rows("messages");
    }

    public static ApiServer start(int port) {
        final ApiServer api;
        try {
            api = new ApiServer();
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        api.server.createContext("/", exchange -> {
            synchronized (api) {
                api.serve(exchange);
            }
        });
        api.server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    public synchronized List<Map<String, String>> submissions(String call) {
        return new ArrayList<>(list(submissions, call));
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on http://127.0.0.1:" + api.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        Object answer;
        String type = "application/json; charset=UTF-8";
        if (path.startsWith("/api/")) {
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("/api/upload")) {
                answer = upload(contentType, body);
            } else {
                Map<String, String> p = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), p);
                if (!contentType.startsWith("multipart/")) {
                    parse(new String(body, StandardCharsets.UTF_8), p);
                }
                answer = call(path.substring(5), p);
            }
        } else {
            answer = files.get(path.substring(1));
            type = "image/png";
        }
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> call(String name, Map<String, String> p) {
        String user = v(p, "USER_ID");
        String address = v(p, "ADDRESS");
        Map<String, String> item = items.get(v(p, "PROJECT_ID"));
        switch (name) {
            case "vcode": {
                String phone = v(p, "PHONE");
                if (!PHONE.matcher(phone).matches()) {
                    return fail("请输入正确的手机号码");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok("验证码已发送");
            }
            case "login": {
                String phone = v(p, "PHONE");
                if (v(p, "CODE").isEmpty() || !v(p, "CODE").equals(codes.get(phone))) {
                    return fail("验证码错误");
                }
                for (Map<String, String> u : users.values()) {
                    if (u.get("PHONE").equals(phone)) {
                        return data(ok("登录成功"), u);
                    }
                }
                Map<String, String> u = new LinkedHashMap<>();
                for (String k : USER_KEYS) {
                    u.put(k, "");
                }
                String id = String.valueOf(++nextUser);
                u.put("USER_ID", id);
                u.put("PHONE", phone);
                u.put("NICKNAME", "用户" + phone.substring(phone.length() - 4));
                u.put("ALIAS", id);
                users.put(id, u);
                return data(ok("登录成功"), u);
            }
            case "my":
                return users.containsKey(user) ? data(ok("获取成功"), users.get(user)) : fail("用户不存在");
            case "update": {
                Map<String, String> u = users.get(user);
                if (u == null) {
                    return fail("用户不存在");
                }
                for (String k : USER_KEYS) {
                    if (!k.equals("USER_ID") && !k.equals("PHONE") && p.containsKey(k)) {
                        u.put(k, v(p, k));
                    }
                }
                return ok("修改成功");
            }
            case "getHome": {
                Map<String, Object> r = ok("获取成功");
                List<Object> banner = new ArrayList<>();
                for (JsonElement id : seed.getAsJsonArray("banner")) {
                    banner.add(bean(items.get(id.getAsString()), user));
                }
                r.put("Banner", banner);
                List<Object> notice = new ArrayList<>();
                for (JsonElement n : seed.getAsJsonArray("notices")) {
                    notice.add(Collections.singletonMap("CONTENT", n.getAsString()));
                }
                r.put("Notice", notice);
                r.put("dynamic", dynamics.subList(0, Math.min(5, dynamics.size())));
                r.put("introduction", introductions.stream().filter(i -> address.startsWith(i.get("ADDRESS")))
                        .map(this::introduction).collect(Collectors.toList()));
                List<Object> news = find(i -> i.get("KIND").equals("1") && i.get("ADDRESS").contains(address), user);
                if (!news.isEmpty()) {
                    r.put("Consultation", news.get(0));
                }
                return r;
            }
            case "getZSList":
                return page(find(i -> i.get("ZS") != null && i.get("ADDRESS").contains(address), user), p);
            case "getlist":
                return page(find(i -> i.get("KIND").equals(v(p, "KIND"))
                        && (v(p, "TYPE").equals("0") || i.get("ADDRESS").contains(address)), user), p);
            case "getZszxlist":
                return page(find(i -> i.get("KIND").equals("1") && i.get("ADDRESS").contains(address), user), p);
            case "getActivity":
                return page(find(i -> i.get("KIND").equals("10"), user), p);
            case "getView":
                if (item == null) {
                    return fail("项目不存在");
                }
                if (!user.isEmpty()) {
                    LinkedList<String> f = list(foots, user);
                    f.remove(item.get("PROJECT_ID"));
                    f.addFirst(item.get("PROJECT_ID"));
                    if (!v(p, "INFO_ID").isEmpty()) {
                        read.add(user + "/" + v(p, "INFO_ID"));
                    }
                }
                return data(ok("获取成功"), bean(item, user));
            case "follow": {
                if (user.isEmpty()) {
                    return fail("请先登录");
                }
                if (item == null) {
                    return fail("项目不存在");
                }
                LinkedList<String> f = list(follows, user);
                if (f.remove(item.get("PROJECT_ID"))) {
                    return ok("取消成功");
                }
                f.addFirst(item.get("PROJECT_ID"));
                return ok("收藏成功");
            }
            case "myFollows":
                return page(beans(list(follows, user), user), p);
            case "myFoots":
                return page(beans(list(foots, user), user), p);
            case "search": {
                String title = v(p, "TITLE");
                if (!user.isEmpty() && !title.isEmpty()) {
                    LinkedList<String> h = list(history, user);
                    h.remove(title);
                    h.addFirst(title);
                }
                return page(find(i -> i.get("TITLE").contains(title), user), p);
            }
            case "getHistory": {
                Map<String, Object> r = ok("获取成功");
                r.put("list", list(history, user).stream().map(h -> Collections.singletonMap("NAME", h))
                        .collect(Collectors.toList()));
                return r;
            }
            case "removeHistory":
                list(history, user).clear();
                return ok("清除成功");
            case "news_list": {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> m : messages) {
                    Map<String, String> n = new LinkedHashMap<>();
                    n.put("INFO_ID", m.get("INFO_ID"));
                    n.put("PROJECT_ID", m.get("PROJECT_ID"));
                    n.put("KIND", items.containsKey(m.get("PROJECT_ID")) ? items.get(m.get("PROJECT_ID")).get("KIND") : "");
                    n.put("TITLE", m.get("TITLE"));
                    n.put("MSG", m.get("MSG"));
                    n.put("CREATETIME", m.get("CREATETIME"));
                    n.put("IS_LOOK", read.contains(user + "/" + m.get("INFO_ID")) ? "1" : "0");
                    n.put("URL", v(m, "URL"));
                    out.add(n);
                }
                return page(out, p);
            }
            case "getDynamicInfos":
                return page(new ArrayList<Object>(dynamics), p);
            case "getDynamicInfo":
                for (Map<String, String> d : dynamics) {
                    if (d.get("dynamic_id").equals(v(p, "dynamic_id"))) {
                        return data(ok("获取成功"), d);
                    }
                }
                return fail("动态不存在");
            case "getIntroductionInfos":
                return page(introductions.stream().map(this::introduction).collect(Collectors.toList()), p);
            case "getIntroductionInfo":
                for (Map<String, String> i : introductions) {
                    if (i.get("introduction_id").equals(v(p, "introduction_id"))) {
                        return data(ok("获取成功"), introduction(i));
                    }
                }
                return fail("介绍不存在");
            case "getprotocol":
                return data(ok("获取成功"), text("用户协议", seed.get("protocol").getAsString()));
            case "aboutUs":
                return data(ok("获取成功"), text("关于我们", seed.get("aboutUs").getAsString()));
            case "getScience": {
                JsonObject science = seed.getAsJsonObject("science");
                String key = "";
                for (String k : science.keySet()) {
                    if (!k.isEmpty() && address.startsWith(k)) {
                        key = k;
                    }
                }
                return data(ok("获取成功"), text("投资环境", science.get(key).getAsString()));
            }
            case "addProject":
            case "add":
                if (v(p, "CONTENT").isEmpty()) {
                    return fail(name.equals("add") ? "请输入需求简介" : "请输入项目简介");
                }
                list(submissions, name).add(new LinkedHashMap<>(p));
                System.out.println(name + " from user \"" + user + "\": " + p);
                return ok("提交成功");
            case "getTypes": {
                Map<String, Object> r = ok("获取成功");
                List<Object> types = new ArrayList<>();
                for (JsonElement t : seed.getAsJsonArray("types")) {
                    types.add(Collections.singletonMap("TIP", t.getAsString()));
                }
                r.put("list", types);
                return r;
            }
            default:
                return null;
        }
    }

    private Map<String, Object> upload(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (b.find()) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
                int start = part.indexOf("\r\n\r\n");
                Matcher f = Pattern.compile("name=\"PIC\";\\s*filename=\"(?:.*[/\\\\])?([^\"]+)\"").matcher(part);
                if (start > 0 && f.find() && f.start() < start) {
                    String path = "upload/" + f.group(1);
                    files.put(path, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    return data(ok("上传成功"), path);
                }
            }
        }
        return fail("请选择图片");
    }

    private List<Object> find(Predicate<Map<String, String>> filter, String user) {
        return items.values().stream().filter(filter)
                .sorted((a, b) -> b.get("CREATETIME").compareTo(a.get("CREATETIME")))
                .map(i -> bean(i, user)).collect(Collectors.toList());
    }

    private List<Object> beans(List<String> ids, String user) {
        return ids.stream().map(id -> bean(items.get(id), user)).collect(Collectors.toList());
    }

    private Object bean(Map<String, String> item, String user) {
        Map<String, String> b = new LinkedHashMap<>();
        for (String k : ITEM_KEYS) {
            b.put(k, item.get(k));
        }
        b.put("isFollow", String.valueOf(follows.containsKey(user) && follows.get(user).contains(item.get("PROJECT_ID"))));
        return b;
    }

    private Object introduction(Map<String, String> i) {
        Map<String, String> b = new LinkedHashMap<>(i);
        b.remove("ADDRESS");
        return b;
    }

    private Object text(String title, String html) {
        Map<String, String> b = new LinkedHashMap<>();
        for (String k : ITEM_KEYS) {
            b.put(k, "");
        }
        b.put("TITLE", title);
        b.put("CONTENT", html);
        return b;
    }

    private Map<String, Object> page(List<Object> all, Map<String, String> p) {
        int n = 0;
        try {
            n = Math.max(0, Integer.parseInt(v(p, "PAGE")));
        } catch (NumberFormatException ignored) {
        }
        int from = Math.min(all.size(), n * PAGE_SIZE);
        Map<String, Object> r = ok("获取成功");
        r.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        r.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return r;
    }

    private static Map<String, Object> ok(String desc) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("response", "0");
        r.put("desc", desc);
        return r;
    }

    private static Map<String, Object> fail(String desc) {
        Map<String, Object> r = ok(desc);
        r.put("response", "1");
        return r;
    }

    private static Map<String, Object> data(Map<String, Object> r, Object data) {
        r.put("data", data);
        return r;
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static <T> LinkedList<T> list(Map<String, LinkedList<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedList<>());
    }

    private List<Map<String, String>> rows(String key) {
        return gson.fromJson(seed.get(key), ROWS);
    }

    private static String fill(String template, Map<String, String> item) {
        Matcher m = FIELD.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(v(item, m.group(1))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static void parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
