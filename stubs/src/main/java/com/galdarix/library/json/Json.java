// Stand-in for the maker's com.galdarix.library (not served by any registry): object to JSON tree, over Gson, honouring @JsonField names.
package com.galdarix.library.json;

import com.galdarix.library.json.annotation.JsonField;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

public class Json {
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonField field = f.getAnnotation(JsonField.class);
            return field != null ? field.name() : f.getName();
        }
    }).create();

    /** The object's fields (superclass fields included) as a JSON object. */
    public static JsonObject toJson(Object object) {
        return new JsonObject(GSON.toJsonTree(object).getAsJsonObject());
    }
}
