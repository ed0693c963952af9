/*
 * Another final class with no members, state or behavior.
 */
package app.imagecell;

public final class ImageCellPlaceholderAlt {
}
