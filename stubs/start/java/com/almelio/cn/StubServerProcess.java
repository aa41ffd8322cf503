package com.almelio.cn;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the stub server (stubs/server/StubServer.java: stand-in for the web sites and the backend
 * the app reads) once per JVM, as a child process on 127.0.0.1:${stub.port}, and stops it at exit.
 * A server already answering on that port (e.g. one from stubs/server/start.sh) is reused.
 * Its output is echoed with a "[stub] " prefix; the SMS codes it prints can be read back with
 * {@link #lastCode(String)}, as the user would read them on the phone.
 */
public final class StubServerProcess {
    private static final Pattern SMS = Pattern.compile("SMS code for (\\d+): (\\d+)");
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static Process process;
    private static boolean started;

    private StubServerProcess() {
    }

    public static int port() {
        return Integer.parseInt(System.getProperty("stub.port", "18080"));
    }

    /** The backend's base address, as the server gives it to the splash screen. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The build folder: the trust store's folder's parent (…/target/stub-server/truststore.jks). */
    public static File buildDir() {
        String ts = System.getProperty("javax.net.ssl.trustStore");
        return ts != null ? new File(ts).getAbsoluteFile().getParentFile().getParentFile() : new File("target");
    }

    public static synchronized void ensureStarted() {
        if (started) return;
        started = true;
        if (answers()) {
            System.out.println("[stub] reusing the server on port " + port());
            return;
        }
        try {
            File keys = new File(buildDir(), "stub-server");
            if (!new File(keys, "server.p12").exists()) {
                new ProcessBuilder("bash", "stubs/server/make-keys.sh", keys.getPath()).inheritIO().start().waitFor();
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            process = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(port()),
                    new File(keys, "server.p12").getPath(), "changeit").redirectErrorStream(true).start();
            Process p = process;
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            Thread drain = new Thread(() -> drain(p.getInputStream()), "stub-server-output");
            drain.setDaemon(true);
            drain.start();
            long end = System.currentTimeMillis() + 30_000;
            while (!answers()) {
                if (!p.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stub server did not start on port " + port());
                }
                Thread.sleep(200);
            }
        } catch (Exception e) {
            started = false;
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    /**
     * The last SMS code the server sent to this phone, or null. Asks the server (its
     * /sms/inbox, so it also works with a reused server), else the codes seen in its output.
     */
    public static String lastCode(String phone) {
        try {
            URL url = new URL(baseUrl() + "sms/inbox?phone=" + URLEncoder.encode(phone, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            try {
                if (c.getResponseCode() == 200) {
                    try (InputStream in = c.getInputStream()) {
                        return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                    }
                }
                return null;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return codes.get(phone);
        }
    }

    private static void drain(InputStream in) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = SMS.matcher(line);
                if (m.find()) codes.put(m.group(1), m.group(2));
                System.out.println("[stub] " + line);
            }
        } catch (Exception ignored) {
            // the server ended
        }
    }

    private static boolean answers() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port()), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
