/*
 * Stand-in for the host platform's DeleteServiceHelper, deleting from BusinessDataServiceHelper's
 * in-memory store (not the host's code).
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public class DeleteServiceHelper {
    public static int delete(String entityKey, QFilter[] filters) {
        synchronized (BusinessDataServiceHelper.class) {
            Map<Object, DynamicObject> records = BusinessDataServiceHelper.STORE.get(entityKey);
            if (records == null) {
                return 0;
            }
            int before = records.size();
            records.values().removeIf(record -> Arrays.stream(filters).allMatch(filter -> filter.test(record)));
            return before - records.size();
        }
    }
}
