/* Stand-in for the native VPN core's SWIG client class ClientAPI::OpenVPNClient (the library
 * "ovpncli" is an empty one here). Profile text is evaluated by ClientAPI_EvalConfig. connect()
 * runs one session on the calling thread: it opens a plain TCP connection to the first remote
 * (through the HTTP proxy set, with CONNECT) within the connection timeout, retrying each second,
 * and reports the core's events to event(): RESOLVE, WAIT or WAIT_PROXY, CONNECTING, GET_CONFIG,
 * ASSIGN_IP, ADD_ROUTES, CONNECTED; CONNECTION_TIMEOUT, PROXY_NEED_CREDS or PROXY_ERROR (errors);
 * PAUSE, RESUME, RECONNECTING on those commands or when the server closes; DISCONNECTED at the
 * end. No tunnel, no crypto, no authentication. */
package net.alrolin.openvpn;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class ClientAPI_OpenVPNClient {
    private ClientAPI_Config config;
    private ClientAPI_EvalConfig eval;
    private String username = "";
    private Socket socket;
    private boolean stopped;
    private boolean paused;
    private String pauseReason = "";
    private int reconnectSeconds = -1;
    private long deadline;
    private long bytesIn;
    private long bytesOut;
    private long lastPacketMillis;

    /**
     * Empty; the native core's init_process sets up process-wide state for the core.
     */
    public static void init_process() {
    }

    /**
     * Always empty; the native core runs its crypto self tests and returns their report text.
     */
    public static String crypto_self_test() {
        return "";
    }

    public static ClientAPI_EvalConfig eval_config_static(ClientAPI_Config config) {
        return new ClientAPI_EvalConfig(config.content);
    }

    public static boolean parse_dynamic_challenge(String cookie, ClientAPI_DynamicChallenge dc) {
        String[] parts = cookie.split(":", 5);
        if (parts.length < 5 || !parts[0].equals("CRV1")) return false;
        List<String> flags = Arrays.asList(parts[1].split(","));
        dc.echo = flags.contains("E");
        dc.responseRequired = flags.contains("R");
        dc.challenge = parts[4];
        return true;
    }

    public ClientAPI_EvalConfig eval_config(ClientAPI_Config config) {
        this.config = config;
        return eval = eval_config_static(config);
    }

    /**
     * Only the username is kept; the native core keeps all the credentials given and uses them to
     * authenticate.
     */
    public ClientAPI_Status provide_creds(ClientAPI_ProvideCreds creds) {
        username = creds.username;
        return new ClientAPI_Status();
    }

    /** Receives each event on the thread running connect(). */
    public void event(ClientAPI_Event event) {
    }

    public ClientAPI_Status connect() {
        ClientAPI_Status status = new ClientAPI_Status();
        if (eval == null || eval.getError()) {
            status.setError(true);
            status.setMessage(eval == null ? "no profile evaluated" : eval.getMessage());
            return status;
        }
        String host = config.serverOverride != null && !config.serverOverride.isEmpty() ? config.serverOverride : eval.host;
        boolean proxy = config.proxyHost != null && !config.proxyHost.isEmpty();
        String target = proxy ? config.proxyHost : host;
        String failure = null;
        int port = eval.port;
        try {
            if (proxy) port = Integer.parseInt(config.proxyPort);
        } catch (NumberFormatException e) {
            failure = "PROXY_ERROR";
        }
        synchronized (this) {
            deadline = deadline();
        }
        while (failure == null && awaitCommands()) {
            boolean connected = false;
            try {
                post("RESOLVE", target, false);
                InetAddress address = InetAddress.getByName(target);
                post(proxy ? "WAIT_PROXY" : "WAIT", proxy ? target + ":" + port : "", false);
                Socket s = new Socket();
                long left;
                synchronized (this) {
                    if (commandPending()) continue;
                    socket = s;
                    left = deadline == Long.MAX_VALUE ? 0 : Math.max(1, deadline - System.currentTimeMillis());
                }
                s.connect(new InetSocketAddress(address, port), (int) Math.min(left, Integer.MAX_VALUE));
                if (proxy && (failure = proxyConnect(s, host)) != null) break;
                for (String step : new String[] { "CONNECTING", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES" }) post(step, "", false);
                post("CONNECTED", (username.isEmpty() ? "" : username + "@") + host + ":" + eval.port + " via TCP", false);
                connected = true;
                InputStream in = s.getInputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    synchronized (this) {
                        bytesIn += n;
                        lastPacketMillis = System.currentTimeMillis();
                    }
                }
                throw new EOFException("server closed the connection");
            } catch (IOException e) {
                synchronized (this) {
                    close();
                    if (commandPending()) continue;
                    long now = System.currentTimeMillis();
                    if (connected) {
                        reconnectSeconds = 1;
                    } else if (now >= deadline) {
                        failure = "CONNECTION_TIMEOUT";
                    } else {
                        try {
                            wait(Math.min(1000, deadline - now));
                        } catch (InterruptedException ie) {
                            stopped = true;
                        }
                    }
                }
            }
        }
        if (failure != null) post(failure, "", true);
        synchronized (this) {
            close();
        }
        post("DISCONNECTED", "", false);
        return status;
    }

    public synchronized void stop() {
        stopped = true;
        close();
        notifyAll();
    }

    public synchronized void pause(String reason) {
        paused = true;
        pauseReason = reason;
        close();
        notifyAll();
    }

    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    public synchronized void reconnect(int seconds) {
        reconnectSeconds = seconds;
        close();
        notifyAll();
    }

    public ClientAPI_InterfaceStats tun_stats() {
        return new ClientAPI_InterfaceStats();
    }

    public synchronized ClientAPI_TransportStats transport_stats() {
        int age = lastPacketMillis == 0 ? -1 : (int) ((System.currentTimeMillis() - lastPacketMillis) * 1024 / 1000);
        return new ClientAPI_TransportStats(bytesIn, bytesOut, age);
    }

    private void post(String name, String info, boolean error) {
        event(new ClientAPI_Event(name, info, error));
    }

    private long deadline() {
        return config.connTimeout > 0 ? System.currentTimeMillis() + config.connTimeout * 1000L : Long.MAX_VALUE;
    }

    private boolean commandPending() {
        return stopped || paused || reconnectSeconds >= 0;
    }

    /** Carries out pause/resume and reconnect before the next attempt; false once stopped. */
    private synchronized boolean awaitCommands() {
        try {
            if (paused && !stopped) {
                post("PAUSE", pauseReason, false);
                while (paused && !stopped) wait();
                if (!stopped) post("RESUME", "", false);
                deadline = deadline();
            }
            if (reconnectSeconds >= 0 && !stopped) {
                post("RECONNECTING", "", false);
                wait(reconnectSeconds * 1000L + 1);
                reconnectSeconds = -1;
                deadline = deadline();
            }
        } catch (InterruptedException e) {
            stopped = true;
        }
        return !stopped;
    }

    /** HTTP CONNECT through the proxy; null when the proxy opened the tunnel, else the error event. */
    private String proxyConnect(Socket s, String host) throws IOException {
        String request = "CONNECT " + host + ":" + eval.port + " HTTP/1.0\r\n";
        if (config.proxyUsername != null && !config.proxyUsername.isEmpty()) {
            String userPass = config.proxyUsername + ":" + config.proxyPassword;
            request += "Proxy-Authorization: Basic " + Base64.getEncoder().encodeToString(userPass.getBytes(StandardCharsets.UTF_8)) + "\r\n";
        }
        byte[] bytes = (request + "\r\n").getBytes(StandardCharsets.UTF_8);
        s.getOutputStream().write(bytes);
        InputStream in = s.getInputStream();
        StringBuilder reply = new StringBuilder();
        for (int c; reply.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) reply.append((char) c);
        synchronized (this) {
            bytesOut += bytes.length;
            bytesIn += reply.length();
            lastPacketMillis = System.currentTimeMillis();
        }
        String[] statusLine = reply.toString().split(" ", 3);
        String code = statusLine.length > 1 ? statusLine[1] : "";
        return code.equals("200") ? null : code.equals("407") ? "PROXY_NEED_CREDS" : "PROXY_ERROR";
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing only
            }
            socket = null;
        }
    }
}
