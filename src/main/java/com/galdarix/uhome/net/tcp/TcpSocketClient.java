/*
 * Frames and exchanges messages over one non-blocking TCP socket. connect() must run first to open
 * the channel and selector. send writes a 4-byte length, the payload and one trailer byte.
 * receiveLoop selects for reads, and handleReadable rebuilds each frame from a length prefix and a
 * body that may arrive over many reads, keeping its progress in per-instance fields. disconnect,
 * from either side, notifies the listener, sets the closed flag that ends the loop, and releases
 * the channel and selector.
 */
package com.galdarix.uhome.net.tcp;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 文件描述：TcpSocketClient
 * </p>
 */
public class TcpSocketClient extends BaseTcpClient {

    /**
     * select() waits at most this long, so the loop rechecks the closed flag about twice a second
     * even with no traffic.
     */
    protected static final int SELECT_TIMEOUT_MS = 500; // 500ms
    /**
     * These receive-state fields belong to each instance.
     */
    protected boolean headerParsed = false;
    /**
     * Collects the 4-byte big-endian length prefix, which may fill over several reads.
     */
    protected ByteBuffer headerBuffer = ByteBuffer.allocate(4);
    /**
     * Length from the prefix; it counts the payload plus the sender's trailer byte.
     */
    protected int messageLength = 0;
    protected int bytesReceived = 0;
    protected ByteBuffer pendingBuffer = ByteBuffer.allocateDirect(65507);

    protected ByteBuffer messageBuffer;
    private AtomicBoolean closed = new AtomicBoolean(false);

    private byte[] trailer = new byte[1];
    /**
     * Reallocated to at most 65507 bytes and never more than the bytes still owed, so one read
     * cannot run past the current message.
     */
    protected ByteBuffer readChunk = ByteBuffer.allocateDirect(65507);
    protected SocketChannel channel;

    public TcpSocketClient(InetSocketAddress address) {
        this.address = address;
    }

    @Override
    protected void connect() throws IOException {
        try {
            channel = SocketChannel.open();
            // Connects in blocking mode with a 2000 ms timeout; the channel becomes non-blocking
            // only afterwards, because the socket adapter's connect refuses non-blocking channels.
            channel.socket().connect(address, 2000);
            channel.configureBlocking(false);
            selector = Selector.open();
            channel.register(selector, SelectionKey.OP_READ);
        } catch (Error error) {
            Logger.error("TCPConnect.start catch error!");
            error.printStackTrace();
        }
    }

    @Override
    protected void send(BaseRequest request) {
        if (request != null) {
            try {
                SocketChannel sendChannel = channel;
                pendingBuffer.put(request.getContent());
                pendingBuffer.flip();
                int limit = pendingBuffer.limit();
                if (limit > 0) {
                    byte[] content = new byte[limit];
                    pendingBuffer.get(content);
                    // E.g. a 10-byte payload writes length 11, then the 10 bytes and the trailer,
                    // 15 bytes in all.
                    writeBuffer.putInt((limit + 1)).put(content).put(trailer);
                    writeBuffer.flip();
                    int writeResult = 0;
                    // A non-blocking write may take only part of the buffer, so it repeats until
                    // every byte is out.
                    while (writeBuffer.hasRemaining()) {
                        writeResult += sendChannel.write(writeBuffer);
                    }
                    Logger.info("TCP send data content:" + new String(content)
                            + ",length is " + content.length+",write length is " + writeResult);
                    writeBuffer.clear();
                    pendingBuffer.clear();

                    notifyMessageSent(request);
                    Logger.info("TCP already send!");
                }
            } catch (IOException e) {
                Logger.error(StringUtil.getStackTraceString(e));
                notifyMessageFailed(request);
            }
        }
    }

    @Override
    protected void receiveLoop() {
        try {
            while (!closed.get() && (selector != null)) {
                // Set on each pass, so isConnected turns true only once this loop is running.
                running.set(true);
                int readable = selector.select(SELECT_TIMEOUT_MS);
                if (readable > 0) {
                    handleReadable();
                    // If handleReadable already disconnected, this second release finds the
                    // channel and selector null.
                    if (closed.get()) {
                        closeResources();
                    }
                }
            }
        } catch (IOException e) {
            Logger.error("TCP receive error:" + e.toString());
            notifyError("TCP IOException,so disconnect!");
            disconnect();
        }
    }

    private void handleReadable() throws IOException {
        Set<SelectionKey> keySet = selector.selectedKeys();
        for (SelectionKey key : keySet) {
            if (!key.isValid() || !key.isReadable()) {
                selector.selectedKeys().remove(key);
                continue;
            }

            SocketChannel sc = (SocketChannel) key.channel();
            if (!headerParsed) {
                int result = sc.read(headerBuffer);
                if (-1 == result) {
                    notifyError("read head find tcp already disconnect!");
                    disconnect();
                    break;
                }
                // Incomplete prefix: its bytes stay in headerBuffer and the next selection keeps
                // filling it.
                if (headerBuffer.hasRemaining()) {
                    selector.selectedKeys().remove(key);
                    break;
                }
                headerBuffer.flip();
                messageLength = headerBuffer.getInt();
                headerBuffer.clear();
                Logger.info("result:" + result + "msg length :" + messageLength);
                // A negative length, or one over 1048576, leaves the stream unreadable, so the
                // connection is dropped.
                if (messageLength < 0) {
                    Logger.warn("MSG length: " + messageLength + " is negative!");
                    notifyError("MSG length is negative!");
                    disconnect();
                    break;
                }
                if (1048576 < messageLength) {
                    Logger.warn("MSG length: " + messageLength + " is much larger than MAX_PACKET_LENGTH!");
                    notifyError("MSG length is much larger than MAX_PACKET_LENGTH!");
                    disconnect();
                    break;
                }

                // E.g. length 100000 gives a 100000-byte messageBuffer and a 65507-byte first
                // chunk; length 11 gives an 11-byte chunk.
                headerParsed = true;
                messageBuffer = ByteBuffer.allocate(messageLength);
                if (65507 < messageLength) {
                    readChunk = ByteBuffer.allocateDirect(65507);
                } else {
                    readChunk = ByteBuffer.allocateDirect(messageLength);
                }
            }

            int result = sc.read(readChunk);
            if (-1 == result) {
                notifyError("read body find tcp already disconnect!");
                disconnect();
                break;
            }

            bytesReceived = (bytesReceived + result);
            if (messageBuffer.remaining() < readChunk.remaining()) {
                Logger.warn("receive data error!");
                break;
            }
            readChunk.flip();
            messageBuffer.put(readChunk);
            readChunk.clear();

            // E.g. length 100000 after a full 65507-byte read leaves 34493, so the next chunk is
            // 34493 bytes; exactly 65507 left keeps the cleared chunk, which is already 65507
            // bytes.
            int remaining = messageLength - bytesReceived;
            Logger.info("remaining:" + remaining);
            if (65507 < remaining) {
                readChunk = ByteBuffer.allocateDirect(65507);
            } else if ((remaining > 0) && (remaining < 65507)) {
                readChunk = ByteBuffer.allocateDirect(remaining);
            }

            if (remaining == 0) {
                messageBuffer.flip();
                int limit = messageBuffer.limit();
                // drop the trailing byte appended by the sender
                if (limit >= 1) {
                    limit -= 1;
                }
                // E.g. length 11 ends with limit 10, the sender's payload; a zero length stays at
                // limit 0.
                messageBuffer.limit(limit);
                // The listener gets messageBuffer itself and must read it before returning, since
                // resetReceiveState clears its position and limit right after.
                notifyReceived(((SocketChannel) key.channel()).socket().getRemoteSocketAddress(), messageBuffer);
                resetReceiveState();
                Logger.info("receive tcp request end");
            }

            key.selector().selectNow();
            key.interestOps(SelectionKey.OP_READ);
            // Removing the key lets the next select report the channel again when more data
            // arrives.
            selector.selectedKeys().remove(key);
        }
    }


    @Override
    protected void disconnect() {
        // super runs first so onDisconnected reaches the listener before closeResources clears the
        // callback.
        super.disconnect();
        closed.set(true);
        closeResources();
    }


    private void closeResources() {
        resetReceiveState();
        try {
            if (null != channel) {
                channel.close();
            }
            channel = null;
            if (null != selector) {
                selector.close();
            }
            selector = null;
            callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes again whatever the try left open, then clears running so isConnected reports
            // false.
            try {
                if (null != channel) {
                    channel.close();
                }
                channel = null;
                if (null != selector) {
                    selector.close();
                }
                selector = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            running.set(false);
        }
    }

    /**
     * messageLength and headerBuffer are not touched; the next full prefix overwrites
     * messageLength.
     */
    private void resetReceiveState() {
        if (messageBuffer != null) {
            messageBuffer.clear();
        }
        bytesReceived = 0;
        headerParsed = false;
    }
}
