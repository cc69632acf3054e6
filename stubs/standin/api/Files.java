package standin.api;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Files the stand-in server hands out by GET (images and pages), as opposed to API replies.
 */
final class Files {

    private Files() {
    }

    static boolean serve(HttpExchange ex, String path, ApiState state) throws IOException {
        return false;
    }
}
