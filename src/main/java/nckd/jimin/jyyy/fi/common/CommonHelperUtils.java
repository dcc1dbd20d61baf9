/*
 * Declares one static method, getCommonParams, which throws java.lang.Error on every call instead
 * of returning its String-to-String map, so no caller ever receives a map.
 */
package nckd.jimin.jyyy.fi.common;

import java.util.Map;

/**
 * 交易明细全局常用方法
 */
public class CommonHelperUtils {

  
    /**
     * Error is not a subclass of Exception, so a caller's catch (Exception e) block does not stop
     * it; only catch (Error) or catch (Throwable) does. The type argument is never read, so null,
     * empty or unknown values all end the same way.
     */
    public static Map<String, String> getCommonParams(String type){
        throw new Error("Unresolved compilation problems: \n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tObjectUtils cannot be resolved\n\tDynamicObjectCollection cannot be resolved to a type\n");
    }
}
