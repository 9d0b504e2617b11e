/*
 * Starts the Netty client twice against the server. It then checks that the driver holding
 * token-driver-1 has exactly one connection, and that the heartbeat stored the latitude and
 * address constants from Const.
 */
package com.welmerix.driver.netty;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.bean.Const;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NettyClientTest extends JobSupport {
    @Test
    public void connectsOnceAsTheDriverAndSendsTheHeartbeat() {
        JSONObject driver = server.driverByToken("token-driver-1");
        NettyClient.startClient();
        NettyClient.startClient();
        waitFor(() -> driver.getIntValue("heartbeats") > 0);
        // settle() lets pending work finish before the connection count is read, so a late second
        // connection from the repeated start would still be counted.
        settle();
        assertEquals(1, driver.getIntValue("connections"));
        assertEquals(Const.LATITUDE, driver.getDoubleValue("latitude"), 0);
        assertEquals(Const.ADDRESS, driver.getString("address"));
    }
}
