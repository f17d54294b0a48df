/*
 * Holds a charge result string set at construction. errorMessage has no setter in this class and
 * starts as null.
 */
package se.tormerio.feeder.rest;

public class PaymentChargeResponse {

	private String errorMessage;
	private String result;

	public PaymentChargeResponse(String result) {
		this.result = result;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getResult() {
		return result;
	}

}
