// Part of the REST server stand-in: the life module's questionnaires (quality of life, anxiety/GAD) and side-effect reports.
package com.beldavio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The questionnaires as the server holds them: a catalogue of items per questionnaire (an item with
 * one answer is a section introduction, the others are questions whose answers carry a score),
 * the patients' records with their committed answers, and the side-effect reports.
 */
public final class LifeEndpoints {

    /** One item of a questionnaire. */
    static final class Item {
        final String id;
        final String content;
        /** The quality-of-life domain (its number) a question counts toward (null for GAD and introductions). */
        final String quota;
        final List<String[]> answers = new ArrayList<>(); // {id, content, score}

        Item(String id, String content, String quota, String... answers) {
            this.id = id;
            this.content = content;
            this.quota = quota;
            for (int i = 0; i < answers.length; i++) {
                this.answers.add(new String[]{id + "-a" + (i + 1), answers[i], String.valueOf(i)});
            }
        }

        boolean isQuestion() {
            return answers.size() > 1;
        }
    }

    /** A questionnaire a patient started; answers (question id → answer id) are kept once committed. */
    static final class Record {
        final String id;
        final String patientId;
        final String type; // "qol" or "gad"
        final String day = LocalDate.now().toString();
        Map<String, String> answers;
        /** The chat's answers as they come (item id → answer id, introductions too), before the last one commits the record. */
        final Map<String, String> given = new LinkedHashMap<>();

        Record(String id, String patientId, String type) {
            this.id = id;
            this.patientId = patientId;
            this.type = type;
        }
    }

    /** A side-effect report: its title, day and the side effects with their handling. */
    public static final class Report {
        final String id;
        final String patientId;
        final String title;
        final String day = LocalDate.now().toString();
        final List<String[]> effects = new ArrayList<>(); // {effectName, solution}

        Report(String id, String patientId, String title) {
            this.id = id;
            this.patientId = patientId;
            this.title = title;
        }
    }

    static final Map<String, String> QOL_DOMAINS = new LinkedHashMap<>();
    static final List<Item> QOL = new ArrayList<>();
    static final List<Item> GAD = new ArrayList<>();

    static {
        QOL_DOMAINS.put("1", "Physical functioning");
        QOL_DOMAINS.put("2", "Emotional functioning");
        QOL_DOMAINS.put("3", "Role functioning");
        QOL_DOMAINS.put("4", "Global health");
        String[] often = {"Not at all", "A little", "Quite a bit", "Very much"};
        QOL.add(new Item("qol-0", "These questions ask how you have been during the past week.", null, "Start"));
        QOL.add(new Item("qol-1", "Do you have any trouble taking a long walk?", "1", often));
        QOL.add(new Item("qol-2", "Did you feel tense?", "2", often));
        QOL.add(new Item("qol-3", "The next questions are about your daily life.", null, "Continue"));
        QOL.add(new Item("qol-4", "Were you limited in doing your work or other daily activities?", "3", often));
        QOL.add(new Item("qol-5", "How would you rate your overall quality of life during the past week?", "4",
                "1 Very poor", "2", "3", "4", "5", "6", "7 Excellent"));
        String[] days = {"Not at all", "Several days", "More than half the days", "Nearly every day"};
        GAD.add(new Item("gad-0", "Over the last two weeks, how often have you been bothered by the following problems?", null, "Start"));
        GAD.add(new Item("gad-1", "Feeling nervous, anxious or on edge", null, days));
        GAD.add(new Item("gad-2", "Not being able to stop or control worrying", null, days));
        GAD.add(new Item("gad-3", "Worrying too much about different things", null, days));
        GAD.add(new Item("gad-4", "Trouble relaxing", null, days));
        GAD.add(new Item("gad-5", "Being so restless that it is hard to sit still", null, days));
        GAD.add(new Item("gad-6", "Becoming easily annoyed or irritable", null, days));
        GAD.add(new Item("gad-7", "Feeling afraid as if something awful might happen", null, days));
    }

    /** How often the anxiety (GAD) questionnaire is due: once a period of this many days (it asks about the last two weeks). */
    static final int GAD_PERIOD_DAYS = 14;

    private final StubServer server;
    private final List<Record> records = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private int nextId = 1;

    private LifeEndpoints(StubServer server) {
        this.server = server;
    }

    static LifeEndpoints register(StubServer server) {
        LifeEndpoints e = new LifeEndpoints(server);
        server.on("POST", "patient", "qol/create", call -> e.start(call, "qol"));
        server.on("POST", "patient", "gad/start", call -> e.start(call, "gad"));
        server.on("POST", "patient", "gad/create", call -> e.start(call, "gad"));
        server.on("GET", "patient", "qol/notFinished", call -> e.notFinished(call, "qol"));
        server.on("GET", "patient", "gad/notFinished", call -> e.notFinished(call, "gad"));
        server.on("POST", "patient", "qol/answer", call -> e.answer(call, "qol"));
        server.on("POST", "patient", "gad/answer", call -> e.answer(call, "gad"));
        server.on("GET", "patient", "qol/getNextQuestionAndAnswerInfo", e::qolNext);
        server.on("POST", "patient", "gad/getNextQuestionAndAnswer", e::gadNext);
        server.on("POST", "patient", "qol/commitQuestionnaire", call -> e.commit(call, "qol"));
        server.on("POST", "patient", "gad/commitQuestionnaire", call -> e.commit(call, "gad"));
        server.on("GET", "patient", "qol/result", e::qolResult);
        server.on("GET", "patient", "gad/result", e::gadResult);
        server.on("GET", "patient", "gad/results", e::gadResults);
        server.on("GET", "patient", "qol/line", e::qolLine);
        server.on("GET", "patient", "qol/getCompleteQolRecordInfo", e::completeQolRecords);
        server.on("GET", "patient", "sideEffect/pageReport", e::pageReport);
        server.on("GET", "patient", "sideEffect/detail", e::reportDetail);
        server.on("GET", "patient", "LifeMirror/list", e::mirrorList);
        server.on("GET", "patient", "LifeMirror/reportList", e::mirrorReportList);
        return e;
    }

    // ---- what tests may ask the server (as an operator would) ----

    /** The records of a patient's committed answers: {type, recordId, questionId → answerId}. */
    public synchronized List<Map<String, String>> committed(String phone) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Record r : records) {
            if (r.answers != null && r.patientId.equals(server.patientIdOf(phone))) {
                Map<String, String> m = new LinkedHashMap<>(r.answers);
                m.put("type", r.type);
                m.put("recordId", r.id);
                out.add(m);
            }
        }
        return out;
    }

    /** A questionnaire ("qol" or "gad") the patient committed earlier: the answer chosen per question, by position; its record id. */
    public synchronized String addCommitted(String phone, String type, int... positions) {
        Record record = new Record(String.valueOf(nextId++), server.patientIdOf(phone), type);
        record.answers = new LinkedHashMap<>();
        int i = 0;
        for (Item item : catalogue(type)) {
            if (item.isQuestion()) {
                record.answers.put(item.id, item.answers.get(positions[i++])[0]);
            }
        }
        records.add(record);
        return record.id;
    }

    /** Files a side-effect report for the patient (the discomfort chat does, from the effects named): effects as {effectName, solution}. */
    synchronized void fileReport(String patientId, String title, List<String[]> effects) {
        Report report = new Report("report-" + nextId++, patientId, title);
        report.effects.addAll(effects);
        reports.add(report);
    }

    /**
     * Whether an anxiety questionnaire is due for the patient: once the case info is in, one is due each
     * period until the patient commits one in it.
     */
    synchronized boolean gadDue(StubServer.Patient patient) {
        if (patient.isFilled < 2) {
            return false;
        }
        LocalDate periodStart = LocalDate.now().minusDays(GAD_PERIOD_DAYS - 1);
        for (Record r : committedOf(patient, "gad")) {
            if (!LocalDate.parse(r.day).isBefore(periodStart)) {
                return false;
            }
        }
        return true;
    }

    /** The due anxiety questionnaire as the deer info's gadData lists it: its first item (QolQuestionDTO, qolType 1). */
    static JsonObject gadQuestionnaire() {
        JsonObject out = item(new Record(null, null, "gad"), 0);
        out.addProperty("qolType", 1);
        return out;
    }

    // ---- questionnaires ----

    private static List<Item> catalogue(String type) {
        return "qol".equals(type) ? QOL : GAD;
    }

    /** POST qol/create, gad/start: a new record; its first item. */
    private synchronized Object start(StubServer.Call call, String type) {
        StubServer.Patient patient = call.patient();
        Record record = new Record(String.valueOf(nextId++), patient.patientId, type);
        records.add(record);
        return item(record, 0);
    }

    /** GET qol/getNextQuestionAndAnswerInfo ?answerTemplateId: the item after the answered one, in the patient's open QoL record. */
    private synchronized Object qolNext(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        Record record = null;
        for (Record r : records) {
            if (r.patientId.equals(patient.patientId) && "qol".equals(r.type) && r.answers == null) {
                record = r;
            }
        }
        if (record == null) {
            throw new StubServer.Fail(400, "没有进行中的问卷");
        }
        return item(record, indexOfAnswer(QOL, call.param("answerTemplateId")) + 1);
    }

    /** POST gad/getNextQuestionAndAnswer {answerId, gadRecordId}: the item after the answered one. */
    private synchronized Object gadNext(StubServer.Call call) {
        Record record = ownRecord(call, call.field("gadRecordId"), "gad");
        return item(record, indexOfAnswer(GAD, call.field("answerId")) + 1);
    }

    private static int indexOfAnswer(List<Item> items, String answerId) {
        for (int i = 0; i < items.size(); i++) {
            for (String[] a : items.get(i).answers) {
                if (a[0].equals(answerId)) {
                    return i;
                }
            }
        }
        throw new StubServer.Fail(400, "答案不存在");
    }

    /** The record's item at index: {id: record, nextQuestion, answers, remainQuestionCount}; past the end, no answers. */
    private static JsonObject item(Record record, int index) {
        List<Item> items = catalogue(record.type);
        JsonObject out = new JsonObject();
        out.addProperty("id", record.id);
        JsonArray answers = new JsonArray();
        int remain = 0;
        for (int i = index; i < items.size(); i++) {
            if (items.get(i).isQuestion()) {
                remain++;
            }
        }
        if (index < items.size()) {
            Item item = items.get(index);
            JsonObject question = new JsonObject();
            question.addProperty("id", item.id);
            question.addProperty("content", item.content);
            question.addProperty("qaType", 1);
            out.add("nextQuestion", question);
            for (String[] a : item.answers) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", a[0]);
                answer.addProperty("content", a[1]);
                answer.addProperty("score", Integer.parseInt(a[2]));
                answer.addProperty("qaType", 2);
                answers.add(answer);
            }
        }
        out.add("answers", answers);
        out.addProperty("remainQuestionCount", remain);
        return out;
    }

    private Record openRecord(StubServer.Patient patient, String type) {
        Record record = null;
        for (Record r : records) {
            if (r.patientId.equals(patient.patientId) && r.type.equals(type) && r.answers == null) {
                record = r;
            }
        }
        return record;
    }

    /** GET qol|gad/notFinished: {hasUnFinishedQol, hasUnFinishedGad} and of the patient's open record of type: {id, detailList: its chat so far}. */
    private synchronized Object notFinished(StubServer.Call call, String type) {
        StubServer.Patient patient = call.patient();
        JsonObject out = new JsonObject();
        out.addProperty("hasUnFinishedQol", openRecord(patient, "qol") != null);
        out.addProperty("hasUnFinishedGad", openRecord(patient, "gad") != null);
        Record record = openRecord(patient, type);
        if (record != null) {
            out.addProperty("id", record.id);
            JsonArray chat = new JsonArray();
            for (Map.Entry<String, String> e : record.given.entrySet()) {
                Item item = itemById(catalogue(type), e.getKey());
                chat.add(bubble(item.id, item.content, 1));
                for (String[] a : item.answers) {
                    if (a[0].equals(e.getValue())) {
                        chat.add(bubble(a[0], a[1], 2));
                    }
                }
            }
            out.add("detailList", chat);
        }
        return out;
    }

    private static JsonObject bubble(String templateId, String content, int qaType) {
        JsonObject o = new JsonObject();
        o.addProperty("templateId", templateId);
        o.addProperty("content", content);
        o.addProperty("qaType", qaType);
        return o;
    }

    /**
     * POST qol|gad/answer {answerId, qolRecordId|gadRecordId}: keeps the answer and gives the item after it
     * (no answerId: the first item), with hasNextQuestion; the answer to the last item commits the record.
     */
    private synchronized Object answer(StubServer.Call call, String type) {
        Record record = ownRecord(call, call.field(type + "RecordId"), type);
        if (record.answers != null) {
            throw new StubServer.Fail(400, "问卷已提交");
        }
        List<Item> items = catalogue(type);
        String answerId = call.field("answerId");
        int next = 0;
        if (answerId != null && !answerId.isEmpty()) {
            int index = indexOfAnswer(items, answerId);
            record.given.put(items.get(index).id, answerId);
            next = index + 1;
        }
        if (next == items.size()) {
            Map<String, String> answers = new LinkedHashMap<>();
            for (Item item : items) {
                if (item.isQuestion()) {
                    if (!record.given.containsKey(item.id)) {
                        throw new StubServer.Fail(400, "请回答全部问题");
                    }
                    answers.put(item.id, record.given.get(item.id));
                }
            }
            record.answers = answers;
        }
        JsonObject out = item(record, next);
        out.addProperty("hasNextQuestion", next < items.size());
        return out;
    }

    /** POST qol|gad/commitQuestionnaire [{qolRecordId|gadRecordId, questionId, answerId}]: every question answered once, or nothing is kept. */
    private synchronized Object commit(StubServer.Call call, String type) {
        JsonArray rows;
        try {
            rows = JsonParser.parseString(call.body).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "请求体不是JSON数组");
        }
        if (rows.size() == 0) {
            throw new StubServer.Fail(400, "请回答全部问题");
        }
        String recordKey = "qol".equals(type) ? "qolRecordId" : "gadRecordId";
        Record record = ownRecord(call, string(rows.get(0).getAsJsonObject(), recordKey), type);
        if (record.answers != null) {
            throw new StubServer.Fail(400, "问卷已提交");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            Item item = itemById(catalogue(type), string(row, "questionId"));
            String answerId = string(row, "answerId");
            if (!record.id.equals(string(row, recordKey)) || item == null || !item.isQuestion()
                    || item.answers.stream().noneMatch(a -> a[0].equals(answerId))) {
                throw new StubServer.Fail(400, "答案与问题不符");
            }
            answers.put(item.id, answerId);
        }
        for (Item item : catalogue(type)) {
            if (item.isQuestion() && !answers.containsKey(item.id)) {
                throw new StubServer.Fail(400, "请回答全部问题");
            }
        }
        record.answers = answers;
        return true;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Item itemById(List<Item> items, String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private Record ownRecord(StubServer.Call call, String recordId, String type) {
        StubServer.Patient patient = call.patient();
        for (Record r : records) {
            if (r.id.equals(recordId) && r.type.equals(type) && r.patientId.equals(patient.patientId)) {
                return r;
            }
        }
        throw new StubServer.Fail(400, "问卷记录不存在");
    }

    private Record committedRecord(StubServer.Call call, String type) {
        Record record = ownRecord(call, call.param("recordId"), type);
        if (record.answers == null) {
            throw new StubServer.Fail(400, "问卷未完成");
        }
        return record;
    }

    private static int score(Item item, String answerId) {
        for (String[] a : item.answers) {
            if (a[0].equals(answerId)) {
                return Integer.parseInt(a[2]);
            }
        }
        return 0;
    }

    /** The record's QoL domain scores, 0-100: a question's score scaled by its answer count, averaged per domain. */
    private static Map<String, Integer> domainScores(Record record) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String quota : QOL_DOMAINS.keySet()) {
            double sum = 0;
            int n = 0;
            for (Item item : QOL) {
                if (quota.equals(item.quota)) {
                    double raw = score(item, record.answers.get(item.id)) * 100.0 / (item.answers.size() - 1);
                    // The global scale (4) rises with health; the symptom scales fall with it.
                    sum += "4".equals(quota) ? raw : 100 - raw;
                    n++;
                }
            }
            out.put(quota, (int) Math.round(sum / n));
        }
        return out;
    }

    /** GET qol/result ?recordId: [{quota, quotaName, value}]. */
    private synchronized Object qolResult(StubServer.Call call) {
        Record record = committedRecord(call, "qol");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : domainScores(record).entrySet()) {
            Map<String, String> quota = new LinkedHashMap<>();
            quota.put("quota", e.getKey());
            quota.put("quotaName", QOL_DOMAINS.get(e.getKey()));
            quota.put("value", String.valueOf(e.getValue()));
            out.add(quota);
        }
        return out;
    }

    /** The GAD-7 level of a score 0-21: 0-4 minimal, 5-9 mild, 10-14 moderate, 15-21 severe. */
    static String gadLevel(int score) {
        if (score <= 4) {
            return "Your anxiety is minimal. Keep up your good habits.";
        } else if (score <= 9) {
            return "You have mild anxiety. Rest, exercise and talking with people you trust can help.";
        } else if (score <= 14) {
            return "You have moderate anxiety. Consider talking with your doctor.";
        }
        return "You have severe anxiety. Please talk with your doctor soon.";
    }

    private static Map<String, Object> gadResultOf(Record record) {
        int score = 0;
        for (Item item : GAD) {
            if (item.isQuestion()) {
                score += score(item, record.answers.get(item.id));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gadRecordId", record.id);
        out.put("score", score);
        out.put("day", record.day);
        out.put("desc", gadLevel(score));
        return out;
    }

    /** GET gad/result ?recordId: {gadRecordId, score, day, desc}. */
    private synchronized Object gadResult(StubServer.Call call) {
        return gadResultOf(committedRecord(call, "gad"));
    }

    private List<Record> committedOf(StubServer.Patient patient, String type) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.patientId.equals(patient.patientId) && r.type.equals(type) && r.answers != null) {
                out.add(r);
            }
        }
        return out;
    }

    /** A page of list, newest first: {records, total, size, current, pages}. */
    private static <T> Map<String, Object> page(List<T> newestLast, StubServer.Call call) {
        int current = Math.max(1, parse(call.param("current"), 1));
        int size = Math.max(1, parse(call.param("size"), 10));
        List<T> all = new ArrayList<>(newestLast);
        java.util.Collections.reverse(all);
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("records", all.subList(from, Math.min(all.size(), from + size)));
        out.put("total", all.size());
        out.put("size", size);
        out.put("current", current);
        out.put("pages", (all.size() + size - 1) / size);
        return out;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** GET gad/results ?current&size: the patient's GAD results, newest first. */
    private synchronized Object gadResults(StubServer.Call call) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Record r : committedOf(call.patient(), "gad")) {
            results.add(gadResultOf(r));
        }
        return page(results, call);
    }

    /** GET qol/getCompleteQolRecordInfo: the patient's committed QoL records {id, qolTitle, finished, finishDate}, newest first. */
    private synchronized Object completeQolRecords(StubServer.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record r : committedOf(call.patient(), "qol")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Long.parseLong(r.id));
            row.put("qolTitle", "Quality-of-life assessment");
            row.put("finished", 1);
            row.put("finishDate", r.day);
            out.add(0, row);
        }
        return out;
    }

    /** GET qol/line: per domain {quota, quotaName, x: days, y: scores, initY: the first score} over the patient's committed QoL records (none before the first). */
    private synchronized Object qolLine(StubServer.Call call) {
        List<Record> done = committedOf(call.patient(), "qol");
        List<Map<String, Object>> out = new ArrayList<>();
        if (done.isEmpty()) {
            return out;
        }
        for (Map.Entry<String, String> domain : QOL_DOMAINS.entrySet()) {
            List<String> x = new ArrayList<>();
            List<String> y = new ArrayList<>();
            for (Record r : done) {
                x.add(r.day);
                y.add(String.valueOf(domainScores(r).get(domain.getKey())));
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("quota", Integer.parseInt(domain.getKey()));
            line.put("quotaName", domain.getValue());
            line.put("x", x);
            line.put("y", y);
            line.put("initY", y.isEmpty() ? null : y.get(0));
            out.add(line);
        }
        return out;
    }

    // ---- side-effect reports ----

    /** GET sideEffect/pageReport ?current&size: the patient's reports {id, title, day}, newest first. */
    private synchronized Object pageReport(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        List<Map<String, Object>> own = new ArrayList<>();
        for (Report r : reports) {
            if (r.patientId.equals(patient.patientId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", r.id);
                row.put("title", r.title);
                row.put("day", r.day);
                own.add(row);
            }
        }
        return page(own, call);
    }

    /** GET LifeMirror/list: the patient's committed questionnaires {id, qolType 0 QoL / 1 GAD, finishDate}, newest first. */
    private synchronized Object mirrorList(StubServer.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record r : records) {
            if (r.answers != null && r.patientId.equals(call.patient().patientId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", r.id);
                row.put("qolType", "qol".equals(r.type) ? 0 : 1);
                row.put("finishDate", r.day);
                out.add(0, row);
            }
        }
        return out;
    }

    /** GET LifeMirror/reportList: the patient's side-effect reports {id, title, day}, newest first. */
    private synchronized Object mirrorReportList(StubServer.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Report r : reports) {
            if (r.patientId.equals(call.patient().patientId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", r.id);
                row.put("title", r.title);
                row.put("day", r.day);
                out.add(0, row);
            }
        }
        return out;
    }

    /** GET sideEffect/detail ?recordId: the report's side effects [{type: 2, effectName, solution}]. */
    private synchronized Object reportDetail(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        for (Report r : reports) {
            if (r.id.equals(call.param("recordId")) && r.patientId.equals(patient.patientId)) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String[] e : r.effects) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("type", 2);
                    row.put("effectName", e[0]);
                    row.put("solution", e[1]);
                    out.add(row);
                }
                return out;
            }
        }
        throw new StubServer.Fail(400, "报告不存在");
    }
}
