// Adapter to Gson (served): its JsonSyntaxException under the obfuscated name, thrown by j on bad JSON.
package com.a.a;

import com.google.gson.JsonParseException;

public class aa extends JsonParseException {
    public aa(String message, Throwable cause) {
        super(message, cause);
    }
}
