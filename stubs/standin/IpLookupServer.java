// Stand-in for two outside servers that these machines can't reach: ip38.com, a page that shows
// the caller's address, and ip-api.com, an address's location as JSON. It serves on a loopback port
// as an HTTP proxy for both; the JVM settings http.proxyHost / http.proxyPort point the app at it.
// Locations come from ip-ranges.csv beside this file. It reads the request line itself, since the
// JDK's com.sun.net.httpserver answers 404 to the path-less "GET http://ip38.com" that the app sends.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IpLookupServer
{
  /** Serves on the loopback address until the socket is closed; port 0 takes a free one. */
  public static ServerSocket start(int port) throws IOException {
    List<String[]> ranges = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        IpLookupServer.class.getResourceAsStream("ip-ranges.csv"), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        if (!line.startsWith("#")) {
          ranges.add(line.split(","));
        }
      }
    }
    ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(() -> {
      while (!server.isClosed()) {
        try (Socket client = server.accept()) {
          answer(client, ranges);
        } catch (IOException e) {
          // closed, or the client went away
        }
      }
    });
    thread.setDaemon(true);
    thread.start();
    return server;
  }

  private static void answer(Socket client, List<String[]> ranges) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
    URI uri = URI.create(in.readLine().split(" ")[1]);
    String line;
    while ((line = in.readLine()) != null && !line.isEmpty()) {
      // headers: nothing in them is needed
    }
    String status = "200 OK";
    String body;
    if ("ip38.com".equals(uri.getHost())) {
      body = "<p>Your IP address: " + client.getInetAddress().getHostAddress() + "</p>\n";
    } else if ("ip-api.com".equals(uri.getHost()) && uri.getPath().startsWith("/json/")) {
      body = locate(uri.getPath().substring("/json/".length()), ranges);
    } else {
      status = "404 Not Found";
      body = "Not found\n";
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    OutputStream out = client.getOutputStream();
    out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
        .getBytes(StandardCharsets.UTF_8));
    out.write(bytes);
    out.flush();
  }

  private static String locate(String ip, List<String[]> ranges) {
    try {
      long address = toNumber(ip);
      for (String[] range : ranges) {
        if (toNumber(range[0]) <= address && address <= toNumber(range[1])) {
          return "{\"status\":\"success\",\"country\":" + JSONObject.quote(range[2])
              + ",\"regionName\":" + JSONObject.quote(range[3]) + ",\"city\":" + JSONObject.quote(range[4])
              + ",\"query\":" + JSONObject.quote(ip) + "}";
        }
      }
      return "{\"status\":\"fail\",\"message\":\"no range holds this address\",\"query\":" + JSONObject.quote(ip) + "}";
    } catch (NumberFormatException e) {
      return "{\"status\":\"fail\",\"message\":\"invalid query\",\"query\":" + JSONObject.quote(ip) + "}";
    }
  }

  private static long toNumber(String ip) {
    long number = 0;
    for (String part : ip.split("\\.")) {
      number = number * 256 + Integer.parseInt(part);
    }
    return number;
  }
}
