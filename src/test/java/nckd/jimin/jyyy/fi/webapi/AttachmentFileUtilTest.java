/*
 * Tests AttachmentFileUtil against local servers: a fake FTP server holding one receipt, and a
 * loopback HTTP server that echoes back the request's method, headers and body. A third test
 * checks URL encoding alone. The FTP settings are saved as nckd_commonparams records of type ftp
 * before the call, so the util is expected to read its connection data from the store. Each server
 * takes a free port and is stopped in a finally block.
 */
package nckd.jimin.jyyy.fi.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import com.sun.net.httpserver.HttpServer;

import unnamed.AttachmentServiceHelper;
import unnamed.BusinessDataServiceHelper;
import unnamed.DynamicObject;
import unnamed.SaveServiceHelper;

class AttachmentFileUtilTest {

    /**
     * Stores one FTP setting as its own record. STORE is a static map, so these records stay for
     * later tests in the same JVM.
     */
    private static void saveFtpParam(String key, String value) {
        DynamicObject param = BusinessDataServiceHelper.newDynamicObject("nckd_commonparams");
        param.set("nckd_type", "ftp");
        param.set("nckd_key", key);
        param.set("nckd_value", value);
        SaveServiceHelper.save(new DynamicObject[]{param});
    }

    @Test
    void savesFtpFileToAttachmentPanel(@TempDir Path attachments) throws Exception {
        // FileService writes attachment files under this folder, so each run's files land in a
        // temporary directory that JUnit removes afterwards.
        System.setProperty("attachment.dir", attachments.toString());
        FakeFtpServer ftp = new FakeFtpServer();
        // Port 0 lets the OS choose a free port; the real port is read back after start and saved
        // as the port setting.
        ftp.setServerControlPort(0);
        // With home directory "/", the absolute path /receipts/r1.pdf resolves for this account.
        ftp.addUserAccount(new UserAccount("receipt", "secret", "/"));
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new FileEntry("/receipts/r1.pdf", "ftp receipt"));
        ftp.setFileSystem(files);
        ftp.start();
        try {
            saveFtpParam("host", "127.0.0.1");
            saveFtpParam("port", String.valueOf(ftp.getServerControlPort()));
            saveFtpParam("username", "receipt");
            saveFtpParam("password", "secret");

            // The display name 回单.pdf, not the remote name r1.pdf, is expected to become the
            // attachment's name.
            Map<String, Object> attachment = AttachmentFileUtil.saveUrlFile2Attchment("/receipts/r1.pdf", "r1.pdf",
                    42L, "R-1", "attachmentpanel", "bei_elecreceipt", "回单.pdf");
            assertEquals("回单.pdf", attachment.get("name"));
            // 11 is the UTF-8 byte length of "ftp receipt". assertEquals compares boxed objects,
            // so the map must hold an Integer; a Long would fail.
            assertEquals(11, attachment.get("size"));
            // The url is expected to be the local path returned by the file service, read back
            // here to compare content.
            assertEquals("ftp receipt", new String(Files.readAllBytes(Paths.get((String) attachment.get("url"))),
                    StandardCharsets.UTF_8));
            // The returned map must equal the entry registered on panel attachmentpanel of
            // bei_elecreceipt record 42.
            assertEquals(attachment, AttachmentServiceHelper.getAttachments("bei_elecreceipt", 42L, "attachmentpanel").get(0));

            // A remote file that does not exist is expected to yield an empty map rather than an
            // exception.
            assertTrue(AttachmentFileUtil.saveUrlFile2Attchment("/receipts/none.pdf", "none.pdf",
                    43L, "R-2", "attachmentpanel", "bei_elecreceipt", "none.pdf").isEmpty());
        } finally {
            ftp.stop();
        }
    }

    @Test
    void postsMeasuresAndDownloadsOverHttp(@TempDir Path dir) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The echo is "METHOD Content-Type Authorization Cookie body", with absent headers printed
        // as null, so each assertion shows which of ioPost's arguments went out.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + exchange.getRequestHeaders().getFirst("Cookie") + " " + body.toString("UTF-8"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The handler answers every path, so this URL only checks that a path with Chinese
        // characters can be requested.
        String url = base + "/文件.txt";
        try {
            // Argument order is url, body, Authorization, Cookie, method, content type. The empty
            // method string is expected to mean POST, and the body must arrive as UTF-8.
            assertEquals("POST application/json token sid=1 {\"a\":\"中\"}",
                    AttachmentFileUtil.ioPost(base + "/post", "{\"a\":\"中\"}", "token", "sid=1", "", "application/json"));
            // With a null body and null headers, nothing but the method is echoed, leaving an
            // empty body after the trailing space.
            assertEquals("GET null null null ", AttachmentFileUtil.ioPost(base + "/get", null, null, null, "GET", null));
            // "GET null null null " is 19 characters, so the size request must arrive as a plain
            // GET; a HEAD would echo 20.
            assertEquals("GET null null null ".length(), AttachmentFileUtil.getFileSizeByUrl(url));

            Path local = dir.resolve("copy.txt");
            AttachmentFileUtil.downloadFile(url, local.toString());
            assertEquals("GET null null null ", new String(Files.readAllBytes(local), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
        // Once the server is stopped, the connection fails: ioPost is expected to return null and
        // getFileSizeByUrl to return -1, not to throw.
        assertNull(AttachmentFileUtil.ioPost(base + "/get", null, null, null, "GET", null));
        assertEquals(-1, AttachmentFileUtil.getFileSizeByUrl(url));
    }

    @Test
    void encodesChineseCharactersOnly() throws Exception {
        // Only the Chinese characters become percent-encoded UTF-8 bytes. The existing %20,
        // slashes, ? and = are kept, so an already encoded part is not encoded twice.
        assertEquals("http://h/a%20b/%E5%9B%9E%E5%8D%951.pdf?x=1",
                AttachmentFileUtil.encode("http://h/a%20b/回单1.pdf?x=1", "UTF-8"));
        // An unknown charset name is expected to surface as UnsupportedEncodingException.
        assertThrows(UnsupportedEncodingException.class, () -> AttachmentFileUtil.encode("回单", "NO-SUCH"));
    }
}
