/*
 * The stub server's data (part of the stand-in for the app's server): named collections of JSON
 * records, seeded from the plain data files stubs/data/*.json (each file's top-level keys are
 * collections) and, when a file is given, written back to it after every change.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Store {

    private final ObjectNode root;
    private File file;

    private Store(ObjectNode root) {
        this.root = root;
    }

    /** A fresh copy of the seed data: every stubs/data/*.json merged into one. */
    public static Store seed(File dir) {
        ObjectNode root = StubServer.JSON.createObjectNode();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                try {
                    root.setAll((ObjectNode) StubServer.JSON.readTree(f));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return new Store(root);
    }

    public static Store load(File f) throws IOException {
        return new Store((ObjectNode) StubServer.JSON.readTree(f));
    }

    public void saveTo(File f) {
        file = f;
        save();
    }

    /** Writes the data to its file, when it has one. */
    public void save() {
        if (file == null) {
            return;
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            StubServer.JSON.writerWithDefaultPrettyPrinter().writeValue(file, root);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The collection of that name, made empty the first time. */
    public ArrayNode list(String name) {
        JsonNode n = root.get(name);
        return n instanceof ArrayNode ? (ArrayNode) n : root.putArray(name);
    }

    /** A new record in a collection, with the next id. */
    public ObjectNode add(String name) {
        ObjectNode o = list(name).addObject();
        o.put("id", nextId());
        return o;
    }

    /** The next id, unique over all collections. */
    public String nextId() {
        long id = root.path("nextId").asLong(1000) + 1;
        root.put("nextId", id);
        return String.valueOf(id);
    }

    /** The first record whose field holds that value, or null. */
    public ObjectNode find(String name, String field, String value) {
        for (JsonNode n : list(name)) {
            if (value != null && value.equals(n.path(field).asText())) {
                return (ObjectNode) n;
            }
        }
        return null;
    }

    /** Every record whose field holds that value. */
    public List<ObjectNode> all(String name, String field, String value) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : list(name)) {
            if (value != null && value.equals(n.path(field).asText())) {
                out.add((ObjectNode) n);
            }
        }
        return out;
    }

    public boolean remove(String name, String field, String value) {
        for (Iterator<JsonNode> it = list(name).iterator(); it.hasNext(); ) {
            if (value != null && value.equals(it.next().path(field).asText())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** A page of a list, pages counted from 1. */
    public static ArrayNode page(List<? extends JsonNode> all, int pageNum, int pageSize) {
        ArrayNode out = StubServer.JSON.createArrayNode();
        int from = Math.max(pageNum - 1, 0) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
