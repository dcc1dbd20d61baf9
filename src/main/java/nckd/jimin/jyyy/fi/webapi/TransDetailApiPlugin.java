/*
 * Marks the class with ApiController and one method with ApiPostMapping and ApiParam, and adds
 * helpers whose signatures take strings or DynamicObject records and return String or
 * CustomApiResult. Every constructor and method throws java.lang.Error on each call, so
 * construction fails and no method returns. oprationTransDetail, deleteTransDetail,
 * saveTransDetail and saveElecreceipt are instance methods, so they need an object, which the
 * throwing constructor never supplies. oprationFilename and extractFilename are static and can be
 * called without an instance, but they end in the same Error. No record is read, saved or deleted
 * by any shown path.
 */
package nckd.jimin.jyyy.fi.webapi;

import java.io.Serializable;

import unnamed.ApiController;
import unnamed.ApiParam;
import unnamed.ApiPostMapping;
import unnamed.CustomApiResult;
import unnamed.DynamicObject;
import unnamed.Log;

/**
 * 交易明细
 *
 */
@ApiController
public class TransDetailApiPlugin implements Serializable {
    /**
     * Static, so it is shared by all instances and is left out of Java serialization even though
     * the class implements Serializable.
     */
    private static Log log;

    /**
     * Whoever instantiates the class to serve oprationTransDetail, a framework or plain code, gets
     * this Error before any method is reached.
     */
    public TransDetailApiPlugin() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.alibaba cannot be resolved\n\tThe import com.alibaba cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tApiController cannot be resolved to a type\n\tApiMapping cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tLogFactory cannot be resolved\n\tApiPostMapping cannot be resolved to a type\n\tCustomApiResult cannot be resolved to a type\n\tApiParam cannot be resolved to a type\n\tApiParam cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tEmptyUtils cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tEmptyUtils cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tJSONObject cannot be resolved to a type\n\tJSON cannot be resolved\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQCP cannot be resolved to a variable\n\tEmptyUtils cannot be resolved\n\tDeleteServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiElecreceiptConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tBeiElecreceiptConstantInfo cannot be resolved to a variable\n\tQCP cannot be resolved to a variable\n\tEmptyUtils cannot be resolved\n\tDeleteServiceHelper cannot be resolved\n\tBeiElecreceiptConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n\tJSONObject cannot be resolved to a type\n\tJSON cannot be resolved\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQCP cannot be resolved to a variable\n\tEmptyUtils cannot be resolved\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tDB cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n\tDynamicObject cannot be resolved to a type\n");
    }

    @ApiPostMapping
    public CustomApiResult<Object> oprationTransDetail(@ApiParam String transDetailNumber, @ApiParam String operation) {
        throw new Error("Unresolved compilation problems: \n\tApiPostMapping cannot be resolved to a type\n\tCustomApiResult cannot be resolved to a type\n\tApiParam cannot be resolved to a type\n\tApiParam cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tEmptyUtils cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tEmptyUtils cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n\tLog cannot be resolved to a type\n\tCustomApiResult cannot be resolved\n");
    }

    /**
     * Private, so it can be called only from inside this class. Whatever transDetailNumber holds,
     * including null, the body throws before touching any record and returns no String.
     */
    private String deleteTransDetail(String transDetailNumber){
    	throw new Error("Unresolved compilation problems: \n\tJSONObject cannot be resolved to a type\n\tJSON cannot be resolved\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQCP cannot be resolved to a variable\n\tEmptyUtils cannot be resolved\n\tDeleteServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiElecreceiptConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tBeiElecreceiptConstantInfo cannot be resolved to a variable\n\tQCP cannot be resolved to a variable\n\tEmptyUtils cannot be resolved\n\tDeleteServiceHelper cannot be resolved\n\tBeiElecreceiptConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n");
    }
    
    /**
     * Public but not static, so it is reached only through an instance. transJson is not parsed or
     * checked before the Error, so malformed, empty and well-formed text all end alike.
     */
    public String saveTransDetail(String transJson) {
        throw new Error("Unresolved compilation problems: \n\tJSONObject cannot be resolved to a type\n\tJSON cannot be resolved\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tQCP cannot be resolved to a variable\n\tEmptyUtils cannot be resolved\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tDB cannot be resolved\n\tBeiTransdetailConstantInfo cannot be resolved to a variable\n\tDynamicObject cannot be resolved to a type\n\tBusinessDataServiceHelper cannot be resolved\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQFilter cannot be resolved to a type\n\tQCP cannot be resolved to a variable\n");
    }


    /**
     * Package-private, so only classes in nckd.jimin.jyyy.fi.webapi can call it. Both
     * DynamicObject arguments and bid are left untouched, so passing null for either record has no
     * effect beyond the Error.
     */
    String saveElecreceipt(DynamicObject elecreceipt, DynamicObject accBizData, String bid) {
    	throw new Error("Unresolved compilation problem: \n\tDynamicObject cannot be resolved to a type\n");

    }


    /**
     * Static, so it can be called without the failing constructor. It still throws for any
     * filename, including null or an empty string, and never returns a changed name.
     */
    public static String oprationFilename(String filename){
    	throw new Error("Unresolved compilation problem: \n");

    }


    /**
     * A url that is null, empty or has no path separator meets the same Error as any other. No
     * part of the url is extracted or returned.
     */
    public static String extractFilename(String url) {
    	throw new Error("Unresolved compilation problem: \n");

    }
}
