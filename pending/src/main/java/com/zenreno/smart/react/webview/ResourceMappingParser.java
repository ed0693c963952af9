package com.zenreno.smart.react.webview;

import kotlin.text.Regex;
import kotlin.text.o0OOO0o_2;
import kotlin.text.o0OoOo0_2;

import pathutils.SerialDescriptors;

/**
 * Builds LocalResourceMapping values from JSON objects. Any failed check yields null rather than
 * an exception.
 */
public abstract class ResourceMappingParser {
    /**
     * URI scheme grammar: a letter followed by letters, digits, '+', '.' or '-'.
     */
    public static final Regex SCHEME_REGEX = new Regex("[A-Za-z][A-Za-z0-9+.-]*");

    /**
     * A missing key, an element of the excluded kind, or a primitive not holding a Boolean all
     * read as false. A string such as "true" is not coerced.
     */
    public static boolean readBoolean(com.google.gson.OooOOO0_2 json, String key) {
        Object obj;
        Object element = json.OooOO0O(key);
        if (element != null) {
            com.google.gson.OooOO0_2 value = null;
            if (element instanceof com.google.gson.OooOO0O_2) {
                obj = null;
            } else {
                obj = element;
            }
            if (obj != null) {
                if (obj instanceof com.google.gson.OooOOO_2 && ((com.google.gson.OooOO0_2) obj).OooO0o().Ooooooo instanceof Boolean) {
                    value = (com.google.gson.OooOO0_2) obj;
                }
                if (value != null) {
                    return value.OooO0O0();
                }
            }
        }
        return false;
    }

    /**
     * Returns null unless scheme equals https and host equals webapp.example, both compared
     * case-insensitively.
     */
    public static LocalResourceMapping parse(com.google.gson.OooOOO0_2 json) {
        LocalResourceMapping localResourceMapping;
        String readString = readString(json, "scheme");
        if (readString != null) {
            if (!SCHEME_REGEX.matches(readString)) {
                readString = null;
            }
            if (readString != null && readString.equalsIgnoreCase("https")) {
                String readString2 = readString(json, "host");
                if (readString2 != null) {
                    if (o0OoOo0_2.Oooooo0(readString2)) {
                        readString2 = null;
                    }
                    if (readString2 != null && readString2.equalsIgnoreCase("webapp.example")) {
                        String readString3 = readString(json, "pathPrefix");
                        if (readString3 == null) {
                            // An absent prefix maps the whole origin.
                            readString3 = "/";
                        }
                        // The prefix must be absolute; it is normalized to "/segment/" form
                        String normalizedPrefix;
                        String trimmed;
                        if (o0OoOo0_2.o0ooOoO(readString3, '/') && (trimmed = SerialDescriptors.sanitizePath(o0OoOo0_2.o00000O0(readString3, '/'))) != null) {
                            // A sanitized prefix of "app/v2" becomes "/app/v2/", and an empty one
                            // becomes "/". A non-root prefix therefore always begins and ends with
                            // a slash.
                            normalizedPrefix = trimmed.length() != 0 ? androidx.camera.camera2.internal.OooOO0O_2.OooOO0o("/", trimmed, "/") : "/";
                        } else {
                            normalizedPrefix = null;
                        }
                        if (normalizedPrefix != null) {
                            String readString4 = readString(json, "rootPath");
                            // rootPath is stored unchanged. The resolver re-derives its sanitized
                            // form on every request.
                            if (readString4 != null && o0OOO0o_2.OoooO(readString4, "asset://", false) && SerialDescriptors.sanitizePath(o0OoOo0_2.o00Ooo(readString4, "asset://")) != null) {
                                String readString5 = readString(json, "indexFile");
                                if (readString5 == null) {
                                    // This default applies only when the key is absent. An
                                    // explicit value that sanitizes to empty rejects the whole
                                    // mapping.
                                    readString5 = "index.html";
                                }
                                String sanitizedIndex = SerialDescriptors.sanitizePath(readString5);
                                if (sanitizedIndex != null && sanitizedIndex.length() != 0) {
                                    // The raw indexFile is stored, not sanitizedIndex. The
                                    // resolver sanitizes it again before each use.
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
     * Returns null for a missing key or for any value not holding a String. Numbers and booleans
     * are not converted to text.
     */
    public static String readString(com.google.gson.OooOOO0_2 json, String key) {
        Object obj;
        Object element = json.OooOO0O(key);
        if (element != null) {
            com.google.gson.OooOO0_2 value = null;
            if (element instanceof com.google.gson.OooOO0O_2) {
                obj = null;
            } else {
                obj = element;
            }
            if (obj != null) {
                if (obj instanceof com.google.gson.OooOOO_2 && ((com.google.gson.OooOO0_2) obj).OooO0o().Ooooooo instanceof String) {
                    value = (com.google.gson.OooOO0_2) obj;
                }
                if (value != null) {
                    return value.OooO0oO();
                }
            }
        }
        return null;
    }
}
