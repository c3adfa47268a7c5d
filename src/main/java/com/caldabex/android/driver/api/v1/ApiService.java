/*
 * Retrofit endpoint declarations: the three notification calls return RxJava Completables that
 * either complete or error with no body, while the location ping returns a plain Call that the
 * caller must enqueue or execute itself.
 */
package com.caldabex.android.driver.api.v1;

import io.reactivex.Completable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    @POST("v1/notifications/{uuid}/acknowledge")
    Completable acknowledge(@Path(value = "uuid") String uuidString);

    @FormUrlEncoded
    @POST("v1/notifications/register")
    Completable sendFcmToken(@Field("type") String type, @Field("uuid") String uuidString);

    @POST("v1/notifications/unregister")
    Completable unregisterFromFcm();

    @FormUrlEncoded
    @POST("v1/ping")
    Call<Void> pingGeo(@Field("lat") double lat, @Field("lng") double lng);
}
