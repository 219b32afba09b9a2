/*
 * Stand-in for net.tinyos.message.MoteIF of the TinyOS Java SDK: sends and receives messages over
 * TCP to the source in the environment variable MOTECOM, "sf@HOST:PORT" (sf@localhost:9002 when
 * unset). Its own framing, each way: destination address (2 bytes), AM type (1 byte), payload
 * length (2 bytes), payload.
 */
package net.tinyos.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MoteIF {
    public static final int TOS_BCAST_ADDR = 0xffff;

    private final DataOutputStream out;
    private final Map<Message, MessageListener> listeners = new ConcurrentHashMap<>();

    public MoteIF() throws IOException {
        this(connect(System.getenv().getOrDefault("MOTECOM", "sf@localhost:9002")));
    }

    private static Socket connect(String motecom) throws IOException {
        String[] hostPort = motecom.substring(motecom.indexOf('@') + 1).split(":");
        return new Socket(hostPort[0], Integer.parseInt(hostPort[1]));
    }

    /** Talks over a connection made elsewhere; a thread hands on what arrives. */
    public MoteIF(Socket socket) throws IOException {
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    int to = in.readUnsignedShort(), type = in.readUnsignedByte();
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    for (Map.Entry<Message, MessageListener> entry : listeners.entrySet())
                        if (entry.getKey().amType() == type)
                            entry.getValue().messageReceived(to,
                                entry.getKey().getClass().getConstructor(byte[].class).newInstance((Object) payload));
                }
            } catch (IOException | ReflectiveOperationException e) {
                // the connection is closed
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void send(int to, Message m) throws IOException {
        byte[] payload = m.dataGet();
        out.writeShort(to);
        out.writeByte(m.amType());
        out.writeShort(payload.length);
        out.write(payload);
        out.flush();
    }

    /** Hands each message of template's AM type to listener, rebuilt as template's class. */
    public void registerListener(Message template, MessageListener listener) {
        listeners.put(template, listener);
    }
}
