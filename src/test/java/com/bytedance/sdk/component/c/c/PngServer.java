package com.bytedance.sdk.component.c.c;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Serves PNGs made with javax.imageio on 127.0.0.1: a path ending in WxH.png is a W by H image, any other is 404. */
public class PngServer implements HttpHandler {

    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)\\.png$");

    public final HttpServer server;

    public PngServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher size = SIZE.matcher(exchange.getRequestURI().getPath());
        if (!size.find()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream body = exchange.getResponseBody()) {
            png.writeTo(body);
        }
    }
}
