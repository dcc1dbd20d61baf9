/*
 * Stand-in for the host platform's LogFactory (not the host's code).
 */
package unnamed;

public class LogFactory {
    public static Log getLog(Class<?> type) {
        return new Log(type.getName());
    }
}
