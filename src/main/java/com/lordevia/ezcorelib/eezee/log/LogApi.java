/*
 * Retrofit definition of the log upload endpoint, which posts one LogTransactionProcess as JSON
 * with the app name and environment filled into the path.
 */
package com.lordevia.ezcorelib.eezee.log;

import com.lordevia.ezcorelib.eezee.model.LogTransactionProcess;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LogApi {
    /**
     * The response body is never parsed; LogService only looks at whether the HTTP status is
     * successful.
     */
    @POST("api/applog/{appname}/{environment}?code=YOUR_FUNCTION_KEY")
    Call<ResponseBody> logTransaction(@Path("appname") String appName,
                                      @Path("environment") String environment,
                                      @Body LogTransactionProcess logTransactionProcessRequest);
}
