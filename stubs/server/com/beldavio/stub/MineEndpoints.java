// The server stand-in's "mine" endpoints: profile edits (nickname, avatar, diagnosis date), phone change and
// account deletion by SMS code, the privacy switch, orders, feedback and the app's upgrade releases.
// Everything is kept in memory; the releases are StubServer's catalogue (the notices are WebMiscEndpoints').
package com.beldavio.stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineEndpoints {
    private final StubServer server;
    private final Map<String, Boolean> bbsOpenByPatient = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    /** Patients whose account-deletion code was validated. */
    private final Set<String> logoffValidated = new HashSet<>();

    private MineEndpoints(StubServer server) {
        this.server = server;
    }

    static MineEndpoints register(StubServer server) {
        MineEndpoints m = new MineEndpoints(server);
        server.on("POST", "patient", "patient/modifyNickName", m::modifyNickName);
        server.on("POST", "patient", "patient/modifyAvatar", m::modifyAvatar);
        server.on("POST", "patient", "patient/modifyConfirmDate", m::modifyConfirmDate);
        server.on("POST", "auth", "phoneEditCode", m::phoneEditCode);
        server.on("POST", "patient", "patient/checkCaptchaForModifyPhone", m::checkCaptchaForModifyPhone);
        server.on("POST", "auth", "logoffCaptcha", m::logoffCaptcha);
        server.on("POST", "auth", "logoffCaptcha/validate", m::logoffValidate);
        server.on("POST", "auth", "logoff", m::logoff);
        server.on("GET", "patient", "version/latestVersionUpgradeType", m::latestVersionUpgradeType);
        server.on("GET", "patient", "share", m::share);
        server.on("GET", "patient", "order/pageOrder", m::pageOrder);
        server.on("POST", "patient", "feedback/save", m::saveFeedback);
        server.on("GET", "bbs", "privacy/get", m::privacyGet);
        server.on("POST", "bbs", "privacy/setting", m::privacySetting);
        return m;
    }

    /** Whether the patient's posts are public (the privacy switch; on until switched off). */
    boolean bbsOpen(String patientId) {
        return bbsOpenByPatient.getOrDefault(patientId, true);
    }

    /** The feedback received, oldest first: {patientId, content}. */
    public List<Map<String, String>> feedback() {
        synchronized (server) {
            return new ArrayList<>(feedback);
        }
    }

    /** POST patient/modifyNickName {nickName}. */
    private Object modifyNickName(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String nickName = call.field("nickName");
        if (nickName == null || nickName.trim().isEmpty()) {
            throw new StubServer.Fail(400, "昵称不能为空");
        }
        patient.nickName = nickName;
        if (patient.patientBaseInfoVO != null) {
            patient.patientBaseInfoVO.addProperty("nickName", nickName);
        }
        return true;
    }

    /** POST patient/modifyAvatar {avatar}. */
    private Object modifyAvatar(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        patient.avatar = call.field("avatar");
        if (patient.patientBaseInfoVO != null) {
            patient.patientBaseInfoVO.addProperty("avatar", patient.avatar);
        }
        return true;
    }

    /** POST patient/modifyConfirmDate {confirmDate}: the diagnosis date of the patient's case. */
    private Object modifyConfirmDate(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        if (patient.patientPathologicalInfo == null) {
            patient.patientPathologicalInfo = new JsonObject();
        }
        patient.patientPathologicalInfo.addProperty("confirmDate", call.field("confirmDate"));
        patient.editMonths.put("2", now().substring(0, 7));
        return true;
    }

    /** POST auth/phoneEditCode {areaCode, phone, type}: sends a code to the new phone, which no account may hold. */
    private Object phoneEditCode(StubServer.Call call) {
        call.patient();
        String phone = call.field("phone");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw new StubServer.Fail(400, "请输入正确的手机号");
        }
        if (server.phoneTaken(phone)) {
            throw new StubServer.Fail(400, "该手机号已注册");
        }
        server.sendSms(phone);
        return null;
    }

    /** POST patient/checkCaptchaForModifyPhone {phone, phoneCaptcha, areaCode}: moves the account to the phone: {token}. */
    private Object checkCaptchaForModifyPhone(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String phone = call.field("phone");
        if (!server.useSms(phone, call.field("phoneCaptcha"))) {
            throw new StubServer.Fail(400, "验证码错误");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", server.changePhone(patient, phone));
        return answer;
    }

    /** POST auth/logoffCaptcha: sends a code to the account's phone. */
    private Object logoffCaptcha(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        logoffValidated.remove(patient.patientId);
        server.sendSms(patient.phone);
        return null;
    }

    /** POST auth/logoffCaptcha/validate {phoneCaptcha}. */
    private Object logoffValidate(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        if (!server.useSms(patient.phone, call.field("phoneCaptcha"))) {
            throw new StubServer.Fail(400, "验证码错误");
        }
        logoffValidated.add(patient.patientId);
        return null;
    }

    /** POST auth/logoff: deletes the account, once its code was validated. */
    private Object logoff(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        if (!logoffValidated.remove(patient.patientId)) {
            throw new StubServer.Fail(400, "请先验证手机号");
        }
        server.removePatient(patient);
        return null;
    }

    /**
     * GET version/latestVersionUpgradeType ?versionNo&versionType: of the catalogue's releases, the newest one
     * later than versionNo {version, upgrade, upgradeType, upgradePrompt, packageUrl}; for the newest itself,
     * {version, upgrade: false}.
     */
    private Object latestVersionUpgradeType(StubServer.Call call) {
        String current = call.param("versionNo");
        StubServer.AppVersion latest = newest(call.param("versionType"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("version", latest.issueVersion.replaceFirst("^[Vv]", ""));
        answer.put("upgrade", compare(latest.issueVersion, current) > 0);
        if (compare(latest.issueVersion, current) > 0) {
            answer.put("upgradeType", latest.upgradeType);
            answer.put("upgradePrompt", latest.upgradePrompt);
            answer.put("packageUrl", server.patients.fileUrl(latest.packageFile));
        }
        return answer;
    }

    /** The catalogue's newest release of a version type (4 = the app). */
    StubServer.AppVersion newest(String type) {
        StubServer.AppVersion latest = null;
        for (StubServer.AppVersion r : server.appVersions()) {
            if (r.versionType.equals(type) && (latest == null || compare(r.issueVersion, latest.issueVersion) > 0)) {
                latest = r;
            }
        }
        if (latest == null) {
            throw new StubServer.Fail(404, "版本不存在");
        }
        return latest;
    }

    /** GET share/: what the patient shares: an invitation {title, content, url} to the newest release's package. */
    private Object share(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        List<StubServer.AppVersion> versions = server.appVersions();
        StubServer.AppVersion newest = versions.get(versions.size() - 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("title", (patient.nickName.isEmpty() ? "你的好友" : patient.nickName) + "邀请你一起康复");
        answer.put("content", newest.upgradePrompt);
        answer.put("url", server.patients.fileUrl(newest.packageFile));
        return answer;
    }

    /** GET order/pageOrder ?current&size: the patient's orders, newest first. */
    private Object pageOrder(StubServer.Call call) {
        List<PaymentEndpoints.Order> orders = server.payments.ordersOf(call.patient());
        java.util.Collections.reverse(orders);
        return page(orders, call);
    }

    /** POST feedback/save {content}. */
    private Object saveFeedback(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String content = call.field("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Fail(400, "反馈内容不能为空");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("patientId", patient.patientId);
        f.put("content", content);
        feedback.add(f);
        return true;
    }

    /** GET privacy/get: {bbsOpen} (posts are public until switched off). */
    private Object privacyGet(StubServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bbsOpen", bbsOpenByPatient.getOrDefault(call.patient().patientId, true));
        return answer;
    }

    /** POST privacy/setting {bbsOpen}. */
    private Object privacySetting(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        bbsOpenByPatient.put(patient.patientId, Boolean.parseBoolean(call.field("bbsOpen")));
        return true;
    }

    private static Map<String, Object> page(List<?> all, StubServer.Call call) {
        int current = call.param("current") == null ? 1 : Integer.parseInt(call.param("current"));
        int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("current", current);
        page.put("size", size);
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        page.put("records", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    /** Compares dotted versions ("1.2.0" &lt; "1.10.0"); a leading V is ignored. */
    private static int compare(String a, String b) {
        String[] x = a.replaceFirst("^[Vv]", "").split("\\.");
        String[] y = (b == null ? "0" : b).replaceFirst("^[Vv]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
