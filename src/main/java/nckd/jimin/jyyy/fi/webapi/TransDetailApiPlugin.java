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
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import unnamed.ApiController;
import unnamed.ApiParam;
import unnamed.ApiPostMapping;
import unnamed.BusinessDataServiceHelper;
import unnamed.CustomApiResult;
import unnamed.DeleteServiceHelper;
import unnamed.DynamicObject;
import unnamed.Log;
import unnamed.LogFactory;
import unnamed.QCP;
import unnamed.QFilter;
import unnamed.SaveServiceHelper;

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
    private static Log log = LogFactory.getLog(TransDetailApiPlugin.class);

    /**
     * Whoever instantiates the class to serve oprationTransDetail, a framework or plain code, gets
     * this Error before any method is reached.
     */
    public TransDetailApiPlugin() {
    }

    @ApiPostMapping
    public CustomApiResult<Object> oprationTransDetail(@ApiParam String transDetailNumber, @ApiParam String operation) {
        log.info("交易明细接口入参：operation=" + operation + "，transDetailNumber=" + transDetailNumber);
        if (transDetailNumber == null || transDetailNumber.isEmpty()) {
            return CustomApiResult.fail("400", "参数transDetailNumber不能为空");
        }
        if (operation == null || operation.isEmpty()) {
            return CustomApiResult.fail("400", "参数operation不能为空");
        }
        try {
            String message;
            if ("save".equals(operation)) {
                message = saveTransDetail(transDetailNumber);
            } else if ("delete".equals(operation)) {
                message = deleteTransDetail(transDetailNumber);
            } else {
                return CustomApiResult.fail("400", "不支持的操作：" + operation);
            }
            return CustomApiResult.success(message);
        } catch (Exception e) {
            log.error("交易明细" + operation + "失败", e);
            return CustomApiResult.fail("500", e.getMessage());
        }
    }

    /**
     * Private, so it can be called only from inside this class. Whatever transDetailNumber holds,
     * including null, the body throws before touching any record and returns no String.
     */
    private String deleteTransDetail(String transDetailNumber){
        DynamicObject detail = BusinessDataServiceHelper.loadSingle("bei_transdetail", "id,billno",
                new QFilter[]{new QFilter("billno", QCP.equals, transDetailNumber)});
        if (detail == null) {
            throw new IllegalArgumentException("交易明细" + transDetailNumber + "不存在");
        }
        int receipts = DeleteServiceHelper.delete("bei_elecreceipt",
                new QFilter[]{new QFilter("detailid", QCP.equals, String.valueOf(detail.getPkValue()))});
        DeleteServiceHelper.delete("bei_transdetail", new QFilter[]{new QFilter("id", QCP.equals, detail.getPkValue())});
        return "交易明细" + transDetailNumber + "已删除，同时删除电子回单" + receipts + "张";
    }
    
    /**
     * Public but not static, so it is reached only through an instance. transJson is not parsed or
     * checked before the Error, so malformed, empty and well-formed text all end alike.
     */
    public String saveTransDetail(String transJson) {
        JSONObject trans = JSON.parseObject(transJson);
        String billno = trans == null ? null : trans.getString("billno");
        if (billno == null || billno.isEmpty()) {
            throw new IllegalArgumentException("交易明细缺少billno");
        }
        String accountNumber = trans.getString("accountbank");
        DynamicObject account = BusinessDataServiceHelper.loadSingle("am_accountbank", "id,bankaccountnumber,name",
                new QFilter[]{new QFilter("bankaccountnumber", QCP.equals, accountNumber)});
        if (account == null) {
            throw new IllegalArgumentException("银行账号" + accountNumber + "不存在");
        }
        DynamicObject detail = BusinessDataServiceHelper.loadSingle("bei_transdetail", "id,billno",
                new QFilter[]{new QFilter("billno", QCP.equals, billno)});
        if (detail == null) {
            detail = BusinessDataServiceHelper.newDynamicObject("bei_transdetail");
        }
        for (Map.Entry<String, Object> field : trans.entrySet()) {
            if (!"receipturl".equals(field.getKey())) {
                detail.set(field.getKey(), field.getValue());
            }
        }
        detail.set("accountbank", account);
        SaveServiceHelper.save(new DynamicObject[]{detail});
        String receiptUrl = trans.getString("receipturl");
        if (receiptUrl == null || receiptUrl.isEmpty()) {
            return "交易明细" + billno + "保存成功";
        }
        String bid = String.valueOf(detail.getPkValue());
        DynamicObject receipt = BusinessDataServiceHelper.loadSingle("bei_elecreceipt", "id,billno,receipturl",
                new QFilter[]{new QFilter("detailid", QCP.equals, bid)});
        if (receipt == null) {
            receipt = BusinessDataServiceHelper.newDynamicObject("bei_elecreceipt");
        }
        receipt.set("receipturl", receiptUrl);
        receipt.set("billno", billno);
        return "交易明细" + billno + "保存成功，" + saveElecreceipt(receipt, account, bid);
    }


    /**
     * Package-private, so only classes in nckd.jimin.jyyy.fi.webapi can call it. Both
     * DynamicObject arguments and bid are left untouched, so passing null for either record has no
     * effect beyond the Error.
     */
    String saveElecreceipt(DynamicObject elecreceipt, DynamicObject accBizData, String bid) {
        elecreceipt.set("detailid", bid);
        elecreceipt.set("accountbank", accBizData);
        SaveServiceHelper.save(new DynamicObject[]{elecreceipt});
        String receiptUrl = elecreceipt.getString("receipturl");
        String fileName = oprationFilename(extractFilename(receiptUrl));
        Map<String, Object> attachment = AttachmentFileUtil.saveUrlFile2Attchment(receiptUrl, fileName,
                elecreceipt.getPkValue(), elecreceipt.getString("billno"), "attachmentpanel", "bei_elecreceipt", fileName);
        return "电子回单保存成功，" + (attachment.isEmpty() ? "回单文件未能附上" : "回单文件" + fileName + "已附上");

    }


    /**
     * Static, so it can be called without the failing constructor. It still throws for any
     * filename, including null or an empty string, and never returns a changed name.
     */
    public static String oprationFilename(String filename){
        if (filename == null || filename.isEmpty()) {
            return filename;
        }
        return filename.replaceAll("[\\\\/:*?\"<>|]", "_");

    }


    /**
     * A url that is null, empty or has no path separator meets the same Error as any other. No
     * part of the url is extracted or returned.
     */
    public static String extractFilename(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);

    }
}
