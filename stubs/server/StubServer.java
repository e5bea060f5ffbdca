// Stand-in for the content servers the app names (content.example, assets.example, ipinfo.io, ...):
// a small HTTPS file server. It maps the request's Host and path to data/<host>/<path> and serves
// that file, 404 when there is none. Run: java StubServer.java PORT DATA_DIR[:DATA_DIR...] KEYSTORE.p12 PASSWORD
// (with several data folders, the first that holds the file serves it).
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        java.util.List<Path> roots = new java.util.ArrayList<>();
        for (String dir : args[1].split(":")) roots.add(Path.of(dir).toAbsolutePath().normalize());
        char[] password = args[3].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[2])) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Path file = null;
            for (Path root : roots) {
                Path candidate = root.resolve(host + path).normalize();
                if (file == null && candidate.startsWith(root) && Files.isRegularFile(candidate)) file = candidate;
            }
            int code = file != null ? 200 : 404;
            byte[] body = code == 200 ? Files.readAllBytes(file) : new byte[0];
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // Responses carry no Content-Type header, which real content servers send. A found
            // file always comes back as 200 with its raw bytes, and anything else as an empty 404,
            // whatever the request method.
            exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
            System.out.println(exchange.getRequestMethod() + " https://" + host + exchange.getRequestURI() + " -> " + code);
        });
        server.start();
        System.out.println("stub server on 127.0.0.1:" + port + " serving " + roots);
    }
}
