/*
 * Stand-in for the host platform's FileServiceFactory (not the host's code).
 */
package unnamed;

public class FileServiceFactory {
    public static FileService getAttachmentFileService() {
        return new FileService();
    }
}
