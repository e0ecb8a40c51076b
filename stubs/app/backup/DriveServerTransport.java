/*
 * Stands in for the Drive v3 server, which cannot be reached here. It is the HTTP transport the app
 * hands its Drive client (where the real transport would send the requests to Google): the Drive
 * client and its requests are real, and this answers them from files under
 * java.io.tmpdir/drive-stand-in, one folder per account: create with content (multipart upload),
 * list (space appDataFolder, query "name contains '...'"), get (metadata, or alt=media for the
 * content) and delete. A request must carry a token that the sign-in stand-in issued with the
 * drive.appdata scope.
 */
package app.backup;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServerTransport extends HttpTransport {
    static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "drive-stand-in");
    static final String APPDATA_SCOPE = "https://www.googleapis.com/auth/drive.appdata";
    /**
     * Accepts a single name contains term only, with backslash escapes inside the quotes. The
     * Drive API also takes other fields and terms joined by and/or, which get 400 here.
     */
    static final Pattern NAME_CONTAINS = Pattern.compile("name contains '((?:[^'\\\\]|\\\\.)*)'");

    /** Issued by the sign-in stand-in: the token stands for this account and these scopes. */
    public static void grant(String token, String email, Collection<String> scopes) {
        write(new File(ROOT, "tokens/" + token), (email + "\n" + String.join(" ", scopes)).getBytes(StandardCharsets.UTF_8));
    }

    public static void revoke(String token) {
        if (token != null) new File(ROOT, "tokens/" + token).delete();
    }

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) {
        return new Request(method, url);
    }

    static void write(File file, byte[] bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Request extends LowLevelHttpRequest {
        final String method;
        final URI uri;
        final Map<String, String> headers = new HashMap<>();
        final Gson gson = new Gson();

        Request(String method, String url) {
            this.method = method;
            this.uri = URI.create(url);
        }

        @Override
        public void addHeader(String name, String value) {
            headers.put(name.toLowerCase(), value);
        }

        @Override
        public LowLevelHttpResponse execute() throws IOException {
            String auth = headers.get("authorization");
            File token = auth == null ? null : new File(ROOT, "tokens/" + auth.replaceFirst("^Bearer ", ""));
            // Any token passed to grant is accepted until revoke deletes it, with no expiry,
            // unlike Google's access tokens, which expire.
            if (token == null || !token.isFile()) return error(401, "Invalid Credentials");
            String[] grant = new String(Files.readAllBytes(token.toPath()), StandardCharsets.UTF_8).split("\n", 2);
            if (grant.length < 2 || !Arrays.asList(grant[1].split(" ")).contains(APPDATA_SCOPE)) {
                return error(403, "Insufficient Permission");
            }
            File folder = new File(ROOT, grant[0]);
            Map<String, String> query = query();
            String path = uri.getPath();
            if (method.equals("POST") && path.equals("/upload/drive/v3/files")) return create(folder, query);
            if (method.equals("GET") && path.equals("/drive/v3/files")) return list(folder, query);
            if (!path.startsWith("/drive/v3/files/")) return error(400, "Unsupported request " + method + " " + path);
            String id = path.substring("/drive/v3/files/".length());
            File meta = new File(folder, id + ".json");
            // IDs here are digits only, so any other ID gives 404. Drive's own IDs are opaque
            // strings of letters and digits.
            if (!id.matches("[0-9]+") || !meta.isFile()) return error(404, "File not found: " + id);
            if (method.equals("DELETE")) {
                meta.delete();
                new File(folder, id + ".bin").delete();
                return new Response(204, null, new byte[0]);
            }
            if (!method.equals("GET")) return error(400, "Unsupported request " + method + " " + path);
            if ("media".equals(query.get("alt"))) {
                return new Response(200, "application/octet-stream", Files.readAllBytes(new File(folder, id + ".bin").toPath()));
            }
            return json(200, Files.readAllBytes(meta.toPath()));
        }

        Map<String, String> query() {
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() == null) return query;
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            return query;
        }

        /** uploadType=multipart: the file's metadata (JSON) and its content, as multipart/related. */
        LowLevelHttpResponse create(File folder, Map<String, String> query) throws IOException {
            if (!"multipart".equals(query.get("uploadType"))) return error(400, "Unsupported uploadType " + query.get("uploadType"));
            byte[] body = body();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(getContentType()));
            if (!boundary.find()) return error(400, "Multipart body without boundary");
            String delimiter = "--" + boundary.group(1);
            String[] parts = new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(delimiter));
            if (parts.length < 4) return error(400, "Multipart body needs metadata and content");
            JsonObject file = gson.fromJson(partBody(parts[1]), JsonObject.class);
            byte[] content = partBody(parts[2]).getBytes(StandardCharsets.ISO_8859_1);
            long next = 1;
            File[] existing = folder.listFiles((dir, name) -> name.endsWith(".json"));
            for (File f : existing == null ? new File[0] : existing) {
                next = Math.max(next, Long.parseLong(f.getName().replace(".json", "")) + 1);
            }
            // The new ID is one above the highest stored ID, padded to ten digits: with 0000000001
            // and 0000000003 stored, it is 0000000004. Deleting the top file lets its ID be issued
            // again, unlike Drive, whose IDs are not sequential.
            String id = String.format("%010d", next);
            file.addProperty("kind", "drive#file");
            file.addProperty("id", id);
            write(new File(folder, id + ".bin"), content);
            write(new File(folder, id + ".json"), gson.toJson(file).getBytes(StandardCharsets.UTF_8));
            return json(200, gson.toJson(file).getBytes(StandardCharsets.UTF_8));
        }

        static String partBody(String part) {
            int start = part.indexOf("\r\n\r\n");
            String body = start < 0 ? "" : part.substring(start + 4);
            return body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body;
        }

        /** The files of the app-data folder, those whose name holds the query's text where it asks. */
        LowLevelHttpResponse list(File folder, Map<String, String> query) throws IOException {
            // Drive uses the drive space when spaces is omitted. Here anything but appDataFolder,
            // including no spaces parameter at all, gives 400.
            if (!"appDataFolder".equals(query.get("spaces"))) return error(400, "Only the appDataFolder space is kept");
            String q = query.get("q");
            Matcher contains = q == null ? null : NAME_CONTAINS.matcher(q.trim());
            if (contains != null && !contains.matches()) return error(400, "Unsupported query " + q);
            String text = contains == null ? null : contains.group(1).replaceAll("\\\\(.)", "$1");
            TreeMap<String, JsonObject> found = new TreeMap<>();
            File[] metas = folder.listFiles((dir, name) -> name.endsWith(".json"));
            for (File meta : metas == null ? new File[0] : metas) {
                JsonObject file = gson.fromJson(new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8), JsonObject.class);
                List<?> parents = file.has("parents") ? gson.fromJson(file.get("parents"), List.class) : List.of();
                String name = file.has("name") ? file.get("name").getAsString() : "";
                if (parents.contains("appDataFolder") && (text == null || name.contains(text))) {
                    found.put(file.get("id").getAsString(), file);
                }
            }
            JsonArray files = new JsonArray();
            found.values().forEach(files::add);
            JsonObject list = new JsonObject();
            list.addProperty("kind", "drive#fileList");
            list.add("files", files);
            return json(200, gson.toJson(list).getBytes(StandardCharsets.UTF_8));
        }

        byte[] body() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (getStreamingContent() != null) getStreamingContent().writeTo(out);
            byte[] bytes = out.toByteArray();
            if (!"gzip".equals(getContentEncoding())) return bytes;
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
                return in.readAllBytes();
            }
        }

        LowLevelHttpResponse json(int status, byte[] body) {
            return new Response(status, "application/json; charset=UTF-8", body);
        }

        LowLevelHttpResponse error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", message);
            JsonObject root = new JsonObject();
            root.add("error", error);
            return json(status, gson.toJson(root).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Response extends LowLevelHttpResponse {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        @Override public InputStream getContent() { return new ByteArrayInputStream(body); }
        @Override public String getContentEncoding() { return null; }
        @Override public long getContentLength() { return body.length; }
        @Override public String getContentType() { return contentType; }
        @Override public String getStatusLine() { return "HTTP/1.1 " + status + " " + getReasonPhrase(); }
        @Override public int getStatusCode() { return status; }
        @Override public String getReasonPhrase() { return status < 300 ? "OK" : "Error"; }
        @Override public int getHeaderCount() { return 0; }
        @Override public String getHeaderName(int index) { return null; }
        @Override public String getHeaderValue(int index) { return null; }
    }
}
