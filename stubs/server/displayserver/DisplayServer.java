// Stand-in for the display server, which can't be had here: a plain WebSocket server on this
// machine that answers the app's Login with {"Action":"Login"} and then sends a catalog built from
// a folder (each sub-folder a key, its image files the base64 values), and answers PING with
// {"Action":"PONG"}. It keeps every message it receives. Compiled with the tests, not the app.
package displayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DisplayServer extends WebSocketServer {

    private final File catalogFolder;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public DisplayServer(int port, File catalogFolder) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.catalogFolder = catalogFolder;
        setReuseAddr(true);
    }

    /** Every text message received so far, oldest first. */
    public List<String> received() {
        return received;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("open: " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        System.out.println("received: " + message);
        String action = JsonParser.parseString(message).getAsJsonObject().get("Action").getAsString();
        if (action.equals("Login")) {
            conn.send("{\"Action\":\"Login\"}");
            conn.send(catalog());
        } else if (action.equals("PING")) {
            conn.send("{\"Action\":\"PONG\"}");
        }
    }

    private String catalog() {
        JsonObject folders = new JsonObject();
        File[] dirs = catalogFolder.listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                File[] files = dir.listFiles(File::isFile);
                Arrays.sort(files);
                JsonArray images = new JsonArray();
                for (File file : files) {
                    try {
                        images.add(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
                    } catch (IOException e) {
                        System.out.println("skipped " + file + ": " + e);
                    }
                }
                folders.add(dir.getName(), images);
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("Action", "catalog");
        message.add("CatalogInfo", folders);
        return message.toString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("close: " + code + " " + reason);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("error: " + ex);
    }

    @Override
    public void onStart() {
        System.out.println("Display server stand-in on ws://127.0.0.1:" + getPort() + ", catalog from " + catalogFolder);
    }

    /** Arguments: port and catalog folder. */
    public static void main(String[] args) {
        new DisplayServer(Integer.parseInt(args[0]), new File(args[1])).start();
    }
}
