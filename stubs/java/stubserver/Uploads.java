// Replacement for the app's own backend (see StubServer): upload grants and the picture store
// that stands in for the OSS upload host.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * /policyImage grants a signed-in user up to three object keys with their public URLs; the OSS
 * stand-in (system property oss.endpoint = this server + "/oss") then PUTs the file to
 * /oss/{bucket}/{key} (a key may hold slashes, e.g. avatar/1001.jpg), and GET on the same path
 * serves it back.
 */
public class Uploads {

    static final String BUCKET = "superstar";

    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final StubServer server;

    Uploads(StubServer server) {
        this.server = server;
        server.route("GET", "/policyImage", this::policy);
        server.route("PUT", "/oss/{bucket}/{key*}", req -> {
            objects.put(req.params.get("bucket") + "/" + req.params.get("key"), req.bytes);
            return StubServer.map("status", "ok");
        });
        server.route("GET", "/oss/{bucket}/{key*}", req -> {
            byte[] bytes = objects.get(req.params.get("bucket") + "/" + req.params.get("key"));
            if (bytes == null) {
                throw new StubServer.HttpError(404, "no object");
            }
            return bytes;
        });
    }

    /** Whether a picture was uploaded to this public URL. */
    public boolean stored(String url) {
        String prefix = server.url() + "/oss/";
        return url != null && url.startsWith(prefix) && objects.containsKey(url.substring(prefix.length()));
    }

    private Object policy(StubServer.Req req) {
        Accounts.User user = req.user();
        int length = (int) Math.min(3, Math.max(1, req.getLong("length", 1)));
        String ext = req.get("ext") == null ? "jpg" : req.get("ext");
        Map<String, String> keys = new LinkedHashMap<>();
        Map<String, String> urls = new LinkedHashMap<>();
        for (int i = 0; i < length; i++) {
            String key = "u" + user.id + "_" + UUID.randomUUID().toString().substring(0, 8) + "." + ext;
            keys.put(String.valueOf(i), key);
            urls.put(String.valueOf(i), server.url() + "/oss/" + BUCKET + "/" + key);
        }
        return StubServer.map("token", StubServer.map("data", StubServer.map("accessKeyId", "stub-key",
                "accessKeySecret", "stub-secret", "securityToken", UUID.randomUUID().toString())),
                "bucket", BUCKET, "dict", keys, "urlDict", urls);
    }
}
