package in.com.welvadex.getstickers.utils;

/**
 * Backend addresses and text helpers shared by the screens.
 */
public class Utils {

    /** A pack's files: IMAGE_URL + identifier + "/" + file name, e.g. ".../abc/1.webp". */
    public static final String IMAGE_URL = "https://packs.example/backend/images/stickers/";

    /** Slider images: CATEGORY_URL + the slider entry's image. */
    public static final String CATEGORY_URL = "https://packs.example/backend/images/category/";

    /** The article list; one article is ARTICLE_URL + "/" + id. */
    public static final String ARTICLE_URL = "https://api.example/wp-json/wp/v2/posts";

    /**
     * Turns \\uXXXX escapes that the server leaves in text into their characters. Other text,
     * including a backslash not followed by u and four hex digits, comes back unchanged.
     */
    public static String decodeUnicode(String text) {
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            if (text.startsWith("\\u", i) && i + 6 <= text.length()
                    && text.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(text.charAt(i++));
            }
        }
        return out.toString();
    }
}
