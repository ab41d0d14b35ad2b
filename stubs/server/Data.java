// Stand-in for the maker's server storage: the seed files of stubs/server/data, held and changed in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every data/NAME.json is one store named NAME. data/www holds the pages and pictures served by path,
 * data/template the files of the article template zip.
 */
final class Data {
    final File dir;
    private final Map<String, JsonElement> stores = new HashMap<String, JsonElement>();
    /** Bodies of PUT uploads, by path; served back on GET. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Stat, analytics and report calls received: path, host, fields. */
    final JsonArray kept = new JsonArray();

    Data(File dir) throws IOException {
        this.dir = dir;
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().endsWith(".json")) {
                stores.put(f.getName().replace(".json", ""),
                        JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            }
        }
    }

    synchronized JsonObject obj(String name) {
        return stores.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    synchronized JsonArray list(String name) {
        return stores.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    /** The first item of the named list whose field has the value (compared as text). */
    synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A file under data/www, or null; path traversal is refused. */
    byte[] www(String path) throws IOException {
        File f = new File(new File(dir, "www"), path);
        if (path.contains("..") || !f.isFile()) {
            return null;
        }
        return Files.readAllBytes(f.toPath());
    }

    /** data/template zipped, the form in which the app downloads its H5 template. */
    byte[] templateZip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        File root = new File(dir, "template");
        List<File> todo = new ArrayList<File>();
        todo.add(root);
        while (!todo.isEmpty()) {
            File f = todo.remove(0);
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    todo.add(c);
                }
            } else if (f.isFile()) {
                zip.putNextEntry(new ZipEntry(root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        zip.close();
        return out.toByteArray();
    }
}
