/*
 * Starts a local HTTP server on a free port before any test runs and points the "smct.server"
 * property at it, then restores that property once all tests have run. The server answers paths
 * ending in /getEcgMonth with code 200 and a one-day list, and every other path under /user-app/
 * with code 207 and an empty-string data field. Each test sets a token through params, subscribes
 * through call and checks what reached the subscriber: the data for 200, a ResponseException for
 * 207, and an AppException with code -101 for an empty token. The shared request counter shows
 * that the empty-token failure happens before the server sees any request.
 */
package com.brimedex.minttismct.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.exception.AppException;
import com.brimedex.minttismct.common.exception.ResponseException;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.ResponseDataEvent;
import com.brimedex.minttismct.report.bean.HistoryDay;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

/**
 * The reply envelope through AppService's converters and HttpClient, against a small server on
 * this machine reached through the "smct.server" setting. The package list below names no class:
 * it only gives this class its own sandbox, so AppService reads this server's address afresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "envelope.test.sandbox")
public class ResponseEnvelopeTest {

    /**
     * Counts every request the server handles across all tests. The empty-token test only compares
     * it before and after its own call, so the test order does not matter.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    private static HttpServer server;
    /**
     * Holds the "smct.server" value from before this class changed it, or null if there was none,
     * so stopServer can put it back.
     */
    private static String previous;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the real port is read back from
        // getAddress() when the property is built. A backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user-app/", exchange -> {
            requests.incrementAndGet();
            // Picks the envelope by path. Only getEcgMonth gets code 200, while getDayTotal or any
            // other path gets 207, which is where the error test's expected code comes from.
            String body = exchange.getRequestURI().getPath().endsWith("/getEcgMonth")
                    ? "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"error\":1,\"day\":3}]}"
                    : "{\"code\":207,\"msg\":\"no data\",\"data\":\"\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200 in both cases, so success or failure is carried only by the
            // code field inside the JSON body. The exact length is sent so the body is not
            // chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The value is saved before it is overwritten, and the property is set in @BeforeClass so
        // it is already in place when the first test makes a call.
        previous = System.getProperty("smct.server");
        System.setProperty("smct.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // With no earlier value the property is cleared instead of being restored, because
        // System.setProperty rejects a null value.
        if (previous == null) {
            System.clearProperty("smct.server");
        } else {
            System.setProperty("smct.server", previous);
        }
    }

    private static Map<String, String> params(String token) {
        // The token is stored on AppContext before the parameter map is built. The returned map
        // must accept put, because "date" is added to it.
        AppContext.getInstance().setToken(token);
        Map<String, String> params = BaseHttpClientEvent.getTokenParams();
        params.put("date", "2024-05");
        return params;
    }

    private static TestSubscriber<ResponseResult> call(rx.Observable<ResponseResult> observable) {
        TestSubscriber<ResponseResult> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Waits up to 20 s for onCompleted or onError. On timeout it returns anyway, so the tests
        // fail at get(0) instead of hanging.
        subscriber.awaitTerminalEvent(20, TimeUnit.SECONDS);
        return subscriber;
    }

    @Test
    public void code200GivesItsData() {
        TestSubscriber<ResponseResult> subscriber = call(HttpClient.getEcgMonth(params("tok")));
        subscriber.assertNoErrors();
        ResponseResult result = subscriber.getOnNextEvents().get(0);
        assertEquals(200, result.getCode());
        // The data arrives as an untyped object. Serialising it again with the same Gson and
        // parsing it with a TypeToken gives a typed list: [{"error":1,"day":3}] becomes one
        // HistoryDay with day 3 and error 1.
        List<HistoryDay> days = GsonUtlis.getGson().fromJson(GsonUtlis.getGson().toJson(result.getData()),
                new TypeToken<List<HistoryDay>>() { }.getType());
        assertEquals(3, days.get(0).getDay());
        assertEquals(1, days.get(0).getError());
    }

    @Test
    public void otherCodeReachesSubscriberAsResponseException() {
        TestSubscriber<ResponseResult> subscriber = call(HttpClient.getDayTotal(params("tok")));
        // A 207 envelope emits no value and reaches the subscriber only through onError.
        subscriber.assertNoValues();
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof ResponseException);
        assertEquals(207, ((ResponseException) error).getErrCode());

        ResponseDataEvent<Object> event = new ResponseDataEvent<>();
        // The error from the 207 reply is mapped onto a fresh event. That event ends with state 1,
        // code 207 and null data, as the next lines check.
        BaseHttpClientEvent.resultFailureConvert(error, event, false);
        assertEquals(1, event.getResultSate());
        assertEquals(207, event.getCode());
        assertNull(event.getData());
    }

    @Test
    public void missingTokenFailsBeforeAnyRequest() {
        int before = requests.get();
        // Passes an empty token. The -101 AppException must arrive while the request counter stays
        // at its earlier value.
        TestSubscriber<ResponseResult> subscriber = call(HttpClient.getEcgMonth(params("")));
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof AppException);
        assertEquals(-101, ((AppException) error).getErrCode());
        assertEquals(before, requests.get());
    }
}
