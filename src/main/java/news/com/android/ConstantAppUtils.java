/*
 * Shares one mutable newspaper id that the main screen sends with its menu requests.
 */
package news.com.android;

public class ConstantAppUtils {
    public static String menuPaperId = "1";
}
