/*
 * Declares an empty final class with no fields or methods, which cannot be subclassed.
 */
package app.placeholder;

public final class UnusedType {
}
