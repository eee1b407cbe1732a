package words.gui.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Egy adott kifejezésre magyar nyelvű webes keresést indító osztály.
 */
public class WebSearch
{
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static WebSearch instance = new WebSearch();

    private WebSearch()
    {
    }

    /**
     * @return  Az osztály egyetlen példánya.
     */
    public static WebSearch getInstance()
    {
        return instance;
    }

    /**
     * Megnyitja a böngészőben a kifejezés pontos egyezésű keresését.
     */
    public void search(Context context, String query)
    {
        // as_epq asks for the exact phrase, and lr/hl set Hungarian results and interface. The
        // query is concatenated into the URL as given.
        Uri webURL = Uri.parse("http://www.google.com/search?as_epq=" + 
            query + "&lr=lang_hu&hl=hu");
        context.startActivity(new Intent(Intent.ACTION_VIEW, webURL));
    }
}
