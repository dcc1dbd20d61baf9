/*
 * Stand-in for the host platform's QFilter: a property equal to a value, tested on records held in
 * memory as a database would compare them, by their text (not the host's code).
 */
package unnamed;

public class QFilter {
    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        if (!QCP.equals.equals(cp)) {
            throw new UnsupportedOperationException("the stand-in QFilter compares by equality only: " + cp);
        }
        this.property = property;
        this.value = value;
    }

    boolean test(DynamicObject record) {
        Object field = record.get(property);
        return field == null ? value == null : value != null && field.toString().equals(value.toString());
    }
}
