/*
 * Declares the server's REST endpoints for Retrofit, which builds an implementation that turns
 * each call into an HTTP request against the configured base URL and converts the reply into the
 * declared return type. Methods that return a value block the calling thread. Methods taking a
 * Callback return at once and report the result through it. Several paths are declared more than
 * once, as blocking and callback variants or with different return types. A Response return hands
 * back the raw status and body, and JsonElement or JsonObject leaves the body as an unparsed tree.
 */
package se.tormerio.feeder.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import se.valrira.lroi.auth.model.DUser;
import se.tormerio.feeder.events.GotBraintreeTokenEvent;
import se.tormerio.feeder.events.GotPaymentResponseEvent;
import se.tormerio.feeder.model.ActivateSubscriptionPaymentRequest;
import se.tormerio.feeder.model.AlarmDescription;
import se.tormerio.feeder.model.BlobUploadUrl;
import se.tormerio.feeder.model.BoxListItem;
import se.tormerio.feeder.model.BoxSchedule;
import se.tormerio.feeder.model.BoxSensor;
import se.tormerio.feeder.model.CameraCreateRequest;
import se.tormerio.feeder.model.CameraDetails;
import se.tormerio.feeder.model.CameraMaker;
import se.tormerio.feeder.model.CompanyInfo;
import se.tormerio.feeder.model.CountryListResponse;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DContact;
import se.tormerio.feeder.model.DFeederModel;
import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.model.HunterSimResponse;
import se.tormerio.feeder.model.ImageUrl;
import se.tormerio.feeder.model.MigrateSubscriptionRequest;
import se.tormerio.feeder.model.NGCameraConfiguration;
import se.tormerio.feeder.model.OptionsResponse;
import se.tormerio.feeder.model.Payment;
import se.tormerio.feeder.model.RegisterTokenRequest;
import se.tormerio.feeder.model.RemoteControlStatus;
import se.tormerio.feeder.model.SubscriptionInfo;
import se.tormerio.feeder.model.SubscriptionTypeResponse;
import se.tormerio.feeder.model.UpdateCameraRequest;
import se.tormerio.feeder.model.UpdatePaymentMethodRequest;
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest;
import se.tormerio.feeder.model.accessInvitations.ApproveAccessRightRequest;
import se.tormerio.feeder.model.accessInvitations.DeleteAccessRightResourceRequest;
import se.tormerio.feeder.model.mardao.CursorPage;
import se.tormerio.feeder.model.subscription.BoxMigration;

/**
 * Feeder server REST interface
 */
public interface FeederApi {

	/**
	 * The path argument is inserted unencoded, so "upload/abc" keeps its slash and requests
	 * "/upload/abc". The int argument travels as the multipart part named "imageSize" next to the
	 * image file.
	 */
	@Multipart
	@POST("/{path}")
	ImageUrl uploadImage(@Path(value = "path", encode = false) String path, @Part("image") TypedFile image, @Part("imageSize") int boardNumber);

	/**
	 * Blocking variant; the callback overload below requests the same path.
	 */
	@GET("/api/box/mine")
	CursorPage<DBox> getMyBoxes();

	@GET("/api/box/mine")
	void getMyBoxes(Callback<CursorPage<DBox>> callback);
	
	/**
	 * Same path as getMyBoxes, but each entry of the page is parsed as BoxListItem instead of
	 * DBox.
	 */
	@GET("/api/box/mine")
	CursorPage<BoxListItem> getMyListBoxes();


	@GET("/api/camera/mine")
	CursorPage<CameraDetails> getMyCameras();

	@GET("/api/camera/by-camera-id/{cameraid}")
	CameraDetails getCameraById(@Path("cameraid") String cameraid);

	/**
	 * Returns the raw Response so the caller can check the status code, for example against
	 * NetworkConstants.
	 */
	@DELETE("/api/camera/by-camera-id/{cameraid}")
	Response deleteCamera(@Path("cameraid") String cameraid);

	/**
	 * The favorite mark is set by POST and cleared by DELETE on the same media path, and both
	 * parse the reply as a DPhoto.
	 */
	@POST("/api/camera/media/{mediaId}/favorite")
	DPhoto tagMediaAsFavorite(@Path("mediaId") String mediaId, @Body Object body);

	@DELETE("/api/camera/media/{mediaId}/favorite")
	DPhoto removeFavoriteTagFromMedia(@Path("mediaId") String mediaId);

	@DELETE("/api/camera/{id}")
	JsonElement deleteImage(@Path("id") Long id);

	@DELETE("/api/camera/{id}/all")
	JsonElement deleteAllGalleryImages(@Path("id") String id);
	
	@GET("/api/box/{imei}")
	DBox getBoxByID(@Path("imei") String imei);
	
	@GET("/api/box/{imei}")
	void getBox(@Path("imei") String imei, Callback<DBox> callback);

	/**
	 * Both updateBox overloads post the whole DBox to the box's own path. postBox below posts to
	 * the collection path with no imei.
	 */
	@POST("/api/box/{imei}")
	JsonElement updateBox(@Path("imei") String imei, @Body DBox model);

	@POST("/api/box/{imei}")
	void updateBox(@Path("imei") String imei, @Body DBox model, Callback<JsonElement> callback);

	@POST("/api/box")
	JsonElement postBox(@Body DBox model);

	@GET("/api/user/me")
	DUser getUserMe();
	
	@GET("/api/user/me")
	void getUserMe(Callback<DUser> callback);
	
	/**
	 * vatNumber is sent as a query parameter, and Retrofit leaves out query parameters whose value
	 * is null.
	 */
	@GET("/api/user/lookup/company")
	CompanyInfo getCompanyInfo(@Query("vatNumber") String vatNumber);
	
	@POST("/api/user/me")
	void postUserMe(@Body DUser model, Callback<JsonElement> callback);

	@POST("/api/user/access/approve")
	Response approveAccessRightInvitation(@Body ApproveAccessRightRequest request);

	@POST("/api/user/access")
	Response addAccessRightResource(@Body AddAccessRightResourceRequest request);

	/**
	 * Uses DELETE_BODY because the standard DELETE annotation cannot carry the request object as a
	 * body.
	 */
	@DeleteWithBody.DELETE_BODY("/api/user/access")
	Response deleteAccessRightResource(@Body DeleteAccessRightResourceRequest request);

	@DELETE("/api/user/me")
	void deleteUserMe(Callback<DUser> callback);	

	@GET("/api/contact/uniquetag/{tag}")
	void getContactByTag(@Path("tag") String tag, Callback<DContact> callback);
	
	@GET("/api/map/geojson")
	JsonObject getDevicesGeoJson();

	@GET("/blob/upload")
	BlobUploadUrl getBlobUpload();
	
	@GET("/api/feedermodel/all")
	void getFeeders(Callback<List<DFeederModel>> callback);

	@GET("/api/box/{imei}/schedule")
	void getSchedule(@Path("imei") String imei, Callback<BoxSchedule> callback);

	@POST("/api/box/{imei}/schedule")
	void postSchedule(@Path("imei") String imei, @Body BoxSchedule schedule , Callback<JsonElement> callback);
	
	/**
	 * Posts the alarm ids as a JSON array, e.g. [3, 5], to the reset path instead of issuing an
	 * HTTP DELETE. The blocking overload below uses the same path and returns the raw Response.
	 */
	@POST("/api/box/{imei}/alarms/reset")
	void deleteAlarms(@Path("imei") String imei, @Body List<Integer> alarmIds, Callback<JsonElement> callback);
	
	@POST("/api/camera/{cameraid}/alarms/reset")
	JsonElement dismissCameraAlarm(@Path("cameraid") String cameraid, @Body List<Integer> alarmIds);

	@POST("/api/box/{imei}/alarms/reset")
	Response deleteAlarms(@Path("imei") String imei, @Body List<Integer> alarmIds);

	@GET("/api/alarm/all")
	List<AlarmDescription> getAlarms(@Query("lang") String lang);
	
	/**
	 * shouldLock becomes a query parameter, e.g. "?shouldLock=true", while the body is whatever
	 * object the caller passes.
	 */
	@POST("/api/box/{imei}/lock")
	void lockBox(@Path("imei") String imei, @Query("shouldLock") boolean shouldLock, @Body Object body, Callback<JsonElement> callback);
	
	@POST("/api/box/{imei}/unpair")
	void unpairBox(@Path("imei") String imei, @Body Object body, Callback<JsonElement> callback);
	
	@POST("/api/camera/{cameraId}/unpair")
	Response unpairCamera(@Path("cameraId") String cameraId, @Body Object body);
	
	@POST("/api/box/{imei}/testrun")
	void testBox(@Path("imei") String imei, @Body Object body, Callback<JsonElement> callback);
	
	@POST("/api/notifications/push/register")
	Response registerPushToken(@Body RegisterTokenRequest request);
	
	@GET("/api/subscription/data/validate")
	HunterSimResponse checkHunterSim(@Query("carrierSubscriptionId") String carrierSubscriptionId);
	
	/**
	 * The action string fills the last path segment, so "resume" would request
	 * "/api/subscription/pause/resume". The imei travels as a query parameter.
	 */
	@POST("/api/subscription/pause/{pause}")
	Response pauseOrResumeBox(@Path("pause") String action, @Query("imei") String imei, @Body Object body);
	
	/**
	 * The token reply is parsed straight into an event object. The callback overload below fetches
	 * the same path asynchronously.
	 */
	@GET("/api/subscription/payment/clientToken")
	GotBraintreeTokenEvent getBraintreeToken();
	
	@GET("/api/subscription/payment/clientToken")
	void getBraintreeToken(Callback<GotBraintreeTokenEvent> callback);
	
	/**
	 * The same payment POST is offered three ways: parsed into GotPaymentResponseEvent, as a raw
	 * Response for status checks, and asynchronously through a callback.
	 */
	@POST("/api/subscription/payment")
	GotPaymentResponseEvent sendPayment(@Body Payment payment);
	
	@POST("/api/subscription/payment")
	Response sendPaymentWithResponse(@Body Payment payment);
	
	@POST("/api/subscription/payment")
	void sendPayment(@Body Payment payment, Callback<GotPaymentResponseEvent> callback);
	
	@POST("/api/subscription/data/{dataSubscriptionId}/payment/activate")
	Response activatePayment(@Path("dataSubscriptionId") String dataSubscriptionId, @Body ActivateSubscriptionPaymentRequest payload);
	
	@POST("/api/subscription/data/{subscriptionId}/payment/change")
	Response updateSubscriptionPaymentMethod(@Path("subscriptionId") String dataSubscriptionId, @Body UpdatePaymentMethodRequest payload);
	
	@POST("/api/subscription/data/{dataSubscriptionId}/migrate")
	Response migrateSubscription(@Path("dataSubscriptionId") String dataSubscriptionId, @Body MigrateSubscriptionRequest payload);
	
	@POST("/api/subscription/data/{dataSubscriptionId}/payment/renew")
	Response renewSubscription(@Path("dataSubscriptionId") String dataSubscriptionId, @Body Object nil);
	
	@GET("/api/subscription/data/info/type/SIM/countries")
	CountryListResponse getSubscriptionCountryList();
	
	@GET("/api/subscription/{targetID}/migrate/info")
	BoxMigration fetchMigrationPaths(@Path("targetID") String targetID);
	
	@POST("/api/subscription/{targetID}/migrate")
	Response migrateTier(@Path("targetID") String targetID, @Body MigrateSubscriptionRequest payload);

	@GET("/api/subscription/data/info/type/{type}")
	SubscriptionTypeResponse getSubscriptions(@Path("type") String type);
	
	@GET("/api/subscription/data/{carrierSubscriptionID}")
	SubscriptionInfo getSubscriptionDetails(@Path("carrierSubscriptionID") String carrierSubscriptionID);
	
	@POST("/api/box/{imei}/remotecontrol/status")
	void postRemoteControlStatus(@Path("imei") String boxImei, @Body RemoteControlStatus status, Callback<RemoteControlStatus> callback);
	
	@GET("/api/box/{imei}/remotecontrol/status")
	void getRemoteControlStatus(@Path("imei") String boxImei, Callback<RemoteControlStatus> callback);
	
	@DELETE("/api/box/{imei}/remotecontrol/status")
	void deleteRemoteControlStatus(@Path("imei") String boxImei, Callback<RemoteControlStatus> callback);

	/**
	 * from and to are boxed Longs, so passing null drops them from the query. With values set, the
	 * URL takes the form ".../sensor/{sensorName}?from=…&to=…&grouping=…".
	 */
	@GET("/api/box/{imei}/sensor/{sensorName}")
	void getBoxAnimalActivitySensor(@Path("imei") String boxImei, @Path("sensorName") String sensorName,
			@Query("from") Long fromTime, @Query("to") Long toTime, @Query("grouping") String grouping,
			Callback<BoxSensor> callback);

	@POST("/api/camera")
	CameraDetails createCamera(@Body CameraCreateRequest request);

	@POST("/api/camera/{id}")
	Response updateCamera(@Path("id") String cameraid, @Body UpdateCameraRequest request);

	/**
	 * A list-valued query repeats the parameter once per element, so filters ["a","b"] gives
	 * "filters=a&filters=b". page and size are primitive ints and are always sent.
	 */
	@GET("/api/camera/{imei}/media")
	CursorPage<DPhoto> getPhotoGallery(@Path("imei") String imei, @Query("page") int page, @Query("size") int size, @Query("filters") List<String> filters);

	/**
	 * Same media path as getPhotoGallery but without filters, with the page delivered through a
	 * callback.
	 */
	@GET("/api/camera/{imei}/media")
	void getPhotoList(@Path("imei") String imei, @Query("page") int page, @Query("size") int size, Callback<CursorPage<DPhoto>> callback);

	@GET("/api/camera/latest/user")
	CursorPage<DPhoto> getOverviewGalleryImages(@Query("page") int page, @Query("size") int size, @Query("filters") List<String> filters);

	@GET("/api/camera/makers")
	List<CameraMaker> getCameraMakers();

	@GET("/api/camera/{id}/configuration/options")
	OptionsResponse getOptions(@Path("id") String cameraId);

	/**
	 * Two overloads post to the same configuration path. One serializes the typed
	 * NGCameraConfiguration, the other sends a JsonObject exactly as built, and both parse the
	 * reply as NGCameraConfiguration.
	 */
	@POST("/api/camera/{id}/configuration")
	NGCameraConfiguration updateConfiguration(@Path("id") String cameraId, @Body NGCameraConfiguration config);

	@POST("/api/camera/{id}/configuration")
	NGCameraConfiguration updateConfiguration(@Path("id") String cameraId, @Body JsonObject config);
}
