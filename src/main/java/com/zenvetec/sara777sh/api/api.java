/*
 * Retrofit interface for the app server. Each method posts its argument as a JSON body to a path
 * relative to the base address and returns a Call that the caller enqueues or executes.
 */
package com.zenvetec.sara777sh.api;

import com.zenvetec.sara777sh.model.MembershipSendData;
import com.zenvetec.sara777sh.model.PaymentResponse;
import com.zenvetec.sara777sh.model.PaymentSendData;
import com.zenvetec.sara777sh.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's calls, with JSON bodies.
 */
public interface api {

    @POST("membership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData membershipSendData);

    @POST("payments")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData paymentSendData);
}
