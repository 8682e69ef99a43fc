/*
 * Declares the Retrofit GET endpoints for the news backend, each path relative to the base URL of
 * whatever Retrofit instance builds it. Every method returns an unstarted Call that the caller
 * must execute or enqueue. Most responses are typed lists of model objects. The news detail and
 * video-by-id calls return a raw ResponseBody that the caller reads itself.
 */
package com.android.express.mainmodule.restretrofif;

import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.main.model.ExpressAppInfoResponse;
import com.android.express.mainmodule.mvp.main.model.ExpressResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiExpressInterface {
    @GET("api/Newspaper/getall")
    Call<ArrayList<ExpressResponse>> getAllNews();

    @GET("api/app/getall")
    Call<ArrayList<ExpressAppInfoResponse>> getNewspapers();

    /**
     * The path argument is substituted into the URL as given, so a menuPaperId of "1" requests
     * api/NewsApi/TopMenu/1.
     */
    @GET("api/NewsApi/TopMenu/{menuPaperId}")
    Call<ArrayList<MenuTopExResponse>> getMenuTopByNewspaperId(@Path("menuPaperId") String menuPaperId);

    @GET("api/NewsApi/LeftMenu/{menuPaperId}")
    Call<ArrayList<LeftMenuExResponse>> getMenuLeftById(@Path("menuPaperId") String menuPaperId);

    @GET("api/NewsApi/AllNewsByMenu/{menuPaperId}")
    Call<ArrayList<DetailExResponse>> getListNews(@Path("menuPaperId") String menuPaperId);

    /**
     * The raw ResponseBody must be read and closed by the caller, as required for any OkHttp
     * response body.
     */
    @GET("api/NewsApi/GetNews/{Id}")
    Call<ResponseBody> getNewsDetail(@Path("Id") String Id);

    @GET("api/news/GetRelative/{newsId}")
    Call<ArrayList<DetailExResponse>> getNewsRelative(@Path("newsId") String newsId);

    @GET("api/ExpressApi/VideosByMenu/{menuId}")
    Call<ArrayList<DetailExResponse>> getListVideoByMenuLeftId(@Path("menuId") String menuId);

    @GET("api/ExpressApi/Videos")
    Call<ArrayList<LeftMenuExResponse>> getVideoMenuLeft();

    @GET("api/video/VideoByID/{Id}")
    Call<ResponseBody> getVideoById(@Path("Id") String Id);

    @GET("api/ExpressApi/VideoByID/{videoId}")
    Call<ResponseBody> getVideoAutoById(@Path("videoId") String videoId);

    @GET("api/video/GetVideoByMenu/{menuId}")
    Call<ArrayList<DetailExResponse>> getVideoByMenuId(@Path("menuId") String menuId);

    @GET("api/video/GetMenuVideoByNewsPaper/{menuPaperId}")
    Call<ArrayList<MenuTopExResponse>> getMenuTopVideo(@Path("menuPaperId") String menuPaperId);
}
