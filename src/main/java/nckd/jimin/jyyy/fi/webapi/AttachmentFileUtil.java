/*
 * Every constructor and static method here throws java.lang.Error on each call, before any
 * argument is read. As a result, no method returns a value, no stream is opened, no attachment is
 * saved and no local file is written. The methods do not call one another and share no state that
 * they change, so callers need keep no call order. Because the Error is not an Exception, a
 * caller's catch (Exception e) around any of these calls lets it pass through.
 */
package nckd.jimin.jyyy.fi.webapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import unnamed.Log;

/**
 * 附件文件操作
 *
 */
public class AttachmentFileUtil {
    private static Log logger;
    private static String zhPattern;

    /**
     * Calling new AttachmentFileUtil() never completes. Every other member is static, so callers
     * use the class name and never need an instance.
     */
    public AttachmentFileUtil() {
        throw new Error("Unresolved compilation problems: \n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import kd cannot be resolved\n\tThe import org.apache cannot be resolved\n\tThe import org.apache cannot be resolved\n\tThe import org.apache cannot be resolved\n\tSyntax error on tokens, delete these tokens\n\tThe import nckd.jimin.jyyy.bd cannot be resolved\n\tSyntax error on tokens, delete these tokens\n\tLog cannot be resolved to a type\n\tLogFactory cannot be resolved\n\tFTPClient cannot be resolved to a type\n\tFTPClient cannot be resolved to a type\n\tFTPReply cannot be resolved\n\tFTP cannot be resolved to a variable\n\tLog cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tTempFileCache cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tLog cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tLog cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tMainEntityType cannot be resolved to a type\n\tMetadataServiceHelper cannot be resolved\n\tAttachmentServiceHelper cannot be resolved\n\tLog cannot be resolved to a type\n\tTempFileCache cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tFileService cannot be resolved to a type\n\tFileServiceFactory cannot be resolved\n\tRequestContext cannot be resolved to a type\n\tRequestContext cannot be resolved\n\tFileNameUtils cannot be resolved\n\tFileItem cannot be resolved to a type\n\tFileItem cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tAttachmentServiceHelper cannot be resolved\n\tLog cannot be resolved to a type\n\tMainEntityType cannot be resolved to a type\n\tMetadataServiceHelper cannot be resolved\n\tAttachmentServiceHelper cannot be resolved\n\tTempFileCache cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tFileService cannot be resolved to a type\n\tFileServiceFactory cannot be resolved\n\tRequestContext cannot be resolved to a type\n\tRequestContext cannot be resolved\n\tFileNameUtils cannot be resolved\n\tFileItem cannot be resolved to a type\n\tFileItem cannot be resolved to a type\n\tAttachmentServiceHelper cannot be resolved\n");
    }

    /**
     * urlOrCloudPath保存URL到附件面板
     * @param urlOrCloudPath
     * @param mainBillId
     * @param mainBillNumber
     * @param attachFileName
     */
    public static Map<String, Object> saveUrlFile2Attchment(
            String urlOrCloudPath, 
            String fileName, 
            Object mainBillId,
            String mainBillNumber, 
            String entityKey, 
            String billFormId,
            String attachFileName) {
        // None of the seven arguments is read before the Error is thrown. Null, empty or
        // mismatched ids, numbers and names therefore make no difference to the outcome, and the
        // declared Map<String, Object> result is never produced.
        throw new Error("Unresolved compilation problems: \n\tFTPClient cannot be resolved to a type\n\tFTPClient cannot be resolved to a type\n\tFTPReply cannot be resolved\n\tFTP cannot be resolved to a variable\n\tLog cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tTempFileCache cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tLog cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tLog cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tMainEntityType cannot be resolved to a type\n\tMetadataServiceHelper cannot be resolved\n\tAttachmentServiceHelper cannot be resolved\n\tLog cannot be resolved to a type\n\tTempFileCache cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tFileService cannot be resolved to a type\n\tFileServiceFactory cannot be resolved\n\tRequestContext cannot be resolved to a type\n\tRequestContext cannot be resolved\n\tFileNameUtils cannot be resolved\n\tFileItem cannot be resolved to a type\n\tFileItem cannot be resolved to a type\n\tLog cannot be resolved to a type\n\tAttachmentServiceHelper cannot be resolved\n\tLog cannot be resolved to a type\n");
    }
    
    /**
     * contentType is typed Object rather than String. Like the other five arguments it is not
     * read, and the String result is never returned for any combination of url, method or cookie.
     */
    public static String ioPost(String url, String param, String key, String cookie, String method, Object contentType){
        throw new Error("Unresolved compilation problems: \n\tMainEntityType cannot be resolved to a type\n\tMetadataServiceHelper cannot be resolved\n\tAttachmentServiceHelper cannot be resolved\n\tTempFileCache cannot be resolved to a type\n\tCacheFactory cannot be resolved\n\tFileService cannot be resolved to a type\n\tFileServiceFactory cannot be resolved\n\tRequestContext cannot be resolved to a type\n\tRequestContext cannot be resolved\n\tFileNameUtils cannot be resolved\n\tFileItem cannot be resolved to a type\n\tFileItem cannot be resolved to a type\n\tAttachmentServiceHelper cannot be resolved\n");
    }
    /**
     * 获取远程文件的大小
     *
     * @param urlPath 远程文件的路径
     * @return 文件大小
     */
    public static int getFileSizeByUrl(String urlPath) {
        // An int result could hold at most Integer.MAX_VALUE, which is 2147483647 bytes. Here no
        // size is ever returned, because the body throws before urlPath is used.
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * 依据指定的URL，新建文件流
     * 
     * @param stringUrl
     * @return
     * @throws IOException
     */
    private static InputStream getInputStreamFromURL(String stringUrl) throws IOException {
        // Private, so it can be called only from inside this class. The declared IOException never
        // comes from this body; only the Error does. A caller's catch (IOException e) therefore
        // never runs, and no InputStream is handed back to close.
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * 将字符串进行编码
     * 
     * @param item 要编码的字符串
     * @param encoding 编码方式
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String encode(String item, String encoding) throws UnsupportedEncodingException {
    	// UnsupportedEncodingException is declared but cannot arise, since the Error is raised
    	// before the encoding name is looked at. An unknown name such as "XYZ" ends exactly as
    	// "UTF-8" does.
    	throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @param urlPath 远程服务器上文件的路径
     * @param fileName 下载到本地的文件名称
     */
    public static void downloadFile(String urlPath, String fileName) throws IOException {
    	// Returns void, so a caller learns of failure only from what is thrown. Here that is
    	// always Error, never the declared IOException, and nothing is written under fileName.
    	throw new Error("Unresolved compilation problem: \n");
    }

}
