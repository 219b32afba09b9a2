/*
 * Plain stand-in for the motes and their base station (devices, not rebuilt). Run as
 * "MoteStandIn PORT DIR": it listens on loopback and answers each request to node N with the
 * whitespace-separated floats in DIR/N/ps.txt, raw.txt, root.txt or rootparam.txt, or with
 * ErrorMsg(N) where that file is missing; it prints a line for AccelResetMsg.
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

public class MoteStandIn implements MessageListener {
    private final MoteIF base;
    private final Path dir;

    MoteStandIn(MoteIF base, Path dir) {
        this.base = base;
        this.dir = dir;
    }

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("Motes of " + args[1] + " on port " + args[0]);
        while (true) {
            MoteIF base = new MoteIF(server.accept());
            MoteStandIn motes = new MoteStandIn(base, Paths.get(args[1]));
            for (Message request : new Message[] {new AccelResetMsg(), new GetPSMsg(), new GetRawMsg(),
                                                  new GetRootMsg(), new GetRootParamMsg()})
                base.registerListener(request, motes);
        }
    }

    public void messageReceived(int to, Message request) {
        if (request instanceof AccelResetMsg) {
            System.out.println("AccelResetMsg to " + WS2.intToHexString(to) + ": sampling started");
            return;
        }
        Message reply;
        try {
            reply = answer(to, request);
        } catch (IOException e) {
            ErrorMsg error = new ErrorMsg();
            error.set_id(to);
            reply = error;
        }
        try {
            base.send(0, reply); // to the PC
        } catch (IOException e) {
            System.out.println("Cannot answer: " + e);
        }
    }

    private Message answer(int node, Message request) throws IOException {
        if (request instanceof GetPSMsg) {
            FFTMsg reply = new FFTMsg();
            reply.set_id(node);
            reply.set_data(floats(node, "ps.txt"));
            return reply;
        }
        if (request instanceof GetRawMsg) {
            RawMsg reply = new RawMsg();
            reply.set_id(node);
            reply.set_data(floats(node, "raw.txt"));
            return reply;
        }
        if (request instanceof GetRootMsg) {
            RootMsg reply = new RootMsg();
            reply.set_id(node);
            reply.set_data(floats(node, "root.txt"));
            return reply;
        }
        RootParamMsg reply = new RootParamMsg();
        reply.set_id(node);
        reply.set_data(floats(node, "rootparam.txt"));
        return reply;
    }

    /** The floats in DIR/node/name. */
    private float[] floats(int node, String name) throws IOException {
        return floats(dir.resolve(node + "/" + name));
    }

    /** The whitespace-separated floats in file. */
    static float[] floats(Path file) throws IOException {
        String text = Files.readString(file).trim();
        String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
        float[] values = new float[words.length];
        for (int i = 0; i < words.length; i++)
            values[i] = Float.parseFloat(words[i]);
        return values;
    }
}
