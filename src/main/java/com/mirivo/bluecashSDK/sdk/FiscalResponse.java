/*
 * A name-to-text map filled by put; the typed getters trim and parse the stored text on every
 * call, and nothing is checked at put time.
 */
package com.mirivo.bluecashSDK.sdk;

import java.util.LinkedHashMap;

/**
 * One reply of the fiscal device, its fields kept by name in the order they were put. The typed
 * getters parse the stored text (surrounding spaces ignored); a missing key gives null from get and
 * getString, and a NumberFormatException from the number getters unless a default is given.
 */
public class FiscalResponse {

    private final LinkedHashMap<String, String> values;

    public FiscalResponse(int size) {
        // Only a capacity; 0 or a negative size becomes 1, since LinkedHashMap rejects a negative
        // capacity.
        values = new LinkedHashMap<>(Math.max(size, 1));
    }

    public void put(String key, String value) {
        // Putting an existing key replaces its value but keeps its original place in the order.
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        return values.get(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(text(key));
    }

    /** Returns def when the key is missing or its value is empty. */
    public int getInt(String key, int def) {
        String v = values.get(key);
        // " 7 " gives 7 and "  " gives def, but "x" still throws NumberFormatException.
        return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
    }

    public long getLong(String key) {
        return Long.parseLong(text(key));
    }

    public double getDouble(String key) {
        return Double.parseDouble(text(key));
    }

    private String text(String key) {
        String v = values.get(key);
        if (v == null) {
            throw new NumberFormatException("No value for \"" + key + "\"");
        }
        return v.trim();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
