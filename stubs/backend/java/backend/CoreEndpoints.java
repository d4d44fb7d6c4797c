/* Part of the backend replacement (see Backend): the endpoints of the start screen. */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void register(Backend backend) {
        // VersionChecker: the latest app version of the event, and whether updating is forced.
        backend.register("version_check", call -> {
            JsonObject event = call.store.find("events", "event_id", call.str("event_id"));
            JsonObject answer = new JsonObject();
            if (event == null) {
                answer.addProperty("status", "Failure");
                answer.addProperty("msg", "No such event");
            } else {
                answer.addProperty("status", "Success");
                answer.addProperty("version", event.get("app_version").getAsString());
                answer.addProperty("force", event.get("force_update").getAsString());
            }
            return answer;
        });
        // Pictures (profile photos, logos, covers, gallery): a small solid PNG whose colour comes
        // from the file's name, so that each picture differs from the next.
        backend.register("images/*", call -> png(call.name.hashCode()));
    }

    static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + x * 3] = (byte) (seed >> 16);
            row[2 + x * 3] = (byte) (seed >> 8);
            row[3 + x * 3] = (byte) seed;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(size);
        headerData.writeInt(size);
        headerData.write(new byte[] {8, 2, 0, 0, 0});
        chunk(data, "IHDR", header.toByteArray());
        byte[] compressed = new byte[length];
        System.arraycopy(buffer, 0, compressed, 0, length);
        chunk(data, "IDAT", compressed);
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
