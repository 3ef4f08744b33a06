// Stands in for the app's REST server (the /beldavio-zyxq-api/... services), which is not part of this
// project: a small in-memory HTTP server on a free loopback port, answering the app's network layer
// (unnamed.HttpClient) in its envelope {"code": 200, "msg": "...", "data": ...}. It stores what the app
// sends and answers from what it holds. Point the app at it with -Dapp.api.base=<start()'s URL>.
package com.beldavio.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** Answers one endpoint: returns the envelope's data, or throws Fail for an error envelope. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** An error envelope {"code": code, "msg": message}. */
    public static class Fail extends RuntimeException {
        final int code;
        final int httpStatus;

        public Fail(int code, String message) {
            this(code, message, 200);
        }

        Fail(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** One request as an endpoint sees it. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final String authorization;
        /** The body's bytes as sent (a multipart upload is binary). */
        public final byte[] raw;
        private final com.sun.net.httpserver.Headers headers;

        Call(String method, String path, Map<String, String> params, byte[] raw, com.sun.net.httpserver.Headers headers) {
            this.headers = headers;
            String authorization = headers.getFirst("Authorization");
            this.raw = raw;
            String body = new String(raw, StandardCharsets.UTF_8);
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.authorization = authorization;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A request header, or null. */
        public String header(String name) {
            return headers.getFirst(name);
        }

        /** The JSON body as an object. */
        public JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "请求体不是JSON对象");
            }
        }

        /** A string field of the JSON body, or null. */
        public String field(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The patient the Authorization header's token was issued to; 401 without a valid token. */
        public Patient patient() {
            String patientId = authorization == null ? null : tokens.get(authorization);
            if (patientId == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return patientsById.get(patientId);
        }
    }

    /** A patient as the server keeps it; serialized as the app's PatientInfoEntity. */
    public static class Patient {
        String patientId;
        String phone;
        String nickName = "";
        String avatar = "";
        Integer sex;
        String createTime;
        /** 1 = no invite code entered yet, 2 = invite code accepted. */
        int invite = 1;
        /** The source of the accepted invite code (0 before). */
        int source;
        /** Price of the service, as the payment screen shows it. */
        String amount;
        boolean isBuy;
        /** 0 = nothing filled in, 1 = base info, 2 = base and case info. */
        int isFilled;
        JsonObject patientBaseInfoVO, patientPathologicalInfo;
        JsonObject patientTreatmentPlanInfo; com.google.gson.JsonArray operationList = PatientEndpoints.operationModes();
        transient String payTime;
        transient int qolStatus;
        /** Info type ("1" base info, "2" case info) → the month ("yyyy-MM") the patient last modified it. */
        transient final Map<String, String> editMonths = new HashMap<>();
    }

    /**
     * An app release of the catalogue: what the about page shows, and how the upgrade is offered
     * (upgradeType 1 force / 2 next time / 3 skip) with its package file.
     */
    static class AppVersion {
        String issueVersion;
        String intactVersion;
        String serialNumber;
        String producedTime;
        String effectiveDate;
        transient String versionType;
        transient int upgradeType;
        transient String upgradePrompt;
        /** The package file's name on the file server. */
        transient String packageFile;
    }

    private static final class Route {
        final String method;
        final String module;
        final String tail;
        final Endpoint endpoint;

        Route(String method, String module, String tail, Endpoint endpoint) {
            this.method = method;
            this.module = module;
            this.tail = tail;
            this.endpoint = endpoint;
        }

        /** path = any prefix + "/<module or something-module>/" + tail. */
        boolean matches(String path) {
            String end = "/" + tail;
            if (!path.endsWith(end)) {
                return false;
            }
            String head = path.substring(0, path.length() - end.length());
            String segment = head.substring(head.lastIndexOf('/') + 1);
            return segment.equals(module) || segment.endsWith("-" + module);
        }
    }

    public static final String SEED_INVITE_CODE = "123456";
    private static final String SERVICE_PRICE = "99.00";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Patient> patientsById = new LinkedHashMap<>();
    private final Map<String, Patient> patientsByPhone = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> inviteCodes = new LinkedHashMap<>();
    private final List<AppVersion> appVersions = new ArrayList<>();
    private final List<JsonObject> playReports = new ArrayList<>();
    /** The login log (patientloginlog/save, recordOnceDuration): each report with the patient's id. */
    private final List<JsonObject> loginLog = new ArrayList<>();
    private int nextPatientId = 1;

    private HttpServer server;
    /** The order endpoints; tests mark orders paid through payments.markPaid(orderNo). */
    public final PaymentEndpoints payments;
    public final LifeEndpoints life;
    /** The chat's records and the info-edit rule; tests read stored answers there. */
    public final ChatEndpoints chat;
    /** The "mine" endpoints (profile, account, settings). */
    public final MineEndpoints mine;
    /** The profile steps and the file server (uploads, release packages). */
    final PatientEndpoints patients;

    public StubServer() {
        inviteCodes.put(SEED_INVITE_CODE, 1);
        release("V1.0.0", "BDV-PAT-0001", "2024-01-15 10:00:00", 2, "首个版本");
        release("V1.1.0", "BDV-PAT-0002", "2024-06-01 10:00:00", 2, "修复了若干问题");

        on("POST", "auth", "phoneCaptcha", this::phoneCaptcha);
        on("POST", "auth", "loginByPhone", this::loginByPhone);
        on("GET", "patient", "patient/checkInviteCode", this::checkInviteCode);
        on("GET", "patient", "patient/getPatientInfo", this::getPatientInfo);
        on("GET", "patient", "homepage/getBppStatus", this::getBppStatus);
        on("GET", "managementsystem", "appversion/getAppVersionByNo", this::getAppVersionByNo);
        on("POST", "managementsystem", "anchordayrecord/calculateVideoCompleteRate", this::calculateVideoCompleteRate);
        on("POST", "managementsystem", "patientloginlog/save", this::logLogin);
        on("POST", "managementsystem", "patientloginlog/recordOnceDuration", this::logLogin);
        payments = PaymentEndpoints.register(this);
        MainEndpoints main = MainEndpoints.register(this);
        patients = PatientEndpoints.register(this);
        for (AppVersion v : appVersions) {
            patients.keepFile(v.packageFile, packageOf(v));
        }
        VideoEndpoints.register(this);
        WebMiscEndpoints.register(this);
        life = LifeEndpoints.register(this);
        chat = ChatEndpoints.register(this, main);
        PlazaEndpoints.register(this);
        mine = MineEndpoints.register(this);
    }

    /** Adds an app release (versionType 4) to the catalogue, with its package file. */
    private void release(String version, String serialNumber, String time, int upgradeType, String prompt) {
        AppVersion v = new AppVersion();
        v.issueVersion = version;
        v.intactVersion = version + ".1";
        v.serialNumber = serialNumber;
        v.producedTime = time;
        v.effectiveDate = time;
        v.versionType = "4";
        v.upgradeType = upgradeType;
        v.upgradePrompt = prompt;
        v.packageFile = "app-" + version + ".apk";
        appVersions.add(v);
    }

    /** A release's package file: a zip holding its version and release notes. */
    private static byte[] packageOf(AppVersion v) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("release.txt"));
            zip.write((v.intactVersion + "\n" + v.upgradePrompt + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The release catalogue, oldest first. */
    synchronized List<AppVersion> appVersions() {
        return new ArrayList<>(appVersions);
    }

    /** The play reports received, oldest first, each with the reporting patient's id. */
    public synchronized List<JsonObject> playReports() {
        return new ArrayList<>(playReports);
    }

    /**
     * Registers an endpoint: {@code module} is the service segment without its prefix ("auth" matches
     * ".../edocyundtx-auth/", ".../acmedtx-auth/" ...), {@code tail} the path after it.
     */
    public synchronized void on(String method, String module, String tail, Endpoint endpoint) {
        routes.add(new Route(method, module, tail, endpoint));
    }

    public synchronized void addInviteCode(String code) {
        addInviteCode(code, 1);
    }

    public synchronized void addInviteCode(String code, int source) {
        inviteCodes.put(code, source);
    }

    /** What the server holds for the phone's patient, as JSON (case info, treatment plan ...). */
    public synchronized JsonObject patientRecord(String phone) {
        return gson.toJsonTree(patientsByPhone.get(phone)).getAsJsonObject();
    }

    /** The last SMS code sent to a phone (what the phone's inbox shows), or null. */
    /** The id of the patient with this phone, or null. */
    public synchronized String patientIdOf(String phone) {
        Patient patient = patientsByPhone.get(phone);
        return patient == null ? null : patient.patientId;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Issues a 6-digit code for a phone and "sends" it to the console (every endpoint that sends codes goes through it). */
    synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Whether code is the last one sent to phone; a matching code is used up. */
    synchronized boolean useSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized boolean phoneTaken(String phone) {
        return patientsByPhone.containsKey(phone);
    }

    /** Moves a patient to another phone, closing its sessions: the token of a new one. */
    synchronized String changePhone(Patient patient, String phone) {
        patientsByPhone.remove(patient.phone);
        patient.phone = phone;
        patient.patientBaseInfoVO.addProperty("phone", phone);
        patientsByPhone.put(phone, patient);
        tokens.values().removeIf(patient.patientId::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, patient.patientId);
        return token;
    }

    /** Deletes a patient and its sessions. */
    synchronized void removePatient(Patient patient) {
        patientsByPhone.remove(patient.phone);
        patientsById.remove(patient.patientId);
        tokens.values().removeIf(patient.patientId::equals);
    }

    /** Starts on a free loopback port; returns the base URL, e.g. http://127.0.0.1:PORT/. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve).getFilters().add(new ObjectStoreEndpoints());
        server.start();
        System.out.println("[stub-server] invite code: " + SEED_INVITE_CODE);
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        String url = stub.start();
        System.out.println("[stub-server] listening on " + url + "  (run the app with -Dapp.api.base=" + url + ")");
    }

    // ---- frame ----

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object data = null;
        synchronized (this) {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.length() > 1 && path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
                byte[] raw = exchange.getRequestBody().readAllBytes();
                String body = new String(raw, StandardCharsets.UTF_8);
                Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseQuery(body));
                }
                Route route = find(exchange.getRequestMethod(), path);
                Call call = new Call(exchange.getRequestMethod(), path, params, raw, exchange.getRequestHeaders());
                data = route.endpoint.handle(call);
                envelope.put("code", 200);
                envelope.put("msg", "success");
                envelope.put("data", data);
            } catch (Fail f) {
                status = f.httpStatus;
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("msg", String.valueOf(e));
                envelope.put("data", null);
            }
        }
        boolean plain = data instanceof WebMiscEndpoints.PlainText;
        byte[] out = (plain ? ((WebMiscEndpoints.PlainText) data).text : gson.toJson(envelope)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", plain ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(String method, String path) {
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.matches(path)) {
                if (r.method.equals(method)) {
                    return r;
                }
                pathKnown = true;
            }
        }
        if (pathKnown) {
            throw new Fail(405, "Method " + method + " not allowed for " + path, 405);
        }
        throw new Fail(404, "No endpoint for " + path, 404);
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- endpoints ----

    /** POST auth/phoneCaptcha {phone}: issues a 6-digit code for the phone ("sends" it to the console). */
    private Object phoneCaptcha(Call call) {
        String phone = call.field("phone");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        sendSms(phone);
        return null;
    }

    /**
     * POST auth/loginByPhone {phone, phoneCaptcha}: with the code last sent to that phone, finds or
     * creates the patient and issues a token: {token, patientId, phone, patientInfo}.
     */
    private Object loginByPhone(Call call) {
        String phone = call.field("phone");
        String code = call.field("phoneCaptcha");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(phone);
        return loginAnswer(phone);
    }

    /** Logs the phone in and answers as a login does: {token, patientId, phone, patientInfo}. */
    Map<String, Object> loginAnswer(String phone) {
        String token = logIn(phone);
        Patient patient = patientsById.get(tokens.get(token));
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", token);
        login.put("patientId", patient.patientId);
        login.put("phone", phone);
        login.put("patientInfo", patient);
        return login;
    }

    /** Finds or creates the phone's patient and opens a session for it: the new token. */
    /** The patient with this id, or null. */
    synchronized Patient patientById(String patientId) {
        return patientsById.get(patientId);
    }

    public synchronized String logIn(String phone) {
        Patient patient = patientsByPhone.get(phone);
        if (patient == null) {
            patient = new Patient();
            patient.patientId = String.valueOf(nextPatientId++);
            patient.phone = phone;
            patient.createTime = now();
            patient.amount = SERVICE_PRICE;
            patient.patientBaseInfoVO = new JsonObject();
            for (String field : new String[]{"name", "identityCard", "nickName", "avatar", "identityCardFront", "identityCardBack"}) {
                patient.patientBaseInfoVO.addProperty(field, "");
            }
            patient.patientBaseInfoVO.addProperty("id", patient.patientId);
            patient.patientBaseInfoVO.addProperty("phone", phone);
            patient.patientBaseInfoVO.addProperty("createTime", patient.createTime);
            patientsById.put(patient.patientId, patient);
            patientsByPhone.put(phone, patient);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, patient.patientId);
        return token;
    }

    /** GET patient/checkInviteCode ?inviteCode: {flag, source} for a held code, which marks the patient invited. */
    private Object checkInviteCode(Call call) {
        Patient patient = call.patient();
        String code = call.param("inviteCode");
        Integer source = code == null ? null : inviteCodes.get(code);
        if (source == null) {
            throw new Fail(400, "Invalid invite code");
        }
        patient.invite = 2;
        patient.source = source;
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("flag", true);
        status.put("source", source);
        return status;
    }

    /** GET patient/getPatientInfo [?patientId]: that patient, or the token's patient. */
    private Object getPatientInfo(Call call) {
        String patientId = call.param("patientId");
        if (patientId == null || patientId.isEmpty()) {
            return call.patient();
        }
        call.patient();
        Patient patient = patientsById.get(patientId);
        if (patient == null) {
            throw new Fail(404, "患者不存在");
        }
        return patient;
    }

    /** GET homepage/getBppStatus: {fillBaseInfo, fillPathological, pay, payTime, qolStatus} of the token's patient. */
    private Object getBppStatus(Call call) {
        Patient patient = call.patient();
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("fillBaseInfo", patient.isFilled >= 1);
        status.put("fillPathological", patient.isFilled >= 2);
        status.put("pay", patient.isBuy);
        status.put("payTime", patient.payTime);
        status.put("qolStatus", patient.qolStatus);
        return status;
    }

    /** GET appversion/getAppVersionByNo ?appVersionNo&versionType: the release the server holds. */
    private Object getAppVersionByNo(Call call) {
        String no = call.param("appVersionNo");
        String type = call.param("versionType");
        for (AppVersion v : appVersions) {
            if (v.issueVersion.equals(no) && v.versionType.equals(type)) {
                return v;
            }
        }
        throw new Fail(404, "版本不存在");
    }

    /** POST patientloginlog/save or recordOnceDuration (BuriedDTO JSON): keeps the login-log entry of the token's patient. */
    private Object logLogin(Call call) {
        JsonObject entry = call.json();
        entry.addProperty("patientId", call.patient().patientId);
        entry.addProperty("path", call.path.substring(call.path.lastIndexOf('/') + 1));
        loginLog.add(entry);
        return null;
    }

    /** POST anchordayrecord/calculateVideoCompleteRate (BuriedDTO JSON): keeps the play report. */
    private Object calculateVideoCompleteRate(Call call) {
        JsonObject report = call.json();
        report.addProperty("patientId", call.patient().patientId);
        playReports.add(report);
        return null;
    }
}
