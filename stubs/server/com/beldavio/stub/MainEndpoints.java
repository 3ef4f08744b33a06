// Part of the REST server stand-in: the home screen's endpoints (MAIN-2) that StubServer itself lacks.
package com.beldavio.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The deer-dialogue (enquiry) state the server keeps per patient; a new patient has none. */
final class MainEndpoints {

    /** One patient's enquiry state. */
    static final class DeerDialogue {
        /** The patient's enquiry records (EnquiryRecordEntity fields), oldest first. */
        final List<JsonObject> records = new ArrayList<>();
        /** How often the CSAD questionnaire and the disease education are due. */
        int csadCounts;
        int diseaseEduCounts;
        /** Questions of a GAD assessment waiting for the patient (QolQuestionDTO fields). */
        final List<JsonObject> gadData = new ArrayList<>();
    }

    private final Map<String, DeerDialogue> byPatient = new HashMap<>();

    static MainEndpoints register(StubServer server) {
        MainEndpoints endpoints = new MainEndpoints();
        server.on("GET", "patientmultidis", "enquiryRecord/getDeerDialogueInfoByType", endpoints::deerDialogueInfo);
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

    /**
     * GET enquiryRecord/getDeerDialogueInfoByType ?enquiryType&recordId (0 = any record): the patient's
     * records of that type (history), the unfinished ones among them (unread), the due counts and the
     * pending GAD questions, as DeerDialogueInfoDTO.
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
        info.put("csadCounts", dialogue.csadCounts);
        info.put("diseaseEduCounts", dialogue.diseaseEduCounts);
        info.put("gadData", dialogue.gadData);
        return info;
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
