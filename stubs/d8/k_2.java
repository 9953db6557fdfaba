package d8;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.Writer;
import java.lang.reflect.Type;

/**
 * com.google.gson.Gson under its shrunk name: holds a default Gson and hands each call on.
 * newJsonWriter serves the lines that read Gson's private settings.
 */
public final class k_2 {
    private final Gson gson = new Gson();

    /** fromJson(json, type) */
    public Object a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** toJson(value, type, writer) */
    public void c(Object value, Type type, JsonWriter writer) {
        gson.toJson(value, type, writer);
    }

    /** A JsonWriter set up with this Gson's settings (formatting, HTML-safe, strictness, nulls). */
    public JsonWriter newJsonWriter(Writer writer) throws java.io.IOException {
        return gson.newJsonWriter(writer);
    }
}
