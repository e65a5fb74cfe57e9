/*
 * Sends one string as a single UTF-8 UDP datagram and waits for one reply, returning its text.
 * try-with-resources closes the socket whether the exchange succeeds or throws.
 */
package app.net;

import androidx.annotation.NonNull;

import app.json.AppLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpUtils {
    @NonNull
    public static String sendUdpRequest(String host, int port, String param) throws IOException {
        String result;
        AppLog.log("UdpUtils", "host:" + host + ":" + port + " param=" + param);
        try (DatagramSocket socket = new DatagramSocket()) {
            // receive blocks at most 3000 ms. On timeout it throws SocketTimeoutException, an
            // IOException that propagates to the caller.
            socket.setSoTimeout(3000);
            InetAddress serverAddress = InetAddress.getByName(host);
            byte[] data = param == null ? "".getBytes("UTF-8") : param.getBytes("UTF-8");
            DatagramPacket packet = new DatagramPacket(data, data.length, serverAddress, port);
            socket.send(packet);

            byte[] buffer = new byte[512000];
            DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
            socket.receive(receivePacket);
            // Only the received length of the buffer is decoded, using the platform default
            // charset.
            result = new String(receivePacket.getData(), 0, receivePacket.getLength());
        }
        AppLog.log("UdpUtils", "Result=" + result);
        return result;
    }
}
