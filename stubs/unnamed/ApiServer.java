/*
 * Stand-in for the host platform's OpenAPI gateway (not the host's code).
 * ApiServer <data.json> [port]: loads the host's data (entity key to a list of records) into the
 * in-memory store, then serves HTTP on localhost. POST /<method> with a JSON body creates a
 * TransDetailApiPlugin, calls its @ApiPostMapping method of that name with the body's fields bound
 * to the @ApiParam parameters by name, and answers with the CustomApiResult as JSON.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import nckd.jimin.jyyy.fi.webapi.TransDetailApiPlugin;

public class ApiServer {
    public static void main(String[] args) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        for (String entityKey : data.keySet()) {
            for (Object fields : data.getJSONArray(entityKey)) {
                DynamicObject record = BusinessDataServiceHelper.newDynamicObject(entityKey);
                ((JSONObject) fields).forEach(record::set);
                SaveServiceHelper.save(new DynamicObject[]{record});
            }
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("OpenAPI gateway stand-in listening on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Object result = CustomApiResult.fail("404", "no API " + name);
        int status = 404;
        for (Method method : TransDetailApiPlugin.class.getMethods()) {
            if (method.isAnnotationPresent(ApiPostMapping.class) && method.getName().equals(name)
                    && "POST".equals(exchange.getRequestMethod())) {
                try {
                    result = invoke(method, new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                            .lines().collect(Collectors.joining("\n")));
                    status = 200;
                } catch (Exception e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    result = CustomApiResult.fail("500", String.valueOf(cause));
                    status = 500;
                }
            }
        }
        byte[] answer = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Object invoke(Method method, String body) throws Exception {
        JSONObject fields = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        Parameter[] parameters = method.getParameters();
        Object[] values = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i].isAnnotationPresent(ApiParam.class)) {
                values[i] = fields.getObject(parameters[i].getName(), parameters[i].getParameterizedType());
            }
        }
        return method.invoke(new TransDetailApiPlugin(), values);
    }
}
