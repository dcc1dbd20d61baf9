/*
 * Stand-in for the host platform's attachment file service: it writes each file under the folder
 * that the system property attachment.dir names, by default attachments under the temp folder,
 * and answers the file's path there (not the host's code).
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileService {
    public String upload(FileItem item) throws IOException {
        Path root = Paths.get(System.getProperty("attachment.dir",
                Paths.get(System.getProperty("java.io.tmpdir"), "attachments").toString()));
        Path target = root.resolve(item.path.replaceFirst("^/+", ""));
        Files.createDirectories(target.getParent());
        Files.copy(item.in, target, StandardCopyOption.REPLACE_EXISTING);
        return target.toString();
    }
}
