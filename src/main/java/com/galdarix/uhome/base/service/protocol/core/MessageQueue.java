/*
 * Carries requests to the local SDK server and routes what comes back. sendRequest registers a
 * Pending under the request's sn, queues the request and blocks on that Pending's latch. enqueue
 * hands a send task to the single sender thread, and onReceived queues the received text and hands
 * a dispatch task to the single dispatcher thread. dispatch then releases the matching Pending
 * with its response, or passes a notification to a NotifyHandler. connect must run first, because
 * until then running is false and every request fails with ERR_SEND.
 */
package com.galdarix.uhome.base.service.protocol.core;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.json.JsonConverter;
import com.galdarix.uhome.base.service.protocol.device.response.DeviceAttrReadResp;
import com.galdarix.uhome.base.service.protocol.device.response.DeviceOperResp;
import com.galdarix.uhome.base.service.protocol.message.response.ServerStartResp;
import com.galdarix.uhome.core.service.protocol.message.response.GetApListResponse;
import com.galdarix.uhome.core.service.protocol.message.response.GetSmartLinkErrNoResponse;
import com.galdarix.uhome.core.service.protocol.message.response.SmartLinkConfigResponse;
import com.galdarix.uhome.net.task.MessageDispatchTask;
import com.galdarix.uhome.net.task.MessageSendTask;
import com.galdarix.uhome.net.tcp.TcpConnectThread;
import com.galdarix.uhome.net.transport.callback.TcpEventListener;
import com.galdarix.uhome.net.transport.protocol.model.Message;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Request/response channel to the local SDK server. Requests are written in order by one send
 * thread; received messages are handled in order by one dispatch thread. A response
 * ("xxx_resp") is matched to its request ("xxx_req") by "sn"; any other message is a
 * notification and goes to the handler the factory names for it.
 */
public class MessageQueue implements TcpEventListener {
    /** uSDKErrorConst.ERR_USDK_TIMEOUT */
    private static final int ERR_TIMEOUT = -10003;
    /** uSDKErrorConst.ERR_USDK_SEND_DATA_TO_SERVER */
    private static final int ERR_SEND = -11001;

    /**
     * Maps each response name to its typed response class. A name missing here falls back to
     * SoftApConfigResponse, so only sn and errNo are read; a new typed response needs an entry
     * here to have its own fields filled.
     */
    private static final Map<String, Class<? extends SoftApConfigResponse>> RESPONSE_TYPES = new HashMap<>();

    static {
        RESPONSE_TYPES.put("server_start_resp", ServerStartResp.class);
        RESPONSE_TYPES.put("device_attr_read_resp", DeviceAttrReadResp.class);
        RESPONSE_TYPES.put("device_oper_resp", DeviceOperResp.class);
        RESPONSE_TYPES.put("softap_aplist_get_resp", GetApListResponse.class);
        RESPONSE_TYPES.put("smartlink_errinfo_get_resp", GetSmartLinkErrNoResponse.class);
        RESPONSE_TYPES.put("smartlink_config_resp", SmartLinkConfigResponse.class);
    }

    /**
     * Holds requests waiting for the sender thread; enqueue adds them, pollRequest takes them and
     * release empties the queue.
     */
    private final ConcurrentLinkedQueue<BaseRequest> requests = new ConcurrentLinkedQueue<>();
    /**
     * Holds received JSON texts waiting for the dispatcher thread; onReceived adds them and
     * pollMessage takes them.
     */
    private final ConcurrentLinkedQueue<Message> messages = new ConcurrentLinkedQueue<>();
    /**
     * Holds one entry per request awaiting its response, keyed by sn; sn values come from the
     * counter in BaseRequest, so keys of requests in flight differ.
     */
    private final ConcurrentHashMap<Integer, Pending> pending = new ConcurrentHashMap<>();
    private NotifyHandler.Factory notifyHandlerFactory;
    private TcpConnectThread connection;
    private ExecutorService sender;
    private ExecutorService dispatcher;
    /**
     * Volatile because caller threads read it while release, close and onDisconnected write it
     * from other threads.
     */
    private volatile boolean running;

    /**
     * A one-shot wait for one request. Its latch is counted down either by a response, with
     * response set first, or by a failure path, which leaves response null.
     */
    private static class Pending {
        final CountDownLatch done = new CountDownLatch(1);
        volatile SoftApConfigResponse response;
    }

    public void setNotifyHandlerFactory(NotifyHandler.Factory factory) {
        this.notifyHandlerFactory = factory;
    }

    /**
     * Synchronized with close so the connection is not replaced while it is being closed. On an
     * IOException nothing is started and false is returned. The executors exist before start, so a
     * message that arrives at once still gets a dispatch task.
     */
    public synchronized boolean connect(String host, int port) {
        try {
            connection = new TcpConnectThread(host, port, this);
        } catch (IOException e) {
            Logger.warn("connect %s:%d failed: %s", host, port, e.toString());
            return false;
        }
        sender = Executors.newSingleThreadExecutor();
        dispatcher = Executors.newSingleThreadExecutor();
        running = true;
        connection.start();
        return true;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Sends the request and waits up to timeout seconds for its response. Never returns null: on
     * timeout or when the request cannot be sent, an empty response of the expected type carries
     * the error number. Notifications ("xxx_notify") are sent without waiting.
     */
    public SoftApConfigResponse sendRequest(BaseRequest req, int timeout) {
        String name = messageName(req.toRequestJson());
        // Example: "device_connect_req" gives "device_connect_resp". A name without the _req
        // suffix, such as one ending in _notify, stays as it is and so gets the plain
        // SoftApConfigResponse.
        String responseName = name.replaceAll("_req$", "_resp");
        if (!running) {
            return errorResponse(responseName, ERR_SEND);
        }
        if (name.endsWith("_notify")) {
            enqueue(req);
            // A notification has no answer, so no Pending is registered and a response with errNo
            // 0 is returned at once.
            return errorResponse(responseName, 0);
        }
        Pending wait = new Pending();
        // Registered before enqueue so that a quick response or a send failure already finds the
        // entry.
        pending.put(req.getSn(), wait);
        try {
            enqueue(req);
            // await returns true once the latch is released and false when the timeout runs out,
            // which gives ERR_TIMEOUT (-10003). A timeout of 0 returns at once unless the request
            // was already answered.
            boolean answered = wait.done.await(timeout, TimeUnit.SECONDS);
            if (wait.response != null) {
                return wait.response;
            }
            // Released early without a response: the request could not be sent or the link broke.
            return errorResponse(responseName, answered ? ERR_SEND : ERR_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return errorResponse(responseName, ERR_TIMEOUT);
        } finally {
            // Removed on every exit, so a response that arrives later finds no waiter and is only
            // logged.
            pending.remove(req.getSn());
        }
    }

    private void enqueue(BaseRequest req) {
        requests.offer(req);
        ExecutorService s = sender;
        if (s != null) {
            s.submit(new MessageSendTask<Void>(this));
        }
    }

    public BaseRequest pollRequest() {
        return requests.poll();
    }

    public Message pollMessage() {
        return messages.poll();
    }

    public void send(BaseRequest request) {
        TcpConnectThread c = connection;
        // Without a connection, or after stopping, the request fails through onMessageFailed, so
        // its waiter ends at once with ERR_SEND instead of waiting for the timeout.
        if (c != null && running) {
            c.send(request);
        } else {
            onMessageFailed(request);
        }
    }

    public void dispatch(Message message) {
        JsonObject root = new JsonParser().parse(message.getContent()).getAsJsonObject();
        // Each top-level key is handled on its own, so one message may carry several responses and
        // notifications.
        for (Entry<String, JsonElement> entry : root.entrySet()) {
            String name = entry.getKey();
            String body = entry.getValue().toString();
            if (name.endsWith("_resp")) {
                SoftApConfigResponse response = JsonConverter.fromJson(body, responseType(name));
                // The sn echoed in the response body selects the waiter. When no waiter is found,
                // the request has already timed out or was never registered here.
                Pending wait = pending.get(response.getSn());
                if (wait != null) {
                    // Set before countDown so the thread leaving await sees the response.
                    wait.response = response;
                    wait.done.countDown();
                } else {
                    Logger.warn("no request waits for %s sn=%d", name, response.getSn());
                }
            } else {
                // Every name not ending in _resp is treated as a notification. If there is no
                // factory, or no handler for the name, it is logged and dropped.
                NotifyHandler handler = notifyHandlerFactory == null ? null : notifyHandlerFactory.getHandler(name);
                if (handler == null) {
                    Logger.warn("no handler for message %s", name);
                } else {
                    handler.handleNotify(JsonConverter.fromJson(body, notifyHandlerFactory.getMessageType(name)));
                }
            }
        }
    }

    /**
     * Stops sending and fails every waiting request; queued messages are dropped.
     */
    public void release() {
        // Cleared first so that new sendRequest calls fail at once; each released waiter then
        // returns ERR_SEND. The socket stays open until close is called.
        running = false;
        requests.clear();
        messages.clear();
        for (Pending wait : pending.values()) {
            wait.done.countDown();
        }
        if (sender != null) sender.shutdownNow();
        if (dispatcher != null) dispatcher.shutdownNow();
        sender = null;
        dispatcher = null;
    }

    /**
     * Closes the socket.
     */
    public synchronized void close() {
        // Only the socket is dropped here; waiting requests end through onDisconnected, release or
        // their own timeout.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        running = false;
    }

    @Override
    public void onReceived(SocketAddress address, ByteBuffer content) {
        // Copied out because the buffer is valid only during this call, and decoded as UTF-8 to
        // match BaseRequest.getContent.
        byte[] bytes = new byte[content.remaining()];
        content.get(bytes);
        messages.offer(new Message(new String(bytes, Charset.forName("UTF-8"))));
        ExecutorService d = dispatcher;
        if (d != null) {
            d.submit(new MessageDispatchTask<Void>(this));
        }
    }

    @Override
    public void onMessageSent(BaseRequest request) {
    }

    @Override
    public void onMessageFailed(BaseRequest request) {
        // Releases the waiter without a response, so sendRequest returns ERR_SEND; notifications
        // have no waiter and are ignored here.
        Pending wait = pending.get(request.getSn());
        if (wait != null) {
            wait.done.countDown();
        }
    }

    @Override
    public void onError(String errorCode) {
        Logger.error("connection to sdk server: %s", errorCode);
    }

    @Override
    public void onDisconnected() {
        // Stops further requests and releases every waiter, and each of them ends with ERR_SEND.
        running = false;
        for (Pending wait : pending.values()) {
            wait.done.countDown();
        }
    }

    private static Class<? extends SoftApConfigResponse> responseType(String name) {
        Class<? extends SoftApConfigResponse> type = RESPONSE_TYPES.get(name);
        return type == null ? SoftApConfigResponse.class : type;
    }

    /**
     * Builds an empty response of the expected class with only errNo set, leaving sn at 0.
     * Example: ("device_oper_resp", -11001) gives a DeviceOperResp with errNo -11001. Any failure
     * of newInstance is rethrown as an IllegalStateException.
     */
    private static SoftApConfigResponse errorResponse(String responseName, int errNo) {
        try {
            SoftApConfigResponse response = responseType(responseName).newInstance();
            response.setErrNo(errNo);
            return response;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request name is the single top-level key that BaseRequest writes; an empty object would
     * make next() throw a NoSuchElementException.
     */
    private static String messageName(String json) {
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        return root.keySet().iterator().next();
    }
}
