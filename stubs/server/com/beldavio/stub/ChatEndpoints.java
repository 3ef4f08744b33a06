// Part of the REST server stand-in: the deer-assistant chat and the once-a-month info-edit rule.
package com.beldavio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The enquiry records of the deer-assistant chat. Each dialogue (createId) follows a script the server
 * holds: a step is a DetailListDTO (templateId, contentType 1 text / 2 answer option, type); a text
 * step is followed by the next text or by its answer options, an option by the step it leads to. A
 * record keeps what was said (texts and the patient's answers) in its detailList; the records live in
 * MainEndpoints' per-patient dialogue state, which getDeerDialogueInfoByType reads.
 */
public class ChatEndpoints {

    /** One step of a dialogue script. */
    private static final class Step {
        final int templateId;
        final int contentType;
        final int type;
        final String content;
        final int[] next;
        /** What a step carries besides its text (the videos of a video step), as JSON. */
        String extParam;

        Step(int templateId, int contentType, int type, String content, int... next) {
            this.templateId = templateId;
            this.contentType = contentType;
            this.type = type;
            this.content = content;
            this.next = next;
        }
    }

    /**
     * The enquiry type every dialogue's records get: the type the chat loads when the home's reminder
     * opens it (no "mType"), so that it shows the chats the reminder counts.
     */
    private static final int CHAT_ENQUIRY_TYPE = 2;
    /** The dialogues by createId: their first step. */
    private static final Map<String, Integer> DIALOGUES = new LinkedHashMap<>();
    private static final Map<Integer, Step> SCRIPT = new HashMap<>();

    static {
        DIALOGUES.put("FIRST_ENTER_APP", 101);
        DIALOGUES.put("CHANGE_TREATMENT", 301);
        DIALOGUES.put("NOT_COMFORTABLE", 401);
        step(101, 1, 1, "你好，我是小鹿，以后由我陪你一起康复。", 102);
        step(102, 1, 1, "最近睡得好吗？", 103, 104);
        step(103, 2, 1, "睡得好");
        step(104, 2, 1, "睡得不好");
        step(301, 1, 1, "你的治疗方案有变化吗？", 302, 306, 303);
        step(302, 2, 1, "没有变化", 305);
        step(303, 2, 92, "有变化，去更新方案", 304);
        step(304, 1, 1, "方案已更新，谢谢。");
        step(305, 1, 1, "好的，请按原方案继续治疗。", 308);
        step(306, 2, 61, "换了药", 307);
        step(307, 1, 1, "好的，已记下你的用药。");
        step(308, 1, 102, "给你推荐一个康复视频。", 309).extParam = "[{\"videoId\":1,\"title\":\"康复训练 第1课\","
                + "\"url\":\"https://media.example/videos/rehab1.mp4\",\"cover\":\"\",\"duration\":300,\"pushTimeDesc\":\"12月1日\"}]";
        step(309, 1, 104, "再听一段冥想音频。", 310).extParam = "[{\"id\":1,\"title\":\"觉察呼吸\",\"content\":\"把注意力放在呼吸上。\","
                + "\"url\":\"https://media.example/audios/breath.mp3\",\"cover\":\"\",\"duration\":60,\"pushTimeDesc\":\"12月1日\"}]";
        step(310, 1, 1, "看完听完后告诉我。", 311);
        step(311, 2, 1, "看完了");
        step(401, 1, 1, "这次治疗后你有哪些不舒服？", 402, 403, 404);
        step(402, 2, 1, "没有不舒服", 406);
        step(403, 2, 51, "有一些不良反应", 405);
        step(404, 2, 201, "其他", 405);
        step(405, 1, 53, "我记下了，请注意休息，有变化随时告诉我。");
        step(406, 1, 1, "太好了，继续保持！");
        // The options of 103 and 104 lead nowhere: answering them ends the first dialogue.
    }

    private static Step step(int templateId, int contentType, int type, String content, int... next) {
        Step step = new Step(templateId, contentType, type, content, next);
        SCRIPT.put(templateId, step);
        return step;
    }

    /** The side effects the patient can report, with the advice the chat gives for each. */
    private static final String[][] SIDE_EFFECTS = {
            {"恶心", "少量多餐，饮食清淡。"},
            {"乏力", "适当休息，循序渐进地活动。"},
            {"脱发", "使用温和的洗护用品。"},
            {"失眠", "睡前避免使用手机，保持规律作息。"},
    };

    /** The drugs the chat offers, by group, and the drug questions (their item types) that ask about the group. */
    private static final String[][] DRUGS = {
            {"化疗药", "紫杉醇", "卡铂"},
            {"靶向药", "奥希替尼", "吉非替尼"},
    };
    private static final String[][] DRUG_QUESTION_TYPES = {
            {"23", "61", "121", "131"},
            {"61", "74", "79", "131"},
    };
    /** The item type of the answer that names side effects (picked in the effects dialog). */
    private static final int SIDE_EFFECTS_ANSWER = 51;

    private final StubServer server;
    private final MainEndpoints main;
    private int nextRecordId = 1;
    private int nextDetailId = 1;

    private ChatEndpoints(StubServer server, MainEndpoints main) {
        this.server = server;
        this.main = main;
    }

    static ChatEndpoints register(StubServer server, MainEndpoints main) {
        ChatEndpoints e = new ChatEndpoints(server, main);
        server.on("POST", "patientmultidis", "enquiryRecord/create", e::create);
        server.on("POST", "patientmultidis", "enquiryRecord/continue", e::resume);
        server.on("POST", "patientmultidis", "enquiryRecord/next", e::next);
        server.on("POST", "patientmultidis", "enquiryRecord/quit", e::quit);
        server.on("GET", "patientmultidis", "enquiryRecord/isHaveHistory", e::isHaveHistory);
        server.on("GET", "patient", "sideEffect/listSideEffect", call -> sideEffects(java.util.Arrays.asList(SIDE_EFFECTS)));
        server.on("GET", "patient", "drug/listDrugs", call -> drugs(call.param("type")));
        server.on("GET", "patient", "patient/getRemainingTimes", e::remainingTimes);
        return e;
    }

    /** The patient's answers in the record(s), oldest first (what the server stored). */
    public synchronized List<String> answers(String patientId) {
        List<String> answers = new ArrayList<>();
        for (JsonObject record : main.dialogue(patientId).records) {
            for (JsonElement d : record.getAsJsonArray("detailList")) {
                if (d.getAsJsonObject().get("contentType").getAsInt() == 2) {
                    answers.add(d.getAsJsonObject().get("content").getAsString());
                }
            }
        }
        return answers;
    }

    /** POST enquiryRecord/create ?createId: a new record of that dialogue, holding its first step. */
    private synchronized Object create(StubServer.Call call) {
        String patientId = call.patient().patientId;
        int first = dialogue(call.param("createId"));
        JsonObject record = new JsonObject();
        record.addProperty("id", nextRecordId++);
        record.addProperty("patientId", patientId);
        record.addProperty("enquiryType", CHAT_ENQUIRY_TYPE);
        record.addProperty("templateType", call.param("createId"));
        record.addProperty("enquiryStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        record.addProperty("finished", 0);
        record.addProperty("alreadyStarted", 1);
        record.addProperty("created", 1);
        record.add("detailList", new JsonArray());
        said(record, SCRIPT.get(first), null, null);
        main.dialogue(patientId).records.add(record);
        return record;
    }

    /** POST enquiryRecord/continue ?createId: the patient's latest unfinished record of that dialogue. */
    private synchronized Object resume(StubServer.Call call) {
        String createId = call.param("createId");
        dialogue(createId);
        List<JsonObject> records = main.dialogue(call.patient().patientId).records;
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i);
            if (record.get("templateType").getAsString().equals(createId) && record.get("finished").getAsInt() == 0) {
                return record;
            }
        }
        throw new StubServer.Fail(404, "没有未完成的对话");
    }

    /**
     * POST enquiryRecord/next (EnquiryRecordDTO): for a step the chat has shown, what follows it; for
     * an answer (contentType 2) not stored yet, stores it in the record first; the reply to picked side
     * effects carries them with their advice. Nothing follows at the end of the dialogue, which finishes the record.
     */
    private synchronized Object next(StubServer.Call call) {
        JsonObject dto = call.json();
        JsonObject record = record(call.patient().patientId, dto.get("recordId"));
        Step step = SCRIPT.get(intOf(dto.get("templateId")));
        if (step == null) throw new StubServer.Fail(400, "问题不存在");
        String advice = null;
        if (step.contentType == 2 && isBlank(dto.get("recordDetailId"))) {
            said(record, step, string(dto.get("content")), string(dto.get("extParam")));
            if (step.type == SIDE_EFFECTS_ANSWER) {
                advice = fileSideEffects(call.patient().patientId, string(dto.get("extParam")));
            }
        }
        List<JsonObject> following = new ArrayList<>();
        for (int id : step.next) {
            Step s = SCRIPT.get(id);
            following.add(s.contentType == 2 ? detail(record, s, null, null) : said(record, s, null, advice));
        }
        if (following.isEmpty()) record.addProperty("finished", 1);
        return following;
    }

    /** POST enquiryRecord/quit (EnquiryQuitDTO): the record ends with that finish status. */
    private synchronized Object quit(StubServer.Call call) {
        JsonObject dto = call.json();
        JsonObject record = record(call.patient().patientId, dto.get("recordId"));
        record.addProperty("finished", intOf(dto.get("finishStatus")));
        return null;
    }

    /** GET enquiryRecord/isHaveHistory ?templateType: whether an unfinished record of that dialogue exists. */
    private synchronized Object isHaveHistory(StubServer.Call call) {
        String createId = call.param("templateType");
        for (JsonObject record : main.dialogue(call.patient().patientId).records) {
            if (record.get("templateType").getAsString().equals(createId) && record.get("finished").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** GET patient/getRemainingTimes ?type: whether the patient may still modify that info (1 base, 2 case) this month: not once modified in it. */
    private synchronized Object remainingTimes(StubServer.Call call) {
        return !month().equals(call.patient().editMonths.get(call.param("type")));
    }

    /**
     * Files a side-effect report of the effects the answer names (extParam: [{effectName}]), with the handling the server
     * advises; answers those effects with their advice ([{effectName, solution}]), or null when it names none.
     */
    private String fileSideEffects(String patientId, String extParam) {
        List<String[]> effects = new ArrayList<>();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(extParam).getAsJsonArray()) {
                String name = e.getAsJsonObject().get("effectName").getAsString();
                for (String[] known : SIDE_EFFECTS) {
                    if (known[0].equals(name)) effects.add(known);
                }
            }
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "不良反应格式不正确");
        }
        if (effects.isEmpty()) return null;
        server.life.fileReport(patientId, "不良反应报告", effects);
        return new com.google.gson.Gson().toJson(sideEffects(effects));
    }

    /** The effects with their advice, as EffectListEntity items. */
    private static List<Map<String, Object>> sideEffects(List<String[]> effects) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] e : effects) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("effectName", e[0]);
            item.put("solution", e[1]);
            list.add(item);
        }
        return list;
    }

    /** The drug groups the question of that item type asks about (all groups without a type). */
    private static Object drugs(String type) {
        List<Map<String, Object>> groups = new ArrayList<>();
        int id = 1;
        for (int n = 0; n < DRUGS.length; n++) {
            String[] g = DRUGS[n];
            if (type != null && !type.isEmpty() && !java.util.Arrays.asList(DRUG_QUESTION_TYPES[n]).contains(type)) {
                id += g.length - 1;
                continue;
            }
            List<Map<String, Object>> drugs = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                Map<String, Object> drug = new LinkedHashMap<>();
                drug.put("id", String.valueOf(id++));
                drug.put("drugName", g[i]);
                drugs.add(drug);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("type", g[0]);
            group.put("drugsList", drugs);
            groups.add(group);
        }
        return groups;
    }

    /** The step as an item of the record, added to what the record holds as said. */
    private JsonObject said(JsonObject record, Step step, String content, String extParam) {
        JsonObject detail = detail(record, step, content, extParam);
        detail.addProperty("recordDetailId", String.valueOf(nextDetailId++));
        record.getAsJsonArray("detailList").add(detail);
        return detail;
    }

    private static JsonObject detail(JsonObject record, Step step, String content, String extParam) {
        JsonObject detail = new JsonObject();
        detail.addProperty("recordId", record.get("id").getAsInt());
        detail.addProperty("templateId", step.templateId);
        detail.addProperty("contentType", step.contentType);
        detail.addProperty("type", step.type);
        detail.addProperty("content", content != null ? content : step.content);
        detail.addProperty("extParam", extParam != null ? extParam : step.extParam);
        detail.addProperty("isSelect", false);
        return detail;
    }

    private JsonObject record(String patientId, JsonElement recordId) {
        int id = intOf(recordId);
        for (JsonObject record : main.dialogue(patientId).records) {
            if (record.get("id").getAsInt() == id) return record;
        }
        throw new StubServer.Fail(404, "问诊记录不存在");
    }

    /** The first step of the dialogue with that createId. */
    private static int dialogue(String createId) {
        Integer first = createId == null ? null : DIALOGUES.get(createId);
        if (first == null) throw new StubServer.Fail(400, "createId不正确");
        return first;
    }

    private static int intOf(JsonElement e) {
        try {
            return isBlank(e) ? 0 : Integer.parseInt(e.getAsString());
        } catch (NumberFormatException ex) {
            throw new StubServer.Fail(400, "参数格式不正确");
        }
    }

    private static boolean isBlank(JsonElement e) {
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() || e.getAsString().equals("null");
    }

    private static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String month() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }
}
