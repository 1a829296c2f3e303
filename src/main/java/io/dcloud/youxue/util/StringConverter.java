/*
 * Gson adapter for String values: reading returns the JSON primitive's text, and writing turns
 * null or the literal text "null" into an empty string.
 */
package io.dcloud.youxue.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class StringConverter implements JsonSerializer<String> , JsonDeserializer<String> {
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsJsonPrimitive requires a primitive, so a JSON object or array here throws; a number
        // or boolean comes back as its text, so 12 becomes "12".
        return json.getAsJsonPrimitive().getAsString();
    }
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        //如果本来是null或者是null字符串就直接给一个空字符串
        if (src==null || src.equals("null")){
            return new JsonPrimitive("");
        }
        return new JsonPrimitive(src.toString());
    }
}
