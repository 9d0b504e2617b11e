/*
 * Checks the JSON envelope that CommonMethod.getParams builds. The stored access token goes under
 * "token" and the given map goes under "data". Once the token is removed from preferences, a null
 * map still gives an empty token string and an empty data object.
 */
package com.welmerix.driver.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class CommonMethodTest extends JobSupport {
    @Test
    public void envelopeCarriesTheTokenAndTheData() {
        JSONObject body = JSON.parseObject(CommonMethod.getParams(Collections.singletonMap("id", "7")));
        assertEquals("token-driver-1", body.getString("token"));
        assertEquals("7", body.getJSONObject("data").getString("id"));
        prefs().edit().remove(ConfigType.ACCESS_TOKEN.name()).commit();
        body = JSON.parseObject(CommonMethod.getParams(null));
        assertEquals("", body.getString("token"));
        assertEquals(0, body.getJSONObject("data").size());
    }
}
