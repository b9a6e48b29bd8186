// Stand-in for the maker's com.galdarix.library (not served by any registry): JSON text to object, over Gson, honouring @JsonField names.
package com.galdarix.library.json;

public class JsonConverter {
    public static <T> T fromJson(String json, Class<T> type) {
        return Json.GSON.fromJson(json, type);
    }
}
