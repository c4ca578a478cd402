// Stand-ins for the maker's two HTTPS hosts, media-hub.example (activation, always refused) and portal.example
// (playlist portal), and for the QR image service api.qrserver.com, in one HttpsServer on 127.0.0.1, routed by
// path. Not the real servers. The host names are pointed at 127.0.0.1 by the hosts file from make-certs.sh; TLS
// uses the keystore it makes.
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public class MakerServers {
    public static final int DEFAULT_PORT = 443;
    public static final Path DEFAULT_KEYSTORE = Path.of("target/stubs/stubs-keystore.p12");

    private final SSLContext ssl;
    private final PortalServer portal = new PortalServer();
    private final QrServer qr = new QrServer();
    private HttpsServer server;

    /** keystore: the PKCS12 file from make-certs.sh (password "changeit"). */
    public MakerServers(Path keystore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
    }

    /** Binds 127.0.0.1:port (DEFAULT_PORT is 443; 0 = a free port) and starts serving. */
    public synchronized MakerServers start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/playlist_information", new ActivationServer());
        server.createContext("/api/edit-playlist", portal);
        server.createContext("/api/delete-playlist", portal);
        server.createContext("/mylist", portal);
        server.createContext(QrServer.PATH, qr);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    public PortalServer portal() { return portal; }

    public QrServer qr() { return qr; }

    /** Off: the QR stand-in's path goes unserved (404), as if it were not started; on: served again. */
    public synchronized void serveQr(boolean on) {
        if (on) server.createContext(QrServer.PATH, qr); else server.removeContext(QrServer.PATH);
    }
}
