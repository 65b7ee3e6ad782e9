// Adapter to Gson (served): com.google.gson.Gson under the obfuscated name that the project calls.
package com.a.a;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** a(String, Class) is fromJson, a(Object) is toJson; bad JSON comes out as {@link aa}. */
public final class j {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new aa(e.getMessage(), e);
        }
    }

    public String a(Object src) {
        return gson.toJson(src);
    }
}
