// Replacement for the app's own backend (see StubServer): the pictures it links to.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * GET /img/{name}.png answers a plain one-colour picture, its colour taken from the name, so that
 * each star, video and goods shows its own placeholder.
 */
public class Images {

    static void register(StubServer server) {
        server.route("GET", "/img/{name}", req -> png(req.params.get("name").hashCode()));
    }

    /** A seed path ("/img/...", "/page/...") made absolute against this server; others stay as they are. */
    static String url(StubServer server, String path) {
        return path == null || !path.startsWith("/") ? path : server.url() + path;
    }

    static byte[] png(int seed) throws IOException {
        int size = 64;
        byte[] rgb = {(byte) (0x60 | (seed & 0x9f)), (byte) (0x60 | ((seed >> 8) & 0x9f)), (byte) (0x60 | ((seed >> 16) & 0x9f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(raw, new Deflater());
        for (int y = 0; y < size; y++) {
            deflate.write(0);
            for (int x = 0; x < size; x++) {
                deflate.write(rgb);
            }
        }
        deflate.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
