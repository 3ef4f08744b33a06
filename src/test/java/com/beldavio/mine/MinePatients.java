package com.beldavio.mine;

import com.beldavio.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.SPManager;

/** A logged-in patient who went through the first steps (what the app sent then, sent here directly). */
public final class MinePatients {
    private MinePatients() {
    }

    /** Logs the phone in, fills its base info with the nickname; the session is the app's. */
    public static void loggedInWithBaseInfo(StubServer server, String phone, String nickName) throws Exception {
        String token = server.logIn(phone);
        SPManager.INSTANCE.setToken(token);
        JsonObject data = post(server, "beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo", null);
        SPManager.INSTANCE.setPatientId(data.get("patientId").getAsString());
        post(server, "beldavio-zyxq-api/edocyundtx-patient/patient/addPatientBaseInfo",
                "{\"name\":\"张三\",\"identityCard\":\"110101199001011234\",\"nickName\":\"" + nickName + "\"}");
        // kept as the home screen's sync keeps it
        SPManager.INSTANCE.setPatientInfo(new com.google.gson.Gson().fromJson(
                post(server, "beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo", null),
                com.beldavio.mycommon.entity.response.PatientInfoEntity.class));
    }

    /** The envelope's data of a call made with the app's session (GET without a body). */
    public static JsonObject post(StubServer server, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", SPManager.INSTANCE.getToken());
        if (json != null) request.post(RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
        }
    }
}
