/*
 * Working replacement of the app's backend and of the hosts it fetches from (partner host under
 * /partner, report PDFs under /reports, firmware under /files, avatars under /uploads, ECG zips
 * under /ecgData, OSS objects as PUT /<bucket>/<key>): plain JDK HTTP server + Gson. State lives in
 * memory and under the folder given at start (state.json plus the stored files); every reply is
 * computed from it or from the request. Verification codes and guardian warnings are printed on
 * the console, standing in for the SMS and e-mail gateways. Nothing pays an order.
 * Alone: java -cp <test classes>:<gson> com.brimedex.backend.Backend [port [folder]].
 * Tests: Backend.startForTests(), then the test-only accessors at the end.
 */
package com.brimedex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Backend {

    // ---------------------------------------------------------------- state (state.json)

    public static class Doctor {
        public String name, position = "", hospital, skilled_territory = "", backdrop = "", study_direction = "", doctorLevel = "";
        public int serviceCount;

        public Doctor(String name, String position, String hospital) {
            this.name = name;
            this.position = position;
            this.hospital = hospital;
        }
    }

    static class Guardian { int id; String name, phone, description, countryId; }

    static class Coupon { String code; int couponTypeId, enoughMoney; float faceValue; long endTime; boolean spent; }

    static class Recharge { int type; float money, presenterMoney; long time; }

    static class Account {
        int uid, sex = 1, height, weight, readingsTotal, readingsLeft, modeType;
        String username, password, token, countryId, nickname = "", birthday = "", face = "", caseHistory = "";
        String mac, deviceToken, appVersion;
        float money;
        boolean resetAllowed;
        Doctor doctor;
        List<String> readUuids = new ArrayList<>();
        List<Guardian> guardians = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Recharge> recharges = new ArrayList<>();
    }

    static class Record {
        int uid, status;
        String uuid, sdate, edate, dataPath, conclusion, analysisTime, dname, aiReport;
        float score;
        boolean favorite;
        long requestTime;
        Analysis stats;
    }

    static class LocalRec { int uid, year, month, day; String ecgId, comment; }

    static class Order {
        int uid, orderType, paymentType;
        String outTradeNo, tradeNo = "", gmtOrder, purpose;
        double totalAmount;
        boolean paid;
    }

    static class Warning { int uid; long time; String address; List<String> phones; }

    static class State {
        int nextUid = 10001, nextId = 1;
        Map<String, Account> accounts = new LinkedHashMap<>();
        Map<String, String> codes = new HashMap<>();
        List<Record> records = new ArrayList<>();
        List<LocalRec> local = new ArrayList<>();
        Map<String, Map<String, String>> patients = new HashMap<>();
        List<Order> orders = new ArrayList<>();
        List<Warning> warnings = new ArrayList<>();
    }

    /** Price rules of doctor reports: id, name, longest recording in minutes, price. */
    private static final Object[][] PRICES = {{1, "Up to 2 hours", 120, 30}, {2, "Up to 24 hours", 1440, 50},
            {3, "Over 24 hours", Integer.MAX_VALUE, 80}};
    /** Recharge packages: id, money paid, coins given on top. */
    private static final int[][] PACKAGES = {{1, 50, 0}, {2, 100, 10}, {3, 200, 30}};
    private static final String REPORT_DIR = "reports/apps/nap/singleBluetoothEcg/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final File root;
    State st = new State();
    private HttpServer server;

    public Backend(File folder) throws IOException {
        root = folder;
        Files.createDirectories(root.toPath());
        File f = file("state.json");
        if (f.isFile()) st = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), State.class);
        routes();
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend(new File(args.length > 1 ? args[1] : "backend-data"));
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on " + b.url() + ", data in " + b.root.getAbsolutePath()
                + "; start the app with -Dsmct.server=" + b.url());
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public File folder() {
        return root;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler { Object on(Req q) throws Exception; }

    static class Req {
        String method, path, host, fileName;
        Map<String, String> f = new HashMap<>();
        byte[] body, file;
        Account a;
    }

    static class Reply {
        int status;
        String type;
        byte[] body;
        Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> authed = new HashSet<>();

    /** A POST route; with auth, uid and token must match an account (else 202) and q.a is it. */
    private void post(String path, boolean auth, Handler h) {
        routes.put("POST /" + path, h);
        if (auth) authed.add("POST /" + path);
    }

    private void exchange(HttpExchange x) throws IOException {
        Reply r;
        try {
            Req q = read(x);
            synchronized (this) {
                r = route(q);
                if (!q.method.equals("GET")) save();
            }
        } catch (Fail e) {
            r = envelope(e.code, e.getMessage(), "");
            // the app reads this route's reply by its HTTP status alone
            if (x.getRequestURI().getPath().equals("/vipUser/reduceDoctorHelpCount")) r.status = 400;
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        x.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach(x.getResponseHeaders()::set);
        x.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        x.getResponseBody().write(r.body);
        x.close();
    }

    private Req read(HttpExchange x) throws IOException {
        Req q = new Req();
        q.method = x.getRequestMethod();
        q.path = x.getRequestURI().getPath();
        q.host = x.getRequestHeaders().getFirst("Host");
        q.body = x.getRequestBody().readAllBytes();
        String type = q.method.equals("POST") ? String.valueOf(x.getRequestHeaders().getFirst("Content-Type")) : "";
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(q.body, StandardCharsets.UTF_8), q.f);
        if (type.startsWith("multipart/")) multipart(q, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        if (x.getRequestURI().getRawQuery() != null) form(x.getRequestURI().getRawQuery(), q.f);
        return q;
    }

    private static void form(String s, Map<String, String> f) throws IOException {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) f.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts go to q.f whatever their content type; a part with a filename is the file. */
    private static void multipart(Req q, String boundary) {
        byte[] b = q.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(b, delim, 0); at >= 0; ) {
            int start = at + delim.length, headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd);
            if (next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                q.file = data;
                q.fileName = fileName;
            } else if (name != null) {
                q.f.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Reply route(Req q) throws Exception {
        String key = q.method + " " + q.path;
        Handler h = routes.get(key);
        if (h == null) return files(q);
        if (authed.contains(key)) q.a = auth(q);
        Object o = h.on(q);
        return o instanceof Reply ? (Reply) o : envelope(200, "success", o);
    }

    private Account auth(Req q) {
        Account a = byUid(num(q, "uid", -1));
        if (a == null || a.token == null || !a.token.equals(q.f.get("token"))) throw new Fail(202, "token invalid, please log in again");
        return a;
    }

    static Reply envelope(int code, String msg, Object data) {
        return json(200, map("code", code, "msg", msg, "data", data));
    }

    static Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String need(Req q, String key) {
        String v = q.f.get(key);
        if (v == null || v.isEmpty()) throw new Fail(203, key + " is missing");
        return v;
    }

    private static int num(Req q, String key, int dflt) {
        try {
            return (int) Double.parseDouble(q.f.get(key));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** A list, or 207 when it is empty. */
    private static <T> List<T> some(List<T> l) {
        if (l.isEmpty()) throw new Fail(207, "no data");
        return l;
    }

    /** One page (varpage from 1, perpage) as {"page":{"totalpage":N},"datas":[...]}, or 207. */
    private static Object page(Req q, List<?> all) {
        int per = Math.max(1, num(q, "perpage", 10)), from = (Math.max(1, num(q, "varpage", 1)) - 1) * per;
        if (from >= all.size()) throw new Fail(207, "no data");
        return map("page", map("totalpage", (all.size() + per - 1) / per), "datas", all.subList(from, Math.min(all.size(), from + per)));
    }

    private File file(String path) {
        if (path.contains("..")) throw new Fail(203, "bad path");
        return new File(root, path);
    }

    private void write(String path, byte[] data) throws IOException {
        File f = file(path);
        Files.createDirectories(f.getParentFile().toPath());
        Files.write(f.toPath(), data);
    }

    void save() throws IOException {
        File tmp = file("state.json.tmp");
        Files.write(tmp.toPath(), GSON.toJson(st).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file("state.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        accounts();
        records();
        reports();
        money();
        care();
    }

    private void accounts() {
        Handler code = q -> {
            String acct = q.f.containsKey("email") ? need(q, "email") : need(q, "phone"), type = need(q, "type");
            if (type.equals("reg") && st.accounts.containsKey(acct)) throw new Fail(220, "account already registered");
            if (!type.equals("reg") && !st.accounts.containsKey(acct)) throw new Fail(204, "no such account");
            String c = String.format("%06d", RANDOM.nextInt(1000000));
            st.codes.put(acct + "|" + type, c);
            System.out.println("[backend] verification code for " + acct + " (" + type + "): " + c);
            return "";
        };
        post("sms/getVerifyCode", false, code);
        post("email/getVerifyCode", false, code);
        post("user-app/register", false, q -> {
            String name = need(q, "username");
            if (st.accounts.containsKey(name)) throw new Fail(220, "account already registered");
            if (!need(q, "vcode").equals(st.codes.get(name + "|reg"))) throw new Fail(214, "wrong verification code");
            st.codes.remove(name + "|reg");
            Account a = new Account();
            a.uid = st.nextUid++;
            a.username = name;
            a.password = need(q, "password");
            a.countryId = q.f.get("countryId");
            a.token = token();
            st.accounts.put(name, a);
            return map("uid", a.uid, "token", a.token, "username", a.username);
        });
        post("user-app/login", false, q -> {
            Account a = st.accounts.get(need(q, "username"));
            if (a == null || !a.password.equals(q.f.get("password"))) throw new Fail(204, "wrong account or password");
            a.token = token();
            return map("uid", a.uid, "token", a.token, "username", a.username, "nickName", a.nickname,
                    "birthday", a.birthday, "sex", a.sex, "money", a.money);
        });
        post("user-app/checkCode", false, q -> {
            String name = need(q, "username"), c = need(q, "vcode");
            if (!st.codes.entrySet().removeIf(e -> e.getKey().startsWith(name + "|") && e.getValue().equals(c))) {
                throw new Fail(201, "wrong verification code");
            }
            if (st.accounts.containsKey(name)) st.accounts.get(name).resetAllowed = true;
            return "";
        });
        post("user-app/reset-pwd", false, q -> {
            Account a = st.accounts.get(need(q, "userName"));
            if (a == null) throw new Fail(204, "no such account");
            if (!a.resetAllowed) throw new Fail(213, "verify the code first");
            if (!need(q, "newPsw").equals(q.f.get("verifyPsw"))) throw new Fail(228, "passwords differ");
            a.password = q.f.get("newPsw");
            a.resetAllowed = false;
            a.token = null;
            return "";
        });
        post("user-app/update-pwd", true, q -> {
            if (!q.a.password.equals(q.f.get("oldPwd"))) throw new Fail(240, "wrong old password");
            q.a.password = need(q, "newPwd");
            return "";
        });
        post("user-app/logout", true, q -> {
            q.a.token = null;
            return "";
        });
        post("user-app/getUserInfo", true, q -> userInfo(q.a));
        post("user-app/check-user-ext", true, q -> {
            Account a = q.a;
            if (a.nickname.isEmpty() || a.birthday.isEmpty() || a.height <= 0 || a.weight <= 0) throw new Fail(241, "profile incomplete");
            return userInfo(a);
        });
        post("user-app/updateUser", true, q -> {
            Account a = q.a;
            a.nickname = q.f.getOrDefault("nickname", a.nickname);
            a.birthday = q.f.getOrDefault("birthday", a.birthday);
            a.caseHistory = q.f.getOrDefault("case_history", a.caseHistory);
            a.sex = num(q, "sex", a.sex);
            a.height = num(q, "height", a.height);
            a.weight = num(q, "weight", a.weight);
            if (q.file != null) {
                String name = a.uid + "_" + System.currentTimeMillis() + q.fileName.replaceAll("^.*?(\\.\\w+)?$", "$1");
                write("uploads/" + name, q.file);
                a.face = "/" + name;
            }
            return "";
        });
    }

    private Map<String, Object> userInfo(Account a) {
        return map("uid", a.uid, "username", a.username, "nickname", a.nickname, "sex", a.sex, "birthday", a.birthday,
                "face", a.face, "height", a.height, "weight", a.weight, "case_history", a.caseHistory,
                "vipExpireTime", "", "isVip", "0", "doctor_total_count", "" + a.readingsTotal,
                "doctor_remain_count", "" + a.readingsLeft, "money", a.money, "age", age(a.birthday),
                "doctorCount", a.doctor == null ? 0 : 1, "guardianCount", a.guardians.size(), "modeType", a.modeType);
    }

    private void records() {
        post("user-app/uploadEcg", true, q -> {
            String uuid = need(q, "uuid");
            if (record(uuid) != null) throw new Fail(221, "ECG already uploaded");
            if (q.file == null) throw new Fail(223, "no ECG file");
            Record r = new Record();
            r.uid = q.a.uid;
            r.uuid = uuid;
            r.sdate = q.f.getOrDefault("sdate", "");
            r.edate = q.f.getOrDefault("edate", "");
            r.score = (float) Double.parseDouble(q.f.getOrDefault("score", "0"));
            r.dataPath = "/" + r.uid + "/" + uuid + ".zip";
            write("ecgData" + r.dataPath, q.file);
            r.stats = Analysis.of(zipEntry(q.file, "raw_data.ecg"), uuid);
            if (r.stats.seconds == 0) r.stats.seconds = (int) Math.max(0, secs(r.edate) - secs(r.sdate));
            st.records.add(r);
            return "";
        });
        post("user-app/getEcgDay", true, q -> some(mine(q, r -> r.sdate.startsWith(need(q, "date"))).stream().map(r -> map(
                "uuid", r.uuid, "start_time", r.sdate, "end_time", r.edate, "avg_heart", r.stats.avg,
                "analysis_status", r.status, "analysis_time", String.valueOf(r.analysisTime == null ? "" : r.analysisTime),
                "error", r.stats.abnormal() ? 1 : 0, "measure_total_duration", r.stats.seconds / 60,
                "favorite", r.favorite, "isUpload", 1)).collect(Collectors.toList())));
        post("user-app/getEcgMonth", true, q -> {
            String month = need(q, "date").replaceFirst("^(\\d{4}-\\d{2}).*", "$1-");
            Map<Integer, Integer> days = new TreeMap<>();
            for (Record r : mine(q, r -> r.sdate.matches(month + "\\d{2}.*"))) {
                days.merge(Integer.parseInt(r.sdate.substring(8, 10)), r.stats.abnormal() ? 1 : 0, Math::max);
            }
            return some(days.entrySet().stream().map(e -> map("error", e.getValue(), "day", e.getKey())).collect(Collectors.toList()));
        });
        post("user-app/getdata", true, q -> {
            Record r = own(q);
            Analysis s = r.stats;
            Map<String, Object> m = map("uuid", r.uuid, "maxHeart", s.max, "minHeart", s.min, "tachNum", s.tach,
                    "apbNum", s.apb, "vpcNum", s.vpc, "score", r.score, "avgHeart", s.avg, "braNum", s.brady,
                    "beatNum", s.beats, "startTime", r.sdate, "endTime", r.edate, "dataPath", r.dataPath,
                    "error", s.abnormal() ? 1 : 0, "upload", 1, "favorite", r.favorite, "analysisStatus", r.status,
                    "ecgTime", s.seconds / 60);
            if (r.aiReport != null) m.put("reportUrl", "http://" + q.host + "/reports/" + r.aiReport);
            return m;
        });
        post("user-app/userFavorite", true, q -> {
            Record r = record(need(q, "uuid"));
            if (r == null || r.uid != q.a.uid) throw new Fail(227, "record not uploaded");
            r.favorite = num(q, "tag", 0) == 1;
            return "";
        });
        post("user-app/favoriteList", true, q -> page(q, mine(q, r -> r.favorite).stream()
                .sorted(Comparator.comparing((Record r) -> r.sdate).reversed())
                .map(r -> map("uuid", r.uuid, "start_time", secs(r.sdate), "avg_heart", r.stats.avg, "score", r.score,
                        "analysis_status", r.status)).collect(Collectors.toList())));
        post("user-app/batchDelete", true, q -> {
            Set<String> gone = new HashSet<>(Arrays.asList(need(q, "uuids").split("[,;\\s]+")));
            for (Record r : mine(q, r -> gone.contains(r.uuid))) {
                file("ecgData" + r.dataPath).delete();
                st.records.remove(r);
            }
            return "";
        });
        post("user-app/uploadLocalModeEcg", true, q -> {
            String id = need(q, "ecgId");
            st.local.removeIf(l -> l.ecgId.equals(id));
            LocalRec l = new LocalRec();
            l.uid = q.a.uid;
            l.ecgId = id;
            l.comment = q.f.getOrDefault("comment", "");
            l.year = num(q, "year", 0);
            l.month = num(q, "month", 0);
            l.day = num(q, "day", 0);
            st.local.add(l);
            return "";
        });
        post("user-app/getLocalModeEcgByDay", true, q -> local(q, true));
        post("user-app/getLocalModeEcgByMonth", true, q -> local(q, false));
    }

    private List<LocalRec> local(Req q, boolean byDay) {
        return some(st.local.stream().filter(l -> l.uid == q.a.uid && l.year == num(q, "year", 0)
                && l.month == num(q, "month", 0) && (!byDay || l.day == num(q, "day", 0))).collect(Collectors.toList()));
    }

    private Record record(String uuid) {
        return st.records.stream().filter(r -> r.uuid.equals(uuid)).findFirst().orElse(null);
    }

    /** The caller's record named by the uuid field, else 222. */
    private Record own(Req q) {
        Record r = record(need(q, "uuid"));
        if (r == null || r.uid != q.a.uid) throw new Fail(222, "no such ECG");
        return r;
    }

    private List<Record> mine(Req q, Predicate<Record> p) {
        return st.records.stream().filter(r -> r.uid == q.a.uid && p.test(r)).collect(Collectors.toList());
    }

    private void reports() {
        post("user-app/analysisReport", true, q -> page(q, mine(q, r -> r.status == num(q, "type", 0)).stream()
                .sorted(Comparator.comparingLong((Record r) -> r.requestTime).reversed())
                .map(r -> map("uuid", r.uuid, "start_time", secs(r.sdate), "end_time", secs(r.edate),
                        "ecgTime", r.stats.seconds / 60, "request_time", r.requestTime, "avg_heart", r.stats.avg,
                        "conclusion", r.conclusion == null ? "" : r.conclusion, "favorite", r.favorite,
                        "error", r.stats.abnormal() ? 1 : 0)).collect(Collectors.toList())));
        post("user-app/conclusionReport", true, q -> {
            Record r = own(q);
            if (r.status != 2) throw new Fail(207, "no doctor report yet");
            Analysis s = r.stats;
            Account a = q.a;
            return map("uuid", r.uuid, "uid", a.uid, "nickname", a.nickname, "sex", a.sex, "age", age(a.birthday),
                    "face", a.face, "case_history", a.caseHistory, "start_time", r.sdate, "end_time", r.edate,
                    "avg_heart", s.avg, "max_heart", s.max, "min_heart", s.min, "pulseSum", s.beats,
                    "tach_num", s.tach, "bra_num", s.brady, "apb_num", s.apb, "vpc_num", s.vpc, "avg_rr", (int) s.avgRr,
                    "fastestHrtTime", s.maxAt, "slowestHrtTime", s.minAt, "dname", r.dname, "conclusion", r.conclusion,
                    "analysis_time", r.analysisTime);
        });
        post("user-app/getCommodityList", true, q -> Arrays.stream(PRICES)
                .map(p -> map("id", p[0], "name", p[1], "money", p[3])).collect(Collectors.toList()));
        post("user-app/calcPrice", true, q -> {
            Record r = own(q);
            if (r.status != 0) throw new Fail(232, "already bought");
            Object[] p = price(r);
            int net = (Integer) p[3];
            long usable = q.a.coupons.stream().filter(c -> usable(c) && (c.enoughMoney <= net || c.couponTypeId == 3)).count();
            return map("commodityId", p[0], "time", minutes(r), "stime", r.sdate, "etime", r.edate, "netPrice", net,
                    "couponCount", usable);
        });
        post("user-app/apply", true, q -> {
            Record r = own(q);
            if (r.status != 0) throw new Fail(232, "already bought");
            int net = (Integer) price(r)[3];
            Coupon c = coupon(q.a, q.f.get("code"), net);
            int pay = (int) Math.max(0, net - (c == null ? 0 : c.faceValue));
            if (q.a.money < pay) throw new Fail(231, "balance too low");
            q.a.money -= pay;
            if (c != null) c.spent = true;
            r.status = 1;
            r.requestTime = System.currentTimeMillis() / 1000;
            return "";
        });
        post("vipUser/getVipUserResult", true, q -> {
            if (!q.a.readUuids.contains(need(q, "uuid"))) throw new Fail(225, "a doctor reading must be spent");
            return "";
        });
        post("vipUser/reduceDoctorHelpCount", true, q -> {
            String uuid = need(q, "uuid");
            if (!q.a.readUuids.contains(uuid)) {
                if (q.a.readingsLeft <= 0) throw new Fail(231, "no doctor readings left");
                q.a.readingsLeft--;
                q.a.readUuids.add(uuid);
            }
            return readings(q.a);
        });
        post("vipUser/getDoctorHelpCount", true, q -> readings(q.a));
        post("user-app/uploadAiParam", true, q -> {
            String uuid = need(q, "uuid");
            JsonObject param = JsonParser.parseString(need(q, "param")).getAsJsonObject();
            List<String> lines = new ArrayList<>(Arrays.asList("Automatic ECG analysis", "Record " + uuid, ""));
            Map<String, String> patient = st.patients.get(uuid);
            if (patient != null) lines.add("Patient: " + patient.get("patientName") + ", " + patient.get("sex") + ", born " + patient.get("birthday"));
            for (Map.Entry<String, JsonElement> e : param.entrySet()) {
                if (!e.getValue().isJsonObject()) {
                    lines.add(e.getKey() + ": " + text(e.getValue()));
                    continue;
                }
                lines.add(e.getKey());
                e.getValue().getAsJsonObject().entrySet().forEach(v -> lines.add("    " + v.getKey() + ": " + text(v.getValue())));
            }
            write("reports/ai/" + uuid + ".pdf", Analysis.pdf(lines));
            Record r = record(uuid);
            if (r != null) r.aiReport = "ai/" + uuid + ".pdf";
            return "http://" + q.host + "/reports/ai/" + uuid + ".pdf";
        });
        // the partner host: bare JSON arrays, HTTP 404 for a patient it does not know
        routes.put("POST /partner/submitInfo.aspx", q -> {
            Map<String, String> p = GSON.fromJson(new String(q.body, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
            if (p == null || p.get("patientId") == null) return json(400, new ArrayList<>());
            st.patients.put(p.get("patientId"), p);
            return json(200, Arrays.asList(map("patientID", p.get("patientId"), "orgID", p.get("orgid"))));
        });
        routes.put("POST /partner/Default2.aspx", q -> {
            String id = partnerId(q, false);
            if (id == null) return json(404, new ArrayList<>());
            List<Object> states = new ArrayList<>(Arrays.asList(map("stateId", "1")));
            if (ecg(id) == null) states.add(map("stateId", "5"));
            else if (file(REPORT_DIR + id + ".pdf").isFile()) states.add(map("stateId", "4"));
            return json(200, states);
        });
        routes.put("POST /partner/getAutoDiagResulte.aspx", q -> {
            String id = partnerId(q, true);
            byte[] data = id == null ? null : ecg(id);
            if (data == null) return json(404, new ArrayList<>());
            String diag = GSON.toJson(Analysis.of(data, id).diagnosis(st.patients.get(id).get("pdTime")));
            return json(200, Arrays.asList(map("patientID", id, "orgID", st.patients.get(id).get("orgid"), "autoDiagJson", diag)));
        });
    }

    /** The submitted patient the partner request names (and, with org, under the same orgid), or null. */
    private String partnerId(Req q, boolean org) {
        Map<String, String> p = GSON.fromJson(new String(q.body, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        Map<String, String> known = p == null ? null : st.patients.get(p.get("patientId"));
        if (known == null || org && !String.valueOf(known.get("orgid")).equals(String.valueOf(p.get("orgid")))) return null;
        return p.get("patientId");
    }

    /** A patient's ECG samples: the object put on OSS as <id>.ecg, else raw_data.ecg of the uploaded record. */
    private byte[] ecg(String id) throws IOException {
        if (file("oss").isDirectory()) {
            try (Stream<Path> all = Files.walk(file("oss").toPath())) {
                Path hit = all.filter(f -> f.getFileName().toString().equals(id + ".ecg")).findFirst().orElse(null);
                if (hit != null) return Files.readAllBytes(hit);
            }
        }
        Record r = record(id);
        return r == null || !file("ecgData" + r.dataPath).isFile() ? null
                : zipEntry(Files.readAllBytes(file("ecgData" + r.dataPath).toPath()), "raw_data.ecg");
    }

    private Map<String, Object> readings(Account a) {
        return map("doctor_total_count", "" + a.readingsTotal, "doctor_remain_count", "" + a.readingsLeft);
    }

    private static int minutes(Record r) {
        return (r.stats.seconds + 59) / 60;
    }

    private static Object[] price(Record r) {
        for (Object[] p : PRICES) if (minutes(r) <= (Integer) p[2]) return p;
        return PRICES[PRICES.length - 1];
    }

    private static boolean usable(Coupon c) {
        return !c.spent && c.endTime > System.currentTimeMillis();
    }

    /** The usable coupon with this code for a price, null for no code; 244 unknown, 245 not applicable. */
    private static Coupon coupon(Account a, String code, int price) {
        if (code == null || code.isEmpty()) return null;
        Coupon c = a.coupons.stream().filter(x -> x.code.equals(code) && usable(x)).findFirst().orElse(null);
        if (c == null) throw new Fail(244, "no such coupon");
        if (c.enoughMoney > price && c.couponTypeId != 3) throw new Fail(245, "coupon needs a price of " + c.enoughMoney);
        return c;
    }

    private void money() {
        post("user-app/money", true, q -> map("money", q.a.money));
        post("user-app/recharges", true, q -> {
            List<Recharge> l = new ArrayList<>(q.a.recharges);
            l.sort(Comparator.comparingLong((Recharge r) -> r.time).reversed());
            return page(q, l);
        });
        post("user-app/coupon-list", true, q -> some(q.a.coupons.stream().filter(Backend::usable).collect(Collectors.toList())));
        post("user-app/getPaymentList", true, q -> Arrays.stream(PACKAGES)
                .map(p -> map("id", p[0], "money", (float) p[1], "bestowedCoin", p[2])).collect(Collectors.toList()));
        post("user-app/sign", true, q -> orderString(order(q, 1), need(q, "subject")));
        post("user-app/WxSign", true, q -> {
            Order o = order(q, 2);
            return map("outTradeNo", o.outTradeNo, "totalFee", o.totalAmount, "body", q.f.get("body"));
        });
        post("order/create", true, q -> {
            Order o = newOrder(q.a, Double.parseDouble(need(q, "totalAmount")), num(q, "orderType", 0), 1, "order");
            return orderString(o, "order " + o.orderType);
        });
        post("order/unverifyed", true, q -> some(st.orders.stream().filter(o -> o.uid == q.a.uid && !o.paid)
                .map(o -> o.outTradeNo).collect(Collectors.toList())));
        post("order/finished", true, q -> some(st.orders.stream().filter(o -> o.uid == q.a.uid && o.paid)
                .collect(Collectors.toList())));
        post("order/status", true, q -> {
            Order o = st.orders.stream().filter(x -> x.uid == q.a.uid && x.outTradeNo.equals(q.f.get("outTradeno")))
                    .findFirst().orElseThrow(() -> new Fail(207, "no such order"));
            // the app takes HTTP 200 for a settled payment; 402 Payment Required while unpaid
            return json(o.paid ? 200 : 402, map("outTradeNo", o.outTradeNo, "status", o.paid ? "paid" : "unpaid"));
        });
    }

    /** An unpaid order for a recharge package (paymentId) or for the doctor report of uuid after coupon code. */
    private Order order(Req q, int paymentType) {
        if (q.f.containsKey("paymentId")) {
            int[] p = Arrays.stream(PACKAGES).filter(x -> x[0] == num(q, "paymentId", 0)).findFirst()
                    .orElseThrow(() -> new Fail(203, "no such package"));
            return newOrder(q.a, p[1], 0, paymentType, "recharge " + p[0]);
        }
        Record r = own(q);
        if (r.status != 0) throw new Fail(232, "already bought");
        int net = (Integer) price(r)[3];
        Coupon c = coupon(q.a, q.f.get("code"), net);
        return newOrder(q.a, (int) Math.max(0, net - (c == null ? 0 : c.faceValue)), 0, paymentType, "report " + r.uuid);
    }

    private Order newOrder(Account a, double amount, int orderType, int paymentType, String purpose) {
        Order o = new Order();
        o.uid = a.uid;
        o.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", st.nextId++ % 10000);
        o.gmtOrder = now();
        o.totalAmount = amount;
        o.orderType = orderType;
        o.paymentType = paymentType;
        o.purpose = purpose;
        st.orders.add(o);
        return o;
    }

    private static String orderString(Order o, String subject) throws IOException {
        return "out_trade_no=" + o.outTradeNo + "&total_amount=" + o.totalAmount + "&subject="
                + URLEncoder.encode(subject, "UTF-8") + "&body=" + URLEncoder.encode(o.purpose, "UTF-8");
    }

    private void care() {
        post("user-app/getGuardianList", true, q -> some(q.a.guardians));
        post("user-app/addGuardian", true, q -> {
            if (q.a.guardians.size() >= 3) throw new Fail(239, "at most 3 guardians");
            if (q.a.guardians.stream().anyMatch(g -> g.phone.equals(q.f.get("phone")))) throw new Fail(237, "guardian already added");
            Guardian g = new Guardian();
            g.id = st.nextId++;
            q.a.guardians.add(fill(g, q));
            return "";
        });
        post("user-app/updateGuardian", true, q -> {
            fill(guardian(q), q);
            return "";
        });
        post("user-app/delGuardian", true, q -> {
            q.a.guardians.remove(guardian(q));
            return "";
        });
        post("user-app/sendWarning", true, q -> {
            Warning w = new Warning();
            w.uid = q.a.uid;
            w.time = System.currentTimeMillis();
            w.address = q.f.getOrDefault("address", "");
            if (q.a.guardians.isEmpty()) throw new Fail(238, "no guardian to warn");
            w.phones = q.a.guardians.stream().map(g -> g.phone).collect(Collectors.toList());
            st.warnings.add(w);
            System.out.println("[backend] fall warning for " + q.a.username + " at '" + w.address + "' sent to " + w.phones);
            return "";
        });
        post("user-app/getDoctorInfo", true, q -> {
            if (q.a.doctor == null) throw new Fail(236, "no doctor");
            return q.a.doctor;
        });
        post("user-app/bind-mac", true, q -> {
            q.a.mac = need(q, "mac");
            return "";
        });
        post("user-app/device-token", true, q -> {
            q.a.deviceToken = need(q, "deviceToken");
            q.a.appVersion = q.f.get("appVersion");
            return "";
        });
        post("version/getVersion", false, q -> {
            File f = newest("10001".equals(q.f.get("app_id")) ? "app" : "firmware");
            if (f == null) throw new Fail(207, "no version available");
            return envelope(100, "success", map("versionCode", versionCode(f.getName()), "versionName", base(f),
                    "downloadUrl", downloadUrl(q, f), "updateLog", base(f) + ", " + f.length() + " bytes", "updateInstall", 0));
        });
        routes.put("GET /version/getA02Version", q -> {
            File f = newest("firmware");
            if (f == null) throw new Fail(207, "no firmware available");
            return map("downloadUrl", downloadUrl(q, f));
        });
        routes.put("GET /files/firmware/firmware.json", q -> {
            File f = newest("firmware");
            return f == null ? json(404, map()) : json(200, map("versionName", base(f), "versionCode",
                    versionCode(f.getName()), "downloadUrl", downloadUrl(q, f)));
        });
    }

    private Guardian guardian(Req q) {
        int id = num(q, "id", -1);
        return q.a.guardians.stream().filter(g -> g.id == id).findFirst().orElseThrow(() -> new Fail(238, "no such guardian"));
    }

    private static Guardian fill(Guardian g, Req q) {
        g.name = need(q, "name");
        g.phone = need(q, "phone");
        g.description = q.f.getOrDefault("description", "");
        g.countryId = q.f.get("countryId");
        return g;
    }

    /** The file of highest version ("name-vX.Y.Z.ext") in the folder's dir. */
    private File newest(String dir) {
        File[] fs = file(dir).listFiles(File::isFile);
        return fs == null ? null : Arrays.stream(fs).filter(f -> versionCode(f.getName()) > 0)
                .max(Comparator.comparingInt(f -> versionCode(f.getName()))).orElse(null);
    }

    private static int versionCode(String name) {
        Matcher m = Pattern.compile("-v(\\d+)\\.(\\d+)\\.(\\d+)").matcher(name);
        return m.find() ? Integer.parseInt(m.group(1)) * 100 + Integer.parseInt(m.group(2)) * 10 + Integer.parseInt(m.group(3)) : 0;
    }

    private static String base(File f) {
        return f.getName().replaceFirst("\\.[^.]*$", "");
    }

    /** http://host/files/<dir>/<name-vX.Y.Z>/<file>: the app reads the version from the sixth "/" piece. */
    private static String downloadUrl(Req q, File f) {
        return "http://" + q.host + "/files/" + f.getParentFile().getName() + "/" + base(f) + "/" + f.getName();
    }

    /** Stored files: avatars, ECG zips, report PDFs, firmware, and OSS objects (PUT/GET/DELETE /<bucket>/<key>). */
    private Reply files(Req q) throws Exception {
        String p = q.path;
        Matcher fw = Pattern.compile("/files/(firmware|app)/[^/]+/([^/]+)").matcher(p);
        String path = fw.matches() ? fw.group(1) + "/" + fw.group(2)
                : p.matches("/(uploads|ecgData|reports)/.+") ? p.substring(1) : "oss" + p;
        // Any PUT that matches no named route is stored as an OSS object without checking the
        // Authorization header or any Content-MD5 header. Alibaba Cloud OSS rejects a request
        // whose signature does not match with 403, and a body whose Content-MD5 differs with 400;
        // this code does neither.
        if (q.method.equals("PUT") && path.startsWith("oss/")) {
            write(path, q.body);
            Reply r = new Reply(200, "application/xml", new byte[0]);
            r.headers.put("ETag", "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(q.body))) + "\"");
            r.headers.put("x-oss-request-id", token().substring(0, 24).toUpperCase());
            return r;
        }
        if (q.method.equals("DELETE") && path.startsWith("oss/")) {
            file(path).delete();
            return new Reply(204, "application/xml", new byte[0]);
        }
        File f = file(path);
        // A missing object here gets a plain-text 404. Alibaba Cloud OSS answers a missing key
        // with an XML error document whose code is NoSuchKey. A HEAD request also gets 404 here,
        // where OSS HeadObject returns the object's metadata. GET reads objects with no signature
        // check, where OSS refuses an unsigned read of a private object.
        if (!q.method.equals("GET") || !f.isFile()) return new Reply(404, "text/plain", ("not found: " + p).getBytes(StandardCharsets.UTF_8));
        String type = p.endsWith(".pdf") ? "application/pdf" : p.matches(".*\\.(png|jpe?g)$") ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(f.toPath()));
    }

    // ---------------------------------------------------------------- helpers

    private Account byUid(int uid) {
        return st.accounts.values().stream().filter(a -> a.uid == uid).findFirst().orElse(null);
    }

    Account account(String username) {
        Account a = st.accounts.get(username);
        if (a == null) throw new IllegalArgumentException("no account " + username);
        return a;
    }

    private static String token() {
        return String.format("%032x", new BigInteger(128, RANDOM));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long secs(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday, DateTimeFormatter.ofPattern("y-M-d")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static byte[] zipEntry(byte[] zip, String suffix) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) if (e.getName().endsWith(suffix)) return z.readAllBytes();
        }
        return null;
    }

    // ---------------------------------------------------------------- for tests only

    private static Backend shared;

    /** One instance per JVM (class loader) on a free loopback port with a temporary folder; points "smct.server" at it. */
    public static synchronized Backend startForTests() {
        try {
            if (shared == null) shared = new Backend(Files.createTempDirectory("backend").toFile()).start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("smct.server", shared.url());
        return shared;
    }

    /** The last code "sent" for the account (phone or e-mail) and type ("reg", "forget"), or null. */
    public synchronized String verificationCode(String account, String type) {
        return st.codes.get(account + "|" + type);
    }

    public synchronized void setDoctor(String account, Doctor doctor) throws IOException {
        account(account).doctor = doctor;
        save();
    }

    /** The doctor's reading of a record: conclusionReport answers it, and the PDF path and the partner host show it. */
    public synchronized void writeDoctorReport(String uuid, String conclusion) throws IOException {
        Record r = record(uuid);
        Account a = r == null ? null : byUid(r.uid);
        Map<String, String> patient = st.patients.get(uuid);
        List<String> lines = new ArrayList<>(Arrays.asList("Doctor's ECG reading", "Record " + uuid));
        if (patient != null) lines.add("Patient: " + patient.get("patientName") + ", " + patient.get("sex") + ", born " + patient.get("birthday"));
        if (r != null) {
            r.status = 2;
            r.conclusion = conclusion;
            r.analysisTime = now();
            r.dname = a.doctor == null ? "" : a.doctor.hospital;
            if (a.doctor != null) a.doctor.serviceCount++;
            lines.addAll(Arrays.asList("Patient: " + a.nickname + ", born " + a.birthday, "Recorded " + r.sdate + " to " + r.edate,
                    r.stats.summary(), "Doctor: " + (a.doctor == null ? "" : a.doctor.name + ", " + a.doctor.hospital)));
        }
        lines.addAll(Arrays.asList("", "Conclusion: " + conclusion, "Written " + now()));
        write(REPORT_DIR + uuid + ".pdf", Analysis.pdf(lines));
        save();
    }

    /** Places a firmware file, named "<model>-vX.Y.Z.<ext>", where the version queries find it. */
    public synchronized void placeFirmware(String fileName, byte[] data) throws IOException {
        write("firmware/" + fileName, data);
    }

    /** Addresses of the fall warnings sent for the account, oldest first. */
    public synchronized List<String> warnings(String account) {
        int uid = account(account).uid;
        return st.warnings.stream().filter(w -> w.uid == uid).map(w -> w.address).collect(Collectors.toList());
    }
}
