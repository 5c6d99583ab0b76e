/*
 * Opens one UDP socket at process start and keeps a thread blocked reading it, while writeUDPCmd
 * queues sends on one worker thread. Each datagram received marks the device connected and, if it
 * holds a type, goes to the current AnalysisListener on the main thread. initMainSaveFilePath must
 * run before anything reads SAVE_PATH.
 */
package melratro.vison.com.gps.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vison.baselibrary.helper.FunctionHelper;
import com.vison.baselibrary.listeners.AnalysisListener;
import com.vison.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the link to the drone: one UDP socket that sends commands to the device and takes its
 * datagrams, each typed by its first two bytes (big-endian).
 */
public class MyApplication extends Application {
    /** The drone's own address; the system properties device.host and device.port replace it. */
    private static final String DEVICE_HOST = "192.168.0.1";
    private static final int DEVICE_PORT = 8080;

    public static String SAVE_PATH;

    private static MyApplication instance;
    /**
     * Volatile: the receive thread sets it and the main thread reads it; only onCreate resets it.
     */
    private static volatile boolean deviceConnected;

    /**
     * One thread sends datagrams in call order, off the caller's thread.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private Handler mainHandler;
    private DatagramSocket socket;
    private AnalysisListener analysisListener;

    public static MyApplication getInstance() {
        return instance;
    }

    /** True once the device has answered. */
    public static boolean isDeviceConnected() {
        return deviceConnected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceConnected = false;
        mainHandler = new Handler(Looper.getMainLooper());
        try {
            // Sends and receives share this socket, so a device answering to a datagram's source
            // address reaches the receive loop.
            socket = new DatagramSocket();
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                receive();
            }
        }, "udp-receive").start();
    }

    @Override
    public void onTerminate() {
        // Closing the socket makes the blocked receive throw, which ends the receive loop.
        socket.close();
        sender.shutdown();
        super.onTerminate();
    }

    /** Makes the save folder and hands it to the library for photos, recordings and the album. */
    public void initMainSaveFilePath() {
        File folder = new File(getExternalFilesDir(null), "GPS");
        // The result is ignored: mkdirs gives false for an existing folder, so calling this again
        // is harmless.
        folder.mkdirs();
        SAVE_PATH = folder.getPath();
        FunctionHelper.setSavePath(SAVE_PATH);
    }

    public void setAnalysisListener(AnalysisListener listener) {
        analysisListener = listener;
    }

    /** Sends one datagram to the device, off the main thread. */
    public void writeUDPCmd(final byte[] cmd) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Read on every send, so changing the properties redirects later datagrams; a
                    // missing or non-numeric device.port gives DEVICE_PORT.
                    InetAddress host = InetAddress.getByName(System.getProperty("device.host", DEVICE_HOST));
                    socket.send(new DatagramPacket(cmd, cmd.length, host,
                            Integer.getInteger("device.port", DEVICE_PORT)));
                } catch (IOException e) {
                    LogUtils.d("MyApplication", "send failed", e);
                }
            }
        });
    }

    private void receive() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            // Any datagram counts as an answer, even one too short to carry a type.
            deviceConnected = true;
            if (packet.getLength() < 2) {
                continue;
            }
            // Copied because the next receive overwrites the shared buffer before the posted
            // runnable may run.
            final byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            // Masking stops sign extension: bytes 0x07 and 0xD8 give 7 << 8 | 216 = 2008, not a
            // negative number.
            final int type = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (analysisListener != null) {
                        analysisListener.data(type, data);
                    }
                }
            });
        }
    }
}
