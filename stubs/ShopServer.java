/*
 * Stand-in for the shop's server, which can't be had here: a small working replacement, JDK only.
 * It answers search/goods and search/store from stubs/shop.tsv: the keyword matches the name
 * (blank or absent: all), filter "self" (and the store sort "self") keeps self-operated ones,
 * sort "price_asc"/"price_desc" orders by price, else nearest first; page and count pick a page,
 * and paginated.more tells whether another follows.
 * Run from the project's root: java stubs/ShopServer.java [port], 18080 by default (the app's
 * server_url setting). Tests start it in-process with ShopServer.start(port).
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Shop server stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : "18080") + "/");
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = Files.readAllLines(Path.of("stubs/shop.tsv")).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#")).map(line -> line.split("\t")).toList();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String kind = path.equals("/search/goods") ? "goods" : path.equals("/search/store") ? "store" : null;
            String body;
            try {
                body = kind == null ? error("unknown api " + path) : search(rows, kind, query(exchange.getRequestURI().getRawQuery()));
            } catch (NumberFormatException e) {
                body = error("bad page or count");
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String search(List<String[]> rows, String kind, Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").trim().toLowerCase();
        String sort = query.getOrDefault("sort", "");
        boolean self = "self".equals(query.get("filter")) || kind.equals("store") && sort.equals("self");
        int column = sort.startsWith("price") ? 2 : 4;
        Comparator<String[]> order = Comparator.comparingDouble(row -> Double.parseDouble(row[column]));
        List<String[]> found = rows.stream()
                .filter(row -> row[0].equals(kind) && row[1].toLowerCase().contains(keyword) && (!self || row[3].equals("1")))
                .sorted(sort.equals("price_desc") ? order.reversed() : order).toList();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int count = Integer.parseInt(query.getOrDefault("count", "10"));
        if (page < 1 || count < 1) {
            throw new NumberFormatException();
        }
        StringBuilder data = new StringBuilder();
        for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) {
            String[] row = found.get(i);
            data.append(data.length() == 0 ? "" : ",").append("{\"name\":\"").append(row[1].replace("\\", "\\\\").replace("\"", "\\\""))
                    .append(kind.equals("goods") ? "\",\"price\":\"" + row[2] : "")
                    .append("\",\"self\":").append(row[3]).append(",\"distance\":\"").append(row[4]).append("\"}");
        }
        return "{\"status\":{\"succeed\":1},\"data\":[" + data + "],\"paginated\":{\"total\":" + found.size()
                + ",\"count\":" + count + ",\"more\":" + (page * count < found.size() ? 1 : 0) + "}}";
    }

    static String error(String text) {
        return "{\"status\":{\"succeed\":0,\"error_code\":400,\"error_desc\":\"" + text + "\"}}";
    }
}
