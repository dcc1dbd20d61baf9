/*
 * Stand-in for the host platform's DynamicObject, one record of an entity held in memory
 * (not the host's code).
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {
    final String entityKey;
    private final Map<String, Object> fields;

    DynamicObject(String entityKey, Map<String, Object> fields) {
        this.entityKey = entityKey;
        this.fields = new LinkedHashMap<>(fields);
    }

    public Object get(String name) {
        return fields.get(name);
    }

    public String getString(String name) {
        Object value = fields.get(name);
        return value == null ? null : value.toString();
    }

    public void set(String name, Object value) {
        fields.put(name, value);
    }

    public Object getPkValue() {
        return fields.get("id");
    }

    DynamicObject copy() {
        return new DynamicObject(entityKey, fields);
    }
}
