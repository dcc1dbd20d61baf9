/*
 * Stand-in for the host platform's FileItem, a file to hand to the file service (not the host's code).
 */
package unnamed;

import java.io.InputStream;

public class FileItem {
    final String fileName;
    final String path;
    final InputStream in;

    public FileItem(String fileName, String path, InputStream in) {
        this.fileName = fileName;
        this.path = path;
        this.in = in;
    }
}
