/*
 * Stand-in for the EPB application server (a host program, not rebuilt): a small HTTP server that
 * answers the client's web-service calls (EpbWebServiceConsumer, EPBRemoteFunctionCall) from the
 * same database the client uses. POST /epb/<operation> with a JSON body is handled by the class
 * com.solrolin.epbstub.ws.<Operation>Handler (operation with its first letter in upper case).
 * GET /beacon/api/locate stands in for the beacon "locate EPB ID" API (BeaconLocateHandler).
 */
package com.solrolin.epbstub;

import com.solrolin.epbglb.EpbGlobalSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class EpbApServer {

    /**
     * Handles one operation: the request's JSON in, the reply's JSON out.
     */
    public interface Handler {

        JSONObject handle(JSONObject request) throws Exception;
    }

    private final HttpServer server;

    /**
     * Starts on the port (0: any free port) of 127.0.0.1.
     */
    public EpbApServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/epb/", this::serve);
        server.createContext("/beacon/api/locate", new BeaconLocateHandler());
        server.start();
    }

    /**
     * The URL to put in EPB_URL.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/epb";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        final String operation = exchange.getRequestURI().getPath().substring("/epb/".length());
        int status = 200;
        String body;
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(bytes);
            final String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            final Handler handler = (Handler) Class.forName(EpbApServer.class.getPackage().getName() + ".ws."
                    + Character.toUpperCase(operation.charAt(0)) + operation.substring(1) + "Handler")
                    .getDeclaredConstructor().newInstance();
            body = handler.handle(text.isEmpty() ? new JSONObject() : new JSONObject(text)).toString();
        } catch (ClassNotFoundException ex) {
            status = 404;
            body = "no such operation: " + operation;
        } catch (Throwable th) {
            LOG.error("error serving " + operation, th);
            status = 500;
            body = String.valueOf(th);
        }
        final byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /**
     * A reply with the message id and message.
     */
    public static JSONObject reply(String msgID, String msg) {
        return new JSONObject().put("msgID", msgID).put("msg", msg == null ? "" : msg);
    }

    public static void main(String[] args) throws Exception {
        final EpbApServer apServer = new EpbApServer(Integer.parseInt(EpbGlobalSetting.getProperty("epb.stub.port")));
        System.out.println("EPB server stand-in at " + apServer.getUrl());
    }

    private static final Log LOG = LogFactory.getLog(EpbApServer.class);
}
