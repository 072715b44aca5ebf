package tv.velbedor.xzs_android.support.api;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class ImageUrlHelper {
    /**
     * Turns an image URL, which may hold spaces or non-ASCII characters, into a clean ASCII URL.
     */
    public static String normalize(String url) throws MalformedURLException, URISyntaxException {
        URL parsed = new URL(url);
        return new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
                parsed.getPath(), parsed.getQuery(), parsed.getRef()).toASCIIString();
    }
}
