// Part of the REST server stand-in: the endpoints of the web/misc area (notices; see register()).
package com.beldavio.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Notices the server keeps per patient, which a push names by relationId. */
public final class WebMiscEndpoints {

    /** A notice as NoticeDTO reads it, with the id a push carries. */
    public static final class Notice {
        String relationId;
        String name;
        String title;
        String content;
        String createTime;
        Integer type;
        Integer isRead = 0;
        transient String patientId;
    }

    private static final Map<StubServer, WebMiscEndpoints> BY_SERVER = new WeakHashMap<>();

    private final List<Notice> notices = new ArrayList<>();
    private int nextNoticeId = 1;

    static void register(StubServer server) {
        WebMiscEndpoints endpoints = new WebMiscEndpoints();
        BY_SERVER.put(server, endpoints);
        server.on("GET", "patient", "notice/read", endpoints::noticeRead);
        server.on("GET", "patient", "notice/page", endpoints::noticePage);
    }

    /** This server's web/misc data. */
    public static WebMiscEndpoints of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** Sends the patient a notice (as the back office does before pushing it): its relationId. */
    public synchronized String addNotice(String patientId, String title, String content) {
        Notice notice = new Notice();
        notice.relationId = String.valueOf(nextNoticeId++);
        notice.patientId = patientId;
        notice.name = title;
        notice.title = title;
        notice.content = content;
        notice.type = 5;
        notice.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        notices.add(notice);
        return notice.relationId;
    }

    /** Whether the notice has been marked read. */
    public synchronized boolean isRead(String relationId) {
        for (Notice notice : notices) {
            if (notice.relationId.equals(relationId)) return notice.isRead == 1;
        }
        return false;
    }

    /** GET notice/read ?relationId: marks the patient's notice read. */
    private Object noticeRead(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String relationId = call.param("relationId");
        for (Notice notice : notices) {
            if (notice.relationId.equals(relationId) && notice.patientId.equals(patient.patientId)) {
                notice.isRead = 1;
                return null;
            }
        }
        throw new StubServer.Fail(404, "通知不存在");
    }

    /** GET notice/page: the patient's notices, newest first, as {records, total}. */
    private Object noticePage(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        List<Notice> records = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.patientId.equals(patient.patientId)) records.add(0, notice);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", records.size());
        return page;
    }
}
