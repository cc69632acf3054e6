package standin.api;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Files the stand-in server hands out by GET, as opposed to API replies: images (a plain picture
 * per path, its colour taken from the path, so different images differ), course page images and
 * web pages.
 */
final class Files {

    private static final Pattern PAGE_IMAGE = Pattern.compile("/course/(\\d+)/original/p(\\d+)\\.jpg");

    private Files() {
    }

    static boolean serve(HttpExchange ex, String path, ApiState state) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) {
            return false;
        }
        Matcher page = PAGE_IMAGE.matcher(path);
        if (path.startsWith("/uploads/") && path.endsWith(".png")) {
            ApiServer.send(ex, 200, "image/png", picture(path, 320, 180, 0, "png"));
        } else if (page.matches() && state.findOne("courses", Integer.parseInt(page.group(1))) != null
                && Integer.parseInt(page.group(2)) <= state.findOne("courses", Integer.parseInt(page.group(1))).get("pages").getAsInt()) {
            ApiServer.send(ex, 200, "image/jpeg", picture("/course/" + page.group(1), 640, 360, Integer.parseInt(page.group(2)), "jpg"));
        } else if (path.startsWith("/pay/") && path.indexOf('.') > 0 && state.orders.containsKey(path.substring(5, path.lastIndexOf('.')))) {
            // The billing stand-in's pay page and QR picture; paying itself is not possible here.
            ApiState.Order order = state.orders.get(path.substring(5, path.lastIndexOf('.')));
            if (path.endsWith(".png")) {
                ApiServer.send(ex, 200, "image/png", picture(path, 200, 200, 0, "png"));
            } else {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>订单 " + order.order_no
                        + "</h3><p>应付 ¥" + order.amount + "</p><p>请使用手机扫码支付</p></body></html>";
                ApiServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("/pages/") && path.endsWith(".html")) {
            String name = path.substring("/pages/".length(), path.length() - ".html".length());
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h3>" + name + "</h3></body></html>";
            ApiServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    /** A plain picture: one colour from the name, and for a page n bars along its top. */
    static byte[] picture(String name, int width, int height, int bars, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 24) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < bars; i++) {
            g.fillRect(16 + i * 40, 16, 28, 28);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
