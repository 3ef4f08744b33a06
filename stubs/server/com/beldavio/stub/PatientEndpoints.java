package com.beldavio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The patient profile steps on the server stand-in: the random nickname, the base info (step one), the
 * disease tree and the case info (step two), and the file upload the OSS service uses. What the app
 * sends is kept on the patient, so getPatientInfo answers with it and with the patient's isFilled.
 */
final class PatientEndpoints {
    private static final String[] NICK_WORDS = {"晨光", "清风", "暖阳", "星河", "青禾", "松果", "云朵", "小鹿"};

    private final SecureRandom random = new SecureRandom();
    /** The diseases, each with its pathological types and stages, as getDiseasePathologicalRelation answers. */
    private final JsonArray diseases = new JsonArray();
    /** Uploaded files by name, served by their own small HTTP server (started with the first upload). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer fileServer;
    /** patientId → the drugs taken out of the patient's plan that the app has not acknowledged yet. */
    private final Map<String, List<JsonObject>> deletedDrugs = new HashMap<>();

    static PatientEndpoints register(StubServer server) {
        PatientEndpoints e = new PatientEndpoints();
        e.seedDiseases();
        server.on("GET", "patient", "patient/getRandomNickName", e::getRandomNickName);
        server.on("POST", "patient", "patient/addPatientBaseInfo", e::addPatientBaseInfo);
        server.on("GET", "patient", "patient/getDiseasePathologicalRelation", call -> {
            call.patient();
            return e.diseases;
        });
        server.on("POST", "patient", "patient/addPatientPathologicalInfoDTO", e::addPatientPathologicalInfo);
        server.on("POST", "comp", "upload", e::upload);
        e.seedDrugs();
        server.on("GET", "patient", "drug/listByDisease", e::listDrugsByDisease);
        server.on("GET", "patient", "myhome/queryDrugs", e::queryDrugs);
        server.on("GET", "patient", "myhome/getPatientTreatmentInfo", e::getPatientTreatmentInfo);
        server.on("POST", "patient", "myhome/updatePatientTreatmentPlanInfo", e::updatePatientTreatmentPlanInfo);
        server.on("POST", "doctor", "doctor/doctorIdCardCheck", e::idCardCheck);
        server.on("GET", "patient", "homepage/getDeletedDrugs", call -> e.deletedDrugs.getOrDefault(call.patient().patientId, new ArrayList<>()));
        server.on("POST", "patient", "homepage/updatePatientDrugRelationStatus", e::acknowledgeDeletedDrugs);
        return e;
    }

    /** Keeps a file on the file server under name (release packages). */
    void keepFile(String name, byte[] data) {
        files.put(name, data);
    }

    /** The URL the file server serves the named file at. */
    String fileUrl(String name) {
        return fileBase() + name;
    }

    private void seedDiseases() {
        JsonArray stagesI = stages("c", "I期", "II期", "III期", "IV期");
        JsonArray stagesT = stages("t", "T1", "T2", "T3", "T4");
        JsonObject breast = item("1", "乳腺癌");
        JsonArray breastTypes = new JsonArray();
        JsonObject ductal = item("11", "浸润性导管癌");
        ductal.add("clinicalStageList", stagesI.deepCopy());
        ductal.add("tumorStageList", stagesT.deepCopy());
        breastTypes.add(ductal);
        JsonObject lobular = item("12", "浸润性小叶癌");
        lobular.add("tumorStageList", stagesT.deepCopy());
        breastTypes.add(lobular);
        breast.add("children", breastTypes);
        diseases.add(breast);
        JsonObject lung = item("2", "肺癌");
        lung.add("tumorStageList", stagesT.deepCopy());
        diseases.add(lung);
        diseases.add(item("7", "其他"));
    }

    private static JsonObject item(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("selected", 0);
        return o;
    }

    private static JsonArray stages(String prefix, String... names) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            a.add(item(prefix + (i + 1), names[i]));
        }
        return a;
    }

    /** GET patient/getRandomNickName: a fresh nickname (a word and three digits). */
    private Object getRandomNickName(StubServer.Call call) {
        call.patient();
        return NICK_WORDS[random.nextInt(NICK_WORDS.length)] + String.format("%03d", random.nextInt(1000));
    }

    /**
     * POST patient/addPatientBaseInfo (PatientBaseInfoDTO JSON): keeps the base info, with the sex and
     * age read from the ID number, takes the nickname, and marks base info filled (isFilled ≥ 1).
     */
    private Object addPatientBaseInfo(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String name = call.field("name");
        String idCard = call.field("identityCard");
        String nickName = call.field("nickName");
        if (name == null || name.trim().isEmpty()) {
            throw new StubServer.Fail(400, "请输入姓名");
        }
        if (nickName == null || nickName.trim().isEmpty()) {
            throw new StubServer.Fail(400, "昵称不能为空");
        }
        int[] sexAndAge = sexAndAge(idCard);
        if (patient.isFilled >= 1) {
            patient.editMonths.put("1", month());
        }
        JsonObject info = patient.patientBaseInfoVO;
        info.addProperty("name", name);
        info.addProperty("identityCard", idCard);
        info.addProperty("sex", sexAndAge[0]);
        info.addProperty("age", String.valueOf(sexAndAge[1]));
        info.addProperty("nickName", nickName);
        info.addProperty("identityCardFront", call.field("identityCardFront"));
        info.addProperty("identityCardBack", call.field("identityCardBack"));
        patient.nickName = nickName;
        patient.sex = sexAndAge[0];
        patient.isFilled = Math.max(patient.isFilled, 1);
        return null;
    }

    /** The sex (0 male, 1 female) and age read from a Chinese ID number (18 or 15 digits). */
    private static int[] sexAndAge(String idCard) {
        LocalDate birth;
        int sexDigit;
        try {
            if (idCard != null && idCard.matches("\\d{17}[\\dX]")) {
                birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                sexDigit = idCard.charAt(16) - '0';
            } else if (idCard != null && idCard.matches("\\d{15}")) {
                birth = LocalDate.parse("19" + idCard.substring(6, 12), DateTimeFormatter.BASIC_ISO_DATE);
                sexDigit = idCard.charAt(14) - '0';
            } else {
                throw new StubServer.Fail(400, "身份证号格式不正确");
            }
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail(400, "身份证号格式不正确");
        }
        return new int[]{sexDigit % 2 == 1 ? 0 : 1, Period.between(birth, LocalDate.now()).getYears()};
    }

    /** POST doctor/doctorIdCardCheck {name, idCard}: the sex ("男"/"女") and age read from the number. */
    private Object idCardCheck(StubServer.Call call) {
        call.patient();
        int[] sexAndAge = sexAndAge(call.field("idCard"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sex", sexAndAge[0] == 0 ? "男" : "女");
        result.put("age", String.valueOf(sexAndAge[1]));
        return result;
    }

    /** POST homepage/updatePatientDrugRelationStatus [drug ids]: those taken-out drugs are acknowledged; answers the acknowledged ids. */
    private Object acknowledgeDeletedDrugs(StubServer.Call call) {
        List<JsonObject> pending = deletedDrugs.getOrDefault(call.patient().patientId, new ArrayList<>());
        JsonArray ids;
        try {
            ids = com.google.gson.JsonParser.parseString(call.body).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "请求体不是JSON数组");
        }
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i).getAsString();
            pending.removeIf(d -> d.has("id") && d.get("id").getAsString().equals(id));
        }
        return ids;
    }

    private static String month() {
        return LocalDate.now().toString().substring(0, 7);
    }

    /**
     * POST patient/addPatientPathologicalInfoDTO (PatientPathologicalInfoDTOV1 JSON): keeps the case
     * info of a disease the server knows, and marks it filled (isFilled = 2).
     */
    private Object addPatientPathologicalInfo(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        JsonObject info = call.json();
        String diseaseId = call.field("diseaseId");
        boolean known = false;
        for (int i = 0; i < diseases.size(); i++) {
            known |= diseases.get(i).getAsJsonObject().get("id").getAsString().equals(diseaseId);
        }
        if (!known) {
            throw new StubServer.Fail(400, "请选择疾病");
        }
        if (call.field("confirmDate") == null || call.field("confirmDate").isEmpty()) {
            throw new StubServer.Fail(400, "请选择确诊日期");
        }
        info.addProperty("patientId", patient.patientId);
        info.addProperty("id", patient.patientId);
        if (patient.isFilled >= 2) {
            patient.editMonths.put("2", month());
        }
        patient.patientPathologicalInfo = info;
        patient.isFilled = Math.max(patient.isFilled, 2);
        return null;
    }

    /**
     * POST comp/upload (multipart, parts "files"): keeps each file and answers its URL on this machine,
     * as a list of FileUploadDTO {originUrl, thumbnailUrl}.
     */
    private Object upload(StubServer.Call call) {
        call.patient();
        String text = new String(call.raw, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            throw new StubServer.Fail(400, "没有上传文件");
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        List<Map<String, Object>> result = new ArrayList<>();
        int pos = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", pos);
            int next = text.indexOf(delimiter, pos);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(pos, headersEnd);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String fileName = headers.substring(fn + 10, headers.indexOf('"', fn + 10)).replaceAll("[^\\w.-]", "_");
                byte[] data = new byte[next - headersEnd - 4];
                System.arraycopy(call.raw, headersEnd + 4, data, 0, data.length);
                String key = (files.size() + 1) + "-" + fileName;
                files.put(key, data);
                String url = fileBase() + key;
                Map<String, Object> dto = new LinkedHashMap<>();
                dto.put("originUrl", url);
                dto.put("thumbnailUrl", url);
                result.add(dto);
            }
            pos = next + delimiter.length() + 2;
        }
        if (result.isEmpty()) {
            throw new StubServer.Fail(400, "没有上传文件");
        }
        return result;
    }

    /** The base URL of the uploaded files (the file server starts on a free loopback port when first needed). */
    private String fileBase() {
        if (fileServer == null) {
            try {
                fileServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            fileServer.createContext("/files/", this::serveFile);
            fileServer.start();
        }
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/files/";
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] data = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = Files.probeContentType(Path.of(exchange.getRequestURI().getPath()));
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    /** The drug catalogue: categories {type, drugType, diseaseId, drugsList[{id, drugName, type}]}. */
    private final JsonArray drugCategories = new JsonArray();

    private void seedDrugs() {
        drugCategories.add(category("1", "1", "内分泌治疗", "他莫昔芬", "来曲唑", "阿那曲唑"));
        drugCategories.add(category("1", "2", "靶向治疗", "曲妥珠单抗", "帕妥珠单抗"));
        drugCategories.add(category("1", "3", "化疗", "紫杉醇", "多西他赛", "卡培他滨"));
        drugCategories.add(category("2", "4", "靶向治疗", "吉非替尼", "奥希替尼", "克唑替尼"));
        drugCategories.add(category("2", "5", "化疗", "培美曲塞", "顺铂"));
    }

    private static JsonObject category(String diseaseId, String drugType, String name, String... drugs) {
        JsonObject c = new JsonObject();
        c.addProperty("type", name);
        c.addProperty("drugType", drugType);
        c.addProperty("diseaseId", diseaseId);
        JsonArray list = new JsonArray();
        for (int i = 0; i < drugs.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", drugType + "0" + (i + 1));
            d.addProperty("drugName", drugs[i]);
            d.addProperty("type", drugType);
            list.add(d);
        }
        c.add("drugsList", list);
        return c;
    }

    /** The operation modes every patient's info carries (PatientInfoDetailsEntityV1.operationList). */
    static JsonArray operationModes() {
        JsonArray a = new JsonArray();
        String[] names = {"保乳手术", "全切手术", "微创手术", "未手术"};
        for (int i = 0; i < names.length; i++) {
            a.add(item("op" + (i + 1), names[i]));
        }
        return a;
    }

    /** GET drug/listByDisease: the categories of the patient's disease (all of them before the case info is in). */
    private Object listDrugsByDisease(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        String diseaseId = patient.patientPathologicalInfo == null || !patient.patientPathologicalInfo.has("diseaseId")
                ? null : patient.patientPathologicalInfo.get("diseaseId").getAsString();
        boolean known = false;
        for (int i = 0; i < drugCategories.size(); i++) {
            known |= drugCategories.get(i).getAsJsonObject().get("diseaseId").getAsString().equals(diseaseId);
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < drugCategories.size(); i++) {
            JsonObject c = drugCategories.get(i).getAsJsonObject();
            if (!known || c.get("diseaseId").getAsString().equals(diseaseId)) {
                result.add(c);
            }
        }
        return result;
    }

    /** GET myhome/queryDrugs ?drugName&current&size: a page {records, total, current, size} of drugs whose name contains drugName. */
    private Object queryDrugs(StubServer.Call call) {
        call.patient();
        String name = call.param("drugName") == null ? "" : call.param("drugName").trim();
        int current = call.param("current") == null ? 1 : Integer.parseInt(call.param("current"));
        int size = call.param("size") == null ? 10 : Integer.parseInt(call.param("size"));
        List<JsonObject> hits = new ArrayList<>();
        for (int i = 0; i < drugCategories.size(); i++) {
            JsonArray drugs = drugCategories.get(i).getAsJsonObject().getAsJsonArray("drugsList");
            for (int j = 0; j < drugs.size(); j++) {
                JsonObject d = drugs.get(j).getAsJsonObject();
                if (d.get("drugName").getAsString().contains(name)) {
                    hits.add(d);
                }
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(hits.size(), current * size); i++) {
            records.add(hits.get(i));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", hits.size());
        page.put("current", current);
        page.put("size", size);
        return page;
    }

    /** GET myhome/getPatientTreatmentInfo: the patient's case info and treatment plan. */
    private Object getPatientTreatmentInfo(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("patientPathologicalInfo", patient.patientPathologicalInfo);
        info.put("patientTreatmentPlanInfo", patient.patientTreatmentPlanInfo);
        return info;
    }

    /**
     * POST myhome/updatePatientTreatmentPlanInfo (PatientTreatmentPlanInfoDTO JSON): keeps the plan of the
     * patient's case (its drugs, medicationDTOList, answered back as drugsLists).
     */
    private Object updatePatientTreatmentPlanInfo(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        if (patient.patientPathologicalInfo == null) {
            throw new StubServer.Fail(400, "请先填写病例信息");
        }
        JsonObject dto = call.json();
        String pathologicalId = call.field("pathologicalId");
        if (pathologicalId != null && !pathologicalId.equals(patient.patientPathologicalInfo.get("id").getAsString())) {
            throw new StubServer.Fail(400, "病例信息不存在");
        }
        JsonObject plan = new JsonObject();
        for (String key : new String[]{"operationDate", "operationId", "operationName", "radiotherapyDate", "radiotherapyCycle"}) {
            if (dto.has(key) && !dto.get(key).isJsonNull()) {
                plan.add(key, dto.get(key));
            }
        }
        plan.add("drugsLists", dto.has("medicationDTOList") && dto.get("medicationDTOList").isJsonArray()
                ? dto.getAsJsonArray("medicationDTOList") : new JsonArray());
        if (patient.patientTreatmentPlanInfo != null) {
            java.util.Set<String> kept = new java.util.HashSet<>();
            for (com.google.gson.JsonElement d : plan.getAsJsonArray("drugsLists")) {
                kept.add(String.valueOf(d.getAsJsonObject().get("id")));
            }
            for (com.google.gson.JsonElement d : patient.patientTreatmentPlanInfo.getAsJsonArray("drugsLists")) {
                if (!kept.contains(String.valueOf(d.getAsJsonObject().get("id")))) {
                    deletedDrugs.computeIfAbsent(patient.patientId, k -> new ArrayList<>()).add(d.getAsJsonObject());
                }
            }
        }
        patient.patientTreatmentPlanInfo = plan;
        return null;
    }
}
