/*
 * Answers HTTP GET requests: query decodes the URL parameters, directions or distanceMatrix turns
 * the coordinates into JSON through point, meters, distance and duration, and reply sends that
 * JSON with status 200.
 */
package stubs.directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for Google's Directions and Distance Matrix web services (the /maps/api/directions/json and
 * /maps/api/distancematrix/json endpoints of the app's GoogleApis), which cannot be reached here. It
 * computes its answers from the coordinates it is given: each leg is the straight line (great-circle
 * distance) between two consecutive points, driven at 50 km/h; the route's polyline joins the points.
 * A point that is not "lat,lng" cannot be placed, which the answer reports as Google does (NOT_FOUND).
 * The app reaches it through its directions setting (AppSettingsImpl.getDirectionsBaseUrl, preference
 * "directions_base_url"), whose default is Google's host. JDK only.
 *
 * Run: java stubs/directions/DirectionsServer.java [--host 127.0.0.1] [--port 8480]
 */
public class DirectionsServer {

    static final double EARTH_RADIUS_M = 6_371_008.8;
    static final double METERS_PER_SECOND = 50_000 / 3600.0;

    private final HttpServer http;

    private DirectionsServer(HttpServer http) {
        this.http = http;
    }

    public static DirectionsServer start(String host, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        // Only origin, destination, waypoints, origins and destinations are read; a key, a travel
        // mode or any other parameter is ignored, whereas Google requires a key and routes by
        // mode.
        http.createContext("/maps/api/directions/json", e -> reply(e, directions(query(e))));
        http.createContext("/maps/api/distancematrix/json", e -> reply(e, distanceMatrix(query(e))));
        http.start();
        return new DirectionsServer(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String host = "127.0.0.1";
        int port = 8480;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--host")) host = args[i + 1];
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        }
        DirectionsServer server = start(host, port);
        System.out.println("directions stand-in on http://" + host + ":" + server.port());
    }

    /** One route through origin, the waypoints (in the given order) and destination. */
    static String directions(Map<String, String> q) {
        List<String> stops = new ArrayList<>();
        stops.add(q.getOrDefault("origin", ""));
        // Google reorders the waypoints when the list starts with optimize:true and reports a
        // waypoint_order, but this stub drops that entry and keeps the stops in the given order.
        for (String w : q.getOrDefault("waypoints", "").split("\\|")) {
            if (!w.isEmpty() && !w.startsWith("optimize:")) stops.add(w);
        }
        stops.add(q.getOrDefault("destination", ""));
        List<double[]> points = new ArrayList<>();
        for (String stop : stops) {
            double[] p = point(stop);
            if (p == null) return "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
            points.add(p);
        }
        StringBuilder legs = new StringBuilder();
        for (int i = 1; i < points.size(); i++) {
            if (i > 1) legs.append(',');
            double[] a = points.get(i - 1), b = points.get(i);
            legs.append("{\"distance\":").append(distance(meters(a, b)))
                .append(",\"duration\":").append(duration(meters(a, b)))
                .append(",\"start_address\":\"").append(stops.get(i - 1)).append('"')
                .append(",\"end_address\":\"").append(stops.get(i)).append('"')
                .append(",\"start_location\":").append(location(a))
                .append(",\"end_location\":").append(location(b)).append('}');
        }
        return "{\"status\":\"OK\",\"geocoded_waypoints\":[],\"routes\":[{\"summary\":\"straight line\",\"legs\":["
            + legs + "],\"overview_polyline\":{\"points\":\"" + polyline(points).replace("\\", "\\\\") + "\"}}]}";
    }

    /** Every origin against every destination. */
    static String distanceMatrix(Map<String, String> q) {
        String[] origins = q.getOrDefault("origins", "").split("\\|");
        String[] destinations = q.getOrDefault("destinations", "").split("\\|");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < origins.length; i++) {
            if (i > 0) rows.append(',');
            rows.append("{\"elements\":[");
            for (int j = 0; j < destinations.length; j++) {
                if (j > 0) rows.append(',');
                double[] a = point(origins[i]), b = point(destinations[j]);
                if (a == null || b == null) {
                    rows.append("{\"status\":\"NOT_FOUND\"}");
                } else {
                    rows.append("{\"status\":\"OK\",\"distance\":").append(distance(meters(a, b)))
                        .append(",\"duration\":").append(duration(meters(a, b))).append('}');
                }
            }
            rows.append("]}");
        }
        return "{\"status\":\"OK\",\"origin_addresses\":" + quoted(origins) + ",\"destination_addresses\":"
            + quoted(destinations) + ",\"rows\":[" + rows + "]}";
    }

    /** "54.6872,25.2797" as {lat, lng}; null for anything else (an address cannot be placed here). */
    static double[] point(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle (haversine) distance in meters. */
    static long meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h)));
    }

    static String distance(long meters) {
        return String.format(Locale.US, "{\"text\":\"%.1f km\",\"value\":%d}", meters / 1000.0, meters);
    }

    static String duration(long meters) {
        long seconds = Math.round(meters / METERS_PER_SECOND);
        // The text is always whole minutes, so 100 km takes 7200 s and reads "120 mins", whereas
        // Google writes longer times in hours and minutes.
        return String.format(Locale.US, "{\"text\":\"%d mins\",\"value\":%d}", Math.round(seconds / 60.0), seconds);
    }

    static String location(double[] p) {
        return String.format(Locale.US, "{\"lat\":%s,\"lng\":%s}", p[0], p[1]);
    }

    /** Google's encoded polyline format (1e5 precision, zig-zag, 5-bit chunks from 63). */
    static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static String quoted(String[] values) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) out.append(i > 0 ? "," : "").append('"').append(values[i]).append('"');
        return out.append(']').toString();
    }

    static Map<String, String> query(HttpExchange e) {
        Map<String, String> q = new HashMap<>();
        String raw = e.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static void reply(HttpExchange e, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        e.sendResponseHeaders(200, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }
}
