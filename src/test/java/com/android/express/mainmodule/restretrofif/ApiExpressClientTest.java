/*
 * Runs each ApiExpressInterface call against AppHost's local server and checks that Gson fills the
 * matching model field by field. Answers are registered by path before the Retrofit client is
 * used, and each call runs synchronously through execute. getNewsDetail is read as a raw body, so
 * its text comes back exactly as served. getNewsRelative has no answer, so it gets the server's
 * 404.
 */
package com.android.express.mainmodule.restretrofif;

import static org.junit.Assert.assertEquals;

import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.main.model.ExpressAppInfoResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;

import news.com.android.AppHost;

import org.junit.Test;

import java.io.IOException;

public class ApiExpressClientTest extends AppHost {

    @Test
    public void eachAnswerIsParsedIntoItsModel() throws IOException {
        answer("NewsApi/TopMenu/1", "[{'id':'11','title':'Home'}]");
        answer("NewsApi/LeftMenu/1", "[{'id':'2','title':'Paper two'}]");
        answer("NewsApi/AllNewsByMenu/11", "[{'newsId':'1101','title':'T','description':'D','datePost':'17/12/2026','icon':'i.png'}]");
        answer("app/getall", "[{'title':'App','icon':'host/a.png','packageName':'vn.app','linkStore':'store/vn.app'}]");
        answer("NewsApi/GetNews/1101", "[{'Content':'<p>x</p>'}]");
        // ApiExpressClient reads news.endpoint, which AppHost's static block sets when this
        // subclass loads, before any test runs.
        ApiExpressInterface api = ApiExpressClient.getClient().create(ApiExpressInterface.class);

        MenuTopExResponse top = api.getMenuTopByNewspaperId("1").execute().body().get(0);
        assertEquals("11", top.getId());
        assertEquals("Home", top.getTitle());
        LeftMenuExResponse left = api.getMenuLeftById("1").execute().body().get(0);
        assertEquals("2", left.getId());
        assertEquals("Paper two", left.getTitle());
        DetailExResponse news = api.getListNews("11").execute().body().get(0);
        assertEquals("1101 T D 17/12/2026 i.png", news.getNewsId() + " " + news.getTitle() + " " + news.getDescription()
                + " " + news.getDatePost() + " " + news.getIcon());
        ExpressAppInfoResponse app = api.getNewspapers().execute().body().get(0);
        assertEquals("App host/a.png vn.app store/vn.app", app.getTitle() + " " + app.getIcon() + " "
                + app.getPackageName() + " " + app.getLinkStore());
        // The single quotes given to answer were turned into double quotes before the server sent
        // them.
        assertEquals("[{\"Content\":\"<p>x</p>\"}]", api.getNewsDetail("1101").execute().body().string());
        // Retrofit's execute returns a 404 as a response with that code instead of throwing.
        assertEquals(404, api.getNewsRelative("1101").execute().code());
    }
}
