/*
 * Base for the content data classes. It gives each one a reflection-based toString and a Gson
 * conversion to a JSON string or tree. Subclass fields are included because both Gson and the
 * reflection builder read the runtime class.
 */
package com.brilavan.superstar.content.item;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ContentBase {
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this); //To print all fields
    }

    /**
     * convert to json
     */
    public String toJson(){
        // A new Gson is built on each call, so nothing is shared between calls.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * convert to JsonElement
     */
    public JsonElement toJsonElement(){
        JsonParser jsonParser = new JsonParser();

        // The tree is made by writing the object out as text and parsing it back, so it holds
        // exactly what toJson emits. With Gson defaults, null fields are left out: a fresh
        // UserMeta gives {"user_id":-1}.
        return  jsonParser.parse(toJson());
    }
}
