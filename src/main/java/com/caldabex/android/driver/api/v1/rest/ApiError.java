/*
 * Gson-mapped shape of an error response body: a top-level "error" object holds a code, title,
 * detail and an optional list of field violations, and getViolations flattens that list into a
 * property-path-to-message map.
 */
package com.caldabex.android.driver.api.v1.rest;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiError {

    @SerializedName("error") private Error mError;

    public Error getError() {
        return mError;
    }

    public static class Error {
        @SerializedName("code") int mCode;

        @SerializedName("title") String mTitle;

        @SerializedName("detail") String mDetail;

        @SerializedName("violations") public List<Violation> mViolations;

        public int getCode() { return mCode; }

        public String getDetail() { return mDetail; }

        public String getTitle() { return mTitle; }

        /**
         * Builds a fresh map on each call, and a missing violations list yields an empty map
         * rather than null. When two violations share a property path, the later message wins, so
         * two entries for "phone" keep only the second.
         */
        public Map<String, String> getViolations() {
            Map<String, String> violations = new HashMap<>();
            if (mViolations == null) {
                return violations;
            }
            for (Violation violation : mViolations) {
                violations.put(violation.getPropertyPath(), violation.getMessage());
            }
            return violations;
        }

    }

    public static class Violation {
        @SerializedName("message") String mMessage;

        @SerializedName("property_path") String mPropertyPath;

        public String getMessage() {
            return mMessage;
        }

        public String getPropertyPath() {
            return mPropertyPath;
        }
    }
}
