// Stand-in for a gateway on the home LAN: answers the app's CoAP gateway scan (sent to the broadcast address
// 255.255.255.255:8000; here to the port of this responder, see the smarthome.scan.* settings) with its MAC.
package standin.link;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatewayResponder {

    private final DatagramSocket socket;
    private final String mac;
    /** Path of every request received. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public static GatewayResponder start(String mac) throws IOException {
        GatewayResponder responder = new GatewayResponder(new DatagramSocket(0, InetAddress.getByName("127.0.0.1")), mac);
        Thread t = new Thread(responder::serve, "gateway-responder");
        t.setDaemon(true);
        t.start();
        return responder;
    }

    private GatewayResponder(DatagramSocket socket, String mac) {
        this.socket = socket;
        this.mac = mac;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[1500];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                LinkCoap.Msg request = LinkCoap.decode(java.util.Arrays.copyOf(p.getData(), p.getLength()));
                received.add(request.path());
                if (request.path().equals("/V1.0/gateway/scan")) {
                    byte[] answer = LinkCoap.encode(LinkCoap.answer(request, LinkCoap.CONTENT, "{\"MAC\":\"" + mac + "\"}"));
                    socket.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
                }
            } catch (IOException | RuntimeException e) {
                if (socket.isClosed())
                    return;
            }
        }
    }
}
