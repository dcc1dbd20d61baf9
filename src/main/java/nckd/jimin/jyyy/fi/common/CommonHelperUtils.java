/*
 * Declares one static method, getCommonParams, which reads the nckd_commonparams records of one
 * type and returns them as a String-to-String map of nckd_key to nckd_value.
 */
package nckd.jimin.jyyy.fi.common;

import java.util.HashMap;
import java.util.Map;

import unnamed.BusinessDataServiceHelper;
import unnamed.DynamicObject;
import unnamed.QCP;
import unnamed.QFilter;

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
        Map<String, String> params = new HashMap<>();
        QFilter filter = new QFilter("nckd_type", QCP.equals, type);
        DynamicObject[] records = BusinessDataServiceHelper.load("nckd_commonparams", "nckd_key,nckd_value",
                new QFilter[]{filter});
        for (DynamicObject record : records) {
            params.put(record.getString("nckd_key"), record.getString("nckd_value"));
        }
        return params;
    }
}
