// Part of the REST server stand-in: the home screen's endpoints that StubServer itself lacks.
package com.beldavio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The deer-dialogue (enquiry) state the server keeps per patient (a new patient has none), and what the
 * home reminders count from it: the chats waiting for the patient, the education (videos, audios) the
 * chats pushed that the patient has not played, and a due anxiety questionnaire.
 */
final class MainEndpoints {

    /** One patient's enquiry state. */
    static final class DeerDialogue {
        /** The patient's enquiry records (EnquiryRecordEntity fields), oldest first. */
        final List<JsonObject> records = new ArrayList<>();
    }

    /** The item types of chat steps that push education: a video (102) or a meditation audio (104). */
    private static final int[] EDUCATION_TYPES = {102, 104};

    private final StubServer server;
    private final Map<String, DeerDialogue> byPatient = new HashMap<>();

    private MainEndpoints(StubServer server) {
        this.server = server;
    }

    static MainEndpoints register(StubServer server) {
        MainEndpoints endpoints = new MainEndpoints(server);
        server.on("GET", "patientmultidis", "enquiryRecord/getDeerDialogueInfoByType", endpoints::deerDialogueInfo);
        server.on("GET", "patientmultidis", "enquiryRecord/unfinished", endpoints::unfinished);
        server.on("GET", "patient", "patient/getTreatmentShow", call -> treatmentShow(call.patient()));
        return endpoints;
    }

    /** GET patient/getTreatmentShow: 1 = the treatment chats are open to the patient, 2 = not for a disease outside the catalogue ("other"). */
    private static int treatmentShow(StubServer.Patient patient) {
        JsonObject info = patient.patientPathologicalInfo;
        return info != null && info.has("diseaseId") && "7".equals(info.get("diseaseId").getAsString()) ? 2 : 1;
    }

    /** The patient's enquiry state (made empty on first use). */
    DeerDialogue dialogue(String patientId) {
        return byPatient.computeIfAbsent(patientId, id -> new DeerDialogue());
    }

    /** GET enquiryRecord/unfinished: the patient's unfinished records of any type, oldest first. */
    private Object unfinished(StubServer.Call call) {
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject record : dialogue(call.patient().patientId).records) {
            if (record.get("finished").getAsInt() == 0) unread.add(record);
        }
        return unread;
    }

    /**
     * GET enquiryRecord/getDeerDialogueInfoByType ?enquiryType&recordId (0 = any record): the patient's
     * records of that type (history), the unfinished ones among them (unread), as DeerDialogueInfoDTO with
     * csadCounts (the patient's unfinished chats), diseaseEduCounts (education pushed in the chats and not
     * played yet) and gadData (the anxiety questionnaire, while one is due).
     */
    private Object deerDialogueInfo(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        DeerDialogue dialogue = byPatient.computeIfAbsent(patient.patientId, id -> new DeerDialogue());
        int enquiryType = intParam(call, "enquiryType");
        int recordId = intParam(call, "recordId");
        List<JsonObject> history = new ArrayList<>();
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject record : dialogue.records) {
            if (record.get("enquiryType").getAsInt() != enquiryType) continue;
            if (recordId != 0 && record.get("id").getAsInt() != recordId) continue;
            history.add(record);
            if (record.get("finished").getAsInt() == 0) unread.add(record);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("historyData", history);
        info.put("unReadData", unread);
        int unfinished = 0;
        int unplayed = 0;
        for (JsonObject record : dialogue.records) {
            if (record.get("finished").getAsInt() == 0) unfinished++;
            for (JsonElement d : record.getAsJsonArray("detailList")) {
                unplayed += unplayedEducation(patient.patientId, d.getAsJsonObject());
            }
        }
        info.put("csadCounts", unfinished);
        info.put("diseaseEduCounts", unplayed);
        List<JsonObject> gad = new ArrayList<>();
        if (server.life.gadDue(patient)) gad.add(LifeEndpoints.gadQuestionnaire());
        info.put("gadData", gad);
        return info;
    }

    /** How many of the videos or audios a chat item pushed no play report of the patient names. */
    private int unplayedEducation(String patientId, JsonObject detail) {
        int type = detail.get("type").getAsInt();
        if (type != EDUCATION_TYPES[0] && type != EDUCATION_TYPES[1] || detail.get("extParam").isJsonNull()) return 0;
        int unplayed = 0;
        for (JsonElement e : JsonParser.parseString(detail.get("extParam").getAsString()).getAsJsonArray()) {
            JsonObject media = e.getAsJsonObject();
            boolean played = false;
            for (JsonObject report : server.playReports()) {
                String id = report.has("audioOrVideoId") ? report.get("audioOrVideoId").getAsString() : null;
                played |= patientId.equals(report.get("patientId").getAsString()) && id != null
                        && (id.equals(string(media, "videoId")) || id.equals(string(media, "id")));
            }
            if (!played) unplayed++;
        }
        return unplayed;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static int intParam(StubServer.Call call, String name) {
        String value = call.param(name);
        try {
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(400, name + "格式不正确");
        }
    }
}
