/*
 * A Retrofit callback that ignores both the response and the failure, so a Call<Void> enqueued
 * with it is fire-and-forget.
 */
package com.caldabex.android.driver.api.v1.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {}

    @Override
    public void onFailure(Call<Void> call, Throwable t) {}
}
