/*
 * Stand-in for the host platform's BusinessDataServiceHelper. The host's database is replaced by
 * STORE, entity key to records by id, in this process's memory; every field of a record is loaded
 * whatever selectProperties names (not the host's code).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BusinessDataServiceHelper {
    static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();

    public static DynamicObject newDynamicObject(String entityKey) {
        return new DynamicObject(entityKey, new LinkedHashMap<>());
    }

    public static synchronized DynamicObject[] load(String entityKey, String selectProperties, QFilter[] filters) {
        return STORE.getOrDefault(entityKey, Collections.emptyMap()).values().stream()
                .filter(record -> Arrays.stream(filters).allMatch(filter -> filter.test(record)))
                .map(DynamicObject::copy)
                .toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadSingle(String entityKey, String selectProperties, QFilter[] filters) {
        DynamicObject[] records = load(entityKey, selectProperties, filters);
        return records.length == 0 ? null : records[0];
    }
}
