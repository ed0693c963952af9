package resolution;

/**
 * The outcome of resolving a WebView request against the local resource mappings: found, missing,
 * rejected or not matched.
 */
public abstract class AppSettings {
}
