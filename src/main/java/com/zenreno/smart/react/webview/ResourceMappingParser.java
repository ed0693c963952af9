package com.zenreno.smart.react.webview;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import pathutils.SerialDescriptors;

public abstract class ResourceMappingParser {
    /**
     * Matches the shape of a URI scheme: a letter, then letters, digits, '+', '.' or '-'.
     */
    public static final Regex SCHEME_REGEX = new Regex("[A-Za-z][A-Za-z0-9+.-]*");

    /**
     * Returns the value only for a JSON boolean primitive; an absent key, a JSON null or a string
     * such as "true" gives false.
     */
    public static boolean readBoolean(com.google.gson.JsonObject json, String key) {
        Object obj;
        Object element = json.get(key);
        if (element != null) {
            com.google.gson.JsonElement value = null;
            if (element instanceof com.google.gson.JsonNull) {
                obj = null;
            } else {
                obj = element;
            }
            if (obj != null) {
                if (obj instanceof com.google.gson.JsonPrimitive && ((com.google.gson.JsonElement) obj).getAsJsonPrimitive().isBoolean()) {
                    value = (com.google.gson.JsonElement) obj;
                }
                if (value != null) {
                    return value.getAsBoolean();
                }
            }
        }
        return false;
    }

    public static LocalResourceMapping parse(com.google.gson.JsonObject json) {
        LocalResourceMapping localResourceMapping;
        String readString = readString(json, "scheme");
        if (readString != null) {
            // The scheme must first match the pattern and then equal "https" ignoring case;
            // anything else makes parse return null.
            if (!SCHEME_REGEX.matches(readString)) {
                readString = null;
            }
            if (readString != null && readString.equalsIgnoreCase("https")) {
                String readString2 = readString(json, "host");
                if (readString2 != null) {
                    // A blank host is rejected; otherwise only the fixed host, ignoring case, is
                    // accepted.
                    if (StringsKt.isBlank(readString2)) {
                        readString2 = null;
                    }
                    if (readString2 != null && readString2.equalsIgnoreCase("webapp.example")) {
                        String readString3 = readString(json, "pathPrefix");
                        // A missing prefix defaults to the root "/".
                        if (readString3 == null) {
                            readString3 = "/";
                        }
                        // The prefix must be absolute; it is normalized to "/segment/" form
                        String normalizedPrefix;
                        String trimmed;
                        // The prefix must start with '/' before its outer slashes are trimmed and
                        // the rest sanitized, so "docs/" is rejected while "/docs" and "/docs/"
                        // normalize alike. An empty trimmed result becomes "/".
                        if (StringsKt.startsWith(readString3, '/', false) && (trimmed = SerialDescriptors.sanitizePath(StringsKt.trim(readString3, new char[]{'/'}))) != null) {
                            normalizedPrefix = trimmed.length() != 0 ? androidx.camera.camera2.internal.OooOO0O_2.OooOO0o("/", trimmed, "/") : "/";
                        } else {
                            normalizedPrefix = null;
                        }
                        if (normalizedPrefix != null) {
                            String readString4 = readString(json, "rootPath");
                            if (readString4 != null && StringsKt.startsWith(readString4, "asset://", false) && SerialDescriptors.sanitizePath(StringsKt.removePrefix(readString4, "asset://")) != null) {
                                String readString5 = readString(json, "indexFile");
                                if (readString5 == null) {
                                    readString5 = "index.html";
                                }
                                String sanitizedIndex = SerialDescriptors.sanitizePath(readString5);
                                // An index name that sanitizes to null or to empty rejects the
                                // whole mapping.
                                if (sanitizedIndex != null && sanitizedIndex.length() != 0) {
                                    // Both flags default to false when they are absent or not
                                    // booleans.
                                    localResourceMapping = new LocalResourceMapping(normalizedPrefix, readString4, readString5, readBoolean(json, "spaFallback"), readBoolean(json, "allowCors"));
                                    return localResourceMapping;
                                }
                            }
                        }
                    }
                }
            }
        }
        localResourceMapping = null;
        return localResourceMapping;
    }

    /**
     * Returns the text only for a JSON string primitive; numbers, booleans, objects, arrays, JSON
     * null and absent keys give null.
     */
    public static String readString(com.google.gson.JsonObject json, String key) {
        Object obj;
        Object element = json.get(key);
        if (element != null) {
            com.google.gson.JsonElement value = null;
            if (element instanceof com.google.gson.JsonNull) {
                obj = null;
            } else {
                obj = element;
            }
            if (obj != null) {
                if (obj instanceof com.google.gson.JsonPrimitive && ((com.google.gson.JsonElement) obj).getAsJsonPrimitive().isString()) {
                    value = (com.google.gson.JsonElement) obj;
                }
                if (value != null) {
                    return value.getAsString();
                }
            }
        }
        return null;
    }
}
