/*
 * Stand-in for the host platform's query compare operators (not the host's code).
 */
package unnamed;

public class QCP {
    public static final String equals = "=";
}
