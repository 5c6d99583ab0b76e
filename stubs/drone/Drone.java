// Stand-in for the drone (not compiled into the app): listens on UDP at 127.0.0.1 and the given
// port, prints each datagram it gets in hex, answers each with a type-0 datagram, and sends each
// number typed on its input (such as 2008) to the app as a datagram of that type.
// Run: java stubs/drone/Drone.java 8080
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Scanner;

public class Drone {
    private static volatile SocketAddress app;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        System.out.println("drone on 127.0.0.1:" + port + "; type a number to send it as a datagram type");
        Thread keys = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextInt()) {
                int type = in.nextInt();
                try {
                    if (app == null) {
                        System.out.println("the app has sent nothing yet");
                    } else {
                        send(socket, type, app);
                    }
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        });
        keys.setDaemon(true);
        keys.start();
        byte[] buffer = new byte[2048];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            app = packet.getSocketAddress();
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < packet.getLength(); i++) {
                hex.append(String.format("%02X ", buffer[i]));
            }
            System.out.println(hex.toString().trim());
            send(socket, 0, app);
        }
    }

    private static void send(DatagramSocket socket, int type, SocketAddress to) throws IOException {
        byte[] data = {(byte) (type >> 8), (byte) type};
        socket.send(new DatagramPacket(data, data.length, to));
    }
}
