/*
 * Declares an empty class; creating one has no effect.
 */
package syrodor.realm.filesystem.tree;

public class FileTreeHelper {
}
