/*
 * Declares one Retrofit GET call to the "validate" path that returns a PhoneValidationResponse for
 * a phone number.
 */
package com.torrotia.calleridtracker.interfaces;

import com.torrotia.calleridtracker.models.PhoneValidationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Both arguments are sent as the access_key and number query parameters.
     */
    @GET("validate")
    Call<PhoneValidationResponse> validatePhoneNumber(@Query("access_key") String accessKey, @Query("number") String number);

}
