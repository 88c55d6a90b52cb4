/*
 * Opens a socket connection with the OkSocket library, sends one JSON message once the connection
 * succeeds, and logs failures and the body of every response read. test() builds the connection
 * info, registers a listener and then connects. The listener's success callback sends a
 * TestSendData, whose constructor builds the JSON text and whose parse() wraps it in a
 * length-prefixed byte frame.
 */
package com.yc.gamebox.message;

import com.kk.securityhttp.utils.LogUtil;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSDK {

    public static void test(){
        String ip = "203.0.113.1";
        int port = 1234;
        ConnectionInfo info = new ConnectionInfo(ip, port);
        IConnectionManager socketManager = OkSocket.open(info);
        // The receiver is registered before connect() is called, so the success, failure and read
        // callbacks are in place when the connection attempt runs.
        socketManager.registerReceiver(new SocketActionAdapter() {
            @Override
            public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
                LogUtil.msg("-----onSocketConnectionSuccess");
                // Gets a manager through OkSocket.open with the callback's connection info rather
                // than using socketManager. The bytes written are the frame that
                // TestSendData.parse() returns.
                OkSocket.open(info).send(new TestSendData());
            }

            @Override
            public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
                LogUtil.msg("-----onSocketConnectionFailed"+action+e.getMessage());
            }

            @Override
            public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
                super.onSocketReadResponse(info, action, data);
                // Only the body bytes are turned into text, without the 4-byte header, and they
                // are decoded with the platform default charset.
                LogUtil.msg("-----onSocketReadResponse"+new String(data.getBodyBytes()));
            }
        });
        socketManager.connect();

    }

    public static class TestSendData implements ISendable {
        /**
         * Stays empty if building the JSON throws, and parse() then returns only the 4-byte header
         * holding length 0.
         */
        public String json = "";

        public TestSendData() {
            try {
                JSONObject object = new JSONObject();
                object.put("user_id", 1);
                // The value is put as a Java string, so it is written out as a quoted JSON string,
                // not as a nested object.
                object.put("data", "{x:2,y:1}");
                json = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Length-prefixed frame: 4-byte big-endian body length followed by the body
        @Override
        public byte[] parse() {
            byte[] body = json.getBytes(Charset.defaultCharset());
            // The header counts bytes, not characters. For example, a 10-byte body gives a 14-byte
            // array whose first four bytes are 00 00 00 0A.
            ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
            bb.order(ByteOrder.BIG_ENDIAN);
            bb.putInt(body.length);
            bb.put(body);
            return bb.array();
        }
    }

}
