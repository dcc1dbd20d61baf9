/*
 * Stand-in for the host platform's AttachmentServiceHelper: the attachment panels' entries are kept
 * in this process's memory (not the host's code).
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentServiceHelper {
    private static final Map<String, List<Map<String, Object>>> PANELS = new HashMap<>();

    public static synchronized void upload(String formId, Object pkId, String attachKey,
            List<Map<String, Object>> attachments) {
        PANELS.computeIfAbsent(formId + "/" + pkId + "/" + attachKey, key -> new ArrayList<>()).addAll(attachments);
    }

    public static synchronized List<Map<String, Object>> getAttachments(String formId, Object pkId, String attachKey) {
        return new ArrayList<>(PANELS.getOrDefault(formId + "/" + pkId + "/" + attachKey, new ArrayList<>()));
    }
}
