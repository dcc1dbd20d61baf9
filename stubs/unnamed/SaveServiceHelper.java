/*
 * Stand-in for the host platform's SaveServiceHelper, saving into BusinessDataServiceHelper's
 * in-memory store (not the host's code).
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SaveServiceHelper {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    public static DynamicObject[] save(DynamicObject[] records) {
        synchronized (BusinessDataServiceHelper.class) {
            for (DynamicObject record : records) {
                if (record.getPkValue() == null) {
                    record.set("id", NEXT_ID.incrementAndGet());
                }
                BusinessDataServiceHelper.STORE.computeIfAbsent(record.entityKey, key -> new LinkedHashMap<>())
                        .put(record.getPkValue(), record.copy());
            }
        }
        return records;
    }
}
