// Part of the REST server stand-in: the video and audio screens' endpoints.
package com.beldavio.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The media catalogue (video categories, videos, audios, meditation courses and their audios), as the
 * server holds it, and what each patient has opened. The meditation audios are files the server serves
 * (silent WAV of the audio's length). Progress in one comes from the play reports the app sends
 * (anchordayrecord/calculateVideoCompleteRate): it is fully played once a report reaches its length.
 */
final class VideoEndpoints {
    /** A video or audio of the catalogue: type 1 rehabilitation video, 2 audio, 3 cognitive video. */
    static final class Media {
        final String id;
        final int type;
        final String title;
        final String url;

        Media(String id, int type, String title, String url) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.url = url;
        }
    }

    /** A meditation audio: its file on the file server, length in seconds. */
    static final class Audio {
        final String id;
        final String title;
        final String content;
        final String file;
        final int duration;

        Audio(String id, String title, String content, String file, int duration) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.file = file;
            this.duration = duration;
        }
    }

    static final class Course {
        final String id;
        final String name;
        final String introduction;
        final int classHour;
        final List<Audio> audios;

        Course(String id, String name, String introduction, int classHour, Audio... audios) {
            this.id = id;
            this.name = name;
            this.introduction = introduction;
            this.classHour = classHour;
            this.audios = Arrays.asList(audios);
        }
    }

    private static final String MEDIA = "https://media.example/";

    final List<Map<String, Object>> videoTypes = new ArrayList<>();
    final List<Media> media = new ArrayList<>();
    final List<Course> courses = new ArrayList<>();
    private final StubServer server;
    private final Map<String, List<String>> openedByPatient = new HashMap<>();

    private VideoEndpoints(StubServer server) {
        this.server = server;
        videoTypes.add(type(1, "康复训练视频"));
        videoTypes.add(type(3, "认知增强视频"));
        for (int i = 1; i <= 12; i++) {
            media.add(new Media("v" + i, 1, "康复训练 第" + i + "课", MEDIA + "videos/rehab" + i + ".mp4"));
        }
        media.add(new Media("c1", 3, "认知增强 第1课", MEDIA + "videos/cognitive1.mp4"));
        media.add(new Media("c2", 3, "认知增强 第2课", MEDIA + "videos/cognitive2.mp4"));
        for (int i = 1; i <= 3; i++) {
            media.add(new Media("a" + i, 2, "放松音频 " + i, MEDIA + "audios/relax" + i + ".mp3"));
        }
        courses.add(new Course("m1", "接纳疗法", "学会与情绪相处", 3,
                new Audio("m1a1", "觉察呼吸", "把注意力放在呼吸上。", "breath.wav", 60),
                new Audio("m1a2", "身体扫描", "从头到脚感受身体。", "bodyscan.wav", 60)));
        courses.add(new Course("m2", "正念睡眠", "睡前放松", 1,
                new Audio("m2a1", "睡前放松", "慢慢放松全身。", "sleep.wav", 60)));
        for (Course c : courses) {
            for (Audio a : c.audios) {
                server.patients.keepFile(a.file, silence(a.duration));
            }
        }
    }

    /** A silent WAV file (8 kHz, 8-bit mono) of the length in seconds. */
    private static byte[] silence(int seconds) {
        int rate = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + rate * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + rate * seconds).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(rate * seconds);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    private static Map<String, Object> type(int type, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("name", name);
        return m;
    }

    static VideoEndpoints register(StubServer server) {
        VideoEndpoints e = new VideoEndpoints(server);
        server.on("POST", "patient", "video/saveNoticeVideoRecord", e::saveNoticeVideoRecord);
        server.on("GET", "patient", "video/getVideoTypeList", call -> e.videoTypes);
        server.on("GET", "patient", "video/getVideoList", e::getVideoList);
        server.on("GET", "patient", "video/getAudioList", call -> e.page(call, 2));
        server.on("GET", "patient", "video/getMeditationCourseList", e::getMeditationCourseList);
        server.on("GET", "patient", "video/getMeditationAudiosByCourseId", e::getMeditationAudiosByCourseId);
        return e;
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

    /** GET video/getVideoList ?type&current&size: a page of the category's videos. */
    private Object getVideoList(StubServer.Call call) {
        return page(call, Integer.parseInt(call.param("type")));
    }

    /** A page (current from 1) of the media of one type: {records, total, current, size}. */
    private Object page(StubServer.Call call, int type) {
        call.patient();
        int current = Integer.parseInt(call.param("current"));
        int size = Integer.parseInt(call.param("size"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Media m : media) {
            if (m.type == type) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", all.size() + 1);
                record.put("videoId", m.id);
                record.put("title", m.title);
                record.put("url", m.url);
                record.put("cover", "");
                all.add(record);
            }
        }
        int from = Math.min((current - 1) * size, all.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", all.subList(from, Math.min(from + size, all.size())));
        page.put("total", all.size());
        page.put("current", current);
        page.put("size", size);
        return page;
    }

    /**
     * GET video/getMeditationCourseList: the courses; a course's flag, and audioFlag, mark audios the
     * patient has not played to the end; videoFlag marks cognitive videos the patient has not opened.
     */
    private synchronized Object getMeditationCourseList(StubServer.Call call) {
        String patientId = call.patient().patientId;
        List<Map<String, Object>> list = new ArrayList<>();
        boolean audioFlag = false;
        for (Course c : courses) {
            boolean unheard = false;
            for (Audio a : c.audios) {
                unheard |= progress(patientId, a)[2] == 0;
            }
            audioFlag |= unheard;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("introduction", c.introduction);
            m.put("cover", "");
            m.put("classHour", c.classHour);
            m.put("currentHour", c.audios.size());
            m.put("flag", unheard);
            list.add(m);
        }
        List<String> opened = openedByPatient.getOrDefault(patientId, new ArrayList<>());
        boolean videoFlag = false;
        for (Media m : media) {
            videoFlag |= m.type == 3 && !opened.contains(m.id);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("audioCourseVOList", list);
        result.put("audioFlag", audioFlag);
        result.put("videoFlag", videoFlag);
        return result;
    }

    /** GET video/getMeditationAudiosByCourseId ?courseId: the course's audios with the patient's progress. */
    private Object getMeditationAudiosByCourseId(StubServer.Call call) {
        String patientId = call.patient().patientId;
        String courseId = call.param("courseId");
        for (Course c : courses) {
            if (c.id.equals(courseId)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Audio a : c.audios) {
                    int[] p = progress(patientId, a);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", a.id);
                    m.put("title", a.title);
                    m.put("content", a.content);
                    m.put("url", server.patients.fileUrl(a.file));
                    m.put("duration", a.duration);
                    m.put("processDuration", p[0]);
                    m.put("complateRate", p[1]);
                    m.put("isFullyPlayed", p[2]);
                    list.add(m);
                }
                return list;
            }
        }
        throw new StubServer.Fail(400, "课程不存在");
    }

    /**
     * From the patient's play reports of the audio: the last position (seconds, at most the length),
     * the best completion in percent, and 1 once a report reached the end (else 0).
     */
    private int[] progress(String patientId, Audio audio) {
        int last = 0;
        int best = 0;
        for (JsonObject report : server.playReports()) {
            if (patientId.equals(report.get("patientId").getAsString()) && report.has("audioOrVideoId")
                    && audio.id.equals(report.get("audioOrVideoId").getAsString()) && report.has("processDuration")) {
                last = Math.min(Integer.parseInt(report.get("processDuration").getAsString()), audio.duration);
                best = Math.max(best, last);
            }
        }
        return new int[]{last, best * 100 / audio.duration, best >= audio.duration ? 1 : 0};
    }
}
