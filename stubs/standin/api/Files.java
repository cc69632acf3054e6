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
    private static final Pattern SLIDE = Pattern.compile("/ppt/(\\d+)/p(\\d+)\\.html");
    private static final Pattern ATTACHMENT = Pattern.compile("/files/(\\d+)\\.pdf");

    private Files() {
    }

    static boolean serve(HttpExchange ex, String path, ApiState state) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) {
            return false;
        }
        Matcher page = PAGE_IMAGE.matcher(path);
        Matcher slide = SLIDE.matcher(path);
        Matcher attachment = ATTACHMENT.matcher(path);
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
        } else if (slide.matches() && pageOf(state, slide) != null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h2>" + pageOf(state, slide).get("title").getAsString()
                    + "</h2><h3>第" + slide.group(2) + "页</h3></body></html>";
            ApiServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (attachment.matches() && state.findOne("courses", Integer.parseInt(attachment.group(1))) != null) {
            ApiServer.send(ex, 200, "application/pdf", pdf(state.findOne("courses", Integer.parseInt(attachment.group(1))).get("title").getAsString()));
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

    /** The slide course a /ppt/ path names, when the page lies within it. */
    private static com.google.gson.JsonObject pageOf(ApiState state, Matcher slide) {
        com.google.gson.JsonObject course = state.findOne("courses", Integer.parseInt(slide.group(1)));
        int n = Integer.parseInt(slide.group(2));
        return course != null && "ppt".equals(course.get("type").getAsString()) && n >= 1 && n <= course.get("pages").getAsInt() ? course : null;
    }

    /** A one-page PDF whose only text is the course's id line (ASCII), as the course attachment. */
    static byte[] pdf(String title) {
        String text = "Course attachment " + Integer.toHexString(title.hashCode());
        String stream = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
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
