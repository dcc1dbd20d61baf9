/*
 * Only the constructor throws java.lang.Error; every other member is static and used by class name.
 * saveUrlFile2Attchment fetches a file over HTTP or FTP, stores it and puts it on an attachment
 * panel; ioPost, getFileSizeByUrl and downloadFile speak HTTP. The methods share no state that
 * they change, so callers need keep no call order. Because the Error is not an Exception, a
 * caller's catch (Exception e) around any of these calls lets it pass through.
 */
package nckd.jimin.jyyy.fi.webapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import nckd.jimin.jyyy.fi.common.CommonHelperUtils;
import unnamed.AttachmentServiceHelper;
import unnamed.FileItem;
import unnamed.FileServiceFactory;
import unnamed.Log;
import unnamed.LogFactory;

/**
 * 附件文件操作
 *
 */
public class AttachmentFileUtil {
    private static Log logger = LogFactory.getLog(AttachmentFileUtil.class);
    private static String zhPattern = "[\\u4e00-\\u9fa5]";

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
        FTPClient ftp = null;
        try {
            byte[] content;
            if (urlOrCloudPath.startsWith("http://") || urlOrCloudPath.startsWith("https://")) {
                try (InputStream in = getInputStreamFromURL(urlOrCloudPath)) {
                    content = readBytes(in);
                }
            } else {
                Map<String, String> ftpParams = CommonHelperUtils.getCommonParams("ftp");
                ftp = new FTPClient();
                ftp.connect(ftpParams.get("host"), Integer.parseInt(ftpParams.get("port")));
                ftp.login(ftpParams.get("username"), ftpParams.get("password"));
                if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                    throw new IOException("FTP登录失败：" + ftp.getReplyString());
                }
                ftp.setFileType(FTP.BINARY_FILE_TYPE);
                ftp.enterLocalPassiveMode();
                try (InputStream in = ftp.retrieveFileStream(urlOrCloudPath)) {
                    if (in == null) {
                        throw new IOException("FTP文件读取失败：" + ftp.getReplyString());
                    }
                    content = readBytes(in);
                }
                ftp.completePendingCommand();
            }
            FileItem fileItem = new FileItem(fileName, "/" + billFormId + "/" + mainBillId + "/" + fileName,
                    new ByteArrayInputStream(content));
            Map<String, Object> attachment = new HashMap<>();
            attachment.put("name", attachFileName);
            attachment.put("url", FileServiceFactory.getAttachmentFileService().upload(fileItem));
            attachment.put("size", content.length);
            attachment.put("lastModified", System.currentTimeMillis());
            AttachmentServiceHelper.upload(billFormId, mainBillId, entityKey, Collections.singletonList(attachment));
            return attachment;
        } catch (Exception e) {
            logger.error("单据" + mainBillNumber + "的附件" + urlOrCloudPath + "保存失败", e);
            return new HashMap<>();
        } finally {
            if (ftp != null && ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e) {
                    logger.error("FTP断开连接失败", e);
                }
            }
        }
    }
    
    /**
     * contentType is typed Object rather than String. Like the other five arguments it is not
     * read, and the String result is never returned for any combination of url, method or cookie.
     */
    public static String ioPost(String url, String param, String key, String cookie, String method, Object contentType){
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method == null || method.isEmpty() ? "POST" : method);
            if (contentType != null) {
                conn.setRequestProperty("Content-Type", contentType.toString());
            }
            if (cookie != null && !cookie.isEmpty()) {
                conn.setRequestProperty("Cookie", cookie);
            }
            if (key != null && !key.isEmpty()) {
                conn.setRequestProperty("Authorization", key);
            }
            if (param != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(param.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readBytes(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            logger.error("请求" + url + "失败", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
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
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(encode(urlPath, "UTF-8")).openConnection();
            return conn.getContentLength();
        } catch (IOException e) {
            logger.error("获取远程文件" + urlPath + "的大小失败", e);
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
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
        HttpURLConnection conn = (HttpURLConnection) new URL(encode(stringUrl, "UTF-8")).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(60000);
        return conn.getInputStream();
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
        Matcher matcher = Pattern.compile(zhPattern).matcher(item);
        StringBuffer encoded = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(encoded, URLEncoder.encode(matcher.group(), encoding));
        }
        matcher.appendTail(encoded);
        return encoded.toString();
    }

    /**
     * @param urlPath 远程服务器上文件的路径
     * @param fileName 下载到本地的文件名称
     */
    public static void downloadFile(String urlPath, String fileName) throws IOException {
    	// Returns void, so a caller learns of failure only from what is thrown. Here that is
    	// always Error, never the declared IOException, and nothing is written under fileName.
        try (InputStream in = getInputStreamFromURL(urlPath); OutputStream out = new FileOutputStream(fileName)) {
            out.write(readBytes(in));
        }
    }

    /**
     * 读取流的全部字节
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

}
