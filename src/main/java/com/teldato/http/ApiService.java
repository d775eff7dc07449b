/*
 * Declares every server call for Retrofit. Form fields go in as a string map, and Gson parses the
 * reply into one of three envelopes: BaseResult for a single item, BaseListResult for an unpaged
 * list, and Base2Result for a page plus a page count. Each method returns a cold Observable, so no
 * request is sent until something subscribes, as RxHttp.send does, and each subscription sends the
 * request again.
 */
package com.teldato.http;

import com.teldato.bean.Atterbean;
import com.teldato.bean.Dynamicbean;
import com.teldato.bean.Historybean;
import com.teldato.bean.Homelist;
import com.teldato.bean.Introductionbean;
import com.teldato.bean.Typesbean;
import com.teldato.bean.Userinfobean;
import com.teldato.bean.newslistbean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The server's calls. Each posts its form fields to "api/" plus the method name; upload sends
 * the picture as a multipart part.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/aboutUs")
    Observable<BaseResult<Homelist>> aboutUs(@FieldMap Map<String, String> params);

    /**
     * Calls that return raw BaseResult carry only a status. response and desc tell the outcome,
     * and data is not typed.
     */
    @FormUrlEncoded
    @POST("api/addProject")
    Observable<BaseResult> addProject(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/add")
    Observable<BaseResult> add(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getTypes")
    Observable<BaseListResult<Typesbean>> getTypes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseResult<Userinfobean>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/vcode")
    Observable<BaseResult> vcode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getView")
    Observable<BaseResult<Atterbean>> getView(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getDynamicInfo")
    Observable<BaseResult<Dynamicbean>> getDynamicInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getIntroductionInfo")
    Observable<BaseResult<Introductionbean>> getIntroductionInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getprotocol")
    Observable<BaseResult<Homelist>> getprotocol(@FieldMap Map<String, String> params);

    /**
     * Paged call: the reply holds one page in data and the total page count in pages.
     */
    @FormUrlEncoded
    @POST("api/getDynamicInfos")
    Observable<Base2Result<Dynamicbean>> getDynamicInfos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getIntroductionInfos")
    Observable<Base2Result<Introductionbean>> getIntroductionInfos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/myFollows")
    Observable<Base2Result<Atterbean>> myFollows(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/myFoots")
    Observable<Base2Result<Atterbean>> myFoots(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/follow")
    Observable<BaseResult> follow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/search")
    Observable<Base2Result<Homelist>> search(@FieldMap Map<String, String> params);

    /**
     * getHistory returns the whole list at once in BaseListResult.list, not in data.
     */
    @FormUrlEncoded
    @POST("api/getHistory")
    Observable<BaseListResult<Historybean>> getHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/removeHistory")
    Observable<BaseResult> removeHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/my")
    Observable<BaseResult<Userinfobean>> my(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/update")
    Observable<BaseResult> update(@FieldMap Map<String, String> params);

    /**
     * Multipart instead of form encoding. Each map key becomes a part name and each RequestBody
     * its content, so a picture can go up as binary. The reply's data is a String.
     */
    @Multipart
    @POST("api/upload")
    Observable<BaseResult<String>> upload(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("api/getlist")
    Observable<Base2Result<Homelist>> getlist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getZszxlist")
    Observable<Base2Result<Homelist>> getZszxlist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getActivity")
    Observable<Base2Result<Atterbean>> getActivity(@FieldMap Map<String, String> params);

    /**
     * getHome returns raw BaseResult because its reply fills Banner, Notice, dynamic, introduction
     * and Consultation rather than data.
     */
    @FormUrlEncoded
    @POST("api/getHome")
    Observable<BaseResult> getHome(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getZSList")
    Observable<Base2Result<Homelist>> getZSList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getScience")
    Observable<BaseResult<Homelist>> getScience(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/news_list")
    Observable<Base2Result<newslistbean>> news_list(@FieldMap Map<String, String> params);
}
