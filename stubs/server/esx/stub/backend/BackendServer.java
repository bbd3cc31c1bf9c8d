// Stand-in for the conference backend: every endpoint of ConfApi, ConfControlApi and FileApi on 127.0.0.1, answered from its own state; the conference server of the conference-control engine stand-in (TupEvvoVexManager.ConferenceServer), which holds its conferences too.
package esx.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.util.SecurityUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import evvovex.object.TerminalInfo;
import evvovex.sdk.TupEvvoVexManager;
import tupsdk.TupCallManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users and departments come from backend-data.json beside this file (or the file named by the system
 * property esx.backend.data); tokens, SMS codes, address books, groups and conferences live in memory.
 * Answers have the JSON shapes of com.huawei.app.net.bean: code 0 (Urls.SUCEESS_CODE) and "success",
 * otherwise a non-zero code and the reason in msg.
 */
public class BackendServer implements TupEvvoVexManager.ConferenceServer {

    /** The key the login screen encrypts the password and decrypts the SIP password with. */
    static final String LOGIN_KEY = "AES_ROOT_KEY_PLACEHOLDER";

    static final int SUCCESS = 0;
    static final int ERROR = 1;
    static final int NO_VERSION = 2;

    private static final String DEFAULT_DATA = "stubs/server/esx/stub/backend/backend-data.json";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final File dataDir;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> departments = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> firstLogin = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Set<String>> addressBooks = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, Conf> confs = new LinkedHashMap<>();
    private int nextId = 1;
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer(File dataFile) throws IOException {
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.add(u);
            passwords.put(str(u, "sip"), str(u, "password"));
            firstLogin.put(str(u, "sip"), u.get("firstLogin").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("departments")) {
            departments.add(e.getAsJsonObject());
        }
    }

    public BackendServer() throws IOException {
        this(new File(System.getProperty("esx.backend.data", DEFAULT_DATA)));
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start();
        System.out.println("Backend stand-in at " + server.url());
        System.out.println("Set the app's server setting (Urls.BASE_URL) to this address. Ctrl-C stops it.");
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        TupEvvoVexManager.conferenceServer = this;
    }

    public void stop() {
        TupEvvoVexManager.conferenceServer = null;
        http.stop(0);
        executor.shutdownNow();
    }

    /** The MCU has added a site to a conference (dialled with or without a prefix): it is one of the conference's sites. */
    @Override
    public synchronized void siteAdded(String confId, String number) {
        Conf c = conf(confId);
        if (c != null) {
            c.sites.putIfAbsent(number, new Site(number));
        }
    }

    /** The MCU has made a site the conference's chairman (null: released): it is the chairman here too. */
    @Override
    public synchronized void chairman(String confId, String number) {
        Conf c = conf(confId);
        if (c != null) {
            c.chairman = number;
        }
    }

    /** The conference that the MCU joins, by its access code with or without a prefix: its sites are its booked sites. */
    @Override
    public synchronized TupEvvoVexManager.Booking conference(String confId) {
        Conf c = conf(confId);
        return c == null ? null : booking(c);
    }

    /** The booked or running conferences that the number created or is a site of. */
    @Override
    public synchronized List<TupEvvoVexManager.Booking> conferences(String number) {
        List<TupEvvoVexManager.Booking> list = new ArrayList<>();
        for (Conf c : confs.values()) {
            if ((c.state == Conf.SCHEDULED || c.state == Conf.GOING) && (c.creator.equals(number) || c.sites.containsKey(number))) {
                list.add(booking(c));
            }
        }
        return list;
    }

    /** A conference as the MCU holds it: its access code, name, times (seconds), chairman password and sites. */
    private TupEvvoVexManager.Booking booking(Conf c) {
        List<TerminalInfo> terminals = new ArrayList<>();
        for (String sip : c.sites.keySet()) {
            TerminalInfo terminal = new TerminalInfo();
            JsonObject u = user(sip);
            terminal.setTerminalID(u == null ? sip : str(u, "name"));
            terminal.setPucNumber(sip);
            terminals.add(terminal);
        }
        TupEvvoVexManager.Booking booking = new TupEvvoVexManager.Booking(c.chairmanPwd, terminals);
        booking.info.setConfID(c.accessCode);
        booking.info.setConfName(c.name);
        booking.info.setUdwConfStartTime(seconds(c.beginTime));
        booking.info.setUdwConfEndTime(seconds(c.endTime));
        return booking;
    }

    private static int seconds(String time) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL, ending in "/", as Urls.BASE_URL wants it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to a mobile number (the stand-in's "phone"; it also prints it). */
    public synchronized String sentCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("v2/file/")) {
                sendFile(exchange, path.substring("v2/file/".length()));
                return;
            }
            Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            Object answer;
            synchronized (this) {
                answer = dispatch(path, p, accept != null && accept.contains("application/json"));
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(String path, Map<String, String> p, boolean acceptJson) {
        switch (path) {
            // ConfControlApi
            case "v2/user/login": return p.containsKey("msgCode") ? smsLogin(p) : login(p);
            case "v2/user/sendMsgCode": return sendMsgCode(p);
            case "v2/api/ad/updatePassword": return changePwd(p);
            case "v2/version/queryVersion": return queryVersion(p);
            case "v2/version/versionCodeGetVersion": return versionCodeGetVersion(p);
            case "v2/conf/waterMarkBySwitch": return waterMarkBySwitch(p);
            case "v2/conf/queryConfBySiteInfosAccessCode": return siteInfo(p);
            case "v2/user/getName": return sipInfo(p);
            case "v2/user/queryUsersByUserLoginId": return usersByLoginId(p);
            case "v2/user/queryDeptsAndUsers": return deptsAndUsers(p);
            case "v2/user/queryUsersByUserName": return usersByName(p);
            case "v2/conf/getConfSitesBySmcConfId": return confSites(p);
            case "v2/user/addAddressBook": return addressBook(p, true);
            case "v2/user/deleteAddressBook": return addressBook(p, false);
            case "v2/user/addressBookList": return addressBookList(p);
            case "v2/conf/openSetAudioSwitch": return audioSwitch(p, true);
            case "v2/conf/closeSetAudioSwitch": return audioSwitch(p, false);
            // ConfApi: conferences
            case "v2/conf/createConf": return createConf(p, false);
            case "v2/conf/createScheduleConf": return createConf(p, true);
            case "v2/conf/editFutureConf": return editFutureConf(p);
            case "v2/conf/stopConf": return stopConf(p);
            case "v2/conf/cancelConf": return cancelConf(p);
            case "v2/conf/prolongConf": return prolongConf(p);
            case "v2/conf/queryListApp": return queryConfList(p);
            case "v2/conf/removeSite":
            case "v2/conf/setChairman":
            case "v2/conf/releaseChairman":
            case "v2/conf/handUp":
            case "v2/conf/handDown":
            case "v2/conf/ctrlMic":
            case "v2/conf/ctrlBroadcast":
            case "v2/conf/ctrlRollCall":
                return confControl(path.substring("v2/conf/".length()), p);
            // ConfApi: groups
            case "v2/user/saveByGroupInfo": return saveGroup(p);
            case "v2/user/updateByGroupInfo": return editGroup(p);
            case "v2/user/queryGroupList": return groupList(p, true);
            case "v2/user/queryByGetGroupInfo": return groupList(p, false);
            case "v2/user/queryByGroupId": return acceptJson ? groupSites(p) : groupDetail(p);
            case "v2/user/searchGroups": return searchGroups(p);
            case "v2/user/mobileByGroupInfo": return moveMember(p);
            case "v2/user/applayInGroup": return joinGroup(p);
            case "v2/user/dismissGroup": return quitGroup(p);
            case "v2/user/delByGroupInfo": return deleteGroup(p);
            case "v2/user/queryBlackWhiteList": return blackWhiteList(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login and account

    private Object login(Map<String, String> p) {
        String account = plain(p.get("userName"));
        List<JsonObject> found = usersByAccount(account);
        if (found.isEmpty()) {
            return fail(ERROR, "用户不存在");
        }
        String password = aesDecrypt(p.get("password"), LOGIN_KEY);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject u : found) {
            if (password != null && password.equals(passwords.get(str(u, "sip")))) {
                matching.add(u);
            }
        }
        if (matching.isEmpty()) {
            return fail(ERROR, "帐号或密码错误");
        }
        return loginAnswer(matching);
    }

    private Object smsLogin(Map<String, String> p) {
        String mobile = plain(p.get("userName"));
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(p.get("msgCode"))) {
            return fail(ERROR, "验证码错误");
        }
        smsCodes.remove(mobile);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users) {
            if (mobile.equals(str(u, "mobile"))) {
                found.add(u);
            }
        }
        return loginAnswer(found);
    }

    private Object loginAnswer(List<JsonObject> matching) {
        List<Object> list = new ArrayList<>();
        for (JsonObject u : matching) {
            String sip = str(u, "sip");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, sip);
            JsonObject dept = department(str(u, "deptCode"));
            Map<String, Object> user = map("deptCode", str(u, "deptCode"), "deptName", dept == null ? "" : str(dept, "struSname"),
                    "name", str(u, "name"), "shortName", str(u, "shortName"), "sip", sip, "isCheck", false);
            JsonObject first = firstDept(dept);
            Map<String, Object> firstDeptInfo = first == null ? null : map("id", first.get("id").getAsInt(), "orderNum", 1,
                    "struFname", str(first, "struFname"), "struGrade", str(first, "struGrade"), "struId", str(first, "struId"),
                    "struSname", str(first, "struSname"), "supStru", str(first, "supStru"));
            list.add(map("firstDeptInfo", firstDeptInfo, "intranetCode", str(data, "intranetCode"),
                    "networkCode", str(data, "networkCode"), "scIp", str(data, "scIp"),
                    "serviceAreaCode", str(data, "serviceAreaCode"), "sipNum", sip,
                    "sipPassword", aesEncrypt(str(u, "sipPassword"), LOGIN_KEY),
                    "sipUri", sip + "@" + str(data, "scIp"), "token", token, "user", user,
                    "isFirstLogin", firstLogin.get(sip)));
        }
        return ok(list);
    }

    private Object sendMsgCode(Map<String, String> p) {
        String mobile = plain(p.get("mobile"));
        for (JsonObject u : users) {
            if (str(u, "mobile").equals(mobile)) {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("[backend] SMS to " + mobile + ": " + code);
                return ok("");
            }
        }
        return fail(ERROR, "该手机号未注册");
    }

    private Object changePwd(Map<String, String> p) {
        String account = plain(p.get("userName"));
        // The settings screen names the account "<sip>_<deptCode>".
        if (account != null && account.contains("_")) {
            account = account.substring(0, account.indexOf('_'));
        }
        List<JsonObject> found = usersByAccount(account);
        String nowPwd = plain(p.get("nowPwd"));
        String newPwd = plain(p.get("newPwd"));
        if (found.isEmpty()) {
            return fail(ERROR, "用户不存在");
        }
        String sip = str(found.get(0), "sip");
        if (nowPwd == null || !nowPwd.equals(passwords.get(sip))) {
            return fail(ERROR, "原密码错误");
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return fail(ERROR, "新密码不能为空");
        }
        passwords.put(sip, newPwd);
        firstLogin.put(sip, 0);
        return map("code", SUCCESS, "msg", "success");
    }

    private Object waterMarkBySwitch(Map<String, String> p) {
        String id = plain(p.get("userLoginId"));
        JsonObject u = user(id);
        if (u == null) {
            u = user(plain(p.get("sipNum")));
        }
        if (u == null) {
            return fail(ERROR, "用户不存在");
        }
        return u.get("waterMark").getAsBoolean() ? ok("1") : fail(ERROR, "水印未开启");
    }

    // ---------------------------------------------------------------- version and file

    private Object queryVersion(Map<String, String> p) {
        if (p.containsKey("token") && auth(p) == null) {
            return fail(ERROR, "token无效,请重新登录");
        }
        JsonObject v = data.getAsJsonObject("version");
        if (v == null) {
            return fail(NO_VERSION, "暂无新版本");
        }
        return ok(map("id", v.get("id").getAsInt(), "versionNumber", str(v, "versionNumber"), "versionName", str(v, "versionName"),
                "context", str(v, "context"), "uploadTime", str(v, "uploadTime"), "versionUrl", fileUrl(str(v, "file")),
                "apkUrl", fileUrl(str(v, "file")), "state", str(v, "state"), "forcedUpgrade", str(v, "forcedUpgrade")));
    }

    private Object versionCodeGetVersion(Map<String, String> p) {
        JsonObject v = data.getAsJsonObject("version");
        if (v == null || !str(v, "versionNumber").equals(p.get("versionNumber"))) {
            return fail(ERROR, "查询不到数据:" + p.get("versionNumber"));
        }
        return ok(map("id", v.get("id").getAsInt(), "versionNumber", str(v, "versionNumber"), "versionName", str(v, "versionName"),
                "context", str(v, "context"), "uploadTime", str(v, "uploadTime"), "state", v.get("state").getAsInt(),
                "versionUrl", fileUrl(str(v, "file")), "type", 1, "userLoginIds", "", "versionKey", str(v, "versionKey"),
                "forcedUpgrade", str(v, "forcedUpgrade"), "forcedUpgradeName", "1".equals(str(v, "forcedUpgrade")) ? "是" : "否"));
    }

    private String fileUrl(String name) {
        return url() + "v2/file/" + name;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dataDir, "files"), name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    // ---------------------------------------------------------------- organisation and address book

    private Object siteInfo(Map<String, String> p) {
        String terUri = p.get("terUri") == null ? "" : p.get("terUri").replaceFirst("^sip:", "").replaceFirst("@.*$", "");
        JsonObject u = user(terUri);
        if (u == null) {
            return fail(ERROR, "查询不到数据:" + terUri);
        }
        JsonObject dept = department(str(u, "deptCode"));
        Map<String, Object> site = map("smcId", 1, "orderId", str(u, "sip"), "mcuName", "MCU", "terFactoryName", "软终端",
                "available", 1, "siteName", str(u, "name"), "terminalName", str(u, "name"), "userLevel", "1",
                "availableName", "可用", "terFactory", 1, "unitId", dept == null ? 0 : dept.get("id").getAsInt(), "id", u.get("id").getAsInt(),
                "networkType", 1, "h323Online", "0", "terModel", "1", "dialingMode", "1", "terType", "1",
                "scIp", str(data, "scIp"), "rateName", "512K", "unitName", dept == null ? "" : str(dept, "struSname"),
                "protocolType", "SIP", "sipOnline", tokens.containsValue(str(u, "sip")) ? "1" : "0", "smcName", "SMC",
                "terModelVal", "移动终端", "gkOnline", "0", "delStatus", 0, "terTypeName", "移动终端", "terUri", str(u, "sip"));
        return ok(site);
    }

    private Object sipInfo(Map<String, String> p) {
        List<JsonObject> found = usersByAccount(plain(p.get("userLoginId")));
        List<Object> list = new ArrayList<>();
        for (JsonObject u : found) {
            list.add(map("sip", str(u, "sip"), "name", str(u, "name")));
        }
        return list.isEmpty() ? fail(ERROR, "用户不存在") : ok(list);
    }

    private Object usersByLoginId(Map<String, String> p) {
        JsonObject u = user(plain(p.get("userLoginId")));
        if (u == null) {
            return fail(ERROR, "用户不存在");
        }
        List<Object> list = new ArrayList<>();
        list.add(userBean(u, 0));
        return ok(list);
    }

    private Object deptsAndUsers(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        String deptCode = p.get("deptCode") == null ? "" : p.get("deptCode");
        List<Object> depts = new ArrayList<>();
        for (JsonObject d : departments) {
            if (deptCode.isEmpty() ? "0".equals(str(d, "supStru")) : deptCode.equals(str(d, "supStru"))) {
                depts.add(map("adminCode", str(d, "adminCode"), "adminValue", str(d, "adminValue"), "id", d.get("id").getAsInt(),
                        "struFname", str(d, "struFname"), "struGrade", str(d, "struGrade"), "struId", str(d, "struId"),
                        "struSname", str(d, "struSname"), "supStru", str(d, "supStru"), "showSpace", false, "showLine", true));
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject u : users) {
            if (str(u, "deptCode").equals(deptCode)) {
                list.add(userBean(u, 0));
            }
        }
        return ok(map("departments", depts, "users", list));
    }

    private Object usersByName(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        String deptCode = p.get("deptCode") == null ? "" : p.get("deptCode");
        String key = p.get("userName") == null ? "" : p.get("userName");
        List<Object> list = new ArrayList<>();
        for (JsonObject u : users) {
            if (inDept(str(u, "deptCode"), deptCode) && (str(u, "name").contains(key) || str(u, "sip").contains(key))) {
                list.add(userBean(u, 0));
            }
        }
        return ok(list);
    }

    private Object addressBook(Map<String, String> p, boolean add) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Set<String> book = addressBooks.computeIfAbsent(me, k -> new LinkedHashSet<>());
        int changed = 0;
        for (String id : split(p.get("userLoginIds"))) {
            List<JsonObject> found = usersByAccount(id);
            if (found.isEmpty()) {
                return fail(ERROR, "用户不存在:" + id);
            }
            JsonObject u = found.get(0);
            if (add ? book.add(str(u, "sip")) : book.remove(str(u, "sip"))) {
                changed++;
            }
        }
        return changed == 0 ? fail(ERROR, add ? "已在通讯录中" : "不在通讯录中") : ok(String.valueOf(changed));
    }

    private Object addressBookList(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        List<Object> list = new ArrayList<>();
        for (String sip : addressBooks.getOrDefault(me, new LinkedHashSet<String>())) {
            list.add(userBean(user(sip), 0));
        }
        return map("code", SUCCESS, "msg", "success", "data", list);
    }

    // ---------------------------------------------------------------- conferences

    private Object createConf(Map<String, String> p, boolean scheduled) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        if (isBlank(p.get("name"))) {
            return fail(ERROR, "会议名称不能为空");
        }
        Conf c = new Conf();
        c.id = nextId++;
        c.creator = me;
        c.createTime = now();
        c.accessCode = String.valueOf(100000 + c.id);
        String error = c.apply(p, scheduled ? p.get("beginTime") : now());
        if (error != null) {
            return fail(ERROR, error);
        }
        c.state = scheduled ? Conf.SCHEDULED : Conf.GOING;
        c.sites.putIfAbsent(me, new Site(me));
        confs.put(c.id, c);
        return ok(c.accessCode);
    }

    private Object editFutureConf(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Conf c = confs.get(toInt(p.get("confId")));
        if (c == null || c.state != Conf.SCHEDULED) {
            return fail(ERROR, "会议不存在或已开始");
        }
        if (!c.creator.equals(me)) {
            return fail(ERROR, "无权限修改该会议");
        }
        String error = c.apply(p, p.get("beginTime"));
        if (error != null) {
            return fail(ERROR, error);
        }
        c.sites.putIfAbsent(me, new Site(me));
        return ok(c.accessCode);
    }

    private Object stopConf(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Conf c = conf(p.get("accessCode"));
        if (c == null) {
            return fail(ERROR, "查询不到数据:" + p.get("accessCode"));
        }
        if (!c.creator.equals(me) && !me.equals(c.chairman)) {
            return fail(ERROR, "无权限结束该会议");
        }
        c.state = Conf.ENDED;
        c.endTime = now();
        // The conference server hangs up the calls to the conference, dialled with or without a prefix.
        TupCallManager.conferenceEnded(c.accessCode, str(data, "networkCode") + c.accessCode,
                str(data, "intranetCode") + c.accessCode);
        return ok(c.accessCode);
    }

    private Object cancelConf(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Conf c = confs.get(toInt(p.get("confId")));
        if (c == null || c.state != Conf.SCHEDULED) {
            return fail(ERROR, "会议不存在或已开始");
        }
        if (!c.creator.equals(me)) {
            return fail(ERROR, "无权限取消该会议");
        }
        c.state = Conf.CANCELLED;
        return ok(c.accessCode);
    }

    private Object prolongConf(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Conf c = conf(p.get("accessCode"));
        int proTime = toInt(p.get("proTime"));
        if (c == null) {
            return fail(ERROR, "查询不到数据:" + p.get("accessCode"));
        }
        if (proTime <= 0) {
            return fail(ERROR, "延长时间无效");
        }
        c.duration += proTime;
        c.endTime = c.plusMinutes(c.beginTime, c.duration);
        return ok(String.valueOf(c.duration));
    }

    private Object confControl(String action, Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Conf c = conf(p.get("accessCode"));
        if (c == null) {
            return fail(ERROR, "查询不到数据:" + p.get("accessCode"));
        }
        String sipNum = p.get("sipNum");
        Site site = c.sites.get(sipNum);
        if (site == null) {
            return fail(ERROR, "会场不在会议中:" + sipNum);
        }
        boolean chair = me.equals(c.creator) || me.equals(c.chairman);
        switch (action) {
            case "handUp":
                site.handStatus = "1";
                break;
            case "handDown":
                site.handStatus = "0";
                break;
            case "setChairman":
                if (!isBlank(c.chairmanPwd) && !c.chairmanPwd.equals(p.get("chairPassword"))) {
                    return fail(ERROR, "主席密码错误");
                }
                c.chairman = sipNum;
                break;
            case "releaseChairman":
                if (!sipNum.equals(c.chairman)) {
                    return fail(ERROR, "该会场不是主席");
                }
                c.chairman = null;
                break;
            default:
                if (!chair) {
                    return fail(ERROR, "只有主席可以操作");
                }
                if ("removeSite".equals(action)) {
                    c.sites.remove(sipNum);
                } else if ("ctrlMic".equals(action)) {
                    site.mic = String.valueOf(toInt(p.get("ctrlType")));
                } else if ("ctrlBroadcast".equals(action)) {
                    boolean on = "1".equals(p.get("ctrlType"));
                    for (Site s : c.sites.values()) {
                        s.broadcastStatus = on && s == site ? "1" : "0";
                    }
                } else {
                    for (Site s : c.sites.values()) {
                        s.isRollCall = s == site ? "1" : "0";
                    }
                }
        }
        return ok("");
    }

    private Object audioSwitch(Map<String, String> p, boolean open) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Conf c = conf(p.get("accessCode"));
        if (c == null) {
            return fail(ERROR, "查询不到数据:" + p.get("accessCode"));
        }
        if (!me.equals(c.creator) && !me.equals(c.chairman)) {
            return fail(ERROR, "只有主席可以操作");
        }
        c.audioSwitch = open;
        return ok(open ? "1" : "0");
    }

    private Object confSites(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        Conf c = conf(p.get("accessCode"));
        if (c == null) {
            c = engineConf(p.get("accessCode"));
        }
        if (c == null) {
            return fail(ERROR, "查询不到数据:" + p.get("accessCode"));
        }
        List<Object> sites = new ArrayList<>();
        for (Site s : c.sites.values()) {
            JsonObject u = user(s.sip);
            sites.add(map("siteUri", s.sip, "siteName", u == null ? s.sip : str(u, "name"),
                    "siteStatus", tokens.containsValue(s.sip) ? "1" : "0", "handStatus", s.handStatus,
                    "broadcastStatus", s.broadcastStatus, "isRollCall", s.isRollCall));
        }
        return ok(map("confStatus", c.state, "accessCode", c.accessCode, "name", c.name, "conferenceType", c.confType,
                "userLoginId", c.creator, "confPassword", c.confPwd, "chairmanPwd", c.chairmanPwd, "siteInfoList", sites));
    }

    private Object queryConfList(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        int pageNum = Math.max(1, toInt(p.get("pageNum")));
        int pageSize = toInt(p.get("pageSize")) <= 0 ? 10 : toInt(p.get("pageSize"));
        List<Conf> mine = new ArrayList<>();
        for (Conf c : confs.values()) {
            if ((c.state == Conf.SCHEDULED || c.state == Conf.GOING) && (c.creator.equals(me) || c.sites.containsKey(me))) {
                mine.add(0, c);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
            list.add(confBean(mine.get(i)));
        }
        return ok(list);
    }

    private Map<String, Object> confBean(Conf c) {
        JsonObject creator = user(c.creator);
        List<Object> helps = new ArrayList<>();
        for (String sip : c.sites.keySet()) {
            JsonObject u = user(sip);
            if (u != null) {
                helps.add(userBean(u, sip.equals(c.creator) ? 1 : 0));
            }
        }
        String[] stateNames = {"", "", "未开始", "进行中", "已结束", "已取消"};
        return map("agreement", "SIP", "applyPeopleId", creator.get("id").getAsInt(), "applyPeopleName", str(creator, "name"),
                "applyPeopleTel", str(creator, "mobile"), "appointmentState", c.state == Conf.SCHEDULED ? 1 : 0,
                "attendees", String.join(",", c.sites.keySet()), "auditState", 1, "auxAgreement", "", "auxFormat", "",
                "auxStream", "", "beginTime", c.beginTime, "confParametersId", 0, "confPwd", c.confPwd,
                "chairmanPassword", c.chairmanPwd, "confState", c.state, "confStateName", stateNames[c.state],
                "confType", c.confType, "confTypeName", c.confType == 0 ? "语音会议" : "视频会议", "conferenceType", c.confType,
                "createTime", c.createTime, "delState", 0, "duration", c.duration, "endTime", c.endTime, "format", "",
                "id", c.id, "isDataConference", "0", "isHD", "0", "isLiveBroadcast", "0", "isRecording", "0", "name", c.name,
                "operatorId", creator.get("id").getAsInt(), "operatorName", str(creator, "name"), "operatorUnitId", 0,
                "rate", c.rate, "readState", 0, "staffCount", c.sites.size(), "accessCode", c.accessCode,
                "showTime", c.beginTime, "siteHelps", helps);
    }

    // ---------------------------------------------------------------- groups

    private Object saveGroup(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        if (isBlank(p.get("groupName"))) {
            return fail(ERROR, "群组名称不能为空");
        }
        Group g = new Group();
        g.id = nextId++;
        g.creator = me;
        g.name = p.get("groupName");
        g.number = String.valueOf(200000 + g.id);
        g.members.add(me);
        String error = g.setMembers(p.get("sipNums"));
        if (error != null) {
            return fail(ERROR, error);
        }
        groups.put(g.id, g);
        return ok(String.valueOf(g.id));
    }

    private Object editGroup(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Group g = groups.get(toInt(p.get("groupId")));
        if (g == null) {
            return fail(ERROR, "群组不存在");
        }
        if (!g.creator.equals(me)) {
            return fail(ERROR, "只有群主可以编辑群组");
        }
        if (isBlank(p.get("groupName"))) {
            return fail(ERROR, "群组名称不能为空");
        }
        Set<String> before = new LinkedHashSet<>(g.members);
        g.members.clear();
        g.members.add(me);
        String error = g.setMembers(p.get("sipNums"));
        if (error != null) {
            g.members.clear();
            g.members.addAll(before);
            return fail(ERROR, error);
        }
        g.name = p.get("groupName");
        return ok(String.valueOf(g.id));
    }

    private Object groupList(Map<String, String> p, boolean withToken) {
        String me = withToken ? auth(p) : plain(p.get("userLoginId"));
        if (me == null || user(me) == null) {
            return withToken ? badToken() : fail(ERROR, "用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(me)) {
                list.add(g.bean());
            }
        }
        return ok(list);
    }

    private Object searchGroups(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        String key = p.get("groupId") == null ? "" : p.get("groupId").trim();
        List<Object> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!key.isEmpty() && (g.number.equals(key) || g.name.contains(key))) {
                list.add(g.bean());
            }
        }
        return ok(list);
    }

    /** queryByGroupId as GroupDetailBeanList: the group's sites. */
    private Object groupSites(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        Group g = groups.get(toInt(p.get("groupId")));
        if (g == null) {
            return fail(ERROR, "群组不存在");
        }
        List<Object> list = new ArrayList<>();
        for (String sip : g.members) {
            JsonObject u = user(sip);
            JsonObject dept = department(str(u, "deptCode"));
            list.add(map("terminalName", str(u, "name"), "terUri", sip, "unitName", dept == null ? "" : str(dept, "struSname"),
                    "unitId", dept == null ? 0 : dept.get("id").getAsInt(), "siteName", str(u, "name"), "id", u.get("id").getAsInt(),
                    "rateName", "512K", "networkType", 1, "scIp", str(data, "scIp"), "available", 1, "availableName", "可用",
                    "telephone", str(u, "mobile"), "deptShortName", dept == null ? "" : str(dept, "struSname"),
                    "sipOnline", tokens.containsValue(sip) ? "1" : "0"));
        }
        return ok(list);
    }

    /** queryByGroupId as BaseRespond&lt;GroupDataDetail&gt;. */
    private Object groupDetail(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        Group g = groups.get(toInt(p.get("groupId")));
        if (g == null) {
            return fail(ERROR, "群组不存在");
        }
        List<Object> sites = new ArrayList<>();
        for (String sip : g.members) {
            JsonObject u = user(sip);
            JsonObject dept = department(str(u, "deptCode"));
            sites.add(map("unitName", dept == null ? "" : str(dept, "struSname"), "orderId", sip,
                    "create", sip.equals(g.creator) ? 1 : 0, "siteName", str(u, "name"), "telephone", str(u, "mobile"),
                    "id", u.get("id").getAsInt(), "networkType", "1", "creatPhone", g.creator, "terUri", sip,
                    "unitId", str(u, "deptCode")));
        }
        return ok(map("groupName", g.name, "groupId", String.valueOf(g.id), "groupNumber", g.number,
                "siteEnty", sites, "userBeanList", new ArrayList<>()));
    }

    private Object moveMember(Map<String, String> p) {
        String sipNum = plain(p.get("sipNum"));
        if (user(sipNum) == null) {
            return fail(ERROR, "用户不存在");
        }
        Group to = group(p.get("newId"));
        if (to == null) {
            return fail(ERROR, "目标群组不存在");
        }
        Group from = group(p.get("nowId"));
        if (from != null && from != to) {
            from.members.remove(sipNum);
        }
        to.members.add(sipNum);
        return ok(String.valueOf(to.id));
    }

    private Object joinGroup(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Group g = groups.get(toInt(p.get("groupId")));
        if (g == null) {
            return fail(ERROR, "群组不存在");
        }
        if (!g.members.add(me)) {
            return fail(ERROR, "已在群组中");
        }
        return ok(String.valueOf(g.id));
    }

    private Object quitGroup(Map<String, String> p) {
        String me = auth(p);
        if (me == null) {
            return badToken();
        }
        Group g = groups.get(toInt(p.get("groupId")));
        if (g == null || !g.members.contains(me)) {
            return fail(ERROR, "不在该群组中");
        }
        if (g.creator.equals(me)) {
            // 群主退出即解散
            groups.remove(g.id);
        } else {
            g.members.remove(me);
        }
        return ok(String.valueOf(g.id));
    }

    private Object deleteGroup(Map<String, String> p) {
        String me = p.containsKey("token") ? auth(p) : plain(p.get("userLoginId"));
        if (me == null) {
            return badToken();
        }
        Group g = groups.get(toInt(p.get("groupId")));
        if (g == null) {
            return fail(ERROR, "群组不存在");
        }
        if (!g.creator.equals(me)) {
            return fail(ERROR, "只有群主可以删除群组");
        }
        groups.remove(g.id);
        return ok(String.valueOf(g.id));
    }

    private Object blackWhiteList(Map<String, String> p) {
        if (auth(p) == null) {
            return badToken();
        }
        return ok(str(data, "blackWhiteList"));
    }

    // ---------------------------------------------------------------- state

    private class Group {
        int id;
        String creator;
        String name;
        String number;
        final Set<String> members = new LinkedHashSet<>();

        String setMembers(String sipNums) {
            for (String sip : split(sipNums)) {
                if (user(sip) == null) {
                    return "用户不存在:" + sip;
                }
                members.add(sip);
            }
            return null;
        }

        Map<String, Object> bean() {
            return map("id", id, "groupName", name, "groupNumber", number, "createUri", creator);
        }
    }

    private static class Site {
        final String sip;
        String handStatus = "0";
        String broadcastStatus = "0";
        String isRollCall = "0";
        String mic = "1";

        Site(String sip) {
            this.sip = sip;
        }
    }

    private class Conf {
        // the states as the app's conference list shows them: 1, 2 awaiting, 3 convening
        static final int SCHEDULED = 2;
        static final int GOING = 3;
        static final int ENDED = 4;
        static final int CANCELLED = 5;

        int id;
        int state;
        String creator;
        String chairman;
        String accessCode;
        String name;
        String beginTime;
        String endTime;
        String createTime;
        int duration;
        int confType;
        String confPwd;
        String chairmanPwd;
        String rate;
        boolean audioSwitch;
        final Map<String, Site> sites = new LinkedHashMap<>();

        /** Takes the booking fields of a create or edit request; answers the reason when one is wrong. */
        String apply(Map<String, String> p, String begin) {
            int minutes = toInt(p.get("duration"));
            if (minutes <= 0) {
                return "会议时长无效";
            }
            if (plusMinutes(begin, 0) == null) {
                return "开始时间格式错误:" + begin;
            }
            Map<String, Site> attendees = new LinkedHashMap<>();
            for (String sip : split(p.get("unitIdsAndSiteIds"))) {
                if (user(sip) == null) {
                    return "用户不存在:" + sip;
                }
                attendees.put(sip, sites.containsKey(sip) ? sites.get(sip) : new Site(sip));
            }
            name = p.get("name");
            beginTime = plusMinutes(begin, 0);
            duration = minutes;
            endTime = plusMinutes(beginTime, minutes);
            confType = toInt(p.get("confType"));
            confPwd = p.get("confPwd") == null ? "" : p.get("confPwd");
            chairmanPwd = p.get("chairmanPwd") == null ? "" : p.get("chairmanPwd");
            rate = p.get("rate") == null ? "512K" : p.get("rate");
            sites.clear();
            sites.putAll(attendees);
            return null;
        }

        String plusMinutes(String time, int minutes) {
            if (time == null) {
                return null;
            }
            for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    format.setLenient(false);
                    Date date = format.parse(time.trim());
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date.getTime() + minutes * 60000L));
                } catch (java.text.ParseException e) {
                    // next pattern
                }
            }
            return null;
        }
    }

    /** A conference that is booked or running, by its access code with or without the network prefix. */
    private Conf conf(String code) {
        if (code == null) {
            return null;
        }
        for (Conf c : confs.values()) {
            if (c.state != Conf.SCHEDULED && c.state != Conf.GOING) {
                continue;
            }
            if (code.equals(c.accessCode) || code.equals(str(data, "networkCode") + c.accessCode)
                    || code.equals(str(data, "intranetCode") + c.accessCode)) {
                return c;
            }
        }
        return null;
    }

    /**
     * A conference that the conference-control engine in this process (the SMC) holds, by its ID with or without
     * the network prefix: its booked sites are its sites.
     */
    private Conf engineConf(String code) {
        for (String prefix : new String[] {"", str(data, "networkCode"), str(data, "intranetCode")}) {
            TupEvvoVexManager.Booking booking = code == null || !code.startsWith(prefix) ? null
                    : TupEvvoVexManager.booked(code.substring(prefix.length()));
            if (booking != null) {
                Conf c = new Conf();
                c.state = Conf.GOING;
                c.accessCode = booking.info.getConfID();
                c.name = booking.info.getConfName();
                c.confPwd = "";
                c.chairmanPwd = booking.chairmanPassword;
                for (TerminalInfo terminal : booking.terminals) {
                    String number = TupEvvoVexManager.number(terminal);
                    c.sites.put(number, new Site(number));
                }
                return c;
            }
        }
        return null;
    }

    private Group group(String idOrName) {
        if (idOrName == null) {
            return null;
        }
        for (Group g : groups.values()) {
            if (idOrName.equals(String.valueOf(g.id)) || idOrName.equals(g.name)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject user(String sip) {
        for (JsonObject u : users) {
            if (str(u, "sip").equals(sip)) {
                return u;
            }
        }
        return null;
    }

    /** The users of an account: a SIP number or mobile, or "sip_deptCode" for the account in one department. */
    private List<JsonObject> usersByAccount(String account) {
        List<JsonObject> found = new ArrayList<>();
        int cut = account == null ? -1 : account.indexOf('_');
        String name = cut < 0 ? account : account.substring(0, cut);
        for (JsonObject u : users) {
            if ((str(u, "sip").equals(name) || str(u, "mobile").equals(name))
                    && (cut < 0 || str(u, "deptCode").equals(account.substring(cut + 1)))) {
                found.add(u);
            }
        }
        return found;
    }

    private JsonObject department(String struId) {
        for (JsonObject d : departments) {
            if (str(d, "struId").equals(struId)) {
                return d;
            }
        }
        return null;
    }

    /** The first-level department that a department belongs to: the top of the organisation above it. */
    private JsonObject firstDept(JsonObject dept) {
        JsonObject d = dept;
        while (d != null && department(str(d, "supStru")) != null) {
            d = department(str(d, "supStru"));
        }
        return d;
    }

    private boolean inDept(String deptCode, String top) {
        for (JsonObject d = department(deptCode); d != null; d = department(str(d, "supStru"))) {
            if (top.isEmpty() || str(d, "struId").equals(top)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> userBean(JsonObject u, int create) {
        JsonObject dept = department(str(u, "deptCode"));
        String deptName = dept == null ? "" : str(dept, "struSname");
        return map("id", u.get("id").getAsInt(), "userLoginId", str(u, "sip"), "userName", str(u, "name"),
                "deptCode", str(u, "deptCode"), "deptName", deptName, "shortName", str(u, "shortName"), "isCheck", false,
                "sipNum", str(u, "sip"), "adminCode", dept == null ? "" : str(dept, "adminCode"),
                "adminName", dept == null ? "" : str(dept, "adminValue"), "firstChar", str(u, "name").substring(0, 1),
                "scIp", str(data, "scIp"), "sipAccount", str(u, "sip"), "sipPassword", "", "token", "",
                "deptShortName", deptName, "networkType", "1", "create", create);
    }

    /** The account whose token and login id the request carries, or null. */
    private String auth(Map<String, String> p) {
        String token = plain(p.get("token"));
        String owner = token == null ? null : tokens.get(token);
        return owner != null && owner.equals(plain(p.get("userLoginId"))) ? owner : null;
    }

    private Map<String, Object> badToken() {
        return fail(ERROR, "token无效,请重新登录");
    }

    // ---------------------------------------------------------------- helpers

    /** A value the app may have encrypted with SecurityUtil.aesEncrypt (hex, default key), in plain text. */
    private static String plain(String value) {
        if (value == null || value.length() < 32 || value.length() % 32 != 0 || !value.matches("[0-9A-F]+")) {
            return value;
        }
        String decrypted = aesDecrypt(value, SecurityUtil.ROOT_KEY);
        return decrypted == null ? value : decrypted;
    }

    static String aesDecrypt(String hex, String key) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String aesEncrypt(String text, String key) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(SecurityUtil.VIPARA.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", SUCCESS, "msg", "success", "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> parse(String raw) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return p;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
