// Stand-in for the QR image service, GET https://api.qrserver.com/v1/create-qr-code/?size=WxH&data=...: encodes
// `data` with ZXing into a QR code of that size and answers it as a PNG. Not the real service: other parameters
// (the app's margin) are not applied. It keeps the last `data` it was given, for the tests.
package stubs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QrServer implements HttpHandler {
    public static final String PATH = "/v1/create-qr-code/";
    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

    private volatile String lastData;

    /** The `data` of the last QR code made, or null. */
    public String lastData() { return lastData; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Matcher size = SIZE.matcher(q.getOrDefault("size", "200x200"));
            String data = q.get("data");
            if (data == null || data.isEmpty() || !size.matches()) {
                ProviderServer.reply(ex, 400, "text/plain", "data and a size WxH are required");
                return;
            }
            // The answer is always a PNG: the public service's format and margin parameters are
            // ignored.
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, Integer.parseInt(size.group(1)),
                    Integer.parseInt(size.group(2)), Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(matrix, "PNG", png);
            lastData = data;
            ProviderServer.reply(ex, 200, "image/png", png.toByteArray());
        } catch (WriterException | IllegalArgumentException e) {
            ProviderServer.reply(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    /** Form decoding of each value; a value with a bad escape (the app leaves `data` unencoded) is kept as sent. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException keptAsSent) { }
            q.putIfAbsent(eq < 0 ? part : part.substring(0, eq), value);
        }
        return q;
    }
}
