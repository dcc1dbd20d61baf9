/*
 * Drives TransDetailApiPlugin.oprationTransDetail through save, update, delete and rejection cases
 * against the in-memory store. A loopback HTTP server serves the receipt PDF that receipturl
 * points to. A bank account record is saved first, since the detail's accountbank number is
 * expected to resolve to that record. Saving is expected to create a bei_transdetail, a
 * bei_elecreceipt linked by detailid, and an attachment holding the downloaded file. A second save
 * of the same billno updates instead of duplicating, and delete by billno removes both records.
 * The static filename helpers are checked separately.
 */
package nckd.jimin.jyyy.fi.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import unnamed.AttachmentServiceHelper;
import unnamed.BusinessDataServiceHelper;
import unnamed.CustomApiResult;
import unnamed.DynamicObject;
import unnamed.QCP;
import unnamed.QFilter;
import unnamed.SaveServiceHelper;

class TransDetailApiPluginTest {

    /**
     * The assertions read accountbank, billno and amount from these records. That works because
     * the in-memory load returns every field, whatever the select list names.
     */
    private static DynamicObject[] load(String entityKey, String property, Object value) {
        return BusinessDataServiceHelper.load(entityKey, "id", new QFilter[]{new QFilter(property, QCP.equals, value)});
    }

    private static void saveAccount(String number) {
        DynamicObject account = BusinessDataServiceHelper.newDynamicObject("am_accountbank");
        account.set("bankaccountnumber", number);
        SaveServiceHelper.save(new DynamicObject[]{account});
    }

    @Test
    void savesUpdatesAndDeletesDetailWithReceiptFetchedOverHttp(@TempDir Path attachments) throws Exception {
        System.setProperty("attachment.dir", attachments.toString());
        byte[] pdf = "receipt pdf".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context matches every path starting with /回单/, but only the exact decoded path
        // /回单/回单1.pdf gets 200. getPath excludes the ?v=1 query.
        server.createContext("/回单/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/回单/回单1.pdf") ? 200 : 404, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        });
        server.start();
        try {
            saveAccount("6222000011112222");
            TransDetailApiPlugin plugin = new TransDetailApiPlugin();
            // %s is the amount, 10 on the first save and 20 on the second. The query ?v=1 must be
            // dropped to give the name 回单1.pdf.
            String json = "{\"billno\":\"T-1\",\"accountbank\":\"6222000011112222\",\"amount\":%s,"
                    + "\"receipturl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/回单/回单1.pdf?v=1\"}";

            CustomApiResult<Object> saved = plugin.oprationTransDetail(String.format(json, "10"), "save");
            // The plugin's message is passed so a failure shows why the save was refused.
            assertTrue(saved.isStatus(), saved.getMessage());
            DynamicObject detail = load("bei_transdetail", "billno", "T-1")[0];
            // accountbank is expected to hold the account record, not the number string.
            assertEquals("6222000011112222", ((DynamicObject) detail.get("accountbank")).getString("bankaccountnumber"));
            // The receipt is found through detailid, which must equal the saved detail's id.
            DynamicObject receipt = load("bei_elecreceipt", "detailid", detail.getPkValue())[0];
            assertEquals("T-1", receipt.getString("billno"));
            List<Map<String, Object>> panel = AttachmentServiceHelper.getAttachments("bei_elecreceipt",
                    receipt.getPkValue(), "attachmentpanel");
            assertEquals("回单1.pdf", panel.get(0).get("name"));
            assertEquals("receipt pdf", new String(Files.readAllBytes(Paths.get((String) panel.get(0).get("url"))),
                    StandardCharsets.UTF_8));

            // Same billno again, with amount 20, to exercise the update path.
            assertTrue(plugin.oprationTransDetail(String.format(json, "20"), "save").isStatus());
            DynamicObject[] details = load("bei_transdetail", "billno", "T-1");
            assertEquals(1, details.length);
            // getString uses the stored value's toString, so the amount must print exactly as 20.
            assertEquals("20", details[0].getString("amount"));
            // Exactly one receipt still points at the first detail's id, so no second receipt was
            // added.
            assertEquals(1, load("bei_elecreceipt", "detailid", detail.getPkValue()).length);

            // delete takes the bare billno, not JSON.
            assertTrue(plugin.oprationTransDetail("T-1", "delete").isStatus());
            assertEquals(0, load("bei_transdetail", "billno", "T-1").length);
            assertEquals(0, load("bei_elecreceipt", "detailid", detail.getPkValue()).length);
            // A second delete finds nothing and is expected to report failure.
            assertFalse(plugin.oprationTransDetail("T-1", "delete").isStatus());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void rejectsEmptyParametersUnknownOperationsAccountsAndMissingBillno() {
        TransDetailApiPlugin plugin = new TransDetailApiPlugin();
        // An empty first argument is rejected, with a message naming the transDetailNumber
        // parameter.
        CustomApiResult<Object> result = plugin.oprationTransDetail("", "save");
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().contains("transDetailNumber"));
        assertTrue(plugin.oprationTransDetail("T-2", null).getMessage().contains("operation"));
        // An unsupported operation is refused, and its name appears in the message.
        result = plugin.oprationTransDetail("T-2", "audit");
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().contains("audit"));

        // An unknown account number fails with the number in the message, and no detail is stored
        // for T-2.
        result = plugin.oprationTransDetail("{\"billno\":\"T-2\",\"accountbank\":\"000-none\"}", "save");
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().contains("000-none"));
        assertEquals(0, load("bei_transdetail", "billno", "T-2").length);

        // JSON without billno fails, as does text that is not JSON, rather than throwing.
        assertFalse(plugin.oprationTransDetail("{\"accountbank\":\"000-none\"}", "save").isStatus());
        assertFalse(plugin.oprationTransDetail("not json", "save").isStatus());
    }

    @Test
    void filenameHelpers() {
        // The name is the last path segment before '?', so the slash inside the query "/y" is
        // ignored.
        assertEquals("回单1.pdf", TransDetailApiPlugin.extractFilename("http://h/a/回单1.pdf?x=/y"));
        assertEquals("r.pdf", TransDetailApiPlugin.extractFilename("r.pdf"));
        assertNull(TransDetailApiPlugin.extractFilename(null));
        // Each of the nine characters \ / : * ? " < > | becomes an underscore; the other
        // characters and the extension stay in place.
        assertEquals("a_b_c_d_e_f_g_h_i_.pdf", TransDetailApiPlugin.oprationFilename("a\\b/c:d*e?f\"g<h>i|.pdf"));
        // Empty input stays empty and null stays null, instead of failing.
        assertEquals("", TransDetailApiPlugin.oprationFilename(""));
        assertNull(TransDetailApiPlugin.oprationFilename(null));
    }
}
