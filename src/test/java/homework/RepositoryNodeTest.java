/*
 * Builds a temporary index whose nested repository names a file in a subdirectory, then checks
 * that the repository's url resolves against the outer index's directory and that the inner index
 * is read.
 */
package homework;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.tree.TreeNode;

import org.junit.Test;

public class RepositoryNodeTest {

    /**
     * The timeout fails the test, rather than hanging it, if reading an index blocks.
     */
    @Test(timeout = 20000)
    public void aRepositoryInADirectoryResolvesAgainstItsIndexFile() throws Exception {
        File dir = Files.createTempDirectory("repo").toFile();
        File sub = new File(dir, "sub");
        sub.mkdir();
        File index = new File(dir, "index.xml");
        File inner = new File(sub, "inner.xml");
        Files.write(index.toPath(), ("<INDEX><DIRECTORY name=\"Course\">"
                + "<REPOSITORY index=\"sub/inner.xml\">Inner</REPOSITORY></DIRECTORY></INDEX>")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(inner.toPath(), ("<INDEX><PROBLEM url=\"p.xml\"><TITLE>P</TITLE></PROBLEM></INDEX>")
                .getBytes(StandardCharsets.UTF_8));
        try {
            RepositoryNode local = new RepositoryNode("Local", index.getPath(), null);
            assertEquals(1, local.getChildCount());
            TreeNode directory = local.getChildAt(0);
            RepositoryNode repository = (RepositoryNode)directory.getChildAt(0);
            // The relative "sub/inner.xml" must come back as the path of the file under the
            // temporary directory.
            assertEquals(inner.getPath(), repository.getUrl());
            assertEquals(1, repository.getChildCount());
        } finally {
            // Files go before their directories, since File.delete leaves a non-empty directory in
            // place.
            inner.delete();
            index.delete();
            sub.delete();
            dir.delete();
        }
    }
}
