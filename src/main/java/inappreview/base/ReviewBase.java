/*
 * Empty abstract base class that declares no members.
 */
package inappreview.base;

public abstract class ReviewBase {
}
