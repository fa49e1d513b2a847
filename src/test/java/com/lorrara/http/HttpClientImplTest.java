/*
 * Checks HttpClientImpl end to end against a JDK HttpServer on a loopback port. The request built
 * through HttpRequest.Builder must arrive with its method, header and body, and the response must
 * expose the server's status and body stream. The handler echoes what it received as one line of
 * text, so a single string comparison covers the method, the header and the body at once.
 */
package com.lorrara.http;

import static org.junit.Assert.assertEquals;

import com.lorrara.http.model.BytesHttpBody;
import com.lorrara.http.model.HttpRequest;
import com.lorrara.http.model.HttpResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientImplTest {
    @Test
    public void postsBodyAndHeadersAndReadsTheAnswer() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            StreamCopier.copy(exchange.getRequestBody(), in, new byte[64]);
            // Joins the method, the X-Token header and the decoded body with spaces, so a POST
            // with token t1 and body a=1&b=é comes back as "POST t1 a=1&b=é".
            byte[] out = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Token")
                    + " " + in.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.getResponseHeaders().add("X-Answer", "yes");
            exchange.sendResponseHeaders(201, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            builder.method = "POST";
            builder.headers.put("X-Token", "t1");
            // The non-ASCII é checks that the body's bytes survive as UTF-8 on the way out and on
            // the way back.
            builder.body = new BytesHttpBody("a=1&b=é", "application/x-www-form-urlencoded");
            builder.timeout = 5000;

            HttpResponse response = new HttpClientImpl(new OkHttpClient()).execute(new HttpRequest(builder));

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            StreamCopier.copy(response.body, body, new byte[64]);
            assertEquals(201, response.statusCode);
            assertEquals("POST t1 a=1&b=é", body.toString("UTF-8"));
        } finally {
            // A stop delay of 0 ends the server at once, and the finally block runs it even when
            // an assertion failed.
            server.stop(0);
        }
    }
}
