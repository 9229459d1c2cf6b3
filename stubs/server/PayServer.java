/*
 * Reads the config once at start, answers every request with HTTP 200 whatever its method, and
 * takes appid from the last appid= pair in the query.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 替身：支付服务器。在本机回环地址上应答初始化请求，按appid查stubs/config.json里的配置；
 * 查到则status为"0"并带上data，查不到则status为"1"。
 */
public class PayServer {
	/** 最近一次请求的参数 */
	public static String query;

	/**
	 * 在url的端口和路径上启动
	 * @return 服务器，用完调用stop
	 */
	public static HttpServer start(String url) throws IOException {
		URI uri = URI.create(url);
		final JSONObject configs = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String appid = null;
				query = exchange.getRequestURI().getQuery();
				for (String pair : String.valueOf(query).split("&")) {
					if (pair.startsWith("appid=")) {
						appid = pair.substring(6);
					}
				}
				JSONObject answer = new JSONObject();
				Object data = appid == null ? null : configs.get(appid);
				answer.put("status", data == null ? "1" : "0");
				answer.put("data", data);
				byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
