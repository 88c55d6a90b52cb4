/* Stand-in for OkSocket (com.xuhao.didi), not served here. It never connects to the address in ConnectionInfo: it connects to the system
 * property oksocket.host (default 127.0.0.1), port oksocket.port (default the given port). Replies are frames of a
 * 4-byte big-endian body length and the body; callbacks run on the main thread. */
package com.xuhao.didi.socket.client.sdk.client.connection;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class IConnectionManager {
    private final ConnectionInfo mInfo;
    private final List<SocketActionAdapter> mReceivers = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor(r -> daemon(r, "oksocket-write"));
    private volatile Socket mSocket;
    private boolean mStarted;

    public IConnectionManager(ConnectionInfo info) {
        mInfo = info;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        mReceivers.add(receiver);
        return this;
    }

    public synchronized void connect() {
        if (!mStarted) {
            mStarted = true;
            daemon(this::run, "oksocket-read").start();
        }
    }

    public IConnectionManager send(ISendable sendable) {
        mWriter.execute(() -> {
            Socket socket = mSocket;
            if (socket == null) {
                return;
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (IOException e) {
                close(socket);
            }
        });
        return this;
    }

    private void run() {
        String host = System.getProperty("oksocket.host", "127.0.0.1");
        int port = Integer.getInteger("oksocket.port", mInfo.getPort());
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 5000);
        } catch (IOException e) {
            // A failed connect is not retried here, while OkSocket's default reconnect manager
            // tries again on its own.
            close(socket);
            dispatch(r -> r.onSocketConnectionFailed(mInfo, "action_connection_failed", e));
            return;
        }
        mSocket = socket;
        dispatch(r -> r.onSocketConnectionSuccess(mInfo, "action_connection_success"));
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] body = new byte[ByteBuffer.wrap(head).getInt()];
                in.readFully(body);
                OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                dispatch(r -> r.onSocketReadResponse(mInfo, "action_read_response", data));
            }
        } catch (IOException | RuntimeException e) {
            // After the connection drops no disconnection callback is sent and no reconnect is
            // tried, unlike OkSocket, which reports the disconnection and reconnects; here
            // connect() has to be called again.
            close(socket);
        }
    }

    private void close(Socket socket) {
        if (mSocket == socket) {
            mSocket = null;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            mStarted = false;
        }
    }

    private void dispatch(Consumer<SocketActionAdapter> call) {
        mHandler.post(() -> {
            for (SocketActionAdapter receiver : mReceivers) {
                call.accept(receiver);
            }
        });
    }
}
