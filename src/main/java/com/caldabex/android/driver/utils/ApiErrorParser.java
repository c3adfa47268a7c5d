package com.caldabex.android.driver.utils;

import com.caldabex.android.driver.api.v1.rest.ApiError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.HttpException;

public class ApiErrorParser {

    private Gson gson;

    public ApiErrorParser() {
        gson = new GsonBuilder().create();
    }

    /**
     * Returns the error object from an HTTP error body. Returns null when the throwable is not an
     * HttpException, the body cannot be read, the body is not valid JSON, or the JSON parses to
     * null.
     */
    public ApiError.Error parse(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                // Read through a peek, so that a second parse of the same error (the add-driver
                // form's violations after the error handler's toast) reads the body again.
                String body = ((HttpException) throwable).response().errorBody().source().peek().readUtf8();

                try {
                    ApiError apiError = gson.fromJson(body, ApiError.class);
                    // An empty body makes fromJson return null, which falls through to the final
                    // return null.
                    if (apiError != null) return apiError.getError();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return null;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
