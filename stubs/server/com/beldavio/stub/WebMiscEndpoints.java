// Part of the REST server stand-in: the endpoints of the web/misc area (notices, one-click login, hospital search, doctor dashboard, the agreement pages; see register()).
package com.beldavio.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The system notices (a push names one by relationId; each patient reads them), the carrier tokens of one-click
 * login, the hospital and department catalogue the doctor search reads, the doctor accounts the
 * (doctor-app) dashboard reads and the doctor certifications accounts submit.
 */
public final class WebMiscEndpoints {

    /** A notice as NoticeDTO reads it, with the id a push carries; isRead is written per reader. */
    public static final class Notice {
        String relationId;
        String name;
        String title;
        String content;
        String createTime;
        Integer type;
        Integer isRead = 0;
        transient final java.util.Set<String> readBy = new java.util.HashSet<>();
    }

    /** A doctor account (a logged-in account the back office made a doctor) and its patients. */
    public static final class Doctor {
        public String doctorName;
        public String hospitalName;
        public String deptName;
        public String professionalName;
        public String avatar = "";
        /** 0 = profile not filled in, 1 = in review, 2 = approved, 3 = rejected. */
        public int status;
        public String rejectReason;
        /** The chat (IM) login issued to the doctor. */
        public String imToken;
        public String imId;
        final List<String[]> patients = new ArrayList<>();

        /** Adds a patient who joined on the date (yyyy-MM-dd), in a group, having bought the service or not. */
        public Doctor addPatient(String joinDate, String group, boolean bought) {
            patients.add(new String[]{joinDate, group, bought ? "1" : "0"});
            return this;
        }
    }

    private static final Map<StubServer, WebMiscEndpoints> BY_SERVER = new WeakHashMap<>();

    private final StubServer server;
    private final List<Notice> notices = new ArrayList<>();
    private int nextNoticeId = 1;
    /** Carrier token -> the phone number the carrier vouches for. */
    private final Map<String, String> carrierTokens = new HashMap<>();
    private final List<Map<String, String>> hospitals = new ArrayList<>();
    private final List<Map<String, String>> departments = new ArrayList<>();
    /** Account id -> doctor. */
    private final Map<String, Doctor> doctors = new HashMap<>();
    /** Account id -> the doctor certification it submitted (with its review status). */
    private final Map<String, com.google.gson.JsonObject> certifications = new HashMap<>();

    private WebMiscEndpoints(StubServer server) {
        this.server = server;
        String[] hospitalNames = {"First People's Hospital", "Second People's Hospital", "University Cancer Hospital", "Children's Hospital"};
        for (int i = 0; i < hospitalNames.length; i++) {
            Map<String, String> h = new LinkedHashMap<>();
            h.put("id", String.valueOf(i + 1));
            h.put("hospitalName", hospitalNames[i]);
            hospitals.add(h);
        }
        String[] deptNames = {"Oncology", "Breast Surgery", "Psychiatry", "Radiation Oncology", "General Surgery"};
        for (int i = 0; i < deptNames.length; i++) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(i + 1));
            d.put("hospitalDeptName", deptNames[i]);
            departments.add(d);
        }
        addNotice("欢迎使用", "欢迎加入，康复之路我们一起走。");
        addNotice("服务说明", "每天完成任务可为生命树积累能量，能量攒满结出果实。");
        addNotice("新版本上线", "新版本修复了若干问题，请在设置中检查更新。");
    }

    static void register(StubServer server) {
        WebMiscEndpoints endpoints = new WebMiscEndpoints(server);
        BY_SERVER.put(server, endpoints);
        server.on("GET", "patient", "notice/read", endpoints::noticeRead);
        server.on("GET", "patient", "notice/page", endpoints::noticePage);
        server.on("POST", "patient", "notice/readDeerMessage", endpoints::readAll);
        server.on("GET", "patient", "notice/getDeerMessageInfo", endpoints::messageInfo);
        server.on("POST", "doctor", "doctor/doctorCertificationInfo", endpoints::certify);
        server.on("GET", "doctor", "doctor/doctorCertificationInfoQuery", endpoints::certification);
        server.on("GET", "auth", "app/flashMobileLogin", endpoints::flashMobileLogin);
        server.on("GET", "doctor", "doctor/queryHospital", call -> endpoints.search(call, endpoints.hospitals, "hospitalName"));
        server.on("GET", "doctor", "doctor/queryHospitalDept", call -> endpoints.search(call, endpoints.departments, "hospitalDeptName"));
        server.on("GET", "doctor", "doctor/getDoctorInfo", endpoints::doctorInfo);
        server.on("GET", "doctor", "doctor/iconStatistics", endpoints::iconStatistics);
        server.on("GET", "doctor", "doctor/getDoctorIMINfo", endpoints::doctorImInfo);
        for (String[] page : AGREEMENTS) {
            server.on("GET", "demo-web", "agreement/" + page[0] + ".html", call -> new PlainText(page[1]));
        }
    }

    /** A page answered as it is (text/plain), not in the envelope. */
    public static final class PlainText {
        final String text;

        PlainText(String text) {
            this.text = text;
        }
    }

    /** The agreement and privacy pages the app links to (page name, text), normal and large mode. */
    private static final String[][] AGREEMENTS = {
            {"use_agreement_patient", "用户协议\n使用本应用即表示您同意本协议。"},
            {"use_agreement_patient_large", "用户协议（大屏）\n使用本应用即表示您同意本协议。"},
            {"privacy_agreement_patient", "隐私协议\n我们仅为提供服务收集和使用您的信息。"},
            {"privacy_agreement_patient_large", "隐私协议（大屏）\n我们仅为提供服务收集和使用您的信息。"},
    };

    /** This server's web/misc data. */
    public static WebMiscEndpoints of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** A system notice to every patient (type 1), as the back office sends before pushing it. */
    private void addNotice(String title, String content) {
        Notice notice = new Notice();
        notice.relationId = String.valueOf(nextNoticeId++);
        notice.name = title;
        notice.title = title;
        notice.content = content;
        notice.type = 1;
        notice.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        notices.add(notice);
    }

    /** Makes the account of the session token a doctor (as the back office does): its record, to fill in. */
    public synchronized Doctor addDoctor(String token) {
        Doctor doctor = new Doctor();
        doctors.put(accountOf(token).patientId, doctor);
        return doctor;
    }

    private StubServer.Patient accountOf(String token) {
        com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();
        headers.add("Authorization", token);
        return server.new Call("GET", "", new HashMap<>(), new byte[0], headers).patient();
    }

    private Doctor doctor(StubServer.Call call) {
        Doctor doctor = doctors.get(call.patient().patientId);
        if (doctor == null) {
            throw new StubServer.Fail(404, "医生不存在");
        }
        return doctor;
    }

    /** GET doctor/getDoctorInfo: the doctor's profile, review state and patient counts, as DoctorInfoEntity. */
    private Object doctorInfo(StubServer.Call call) {
        Doctor doctor = doctor(call);
        int bought = 0;
        for (String[] p : doctor.patients) {
            if (p[2].equals("1")) bought++;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", call.patient().patientId);
        info.put("doctorName", doctor.doctorName);
        info.put("hospitalName", doctor.hospitalName);
        info.put("deptName", doctor.deptName);
        info.put("professionalName", doctor.professionalName);
        info.put("avatar", doctor.avatar);
        info.put("phone", call.patient().phone);
        info.put("status", doctor.status);
        info.put("rejectReason", doctor.rejectReason);
        info.put("patientNum", String.valueOf(doctor.patients.size()));
        info.put("buyNum", String.valueOf(bought));
        return info;
    }

    /** GET doctor/iconStatistics: new patients per join date (line) and patients per group (pie). */
    private Object iconStatistics(StubServer.Call call) {
        Doctor doctor = doctor(call);
        Map<String, Integer> perDate = new java.util.TreeMap<>();
        Map<String, Integer> perGroup = new LinkedHashMap<>();
        for (String[] p : doctor.patients) {
            perDate.merge(p[0], 1, Integer::sum);
            perGroup.merge(p[1], 1, Integer::sum);
        }
        List<Map<String, String>> line = new ArrayList<>();
        perDate.forEach((date, n) -> line.add(Map.of("date", date, "num", String.valueOf(n))));
        List<Map<String, String>> pie = new ArrayList<>();
        perGroup.forEach((group, n) -> pie.add(Map.of("name", group, "num", String.valueOf(n))));
        Map<String, Object> charts = new LinkedHashMap<>();
        charts.put("lineChartStatisticsVOS", line);
        charts.put("circularStatisticalChartVOS", pie);
        return charts;
    }

    /** GET doctor/getDoctorIMINfo: the doctor's chat login {token, imId}. */
    private Object doctorImInfo(StubServer.Call call) {
        Doctor doctor = doctor(call);
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("token", doctor.imToken);
        im.put("imId", doctor.imId);
        return im;
    }

    /** The carrier's token for a phone, as its SDK hands one to the app on that phone. */
    public synchronized String issueCarrierToken(String phone) {
        String token = java.util.UUID.randomUUID().toString();
        carrierTokens.put(token, phone);
        return token;
    }

    /** Whether the patient has read the notice. */
    public synchronized boolean isRead(String patientId, String relationId) {
        for (Notice notice : notices) {
            if (notice.relationId.equals(relationId)) return notice.readBy.contains(patientId);
        }
        return false;
    }

    /** GET notice/read ?relationId: marks the patient's notice read. */
    private Object noticeRead(StubServer.Call call) {
        notice(call.param("relationId")).readBy.add(call.patient().patientId);
        return null;
    }

    /** The notice with that relationId. */
    private Notice notice(String relationId) {
        for (Notice notice : notices) {
            if (notice.relationId.equals(relationId)) return notice;
        }
        throw new StubServer.Fail(404, "通知不存在");
    }

    /** POST notice/readDeerMessage: all the patient's notices are read. */
    private Object readAll(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        for (Notice notice : notices) {
            notice.readBy.add(patient.patientId);
        }
        return true;
    }

    /** GET notice/page ?current&size: one page of the patient's notices, newest first, as {records, total, current, size, pages}. */
    private Object noticePage(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        List<Notice> records = new ArrayList<>();
        for (Notice notice : notices) {
            records.add(0, viewOf(notice, patient));
        }
        int current = Math.max(1, intParam(call, "current", 1));
        int size = Math.max(1, intParam(call, "size", 10));
        int from = Math.min(records.size(), (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records.subList(from, Math.min(records.size(), from + size)));
        page.put("total", records.size());
        page.put("current", current);
        page.put("size", size);
        page.put("pages", (records.size() + size - 1) / size);
        return page;
    }

    /** A notice as the patient sees it: isRead is the patient's own. */
    private static Notice viewOf(Notice notice, StubServer.Patient patient) {
        Notice view = new Notice();
        view.relationId = notice.relationId;
        view.name = notice.name;
        view.title = notice.title;
        view.content = notice.content;
        view.createTime = notice.createTime;
        view.type = notice.type;
        view.isRead = notice.readBy.contains(patient.patientId) ? 1 : 0;
        return view;
    }

    /**
     * GET notice/getDeerMessageInfo ?relationId: the notice's detail as MessageInfoDTO reads it: {noticeData, versionData},
     * versionData being the newest app release (the one version/latestVersionUpgradeType offers).
     */
    private Object messageInfo(StubServer.Call call) {
        Notice notice = notice(call.param("relationId"));
        StubServer.AppVersion newest = server.mine.newest("4");
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("version", newest.issueVersion.replaceFirst("^[Vv]", ""));
        version.put("issueVersion", newest.issueVersion);
        version.put("intactVersion", newest.intactVersion);
        version.put("serialNumber", newest.serialNumber);
        version.put("producedTime", newest.producedTime);
        version.put("effectiveDate", newest.effectiveDate);
        version.put("versionType", Integer.parseInt(newest.versionType));
        version.put("upgradeType", newest.upgradeType);
        version.put("upgradePrompt", newest.upgradePrompt);
        version.put("packageUrl", server.patients.fileUrl(newest.packageFile));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("noticeData", viewOf(notice, call.patient()));
        info.put("versionData", version);
        return info;
    }

    /** POST doctor/doctorCertificationInfo (DoctorCertificationInfoDTO JSON): keeps the account's submission, in review (status 1). */
    private Object certify(StubServer.Call call) {
        com.google.gson.JsonObject submission = call.json();
        submission.addProperty("status", 1);
        certifications.put(call.patient().patientId, submission);
        return null;
    }

    /** GET doctor/doctorCertificationInfoQuery: the account's submission with its review status. */
    private Object certification(StubServer.Call call) {
        com.google.gson.JsonObject submission = certifications.get(call.patient().patientId);
        if (submission == null) {
            throw new StubServer.Fail(404, "未提交认证信息");
        }
        return submission;
    }

    /**
     * GET app/flashMobileLogin ?equipmentType&token: the phone the carrier vouches for is logged in (made a
     * patient if new): {token, patientId, phone, patientInfo}. A token is good once.
     */
    private Object flashMobileLogin(StubServer.Call call) {
        String phone = carrierTokens.remove(String.valueOf(call.param("token")));
        if (phone == null || call.param("equipmentType") == null) {
            throw new StubServer.Fail(400, "一键登录失败，请使用验证码登录");
        }
        return server.loginAnswer(phone);
    }

    /** GET doctor/queryHospital or queryHospitalDept ?<name>&pageNum&pageSize: the entries whose name holds the text, one page. */
    private Object search(StubServer.Call call, List<Map<String, String>> catalogue, String nameKey) {
        String text = call.param(nameKey) == null ? "" : call.param(nameKey).toLowerCase();
        int pageNum = Math.max(1, intParam(call, "pageNum", 1));
        int pageSize = Math.max(1, intParam(call, "pageSize", 10));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> entry : catalogue) {
            if (entry.get(nameKey).toLowerCase().contains(text)) found.add(entry);
        }
        int from = Math.min(found.size(), (pageNum - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", found.subList(from, Math.min(found.size(), from + pageSize)));
        page.put("total", found.size());
        return page;
    }

    private static int intParam(StubServer.Call call, String name, int otherwise) {
        String value = call.param(name);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(400, name + "格式不正确");
        }
    }
}
