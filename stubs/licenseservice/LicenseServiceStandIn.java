/*
 * Stand-in for the vendor's licence web service (HTTPS GET https://license-tool.example/get-license?product[]=<mbnr>,<product>&...),
 * used to run and test the client on one machine. It ALWAYS refuses: it holds no licence and sends none.
 *
 * It is an HTTP proxy on 127.0.0.1 that the client reaches through the standard proxy settings
 * (https.proxyHost=127.0.0.1, https.proxyPort=<port>): a CONNECT to any host is answered and the
 * tunnel is then spoken TLS as that host (certificate for license-tool.example from a keystore of
 * its own, made with keytool on first start; the client trusts it through javax.net.ssl.trustStore
 * = <dir>/trust.p12, password "standin"). A GET sent without CONNECT is answered the same way.
 * Every request is answered "200, application/json" with the server's refusal for each product
 * asked for: {"errors":["device with mainboard '<mbnr>' and product '<product>' not found in database", ...]}.
 *
 * Run: java LicenseServiceStandIn.java <dir>   (dir: keystores, "port" once listening, requests.log)
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class LicenseServiceStandIn {

    private static final char[] PASSWORD = "standin".toCharArray();

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        dir.mkdirs();
        File server = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        if (!server.exists() || !trust.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            File cert = new File(dir, "server.cer");
            run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=license-tool.example", "-ext", "SAN=dns:license-tool.example,dns:localhost",
                    "-storetype", "PKCS12", "-keystore", server.getPath(), "-storepass", "standin");
            run(keytool, "-exportcert", "-alias", "standin", "-keystore", server.getPath(), "-storepass", "standin",
                    "-file", cert.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(),
                    "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", "standin");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(server)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        try (ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Files.write(new File(dir, "port").toPath(), String.valueOf(listener.getLocalPort()).getBytes(StandardCharsets.US_ASCII));
            while (true) {
                Socket s = listener.accept();
                new Thread(() -> serve(s, tls, new File(dir, "requests.log"))).start();
            }
        }
    }

    private static void serve(Socket s, SSLContext tls, File log) {
        try (Socket plain = s) {
            String head = readHead(plain.getInputStream());
            if (head.startsWith("CONNECT ")) {
                log(log, head.substring(0, head.indexOf('\r')));
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                plain.getOutputStream().flush();
                String host = head.split(" ")[1].split(":")[0];
                // The tunnel is never relayed: whatever host the CONNECT names, TLS ends here with
                // the certificate for license-tool.example. A real proxy instead passes the bytes
                // through to the named host.
                try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, host, plain.getPort(), true)) {
                    secure.setUseClientMode(false);
                    refuse(readHead(secure.getInputStream()), secure.getOutputStream(), log);
                }
            } else {
                refuse(head, plain.getOutputStream(), log);
            }
        } catch (IOException ex) {
            log(log, "connection failed: " + ex);
        }
    }

    /** Answers a request with the refusal for every product it asks for. */
    private static void refuse(String head, OutputStream out, File log) throws IOException {
        String requestLine = head.substring(0, head.indexOf('\r'));
        log(log, requestLine);
        String target = requestLine.split(" ")[1];
        StringBuilder body = new StringBuilder("{\"errors\":[");
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        String sep = "";
        for (String param : query.split("&")) {
            String p = URLDecoder.decode(param, StandardCharsets.UTF_8);
            if (p.startsWith("product[]=") && p.contains(",")) {
                String[] device = p.substring("product[]=".length()).split(",", 2);
                body.append(sep).append("\"device with mainboard '").append(device[0]).append("' and product '")
                        .append(device[1]).append("' not found in database\"");
                sep = ",";
            }
        }
        byte[] bytes = body.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String h = head.toString(StandardCharsets.ISO_8859_1);
            if (h.endsWith("\r\n\r\n")) {
                return h;
            }
        }
        throw new IOException("request ended early");
    }

    private static synchronized void log(File log, String line) {
        try {
            Files.write(log.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            System.err.println(line);
        }
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", command));
        }
    }
}
