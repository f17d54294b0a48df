/*
 * Payment-method calls for the current user: adding, deleting and listing each parse the reply as
 * an array of PaymentMethod. Deletion uses DELETE_BODY so the request object travels as the DELETE
 * body.
 */
package se.tormerio.feeder.rest;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

import se.tormerio.feeder.model.AddPaymentMethodRequest;
import se.tormerio.feeder.model.DeletePaymentMethodRequest;
import se.tormerio.feeder.model.PaymentMethod;

public interface PaymentApi {

	@POST("/user/methods")
	PaymentMethod[] addUserPaymentMethod(@Body AddPaymentMethodRequest payload);

	@DeleteWithBody.DELETE_BODY("/user/methods")
	PaymentMethod[] deletePaymentMethod(@Body DeletePaymentMethodRequest payload);

	@GET("/user/methods")
	PaymentMethod[] getUserPaymentMethods();
}
