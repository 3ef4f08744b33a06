/*
 * Checks that ARouter's SerializationService, looked up by interface type, resolves to
 * JsonServiceImpl. A DTO is turned into JSON and read back both as a single object and as a list.
 */
package com.beldavio.mycommon.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.mycommon.entity.response.BppStatusDTO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The injectors' serialization service is found by type and turns objects into JSON and back. */
@RunWith(RobolectricTestRunner.class)
public class JsonServiceImplTest {

    @Test
    public void theInjectorsFindItAndObjectsRoundTrip() {
        // The service is found by its interface type, the same lookup ARouter uses when it injects
        // serialized objects.
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof JsonServiceImpl);

        BppStatusDTO status = new BppStatusDTO();
        status.setPayTime("2026-12-01 10:00:00");
        String json = service.object2Json(status);
        assertEquals("2026-12-01 10:00:00", service.json2Object(json, BppStatusDTO.class).getPayTime());
        // Wrapping the JSON in brackets makes a one-element array, and the TypeToken supplies the
        // generic List type that a plain class cannot express.
        List<BppStatusDTO> list = service.parseObject("[" + json + "]", new TypeToken<List<BppStatusDTO>>() { }.getType());
        assertEquals("2026-12-01 10:00:00", list.get(0).getPayTime());
    }
}
