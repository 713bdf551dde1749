/*
 * Tests AesCallBack against the backend provided by InvoiceTestBase, and against a local HTTP
 * server that answers with a body that is not an envelope. A recorder subclass logs each success,
 * error and finish to the shared calls list. It calls through to the superclass's onError and
 * onFinish, so base behaviour such as the toast still runs. Each test fires a request, waits with
 * settle, then checks the recorded order and the last toast.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.plugin_invoice.model.InvoiceDetailModel;

public class AesCallBackTest extends InvoiceTestBase {

    private final List<String> calls = new ArrayList<>();

    private AesCallBack<InvoiceDetailModel.InvoiceItem> recorder(PluginInvoiceMainActivity activity) {
        return new AesCallBack<InvoiceDetailModel.InvoiceItem>(activity, false) {
            @Override
            public void onSuccess(Response<InvoiceDetailModel.InvoiceItem> response) {
                calls.add("success " + response.body().getInvoice_title());
            }

            @Override
            public void onError(Response<InvoiceDetailModel.InvoiceItem> response) {
                // super runs first so the base class shows its toast, which the tests check,
                // before the entry is recorded.
                super.onError(response);
                calls.add("error " + response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                calls.add("finish");
            }
        };
    }

    @Test
    public void refusalReachesOnErrorWithItsMessageAsToast() {
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        OkGo.<InvoiceDetailModel.InvoiceItem>post(ApiUtils.entInvoiceInfo).params("invoice_id", "999").execute(recorder(main));
        settle();
        // The refusal arrives as an error carrying the backend's message, followed by finish, and
        // onSuccess is never called.
        assertEquals("[error 发票不存在, finish]", calls.toString());
        assertEquals("发票不存在", toast());

        OkGo.<InvoiceDetailModel.InvoiceItem>post(ApiUtils.entInvoiceInfo).params("invoice_id", "1").execute(recorder(main));
        settle();
        // Index 2 is used because the first request left two entries, making the second request's
        // success the third.
        assertEquals("success 杭州货主科技有限公司", calls.get(2));
    }

    @Test
    public void brokenBodyReachesOnError() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back through getAddress below.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            byte[] body = "not an envelope".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        try {
            PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
            OkGo.<InvoiceDetailModel.InvoiceItem>post("http://localhost:" + plain.getAddress().getPort() + "/entInvoiceInfo")
                    .execute(recorder(main));
            settle();
            // Only the error and finish entries appear. The toast shows the generic failure text
            // rather than anything from the body.
            assertEquals(2, calls.size());
            assertEquals("finish", calls.get(1));
            assertEquals("网络请求失败，请稍后重试", toast());
        } finally {
            // stop(0) shuts the server down without waiting, even when an assertion has failed.
            plain.stop(0);
        }
    }
}
