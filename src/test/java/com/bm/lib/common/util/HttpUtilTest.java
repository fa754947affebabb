/*
 * Tests HttpUtil against a real local HTTP server that starts before each test on a free port.
 * Each test registers a canned answer per path with serve, posts through HttpUtil with a catid
 * parameter, and waits until the recording callback gets an event. The checks cover the default
 * response envelope, a custom envelope set by setBaseClass, a network error from a closed port,
 * and downloading a file and a bitmap. stopServer calls setBaseClass with nulls so that one test's
 * envelope names do not carry into the next.
 */
package com.bm.lib.common.util;

import static com.fenlevio.sf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.bm.lib.common.util.http.HttpCallBack;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.tsz.afinal.http.AjaxParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private HttpServer server;
    /** the answer for each path, and the last request body */
    private final Map<String, byte[]> answers = new HashMap<>();
    /**
     * Written on the server thread and read by the test after waitFor; it holds only the most
     * recent request body.
     */
    private String lastBody;

    /**
     * Target type for parsing. The tests read name and count back to check that fields of the data
     * object were mapped.
     */
    public static class Item {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** Records what the callback was given. */
    private static class Result implements INetCallBack {
        /**
         * null means no callback has arrived yet; post keeps polling until it becomes non-null.
         */
        String event;
        Object value;

        public void onStart() {
        }

        /**
         * Only the event is recorded; the error number and message are not checked.
         */
        public void onNetError(Throwable t, int errorNo, String errorMsg) {
            event = "netError";
        }

        public void onFailure(String desc) {
            event = "failure";
            value = desc;
        }

        public void onSuccess(Object result) {
            event = "success";
            value = result;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which serve later reads back through
        // getAddress; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                // Reads the whole request body before answering, so lastBody holds the form data,
                // such as catid=1.
                for (int n; (n = exchange.getRequestBody().read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                lastBody = body.toString("UTF-8");
                // Only registered paths can be answered, so each test registers its path through
                // serve or answers before requesting it.
                byte[] answer = answers.get(exchange.getRequestURI().getPath());
                // The length is given up front, so the response has a fixed content length. Every
                // answer gets status 200, even when the body reports a failure, so the failure
                // cases come from parsing the body and not from the HTTP status.
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Passes nulls to setBaseClass so the custom names from setBaseClassNamesTheEnvelope do
        // not carry into other tests.
        HttpUtil.setBaseClass(null, null, null, null);
    }

    private String serve(String path, String answer) throws IOException {
        answers.put(path, answer.getBytes("UTF-8"));
        // Returns the URL for that path on the loopback address at the port the server actually
        // got.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * A null keyName uses the plain post overload. Otherwise it uses the key-name overload, which
     * picks a named object from the response. Either way the call waits with waitFor until the
     * result has an event.
     */
    private static Result post(String url, Class<?> responseClass, String keyName) throws Exception {
        final Result result = new Result();
        AjaxParams params = new AjaxParams();
        params.put("catid", "1");
        if (keyName == null) {
            HttpUtil.post(url, params, responseClass, result);
        } else {
            HttpUtil.post(url, params, keyName, responseClass, result);
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.event != null;
            }
        });
        return result;
    }

    @Test
    public void postParsesTheDefaultEnvelope() throws Exception {
        // Default envelope: isSuccess "0" means success, and the data object is parsed into an
        // Item with a count of 2.
        Result one = post(serve("/one", "{\"isSuccess\":\"0\",\"message\":\"ok\",\"data\":{\"name\":\"a\",\"count\":2}}"),
                Item.class, null);
        assertEquals("catid=1", lastBody);
        assertEquals("success", one.event);
        assertEquals(2, ((Item) one.value).getCount());

        // A JSON array in data comes back as a List of Item, so the second element's name is b.
        Result list = post(serve("/list", "{\"isSuccess\":\"0\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}"),
                Item.class, null);
        assertEquals("b", ((List<Item>) list.value).get(1).getName());

        // With the key name item, the object under data.item is parsed.
        Result key = post(serve("/key", "{\"isSuccess\":\"0\",\"data\":{\"item\":{\"name\":\"k\"}}}"), Item.class, "item");
        assertEquals("k", ((Item) key.value).getName());

        // isSuccess "1" reports a failure, and the message text becomes the value.
        Result failure = post(serve("/fail", "{\"isSuccess\":\"1\",\"message\":\"参数错误\"}"), Item.class, null);
        assertEquals("failure", failure.event);
        assertEquals("参数错误", failure.value);

        // A body that is not JSON is reported as a failure, not as a network error.
        assertEquals("failure", post(serve("/html", "<html></html>"), Item.class, null).event);
    }

    @Test
    public void setBaseClassNamesTheEnvelope() throws Exception {
        // Renames the envelope: code is the status field, msg the message, result the data, and
        // 200 the success value.
        HttpUtil.setBaseClass("code", "msg", "result", 200);
        Result ok = post(serve("/ok", "{\"code\":200,\"msg\":\"\",\"result\":{\"name\":\"x\"}}"), Item.class, null);
        assertEquals("x", ((Item) ok.value).getName());
        Result failure = post(serve("/no", "{\"code\":500,\"msg\":\"busy\"}"), Item.class, null);
        assertEquals("failure", failure.event);
        assertEquals("busy", failure.value);

        // With this custom envelope the key name is found at the top level next to code, unlike
        // the default case at /key, where it sat inside data.
        Result top = post(serve("/top", "{\"code\":200,\"item\":{\"name\":\"t\"}}"), Item.class, "item");
        assertEquals("t", ((Item) top.value).getName());
        // A success code with no data still counts as a success, and a failure code with no msg
        // still counts as a failure.
        assertEquals("success", post(serve("/nodata", "{\"code\":200}"), Item.class, null).event);
        assertEquals("failure", post(serve("/nomsg", "{\"code\":500}"), Item.class, null).event);
        assertEquals("failure", post(serve("/text", "busy"), Item.class, null).event);
    }

    @Test
    public void closedPortGivesNetError() throws Exception {
        // The path is registered only to build a URL. Stopping the server before the post leaves
        // nothing listening on that port.
        String url = serve("/gone", "");
        server.stop(0);
        assertEquals("netError", post(url, Item.class, null).event);
    }

    /**
     * Native graphics mode makes Robolectric encode and decode real PNG data, so the bitmap round
     * trip checks actual image dimensions.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadsFilesAndBitmaps() throws Exception {
        // A 7 by 5 PNG is built here so the decoded bitmap's size can be checked later.
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        answers.put("/pic.png", png.toByteArray());
        // serve registers the text file and returns its URL. Stripping the path leaves the server
        // root, to which both the file path and the picture path are appended.
        String url = serve("/file.txt", "内容").replace("/file.txt", "");

        final File target = new File(System.getProperty("java.io.tmpdir"), "httputil-download.txt");
        // Removes any file left over from an earlier run, so the content check reads only this
        // download.
        target.delete();
        // A one-element array lets the anonymous callback store its result somewhere the test can
        // read, since captured locals must be effectively final.
        final Object[] downloaded = new Object[1];
        HttpUtil.downloadFile(url + "/file.txt", target.getPath(), new HttpCallBack() {
            public void onSuccess(Object data) {
                downloaded[0] = data;
            }

            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }

            public void onStart() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return downloaded[0] != null;
            }
        });
        // The callback receives the target File itself, and the file holds the served text.
        assertEquals(target, downloaded[0]);
        assertEquals("内容", new String(java.nio.file.Files.readAllBytes(target.toPath()), "UTF-8"));

        // getLocalOrNetBitmap is called directly and returns the decoded picture, here with its
        // original 7 by 5 size.
        Bitmap loaded = HttpUtil.getLocalOrNetBitmap(url + "/pic.png");
        assertNotNull(loaded);
        assertEquals(7, loaded.getWidth());
        assertEquals(5, loaded.getHeight());
    }
}
