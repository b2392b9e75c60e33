// Stand-in for the app's billing server, with billing.txt's data kept in memory.
// Run from the project root: java stubs/billing/BillingServer.java PORT
package billing;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class BillingServer {

	final Map<String, String> passwords = new HashMap<>(), recharges = new HashMap<>(), profiles = new HashMap<>();
	final Map<String, Double> balances = new HashMap<>(), vouchers = new HashMap<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		BillingServer billing = new BillingServer();
		for (String line : Files.readAllLines(Path.of("stubs/billing/billing.txt"))) {
			String[] f = line.split(" ");
			if (f[0].equals("account")) {
				billing.passwords.put(f[1], f[2]);
				billing.balances.put(f[1], Double.valueOf(f[3]));
			}
			if (f[0].equals("voucher")) billing.vouchers.put(f[1] + " " + f[2], Double.valueOf(f[3]));
			if (f[0].equals("recharge")) billing.recharges.merge(f[1], f[2] + " " + f[3] + "\n", String::concat);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", billing::handle);
		server.start();
		return server;
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getRawQuery(), answer;
		if (query == null) query = new String(exchange.getRequestBody().readAllBytes());
		Map<String, String> p = new HashMap<>();
		for (String pair : query.split("&")) {
			p.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		}
		String user = p.get("user");
		if (!passwords.containsKey(user) || !passwords.get(user).equals(p.get("pass"))) {
			answer = "Wrong username or password";
		} else if (path.endsWith("/profilePictureHandler.do")) {
			profiles.put(user, query);
			answer = "success";
		} else if (path.endsWith("/rechargeReportAPI.jsp")) {
			answer = recharges.getOrDefault(user, "");
		} else if (p.containsKey("cardNumber")) {
			Double amount = vouchers.remove(p.get("cardNumber") + " " + p.get("cardSerial"));
			answer = amount == null ? "Invalid or used voucher" : "Recharge successful. Balance: " + add(user, amount);
		} else {
			double amount = p.get("amount").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(p.get("amount")) : 0;
			if (passwords.containsKey(p.get("pin")) && amount > 0 && amount <= balances.get(user)) {
				add(p.get("pin"), amount);
				answer = "Credit shared. Balance: " + add(user, -amount);
			} else {
				answer = "Credit not shared";
			}
		}
		exchange.sendResponseHeaders(answer.startsWith("Wrong") && path.endsWith(".do") ? 401 : 200, 0);
		exchange.getResponseBody().write(answer.getBytes("UTF-8"));
		exchange.close();
	}

	String add(String user, double amount) {
		if (amount > 0) recharges.merge(user, String.format(Locale.ROOT, "%tF %<tT,%.2f\n", new Date(), amount), String::concat);
		return String.format(Locale.ROOT, "%.2f", balances.merge(user, amount, Double::sum));
	}
}
