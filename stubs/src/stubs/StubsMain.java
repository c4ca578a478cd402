// Starts the server stand-ins (not the real servers) and runs until killed:
//   java -cp <classes>:gson.jar:zxing-core.jar:zxing-javase.jar stubs.StubsMain [providerPort [makerPort]]
// or -Dstubs.providerPort (default 8080), -Dstubs.makerPort (default 443), -Dstubs.keystore
// (default target/stubs/stubs-keystore.p12), -Dstubs.providerData (default stubs/provider-data.json).
package stubs;

import java.nio.file.Path;

public final class StubsMain {
    public static void main(String[] args) throws Exception {
        int providerPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.providerPort", 8080);
        int makerPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("stubs.makerPort", MakerServers.DEFAULT_PORT);
        Path keystore = Path.of(System.getProperty("stubs.keystore", MakerServers.DEFAULT_KEYSTORE.toString()));

        ProviderServer provider = new ProviderServer().start(providerPort);
        MakerServers maker = new MakerServers(keystore, "changeit".toCharArray()).start(makerPort);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { provider.stop(); maker.stop(); }));

        System.out.println("provider stand-in: " + provider.baseUrl() + "player_api.php (user "
                + provider.username() + " / " + provider.password() + ")");
        System.out.println("activation stand-in (always refuses): https://media-hub.example:" + maker.port() + "/api/playlist_information");
        System.out.println("portal stand-in: https://portal.example:" + maker.port() + "/api/edit-playlist, /api/delete-playlist, /mylist");
        System.out.println("QR image stand-in: https://api.qrserver.com:" + maker.port() + QrServer.PATH + "?size=512x512&data=...");
        Thread.currentThread().join();
    }
}
