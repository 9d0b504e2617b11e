/*
 * One daemon thread, kept in a static field, runs connectLoop for the life of the process. Each
 * attempt reads host, port and token afresh and connects through a single-thread event loop group
 * that is reused across attempts. It then writes heartbeats until the channel closes. The pipeline
 * holds only a UTF-8 string encoder, so the client only writes. An interrupt is the only way to
 * end the loop and release the group.
 */
package com.welmerix.driver.netty;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.App;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.bean.Const;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

/**
 * Long connection to the server (host of api_host, port socket_port) on its own thread. Sends
 * newline-delimited JSON: the driver's token first, then a heartbeat with the position every 30 s.
 * A lost connection is opened again after 5 s.
 */
public class NettyClient {
    private static final long HEARTBEAT_MS = 30 * 1000;
    private static Thread thread;

    /**
     * Starts the connection thread unless it is already running.
     */
    public static synchronized void startClient() {
        // The synchronized method and the liveness check keep a second call from starting another
        // thread while one is running; a thread that has ended is replaced.
        if (thread != null && thread.isAlive()) return;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connectLoop();
            }
        }, "NettyClient");
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private static void connectLoop() {
        EventLoopGroup group = new NioEventLoopGroup(1);
        try {
            while (true) {
                try {
                    Context context = App.me();
                    // Host and port are read on every attempt; a malformed socket_port throws
                    // NumberFormatException, which is handled like a failed connect.
                    String host = Uri.parse(context.getString(R.string.api_host)).getHost();
                    int port = Integer.parseInt(context.getString(R.string.socket_port));
                    Channel channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                            .handler(new ChannelInitializer<SocketChannel>() {
                                @Override
                                protected void initChannel(SocketChannel ch) {
                                    ch.pipeline().addLast(new StringEncoder(CharsetUtil.UTF_8));
                                }
                            }).connect(host, port).sync().channel();
                    JSONObject login = new JSONObject();
                    login.put("token", context.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(),
                            Context.MODE_PRIVATE).getString(ConfigType.ACCESS_TOKEN.name(), ""));
                    channel.writeAndFlush(login.toJSONString() + "\n");
                    while (channel.isActive()) {
                        JSONObject heartbeat = new JSONObject();
                        heartbeat.put("type", "heartbeat");
                        heartbeat.put("latitude", Const.LATITUDE);
                        heartbeat.put("longitude", Const.LONGITUDE);
                        heartbeat.put("address", Const.ADDRESS);
                        channel.writeAndFlush(heartbeat.toJSONString() + "\n");
                        // Waits up to 30000 ms or until the channel closes, whichever comes first,
                        // so a dropped connection leaves the loop without waiting out the beat.
                        channel.closeFuture().await(HEARTBEAT_MS);
                    }
                } catch (InterruptedException e) {
                    // Interrupts are rethrown to the outer catch so they stop the loop instead of
                    // being logged as a failed attempt.
                    throw e;
                } catch (Exception e) {
                    Log.e("NettyClient", "connection failed: " + e);
                }
                // The 5 s pause follows every attempt, whether it failed or closed, which spaces
                // out reconnects.
                Thread.sleep(5000);
            }
        } catch (InterruptedException e) {
            // stopped
        } finally {
            group.shutdownGracefully();
        }
    }
}
