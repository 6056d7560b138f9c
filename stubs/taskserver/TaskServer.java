/*
 * Serves an HTTPS JSON API from an in-memory store of JSON collections loaded from a seed file,
 * where each item carries a version taken from one shared counter that every store or change
 * raises. start builds the server, runs the JDK's keytool to make a key pair, a PEM certificate
 * and a PKCS12 trust store in the given directory, and sends every path to serve. serve reads the
 * body and query, picks the first route whose method and path pattern match, checks the bearer
 * token unless the route is open, and runs the handler while holding the server's lock. The token
 * route maps new tokens to seeded users, paged lists return items above the client's version in
 * version order, and uploads keep their file bytes as blobs that are later read back by guid.
 */
package stubs.taskserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the Tasker task server (the OAuth2 token endpoint of OAuth2Api and the endpoints of
 * TaskerApi that the app calls). It keeps its own in-memory store, seeded from seed.json, and serves
 * HTTPS with a certificate it makes at start with the JDK's keytool. The certificate is written as PEM
 * (for R.raw.user_trust) and as a PKCS12 trust store (for -Djavax.net.ssl.trustStore), so the app
 * trusts it through a setting. The app reaches it through the server name typed at login.
 *
 * Run: java -cp JACKSON_JARS stubs/taskserver/TaskServer.java [--host 127.0.0.1] [--port 8443]
 *      [--seed stubs/taskserver/seed.json] [--dir target/taskserver]
 */
public class TaskServer {

    static final ObjectMapper JSON = new ObjectMapper();
    static final String TRUST_PASSWORD = "changeit";

    final Map<String, Integer> served = new ConcurrentHashMap<>();

    /** Paged lists and create/update paths, each named by the store collection (the app's VersionLink key). */
    static final String[][] PAGED = {
        {"/api/v1/tabs", "Tab"}, {"/api/v1/materialtypes", "MaterialType"},
        {"/api/v1/standartizedmaterials", "StandartizedMaterial"}, {"/api/v1/standartizedworks", "StandartizedWork"},
        {"/api/v1/routehistories", "RouteHistory"}, {"/api/v2/mates", "TaskMate"},
        {"/api/v1/evaluation/forms", "EvaluationForm"}, {"/api/v1/evaluations", "Evaluation"},
        {"/api/v1/objectresponsiblepeople", "ObjectResponsiblePerson"}, {"/api/v1/evaluation/questions", "EvaluationQuestion"},
        {"/api/v1/equipmentactions", "EquipmentAction"}, {"/api/v1/equipmentmodels", "EquipmentModel"},
        {"/api/v2/objects", "Object"}, {"/api/v2/clients", "Client"}, {"/api/v1/responsiblepeople", "ResponsiblePerson"},
        {"/api/v1/placerecords", "PlaceRecord"}, {"/api/v1/places", "Place"}, {"/api/v1/notes", "Note"},
        {"/api/v1/object/files/list", "ObjectFile"}, {"/api/v1/file/list", "File"}, {"/api/v1/messages", "Message"},
        {"/api/v3/executors", "Executor"}, {"/api/v1/materials", "Material"}, {"/api/v1/works", "Work"},
        {"/api/v1/works/users", "WorkUser"}, {"/api/v1/offices", "Office"}, {"/api/v1/equipments", "Equipment"},
        {"/api/v2/pictures", "Image"}, {"/api/v2/clients/customfields", "ClientCustomField"},
        {"/api/v2/objects/customfields", "WorkspaceCustomField"}, {"/api/v1/equipments/customfields", "EquipmentCustomField"},
        {"/api/v3/tasks/customfields", "TaskCustomField"},
        {"/api/v2/standartizedmaterials/customfields", "StandartizedMaterialCustomField"},
        {"/api/v2/standartizedworks/customfields", "StandartizedWorkCustomField"}, {"/api/v1/tasktypes", "TaskType"},
        {"/api/v1/equipment/files/list", "EquipmentFile"}, {"/api/v3/tasks", "Task"},
    };
    static final String[][] CREATE = {
        {"/api/v1/evaluations", "Evaluation"}, {"/api/v2/clients", "Client"}, {"/api/v1/notes", "Note"},
        {"/api/v1/objectresponsiblepeople", "ObjectResponsiblePerson"}, {"/api/v1/routehistories", "RouteHistory"},
        {"/api/v1/works/users", "WorkUser"}, {"/api/v2/tasks/requests", "TaskRequest"},
        {"/api/v1/users/tasks/times", "UserTaskTime"}, {"/api/v1/travels", "Travel"}, {"/api/v1/equipments", "Equipment"},
        {"/api/v1/equipmentactions", "EquipmentAction"}, {"/api/v1/materials", "Material"}, {"/api/v1/works", "Work"},
        {"/api/v2/mates", "TaskMate"}, {"/api/v3/tasks", "Task"}, {"/api/v1/responsiblepeople", "ResponsiblePerson"},
        {"/api/v1/placerecords", "PlaceRecord"}, {"/api/v2/objects", "Object"},
    };
    static final String[][] UPDATE = {
        {"/api/v1/equipments", "Equipment"}, {"/api/v1/equipmentactions", "EquipmentAction"}, {"/api/v3/tasks", "Task"},
        {"/api/v1/placerecords", "PlaceRecord"}, {"/api/v1/objectresponsiblepeople", "ObjectResponsiblePerson"},
        {"/api/v1/works", "Work"}, {"/api/v1/notes", "Note"}, {"/api/v1/materials", "Material"},
        {"/api/v1/responsiblepeople", "ResponsiblePerson"}, {"/api/v2/clients", "Client"}, {"/api/v3/mates", "TaskMate"},
        {"/api/v1/travels", "Travel"}, {"/api/v2/objects", "Object"},
    };
    /** Per collection, the keys under which the app's uploads (each entity's getMap) carry a linked guid that its
     *  download reads as key + "Guid" (e.g. MaterialEntity sends "task", reads "taskGuid"). */
    static final Map<String, List<String>> LINKS = Map.ofEntries(
        Map.entry("Material", List.of("task", "object", "user", "materialType", "standartizedMaterial", "equipment")),
        Map.entry("Work", List.of("task", "object", "user", "standartizedWork", "equipment")),
        Map.entry("Note", List.of("task", "object", "user")), Map.entry("TaskMate", List.of("task", "mate")),
        Map.entry("PlaceRecord", List.of("task", "place")), Map.entry("RouteHistory", List.of("task", "user")),
        Map.entry("Travel", List.of("task", "user")), Map.entry("UserTaskTime", List.of("task", "user")),
        Map.entry("WorkUser", List.of("work", "user")), Map.entry("Object", List.of("client")),
        Map.entry("Task", List.of("taskType", "object", "client", "user", "formerUser", "createdBy")),
        Map.entry("ResponsiblePerson", List.of("client")), Map.entry("TaskRequest", List.of("client", "object")),
        Map.entry("ObjectResponsiblePerson", List.of("object", "responsiblePerson")),
        Map.entry("Equipment", List.of("object", "equipmentModel")));
    /** Updates the app declares Call<ResponseBody> for (putMate, putTravel): answered 204 with no body. */
    static final List<String> BODILESS_UPDATES = List.of("TaskMate", "Travel");
    /** Multipart uploads: path with {guid}, collection, the field that takes the path guid, the file name field. */
    static final String[][] UPLOADS = {
        {"/api/v1/objects/{guid}/files", "ObjectFile", "objectGuid", "originalName"},
        {"/api/v1/tasks/{guid}/files", "File", "taskGuid", "originalName"},
        {"/api/v1/equipment/{guid}/files", "EquipmentFile", "equipmentGuid", "originalName"},
        {"/api/v2/tasks/requests/{guid}/files", "TaskRequestFile", "taskRequestGuid", "fileName"},
    };

    final Map<String, List<ObjectNode>> collections = new LinkedHashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final Map<String, Session> accessTokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, String> devices = new HashMap<>();
    final List<ObjectNode> users = new ArrayList<>();
    final ObjectNode seed;
    final List<Route> routes = new ArrayList<>();
    long version;
    HttpsServer server;
    Path certificatePem;
    Path trustStore;

    static class Blob {
        final String name; final String type; final byte[] bytes;
        Blob(String name, String type, byte[] bytes) { this.name = name; this.type = type; this.bytes = bytes; }
    }

    static class Session {
        final ObjectNode user; final long expires;
        Session(ObjectNode user, long expires) { this.user = user; this.expires = expires; }
    }

    /** One request as the handlers see it. */
    static class Call {
        HttpExchange ex; Matcher path; Map<String, String> query = new HashMap<>(); byte[] body; ObjectNode user;
        String guid() { return path.group(1); }
        JsonNode json() throws IOException { return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body); }
    }

    static class Reply {
        final int code; final byte[] body; final String type;
        Reply(int code, byte[] body, String type) { this.code = code; this.body = body; this.type = type; }
    }

    interface Handler { Reply handle(Call c) throws Exception; }

    static class Route {
        final String method; final Pattern path; final boolean open; final Handler handler;
        Route(String method, String path, boolean open, Handler handler) {
            this.method = method; this.path = Pattern.compile(path.replace("{guid}", "([^/]+)")); this.open = open; this.handler = handler;
        }
    }

    TaskServer(ObjectNode seed) {
        this.seed = seed;
        seed.path("users").forEach(u -> users.add((ObjectNode) u));
        seed.path("collections").fields().forEachRemaining(e -> {
            List<ObjectNode> items = new ArrayList<>();
            e.getValue().forEach(i -> items.add((ObjectNode) i));
            collections.put(e.getKey(), items);
        });
        collections.put("User", users.stream().map(this::publicUser).collect(Collectors.toList()));
        String now = now();
        for (List<ObjectNode> items : collections.values())
            for (ObjectNode i : items) {
                version = Math.max(version, i.path("version").asLong());
                // As store() stamps every item: the app's entities expect created and updated (e.g. EntityJob's write-back).
                if (!i.has("updated")) i.put("created", now).put("updated", now);
            }
        // A seeded task in progress was started at the start, unless the seed says when (the app times its work from it).
        for (ObjectNode t : items("Task"))
            if (t.path("status").asInt() == 200 && !t.has("lastStartTime")) t.put("lastStartTime", System.currentTimeMillis());
        routes();
    }

    // ---------------------------------------------------------------------------------- routes

    void routes() {
        routes.add(new Route("POST", "/oauth/v2/token", true, this::token));
        routes.add(new Route("GET", "/api/v1/logout", false, c -> { logout(c); return noContent(); }));
        routes.add(new Route("PUT", "/api/v1/user/password/reset", true, this::passwordReset));
        routes.add(new Route("GET", "/api/v1/setting", false, c -> json(200, ((ObjectNode) seed.path("settings")).deepCopy().put("app_checksum", apkChecksum())
            .without("version"))));  // the version is the updates list's, not a setting
        routes.add(new Route("GET", "/api/v1/user", false, c -> json(200, owner(c.user))));
        routes.add(new Route("GET", "/api/v1/users", false, c -> json(200, array(live("User")))));
        routes.add(new Route("GET", "/api/v1/updates", false, c -> outdated(c) ? appUpdate() : json(200, updates())));
        routes.add(new Route("GET", "/api/v1/first/data", false, c -> outdated(c) ? appUpdate() : json(200, firstData(
            "Client", "File", "Image", "Material", "MaterialType", "Message", "Note", "Object", "ObjectResponsiblePerson",
            "Place", "PlaceRecord", "ResponsiblePerson", "RouteHistory", "StandartizedMaterial", "StandartizedWork",
            "Tab", "Task", "TaskMate", "TaskType", "Work", "WorkUser"))));
        routes.add(new Route("GET", "/api/v1/evaluation/first/data", false,
            c -> json(200, firstData("Evaluation", "EvaluationForm", "EvaluationQuestion"))));
        routes.add(new Route("GET", "/api/v1/event/log", false, c -> json(200, array(live("EventLog").stream()
            .filter(e -> !e.path("confirmed").asBoolean()).collect(Collectors.toList())))));
        routes.add(new Route("GET", "/api/v1/travel", false, c -> json(200, array(live("Travel")))));
        routes.add(new Route("GET", "/api/v2/task/unassigned", false, c -> json(200, unassigned())));
        routes.add(new Route("GET", "/api/v2/task/objecthistory/{guid}", false, this::objectHistory));
        for (String[] p : PAGED) routes.add(new Route("GET", p[0], false, c -> page(c, p[1])));
        for (String[] p : CREATE) routes.add(new Route("POST", p[0], false, c -> created(p[1], c)));
        for (String[] p : UPDATE) routes.add(new Route("PUT", p[0] + "/{guid}", false, c -> updated(p[1], c)));
        for (String[] p : UPLOADS) routes.add(new Route("POST", p[0], false, c -> upload(c, p[1], p[2], c.guid(), p[3])));
        routes.add(new Route("POST", "/api/v2/notes/pictures", false, this::notePicture));
        routes.add(new Route("POST", "/api/v3/tasks/{guid}/signatures", false, this::taskSignature));
        routes.add(new Route("POST", "/api/v1/signatures", false, c -> { keep(c, "signature-" + c.user.path("guid").asText()); return noContent(); }));
        routes.add(new Route("POST", "/api/v1/errors", false, c -> { keep(c, "error-" + UUID.randomUUID()); return noContent(); }));
        routes.add(new Route("POST", "/api/v1/logs", false, c -> { keep(c, "log-" + UUID.randomUUID()); return noContent(); }));
        routes.add(new Route("POST", "/api/v2/databases", false, c -> { keep(c, "database-" + UUID.randomUUID()); return noContent(); }));
        routes.add(new Route("GET", "/api/v1/files/{guid}", false, c -> blob(c.guid())));
        routes.add(new Route("GET", "/api/v1/objects/{guid}/file", false, c -> blob(c.guid())));
        routes.add(new Route("GET", "/api/v1/equipment/{guid}/file", false, c -> blob(c.guid())));
        routes.add(new Route("GET", "/api/v2/pictures/{guid}", false, c -> blob(c.guid())));
        routes.add(new Route("GET", "/api/v3/tasks/{guid}/signature", false, c -> blob("signature-" + c.guid())));
        routes.add(new Route("GET", "/api/v3/tasks/{guid}/summary", false, this::summary));
        routes.add(new Route("GET", "/api/v2/tasks/{guid}/summary", false, this::summary));   // ConnectivityMonitorImpl's
        routes.add(new Route("GET", "/api/v1/apk", false, c -> { c.ex.getResponseHeaders().set("Checksum", apkChecksum()); return blob("apk"); }));
        routes.add(new Route("DELETE", "/api/v1/routehistories/{guid}", false, c -> deleted("RouteHistory", c.guid(), 200)));
        routes.add(new Route("DELETE", "/api/v2/pictures/{guid}", false, c -> deleted("Image", c.guid(), 204)));
        routes.add(new Route("PUT", "/api/v1/user/coordinates", false, c -> json(200, userState(c, "coordinates"))));
        routes.add(new Route("PUT", "/api/v1/user/data", false, c -> { userState(c, "data"); return noContent(); }));
        routes.add(new Route("PUT", "/api/v1/user/registration/id", false, c -> { userState(c, "registration"); return noContent(); }));
        routes.add(new Route("PUT", "/api/v1/user/online", false, c -> { c.user.put("onlineAt", now()); return noContent(); }));
        routes.add(new Route("GET", "/api/v1/user/gcm", false, c -> noContent()));
        routes.add(new Route("PUT", "/api/v1/user/gcm", false, c -> { c.user.put("gcmConfirmed", true); return noContent(); }));
        routes.add(new Route("PUT", "/api/v1/messages/{guid}", false, c -> { return change("Message", c.guid(), JSON.createObjectNode().put("status", 1)) == null ? notFound() : noContent(); }));
        routes.add(new Route("PUT", "/api/v3/tasks/{guid}/histories", false, this::taskStatus));
        routes.add(new Route("PUT", "/api/v2/task/assignee", false, this::assignee));
        routes.add(new Route("POST", "/api/v3/tasks/{guid}/remotes/signs", false, this::remoteSignature));
        routes.add(new Route("PUT", "/api/v3/tasks/{guid}/unassigned", false, this::requestTask));
        routes.add(new Route("PUT", "/api/v2/tasks/requests/{guid}/synced", false,
            c -> change("TaskRequest", c.guid(), JSON.createObjectNode().put("synced", true)) == null ? notFound() : noContent()));
        routes.add(new Route("PUT", "/api/v1/confirms/{guid}/event/log", false,
            c -> change("EventLog", c.guid(), JSON.createObjectNode().put("confirmed", true)) == null ? notFound() : noContent()));
        routes.add(new Route("PUT", "/api/v1/onlinerequest/confirm/{guid}", false,
            c -> { store("OnlineConfirm", JSON.createObjectNode().put("guid", c.guid()).put("userGuid", c.user.path("guid").asText())); return noContent(); }));
    }

    // ---------------------------------------------------------------------------------- auth

    synchronized Reply token(Call c) throws IOException {
        JsonNode b = c.json();
        JsonNode client = seed.path("client");
        if (!client.path("id").asText().equals(b.path("client_id").asText())
            || !client.path("secret").asText().equals(b.path("client_secret").asText()))
            return error(400, "invalid_client", "The client credentials are invalid");
        ObjectNode user;
        if ("refresh_token".equals(b.path("grant_type").asText())) {
            Session s = refreshTokens.get(b.path("refresh_token").asText());
            if (s == null) return error(400, "invalid_grant", "Invalid refresh token");
            if (s.expires < System.currentTimeMillis()) {
                refreshTokens.remove(b.path("refresh_token").asText());
                return error(400, "invalid_grant", "Refresh token has expired");
            }
            refreshTokens.remove(b.path("refresh_token").asText());
            user = s.user;
        } else {
            user = users.stream().filter(u -> u.path("email").asText().equalsIgnoreCase(b.path("username").asText()))
                .findFirst().orElse(null);
            if (!seed.path("passwordGrant").asText().equals(b.path("grant_type").asText()) || user == null
                || !user.path("password").asText().equals(b.path("password").asText()))
                return error(400, "invalid_grant", "Invalid username and password combination");
            String device = devices.get(user.path("guid").asText());
            if (device != null && !device.equals(b.path("imei").asText()) && !b.path("force").asBoolean())
                return error(401, "new_device", "Device already registered!");
            boolean role = false;
            for (JsonNode r : seed.path("loginRoles")) role |= r.asText().equals(user.path("role").asText());
            if (!role) return error(401, "not_device_role", "Wrong user type!");
            devices.put(user.path("guid").asText(), b.path("imei").asText());
        }
        if (user.path("disabled").asBoolean()) return error(401, "user_is_disabled", "User disabled!");
        long accessSeconds = seed.path("accessTokenSeconds").asLong(3600);
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new Session(user, System.currentTimeMillis() + accessSeconds * 1000));
        refreshTokens.put(refresh, new Session(user, System.currentTimeMillis() + seed.path("refreshTokenSeconds").asLong(1209600) * 1000));
        return json(200, JSON.createObjectNode().put("access_token", access).put("refresh_token", refresh)
            .put("token_type", "bearer").put("expires_in", accessSeconds));
    }

    /** Resolves the bearer token to its user; an unknown or expired token gets the app's invalid-token reply. */
    Reply authorize(Call c) {
        String header = c.ex.getRequestHeaders().getFirst("Authorization");
        Session s = header == null ? null : accessTokens.get(header.replaceFirst("(?i)^bearer ", "").trim());
        if (s == null) return error(401, "invalid_grant", "The access token provided is invalid.");
        if (s.expires < System.currentTimeMillis()) return error(401, "invalid_grant", "The access token provided has expired.");
        if (s.user.path("disabled").asBoolean()) return error(401, "user_is_disabled", "User disabled!");
        c.user = s.user;
        return null;
    }

    void logout(Call c) {
        accessTokens.values().removeIf(s -> s.user == c.user);
        refreshTokens.values().removeIf(s -> s.user == c.user);
        devices.remove(c.user.path("guid").asText());
    }

    Reply passwordReset(Call c) throws IOException {
        String email = c.json().path("username").asText();   // RememberPasswordEntity
        ObjectNode user = users.stream().filter(u -> u.path("email").asText().equalsIgnoreCase(email)).findFirst().orElse(null);
        if (user == null) return error(404, "not_found", "No user with this email");
        user.put("passwordResetRequested", now());
        return noContent();
    }

    // ---------------------------------------------------------------------------------- store

    List<ObjectNode> items(String collection) { return collections.computeIfAbsent(collection, k -> new ArrayList<>()); }

    List<ObjectNode> live(String collection) {
        return items(collection).stream().filter(i -> !i.path("deleted").asBoolean()).collect(Collectors.toList());
    }

    ObjectNode find(String collection, String guid) {
        return items(collection).stream().filter(i -> guid.equals(i.path("guid").asText())).findFirst().orElse(null);
    }

    /** Stores a new item under the next version; a guid and a deleted flag the app sent are kept. */
    synchronized ObjectNode store(String collection, ObjectNode item) {
        if (!item.hasNonNull("guid")) item.put("guid", UUID.randomUUID().toString());
        ObjectNode old = find(collection, item.path("guid").asText());
        if (old != null) return change(collection, old.path("guid").asText(), item);
        String now = now();
        item.put("version", ++version).put("created", now).put("updated", now).put("deleted", item.path("deleted").asBoolean(false));
        items(collection).add(item);
        return item;
    }

    synchronized ObjectNode change(String collection, String guid, JsonNode changes) {
        ObjectNode item = find(collection, guid);
        if (item == null) return null;
        changes.fields().forEachRemaining(e -> {
            if (!e.getKey().equals("guid") && !e.getKey().equals("version") && !e.getKey().equals("created"))
                item.set(e.getKey(), e.getValue());
        });
        item.put("version", ++version).put("updated", now());
        return item;
    }

    /** The upload as the app's download reads it: each linked guid under its "Guid" name (LINKS). */
    static ObjectNode linked(String collection, JsonNode upload) {
        ObjectNode item = (ObjectNode) upload;
        for (String key : LINKS.getOrDefault(collection, List.of()))
            if (item.has(key)) item.set(key + "Guid", item.remove(key));
        return item;
    }

    Reply created(String collection, Call c) throws IOException {
        if ("Evaluation".equals(collection)) return evaluations(c);
        return json(200, store(collection, linked(collection, c.json())));
    }

    /**
     * The app posts a task's evaluations as one batch ({task, evaluations}, EvaluationWithAnswersUpload); each is
     * kept as the evaluations list serves it (EvaluationWithAnswers): on its task, its answers and note as lists.
     */
    Reply evaluations(Call c) throws IOException {
        JsonNode batch = c.json();
        List<ObjectNode> stored = new ArrayList<>();
        for (JsonNode e : batch.path("evaluations")) {
            ObjectNode item = ((ObjectNode) e).deepCopy();
            String guid = item.path("guid").asText();
            item.put("taskGuid", batch.path("task").asText()).put("userGuid", c.user.path("guid").asText());
            for (JsonNode a : item.withArray("evaluationAnswers"))
                ((ObjectNode) a).put("guid", UUID.randomUUID().toString()).put("evaluationGuid", guid);
            JsonNode note = item.remove("evaluationNote");
            ArrayNode notes = item.putArray("evaluationNote");
            if (note != null && !note.isNull())
                notes.addObject().put("guid", UUID.randomUUID().toString()).put("evaluationGuid", guid).put("noteGuid", note.asText());
            stored.add(store("Evaluation", item));
        }
        return json(200, JSON.createObjectNode().<ObjectNode>set("items", array(stored))
            .put("next_page", false).put("next_page_number", 0));
    }

    Reply updated(String collection, Call c) throws IOException {
        ObjectNode item = change(collection, c.guid(), linked(collection, c.json()));
        return item == null ? notFound() : BODILESS_UPDATES.contains(collection) ? noContent() : json(200, item);
    }

    Reply deleted(String collection, String guid, int code) {
        ObjectNode item = change(collection, guid, JSON.createObjectNode().put("deleted", true));
        if (item == null) return notFound();
        return code == 204 ? new Reply(204, new byte[0], null) : json(code, item);
    }

    /**
     * One page of the items changed after "version" (all of them when it is absent or not above 0),
     * oldest version first, so the client's highest stored version is where the next sync resumes.
     * Items deleted on the server are only sent to a client that already holds a version.
     */
    Reply page(Call c, String collection) {
        long since = c.query.containsKey("version") ? Long.parseLong(c.query.get("version")) : 0;
        int page = c.query.containsKey("page") ? Math.max(1, Integer.parseInt(c.query.get("page"))) : 1;
        int size = seed.path("pageSize").asInt(50);
        List<ObjectNode> changed = items(collection).stream()
            .filter(i -> i.path("version").asLong() > since && (since > 0 || !i.path("deleted").asBoolean()))
            .sorted(Comparator.comparingLong(i -> i.path("version").asLong())).collect(Collectors.toList());
        int from = Math.min(changed.size(), (page - 1) * size), to = Math.min(changed.size(), page * size);
        boolean next = to < changed.size();
        return json(200, JSON.createObjectNode().<ObjectNode>set("items", array(served(collection, changed.subList(from, to))))
            .put("next_page", next).put("next_page_number", next ? page + 1 : 0));
    }

    /** True when the app_version the app sends is below the seed's minAppVersion. */
    boolean outdated(Call c) {
        String[] have = c.query.getOrDefault("app_version", "").replaceAll("[^0-9.]", "").split("\\.");
        String[] need = seed.path("minAppVersion").asText("0").split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length && !have[i].isEmpty() ? Integer.parseInt(have[i]) : 0;
            int n = i < need.length && !need[i].isEmpty() ? Integer.parseInt(need[i]) : 0;
            if (h != n) return h < n;
        }
        return false;
    }

    /** 426, which the app turns into its app-update-required error; the body (AppUpdateInfo) tells where the new app is. */
    Reply appUpdate() {
        JsonNode s = seed.path("settings");
        return json(426, JSON.createObjectNode().put("app_version", s.path("app_version").asText())
            .put("app_url", s.path("app_url").asText()).put("app_checksum", apkChecksum()));
    }

    /** The MD5 of the served app package as hex (what StoredFileImpl.matchesChecksum compares); null without one. */
    String apkChecksum() {
        Blob apk = blobs.get("apk");
        if (apk == null) return null;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(apk.bytes)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** The newest version of each collection, under the names the app's VersionLink keys use; the app
     *  stores each entry as a row (UpdateInfoEntity), which needs a guid: the entity name. */
    ArrayNode updates() {
        ArrayNode out = JSON.createArrayNode();
        collections.forEach((name, items) -> out.addObject().put("guid", name).put("entity", name)
            .put("version", items.stream().mapToLong(i -> i.path("version").asLong()).max().orElse(0)));
        out.addObject().put("guid", "Setting").put("entity", "Setting").put("version", seed.path("settings").path("version").asLong(1));
        return out;
    }

    ObjectNode firstData(String... names) {
        ObjectNode out = JSON.createObjectNode();
        for (String n : names) out.set(n, array(served(n, live(n))));
        return out;
    }

    /** Tasks go out synced: the app stores a downloaded task as it comes and uploads the ones it holds with synced=0 (UserTaskSelection). */
    static List<ObjectNode> served(String collection, List<ObjectNode> items) {
        if (!"Task".equals(collection)) return items;
        return items.stream().map(i -> i.deepCopy().put("synced", true)).collect(Collectors.toList());
    }

    ObjectNode publicUser(ObjectNode user) {
        ObjectNode u = user.deepCopy();
        u.remove(List.of("password", "disabled"));
        return u;
    }

    ObjectNode owner(ObjectNode user) {
        ObjectNode out = JSON.createObjectNode();
        out.set("user", publicUser(user));
        ObjectNode office = find("Office", user.path("officeGuid").asText());
        if (office != null) out.set("office", office);
        Blob signature = blobs.get("signature-" + user.path("guid").asText());
        if (signature != null) out.put("signatureFile", signature.name);
        return out;
    }

    ObjectNode userState(Call c, String field) throws IOException {
        c.user.set(field, c.json());
        return (ObjectNode) c.json();
    }

    /** Tasks nobody holds yet, with their client, object and address written out as the list shows them. */
    ArrayNode unassigned() {
        ArrayNode out = JSON.createArrayNode();
        for (ObjectNode t : live("Task")) {
            if (t.hasNonNull("userGuid") && !t.path("userGuid").asText().isEmpty()) continue;
            ObjectNode client = find("Client", t.path("clientGuid").asText()), object = find("Object", t.path("objectGuid").asText());
            ObjectNode u = out.addObject().put("guid", t.path("guid").asText()).put("title", t.path("title").asText());
            for (String f : List.of("description", "plannedTime", "taskTypePriority")) if (t.has(f)) u.set(f, t.get(f));
            if (client != null) u.put("client", client.path("title").asText());
            if (object != null) u.put("object", object.path("title").asText()).put("address", object.path("address").asText());
        }
        return out;
    }

    /** The app's request for an unassigned task: granted when nobody holds it yet. */
    synchronized Reply requestTask(Call c) {
        ObjectNode t = find("Task", c.guid());
        if (t == null) return notFound();
        boolean free = !t.hasNonNull("userGuid") || t.path("userGuid").asText().isEmpty();
        if (free) change("Task", c.guid(), JSON.createObjectNode().put("userGuid", c.user.path("guid").asText()).put("status", 101));
        return json(200, JSON.createObjectNode().put("result", free));
    }

    Reply assignee(Call c) throws IOException {
        JsonNode b = c.json();
        ObjectNode t = find("Task", b.path("taskId").asText());
        if (t == null) return notFound();
        change("Task", b.path("taskId").asText(), JSON.createObjectNode().put("formerUserGuid", t.path("userGuid").asText(null))
            .put("userGuid", b.path("userId").asText()).put("reassigned", true));
        return noContent();
    }

    /** The client is asked to sign remotely: the task waits for a remote client signature (type 4) from that email. */
    Reply remoteSignature(Call c) throws IOException {
        String email = c.json().path("clientEmail").asText();
        if (email.isEmpty()) return error(400, "invalid_request", "clientEmail is required");
        ObjectNode t = change("Task", c.guid(), JSON.createObjectNode().put("clientEmail", email).put("signatureType", 4));
        if (t == null) return notFound();
        store("RemoteSignRequest", JSON.createObjectNode().put("taskGuid", c.guid()).put("clientEmail", email));
        return json(200, t);
    }

    Reply taskStatus(Call c) throws IOException {
        JsonNode b = c.json();
        ObjectNode changes = JSON.createObjectNode();
        changes.set("status", b.path("status"));
        if (b.has("stopStatusMessage")) changes.set("stopStatusMessage", b.path("stopStatusMessage"));
        if (b.path("status").asInt() >= 400 && b.path("status").asInt() < 500) changes.put("ended", now());
        if (change("Task", c.guid(), changes) == null) return notFound();
        ObjectNode history = ((ObjectNode) b).deepCopy();
        history.put("taskGuid", c.guid()).put("userGuid", c.user.path("guid").asText());
        store("TaskHistory", history.without("guid"));
        return noContent();
    }

    Reply objectHistory(Call c) {
        ArrayNode items = JSON.createArrayNode();
        for (ObjectNode t : live("Task")) {
            if (!c.guid().equals(t.path("objectGuid").asText()) || !t.hasNonNull("ended")) continue;
            ObjectNode client = find("Client", t.path("clientGuid").asText());
            ObjectNode user = users.stream().filter(u -> u.path("guid").asText().equals(t.path("userGuid").asText())).findFirst().orElse(null);
            ObjectNode h = items.addObject().put("guid", t.path("guid").asText()).put("title", t.path("title").asText());
            h.set("ended", t.path("ended"));
            h.put("summary", "/api/v3/tasks/" + t.path("guid").asText() + "/summary");
            if (client != null) h.put("client", client.path("title").asText());
            if (user != null) h.put("user", (user.path("name").asText() + " " + user.path("surname").asText()).trim());
        }
        return json(200, JSON.createObjectNode().<ObjectNode>set("items", items).put("next_page", false).put("next_page_number", 0));
    }

    // ---------------------------------------------------------------------------------- files

    /** Keeps the upload's file part under the key; returns the parsed parts. */
    Map<String, Object> keep(Call c, String key) throws IOException {
        Map<String, Object> parts = multipart(c);
        for (Object v : parts.values())
            if (v instanceof Blob) blobs.put(key, (Blob) v);
        return parts;
    }

    Reply upload(Call c, String collection, String ownerField, String owner, String nameField) throws IOException {
        Map<String, Object> parts = multipart(c);
        Blob file = (Blob) parts.values().stream().filter(v -> v instanceof Blob).findFirst().orElse(null);
        if (file == null) return error(400, "invalid_request", "No file part");
        ObjectNode item = JSON.createObjectNode();
        if (parts.get("guid") instanceof String) item.put("guid", (String) parts.get("guid"));
        item.put(ownerField, owner).put(nameField, file.name).put("contentLength", file.bytes.length);
        if (parts.get("checksum") instanceof String) item.put("checksum", (String) parts.get("checksum"));
        item.put("userGuid", c.user.path("guid").asText());
        item = store(collection, item);
        blobs.put(item.path("guid").asText(), file);
        return json(200, item);
    }

    Reply notePicture(Call c) throws IOException {
        Map<String, Object> parts = multipart(c);
        Reply r = upload(c, "Image", "noteGuid", String.valueOf(parts.get("note")), "originalName");
        ObjectNode image = (ObjectNode) JSON.readTree(r.body);
        return json(200, change("Image", image.path("guid").asText(), JSON.createObjectNode()
            .put("path", "/api/v2/pictures/" + image.path("guid").asText())));
    }

    Reply taskSignature(Call c) throws IOException {
        if (find("Task", c.guid()) == null) return notFound();
        keep(c, "signature-" + c.guid());
        Blob b = blobs.get("signature-" + c.guid());
        if (b == null) return error(400, "invalid_request", "No file part");
        change("Task", c.guid(), JSON.createObjectNode().put("signatureFile", b.name));
        return noContent();
    }

    Reply blob(String key) {
        Blob b = blobs.get(key);
        if (b == null) return notFound();
        return new Reply(200, b.bytes, b.type == null ? "application/octet-stream" : b.type);
    }

    /** A one-page PDF that sums up the task from the store. */
    Reply summary(Call c) {
        ObjectNode t = find("Task", c.guid());
        if (t == null) return notFound();
        List<String> lines = new ArrayList<>();
        lines.add("Task " + t.path("code").asText() + ": " + t.path("title").asText());
        lines.add("Status: " + t.path("status").asText() + "  Ended: " + t.path("ended").asText(""));
        for (ObjectNode m : live("Material"))
            if (c.guid().equals(m.path("taskGuid").asText())) lines.add("Material: " + m.path("title").asText() + " x " + m.path("amount").asText());
        for (ObjectNode w : live("Work"))
            if (c.guid().equals(w.path("taskGuid").asText())) lines.add("Work: " + w.path("title").asText());
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "").replaceAll("[^\\x20-\\x7e]", "?")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Reply(200, pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    /** Form fields come back as strings, file parts as blobs. */
    static Map<String, Object> multipart(Call c) {
        Map<String, Object> parts = new LinkedHashMap<>();
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (m == null || !m.find()) return parts;
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher ctype = Pattern.compile("(?i)content-type: *([^\r\n]+)").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) parts.put(name.group(1), new Blob(file.group(1), ctype.find() ? ctype.group(1) : null,
                content.getBytes(StandardCharsets.ISO_8859_1)));
            else parts.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    // ---------------------------------------------------------------------------------- http

    static String now() { return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME); }

    static ArrayNode array(List<ObjectNode> items) { ArrayNode a = JSON.createArrayNode(); a.addAll(items); return a; }

    static Reply json(int code, JsonNode body) {
        try { return new Reply(code, JSON.writeValueAsBytes(body), "application/json"); }
        catch (IOException e) { throw new IllegalStateException(e); }
    }

    static Reply error(int code, String error, String description) {
        return json(code, JSON.createObjectNode().put("error", error).put("error_description", description).put("code", code));
    }

    /** What the app's Call<ResponseBody> requests take as success (ResponseConverter, BasicNetworkResponse): 204 and no body. */
    static Reply noContent() { return new Reply(204, new byte[0], null); }

    static Reply notFound() { return error(404, "not_found", "Not found"); }

    void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call c = new Call();
            c.ex = ex;
            try (InputStream in = ex.getRequestBody()) { c.body = in.readAllBytes(); }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                c.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            reply = error(404, "not_found", "No such endpoint");
            for (Route r : routes) {
                Matcher m = r.path.matcher(ex.getRequestURI().getPath());
                if (!r.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                c.path = m;
                reply = r.open ? null : authorize(c);
                if (reply == null) synchronized (this) { reply = r.handler.handle(c); }
                break;
            }
        } catch (Exception e) {
            reply = error(400, "invalid_request", String.valueOf(e.getMessage()));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        served.merge(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), 1, Integer::sum);
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.code == 204 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
    }

    // ---------------------------------------------------------------------------------- start

    /** Starts the stand-in on host:port (0 picks a free port); certificates and keys go to dir. */
    public static TaskServer start(String host, int port, Path seedFile, Path dir) throws Exception {
        TaskServer s = new TaskServer((ObjectNode) JSON.readTree(seedFile.toFile()));
        if (s.seed.hasNonNull("apkFile")) {   // the app package /api/v1/apk serves, a path beside the seed
            Path apk = seedFile.toAbsolutePath().getParent().resolve(s.seed.path("apkFile").asText());
            s.blobs.put("apk", new Blob(apk.getFileName().toString(), "application/vnd.android.package-archive", Files.readAllBytes(apk)));
        }
        Files.createDirectories(dir);
        Path keys = dir.resolve("taskserver-key.p12");
        s.certificatePem = dir.resolve("taskserver.pem");
        s.trustStore = dir.resolve("taskserver-trust.p12");
        String password = UUID.randomUUID().toString();
        for (Path p : List.of(keys, s.certificatePem, s.trustStore)) Files.deleteIfExists(p);
        String san = (host.matches("[0-9.]+|.*:.*") ? "ip:" : "dns:") + host + ",ip:127.0.0.1,dns:localhost";
        keytool("-genkeypair", "-alias", "taskserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
            "-dname", "CN=" + host + ", O=Task server stand-in", "-ext", "SAN=" + san,
            "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", password, "-keypass", password);
        keytool("-exportcert", "-rfc", "-alias", "taskserver", "-keystore", keys.toString(), "-storepass", password,
            "-file", s.certificatePem.toString());
        keytool("-importcert", "-noprompt", "-alias", "taskserver", "-file", s.certificatePem.toString(),
            "-keystore", s.trustStore.toString(), "-storetype", "PKCS12", "-storepass", TRUST_PASSWORD);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) { ks.load(in, password.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        s.server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        s.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.server.createContext("/", s::serve);
        s.server.setExecutor(Executors.newFixedThreadPool(4));
        s.server.start();
        return s;
    }

    static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + out);
    }

    public int port() { return server.getAddress().getPort(); }

    /** How many requests for "METHOD /path" were answered. */
    public int served(String request) { return served.getOrDefault(request, 0); }

    public Path certificatePem() { return certificatePem; }

    public Path trustStore() { return trustStore; }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>(Map.of("--host", "127.0.0.1", "--port", "8443",
            "--seed", "stubs/taskserver/seed.json", "--dir", "target/taskserver"));
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        TaskServer s = start(opt.get("--host"), Integer.parseInt(opt.get("--port")), Paths.get(opt.get("--seed")), Paths.get(opt.get("--dir")));
        System.out.println("Task server stand-in on https://" + opt.get("--host") + ":" + s.port());
        System.out.println("Login server name: " + opt.get("--host") + ", domain: :" + s.port());
        System.out.println("Certificate (PEM, for res/raw/user_trust): " + s.certificatePem().toAbsolutePath());
        System.out.println("Trust store for app runs: -Djavax.net.ssl.trustStore=" + s.trustStore().toAbsolutePath()
            + " -Djavax.net.ssl.trustStorePassword=" + TRUST_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }
}
