/*
 * Builds Gson configurations whose deserializers reject JSON values of the wrong kind instead of
 * converting them. typeSafeGsonBuilder registers the nested strict deserializers for booleans,
 * ints, shorts, longs, strings and JsonArray. Each deserializer checks the element's kind, and for
 * int and short also its range, and throws JsonParseException on a mismatch. GsonBuilder() starts
 * from that builder and adds a collection adapter factory.
 */
package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StrictTypeAdapter {
    //Returns GsonBuilder with type-safe primitive adapters
    public static GsonBuilder typeSafeGsonBuilder(){
        // A new builder is made on each call, so a caller can add its own adapters or options
        // without changing the builders other callers get.
        GsonBuilder gsonBuilder = new GsonBuilder();

        //The following JsonDeserializers won't accept values which does not match the expected types.
        gsonBuilder.registerTypeAdapter(boolean.class, new JsonBooleanDeserializer());
        gsonBuilder.registerTypeAdapter(Boolean.class, new JsonBooleanDeserializer());

        gsonBuilder.registerTypeAdapter(int.class, new JsonIntegerDeserializer());
        gsonBuilder.registerTypeAdapter(Integer.class, new JsonIntegerDeserializer());

        gsonBuilder.registerTypeAdapter(short.class, new JsonShortDeserializer());
        gsonBuilder.registerTypeAdapter(Short.class, new JsonShortDeserializer());

        gsonBuilder.registerTypeAdapter(long.class, new JsonLongDeserializer());
        gsonBuilder.registerTypeAdapter(Long.class, new JsonLongDeserializer());

        // Only JSON strings pass, so a number such as 42 is rejected rather than read as the text
        // "42".
        gsonBuilder.registerTypeAdapter(String.class, new JsonStringDeserializer());

        //No specific deserializer is predicted for JsonArray, so we register our own.
        gsonBuilder.registerTypeAdapter(JsonArray.class,  new JsonArrayDeserializer());

        return gsonBuilder;
    }
    //Returns GsonBuilder with type-safe primitive adapters and null-checked collections
    public static GsonBuilder GsonBuilder(){
        // Takes the builder from typeSafeGsonBuilder and also registers
        // NullCheckCollectionAdapterFactory on it before returning it.
        return typeSafeGsonBuilder().registerTypeAdapterFactory(new NullCheckCollectionAdapterFactory());
    }
    //Type safe adapters

    //The following classes use strict type checks and make sure primitive types cannot be silently cast down.
    //For example, getAsJsonPrimitive().isNumber() should be checked before some obj is cast to double
    public static class JsonBooleanDeserializer implements JsonDeserializer<Boolean> {
        private JsonBooleanDeserializer() {}

        @Override
        public Boolean deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            // getAsJsonPrimitive throws IllegalStateException for an object or array before this
            // check runs; among primitives only true and false pass, so "true" or 1 is rejected.
            if (!json.getAsJsonPrimitive().isBoolean()) throw new JsonParseException(json + " is not boolean value");
            return json.getAsJsonPrimitive().getAsBoolean();
        }
    }
    public static class JsonIntegerDeserializer implements JsonDeserializer<Integer> {
        private JsonIntegerDeserializer() {}

        @Override
        public Integer deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            // The number is read as a long so the bounds can be compared without int overflow; for
            // example 3000000000 is above 2147483647 and is rejected before it reaches getAsInt.
            if (!jsonPrimitive.isNumber() || jsonPrimitive.getAsLong() > Integer.MAX_VALUE || jsonPrimitive.getAsLong() < Integer.MIN_VALUE)
                throw new JsonParseException(json + " is not valid int value");
            return jsonPrimitive.getAsInt();
        }
    }
    public static class JsonShortDeserializer implements JsonDeserializer<Short> {
        private JsonShortDeserializer() {}

        @Override
        public Short deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            // Same range test with short bounds: 40000 is above 32767 and fails, while -32768
            // passes.
            if (!jsonPrimitive.isNumber() || jsonPrimitive.getAsLong() > Short.MAX_VALUE || jsonPrimitive.getAsLong() < Short.MIN_VALUE)
                throw new JsonParseException(json + " is not valid short value");
            return jsonPrimitive.getAsShort();
        }
    }
    public static class JsonLongDeserializer implements JsonDeserializer<Long> {
        private JsonLongDeserializer() {}

        @Override
        public Long deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            // Only the number kind is checked here, with no separate range test.
            if (!json.getAsJsonPrimitive().isNumber()) throw new JsonParseException(json + " is not valid long value");
            return json.getAsJsonPrimitive().getAsLong();
        }
    }
    public static class JsonStringDeserializer implements JsonDeserializer<String> {
        private JsonStringDeserializer() {}

        @Override
        public String deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            // isString is false for numbers and booleans, so 42 or true fails instead of becoming
            // its text.
            if (!json.getAsJsonPrimitive().isString()) throw new JsonParseException(json + " is not String value");
            return json.getAsJsonPrimitive().getAsString();
        }
    }
    public static class JsonArrayDeserializer implements JsonDeserializer<JsonArray> {
        private JsonArrayDeserializer() {}

        @Override
        public JsonArray deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            JsonElement object = json;
            // An object or a primitive fails this check; an array is returned as the same element
            // viewed as a JsonArray.
            if (!object.isJsonArray()) throw new JsonParseException(json + " is not valid JsonArray");
            return object.getAsJsonArray();
        }
    }

    /**
     * Reads tokens straight from the JsonReader, unlike JsonStringDeserializer, which works on an
     * already parsed tree.
     */
    public static class JsonStringTypeAdapter extends TypeAdapter<String> {
        private JsonStringTypeAdapter() {}

        @Override
        public String read(JsonReader in) throws IOException {
            // A JSON null peeks as NULL, not STRING, so it is rejected along with numbers and
            // booleans.
            if (in.peek() != JsonToken.STRING) throw new JsonParseException("Invalid type or null provided for String value");
            return in.nextString();
        }
        @Override
        public void write(JsonWriter out, String value) throws IOException { out.value(value);}
    }

}
