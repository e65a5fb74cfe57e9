// Stand-in for the UDP host-list server that UrlConfigManager asks with "getHost{json}": a small UDP server on 127.0.0.1
// answering from its data file /stubs/hosts.json ("{port}" there becomes its own port), encoded the way
// CharShiftDecoder.decodeShifted undoes it as the code stands (first character shifted up by one; the DES step, having no
// key, passes the text through). Any other request gets errCode 100999.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class HostListServer {
    private final DatagramSocket socket;
    private final String hostList;

    private HostListServer(int port) throws IOException {
        socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        try (InputStream in = HostListServer.class.getResourceAsStream("/stubs/hosts.json")) {
            hostList = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{port}", String.valueOf(getPort()));
        }
        Thread thread = new Thread(this::serve, "HostListServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static HostListServer start(int port) throws IOException {
        return new HostListServer(port);
    }

    private int getPort() {
        return socket.getLocalPort();
    }

    /** The "host:port" that UrlConfigManager is given. */
    public String hostAndPort() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[65507];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
                String reply = text.startsWith("getHost{") && text.endsWith("}") ? hostList
                        : "{\"errCode\":\"100999\",\"msg\":\"unknown request\"}";
                byte[] data = ((char) (reply.charAt(0) + 1) + reply.substring(1)).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(data, data.length, request.getSocketAddress()));
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }
}
