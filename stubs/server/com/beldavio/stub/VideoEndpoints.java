// Part of the REST server stand-in: the video screens' endpoints (VIDEO-3).
package com.beldavio.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Which videos and audios each patient has opened. */
final class VideoEndpoints {
    private final Map<String, List<String>> openedByPatient = new HashMap<>();

    static void register(StubServer server) {
        VideoEndpoints endpoints = new VideoEndpoints();
        server.on("POST", "patient", "video/saveNoticeVideoRecord", endpoints::saveNoticeVideoRecord);
    }

    /** POST video/saveNoticeVideoRecord ?audioOrVideoId: stores the opened id for the patient. */
    private synchronized Object saveNoticeVideoRecord(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String id = call.param("audioOrVideoId");
        if (id == null || id.isEmpty()) {
            throw new StubServer.Fail(400, "audioOrVideoId不能为空");
        }
        openedByPatient.computeIfAbsent(patient.patientId, k -> new ArrayList<>()).add(id);
        return null;
    }
}
