package syrodor.cabinet;

/**
 * Marks the owner of the file links (FileItem) between layout items. A FileEvent keeps its file
 * only when a Cabinet fired it.
 */
public interface Cabinet {
}
