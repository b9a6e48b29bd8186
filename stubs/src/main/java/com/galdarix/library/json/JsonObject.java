// Stand-in for the maker's com.galdarix.library (not served by any registry): JSON object builder.
package com.galdarix.library.json;

import com.google.gson.JsonElement;

public class JsonObject {
    private final com.google.gson.JsonObject tree;

    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    JsonObject(com.google.gson.JsonObject tree) {
        this.tree = tree;
    }

    public JsonObject put(String key, Object value) {
        JsonElement element = value instanceof JsonObject ? ((JsonObject) value).tree : Json.GSON.toJsonTree(value);
        tree.add(key, element);
        return this;
    }

    public String toJsonString() {
        return tree.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
