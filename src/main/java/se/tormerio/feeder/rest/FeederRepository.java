/*
 * Connects an Otto event bus to a Retrofit API client. Each @Subscribe handler takes a request
 * event, calls the API, and posts a success or failure event back on the bus. Most handlers use
 * Retrofit callbacks, while image deletion, box saving and geocoding make blocking calls inside an
 * AsyncTask and post from onPostExecute. The repository caches the current user and the box list.
 * Its @Produce methods hand these to subscribers as they register, and ClearDataEvent empties
 * both. Several handlers chain through the bus: box test, lock and remove post ReloadBoxesEvent,
 * which this class handles itself, and box updates post GetBoxEvent, which getBox answers.
 */
package se.tormerio.feeder.rest;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import se.valrira.lroi.auth.model.DUser;
import se.tormerio.feeder.App;
import se.tormerio.feeder.events.BoxLockFailEvent;
import se.tormerio.feeder.events.BoxLockedEvent;
import se.tormerio.feeder.events.BoxRemoveFailEvent;
import se.tormerio.feeder.events.BoxRemovedEvent;
import se.tormerio.feeder.events.BoxTestFailEvent;
import se.tormerio.feeder.events.BoxTestSuccessEvent;
import se.tormerio.feeder.events.ClearDataEvent;
import se.tormerio.feeder.events.CurrentUserEvent;
import se.tormerio.feeder.events.DeleteImagesEvent;
import se.tormerio.feeder.events.DeleteUserEvent;
import se.tormerio.feeder.events.DeleteUserFailEvent;
import se.tormerio.feeder.events.DeleteUserSuccessEvent;
import se.tormerio.feeder.events.DismissAlarmsEvent;
import se.tormerio.feeder.events.DismissAlarmsFailEvent;
import se.tormerio.feeder.events.DismissedAlarmsEvent;
import se.tormerio.feeder.events.GetAddressEvent;
import se.tormerio.feeder.events.GetAddressFailEvent;
import se.tormerio.feeder.events.GetBoxEvent;
import se.tormerio.feeder.events.GetBoxFailEvent;
import se.tormerio.feeder.events.GetBoxSensorEvent;
import se.tormerio.feeder.events.GetBoxSensorFailEvent;
import se.tormerio.feeder.events.GetBraintreeTokenEvent;
import se.tormerio.feeder.events.GetBraintreeTokenFailEvent;
import se.tormerio.feeder.events.GetContactByTagEvent;
import se.tormerio.feeder.events.GetContactFailEvent;
import se.tormerio.feeder.events.GetFeedersEvent;
import se.tormerio.feeder.events.GetFeedersFailEvent;
import se.tormerio.feeder.events.GetPhotoListEvent;
import se.tormerio.feeder.events.GetPhotoListFailedEvent;
import se.tormerio.feeder.events.GetRemoteControlEvent;
import se.tormerio.feeder.events.GetRemoteControlEventFailed;
import se.tormerio.feeder.events.GetScheduleEvent;
import se.tormerio.feeder.events.GetScheduleFailEvent;
import se.tormerio.feeder.events.GetUserMeEvent;
import se.tormerio.feeder.events.GetUserMeFailEvent;
import se.tormerio.feeder.events.GotAddressEvent;
import se.tormerio.feeder.events.GotBoxEvent;
import se.tormerio.feeder.events.GotBoxSensorEvent;
import se.tormerio.feeder.events.GotBraintreeTokenEvent;
import se.tormerio.feeder.events.GotContactEvent;
import se.tormerio.feeder.events.GotFeedersEvent;
import se.tormerio.feeder.events.GotPaymentResponseEvent;
import se.tormerio.feeder.events.GotPhotoListEvent;
import se.tormerio.feeder.events.GotScheduleEvent;
import se.tormerio.feeder.events.GotUserMeEvent;
import se.tormerio.feeder.events.ImagesDeleteFailedEvent;
import se.tormerio.feeder.events.ImagesDeletedEvent;
import se.tormerio.feeder.events.LockUnlockBoxEvent;
import se.tormerio.feeder.events.MyBoxesEvent;
import se.tormerio.feeder.events.PostBoxEvent;
import se.tormerio.feeder.events.PostBoxFailEvent;
import se.tormerio.feeder.events.PostRemoteControlStatusEvent;
import se.tormerio.feeder.events.PostRemoteControlStatusFail;
import se.tormerio.feeder.events.PostRemoteControlStatusSuccess;
import se.tormerio.feeder.events.PostScheduleEvent;
import se.tormerio.feeder.events.PostScheduleFailEvent;
import se.tormerio.feeder.events.PostUserMeEvent;
import se.tormerio.feeder.events.PostUserMeFail;
import se.tormerio.feeder.events.PostedBoxEvent;
import se.tormerio.feeder.events.PostedScheduleEvent;
import se.tormerio.feeder.events.PostedUserMeEvent;
import se.tormerio.feeder.events.ReceivedRemoteControlEvent;
import se.tormerio.feeder.events.ReloadBoxEvent;
import se.tormerio.feeder.events.ReloadBoxesEvent;
import se.tormerio.feeder.events.ReloadBoxesFailEvent;
import se.tormerio.feeder.events.ReloadCurrentUserEvent;
import se.tormerio.feeder.events.ReloadCurrentUserEventSuccess;
import se.tormerio.feeder.events.RemoveBoxEvent;
import se.tormerio.feeder.events.StopRemoteControlSessionEvent;
import se.tormerio.feeder.events.TestBoxEvent;
import se.tormerio.feeder.events.UpdateBoxEvent;
import se.tormerio.feeder.events.UpdateBoxFailEvent;
import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.BlobUploadUrl;
import se.tormerio.feeder.model.BoxSchedule;
import se.tormerio.feeder.model.BoxSensor;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DContact;
import se.tormerio.feeder.model.DFeederModel;
import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.model.ImageUrl;
import se.tormerio.feeder.model.Payment;
import se.tormerio.feeder.model.RemoteControlStatus;
import se.tormerio.feeder.model.mardao.AbstractLongEntity;
import se.tormerio.feeder.model.mardao.CursorPage;
import se.tormerio.feeder.utils.Utils;

public class FeederRepository {
	/**
	 * HTTP 409 Conflict. Both deleteImages and PostBoxTask map a response with this status to
	 * their CONFLICT failure.
	 */
	private static final int SC_CONFLICT = 409;
	private static final String TAG = "FeederRepository";

	/**
	 * Result type of PostBoxTask. A null result means success, so there is no success constant.
	 */
	public enum PostBoxFailure {
	    CONFLICT, NETWORK, UNKNOWN
    }

	/**
	 * Result type of the deleteImages background task. As with PostBoxFailure, null stands for
	 * success.
	 */
	public enum DeleteImageFailure {
		CONFLICT, NETWORK, UNKNOWN
	}

	private final App app;
	private final FeederApi api;
	private final Bus bus;
	private final OkHttpClient httpClient;
	/**
	 * Cached signed-in user. Only a successful reloadCurrentUser sets it, and clearData resets it.
	 * getUser, postUser and deleteUser never touch it.
	 */
	private DUser user;
	/**
	 * Cached box list. setBoxes replaces it, clearData nulls it, and dismissAlarms edits the
	 * alarms of its elements in place.
	 */
	private List<DBox> boxes;

	public FeederRepository(App app, FeederApi api, Bus bus, OkHttpClient httpClient) {
		this.app = app;
		this.api = api;
		this.bus = bus;
		this.httpClient = httpClient;
		// Registering here makes every handler and producer live once construction ends. A
		// producer called at that point wraps a null user or box list.
		this.bus.register(this);
	}

	public DUser getCurrentUser() {
		return user;
	}

	/**
	 * Producers run only when a subscriber registers, so the new list is also posted explicitly to
	 * reach subscribers that are already registered.
	 */
	public void setBoxes(List<DBox> myBoxes) {
		boxes = myBoxes;
		bus.post(produceBoxes());
	}

    /**
     * Only the fields are reset and nothing is posted, so subscribers keep their last copies until
     * they register again or new data is posted.
     */
    @Subscribe
    public void clearData(ClearDataEvent event){
        user = null;
        boxes = null;
    }

    @Subscribe
	public void deleteImages( final DeleteImagesEvent event ) {
		// Deletion uses blocking API calls, so it runs in doInBackground, and onPostExecute
		// reports the outcome.
		new AsyncTask<DeleteImagesEvent, Void, DeleteImageFailure>() {
			@Override
			protected DeleteImageFailure doInBackground( final DeleteImagesEvent... params ) {
				try {
					// Images are deleted one at a time. The first error ends the loop, so earlier
					// images stay deleted and later ones are never tried. A null image list throws
					// here and falls into the Throwable branch as UNKNOWN.
					for (final AbstractLongEntity image : event.getImages()) {
						api.deleteImage( image.getId() );
					}
					return null;
				} catch (RetrofitError e) {
					Log.e( TAG, e.getMessage(), e );
					// Failure mapping: an HTTP error with status 409 gives CONFLICT, a network
					// error gives NETWORK, and anything else, such as an HTTP 404 or a conversion
					// error, gives UNKNOWN.
					if (e.getKind() == RetrofitError.Kind.HTTP && e.getResponse().getStatus() == SC_CONFLICT)
						return DeleteImageFailure.CONFLICT;
					else if (e.getKind() == RetrofitError.Kind.NETWORK)
						return DeleteImageFailure.NETWORK;
					else
						return DeleteImageFailure.UNKNOWN;

				} catch (Throwable e) {
					// Any exception that is not a RetrofitError is logged and reported as UNKNOWN.
					Log.e( TAG, e.getMessage(), e );
					return DeleteImageFailure.UNKNOWN;
				}
			}

			@Override
			protected void onPostExecute( final DeleteImageFailure result ) {
				// A null result means every delete succeeded. The failure event carries no failure
				// kind.
				if (result == null) bus.post( new ImagesDeletedEvent() );
				else bus.post( new ImagesDeleteFailedEvent() );

			}
		}.execute( event );
	}

	@Subscribe
	public void getFeeders(GetFeedersEvent event) {
		// Fetches the feeder model list. Subscribers receive it unchanged in GotFeedersEvent, and
		// nothing is cached here.
		api.getFeeders(new Callback<List<DFeederModel>>() {

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new GetFeedersFailEvent());
			}

			@Override
			public void success(List<DFeederModel> feederModels, Response response) {
				bus.post(new GotFeedersEvent(feederModels));
			}
		});
	}

	@Subscribe
	public void getBox(GetBoxEvent event) {
		api.getBox(event.getId(), new Callback<DBox>() {
			@Override
			public void success(DBox box, Response response) {
				bus.post(new GotBoxEvent(box));
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new GetBoxFailEvent());
			}
		});
	}

	@Subscribe
	public void getBoxAnimalActivity(GetBoxSensorEvent event) {
		// All query parameters come from the event unchanged. Failure posts the fail event without
		// logging the error.
		api.getBoxAnimalActivitySensor(event.getImei(), event.getSensorName(), event.getFrom(), event.getTo(), event.getGrouping(), new Callback<BoxSensor>() {
			@Override
			public void success(BoxSensor animalActivity, Response response) {
				bus.post(new GotBoxSensorEvent(animalActivity));
			}

			@Override
			public void failure(RetrofitError error) {
				bus.post(new GetBoxSensorFailEvent());
			}
		});

	}
	@Subscribe
	public void getSchedule(GetScheduleEvent event) {
		api.getSchedule(event.getBoxId(), new Callback<BoxSchedule>() {
			@Override
			public void success(BoxSchedule schedule, Response response) {
				bus.post(new GotScheduleEvent(schedule));
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e( TAG, error.getMessage(), error );
				bus.post(new GetScheduleFailEvent());
			}
		});
	}

	@Subscribe
	public void deleteRemoteControlSession(StopRemoteControlSessionEvent event) {
        Log.d(TAG, "StopRemoteControlSessionEvent");
        // A null IMEI only logs, and no event is posted, so nothing answers the request.
        final String imei = event.getImei();
        if (imei != null) {
            api.deleteRemoteControlStatus(imei, new Callback<RemoteControlStatus>() {
                @Override
                public void failure(RetrofitError error) {
                    // A failed delete is reported with the same event type as a failed fetch. The
                    // status is then fetched again so subscribers learn the server state either
                    // way.
                    bus.post(new GetRemoteControlEventFailed(error));
                    fetchRemoteControlStatus(imei);
                }

                @Override
                public void success(RemoteControlStatus remoteControlStatus, Response response) {
                    // After a successful delete, the current status is read back and arrives as
                    // ReceivedRemoteControlEvent.
                    fetchRemoteControlStatus(imei);
                }
            });
        }
        else{
            Log.e(TAG, "Tried to delete RemoteControlStatus but event held no imei");
        }
    }

    @Subscribe
    public void postRemoteControlStatus(PostRemoteControlStatusEvent event){
        Log.d(TAG, "PostRemoteControlStatusEvent");
        final RemoteControlStatus remoteControlStatus = event.getRemoteControlStatus();
        if (remoteControlStatus != null) {
            // The status's target id serves as the IMEI for the request path.
            api.postRemoteControlStatus(remoteControlStatus.getTargetId(), remoteControlStatus, new Callback<RemoteControlStatus>() {
                @Override
                public void failure(RetrofitError error) {
                    bus.post(new PostRemoteControlStatusFail(error));
                    // Both outcomes refetch using the target id of the status that was sent, not
                    // of the returned one.
                    fetchRemoteControlStatus(remoteControlStatus.getTargetId());
                }

                @Override
                public void success(RemoteControlStatus status, Response response) {
                    bus.post(new PostRemoteControlStatusSuccess(status));
                    fetchRemoteControlStatus(remoteControlStatus.getTargetId());
                }
            });
        }
        else{
            Log.e(TAG, "Tried to post RemoteControlStatus but event held no data");
        }
    }

    @Subscribe
    public void getRemoteControlStatus(GetRemoteControlEvent event) {
        Log.d(TAG, "GetRemoteControlEvent");
        fetchRemoteControlStatus( event.getImei() );
    }

    /**
     * Shared by the get, post and delete handlers, so all three end with a
     * ReceivedRemoteControlEvent or GetRemoteControlEventFailed for the same IMEI.
     */
    private void fetchRemoteControlStatus(final String imei) {
        if (imei != null) {
            api.getRemoteControlStatus(imei, new Callback<RemoteControlStatus>() {
                @Override
                public void failure(RetrofitError error) {
                    bus.post(new GetRemoteControlEventFailed(error));
                }

                @Override
                public void success(RemoteControlStatus remoteControlStatus, Response response) {
                    bus.post(new ReceivedRemoteControlEvent(remoteControlStatus));
                }
            });
        }
        else {
            // As in the other remote control handlers, a null IMEI posts nothing.
            Log.e(TAG, "Tried to fetch RemoteControlStatus but event held no IMEI");
        }
    }

	@Subscribe
	public void getContactByTag(GetContactByTagEvent event) {
		api.getContactByTag(event.getTag(), new Callback<DContact>() {
			@Override
			public void success(DContact contact, Response response) {
				// The contact is looked up by the tag carried in the event.
				bus.post(new GotContactEvent(contact));
			}

			@Override
			public void failure(RetrofitError error) {
				bus.post(new GetContactFailEvent());
			}
		});
	}

	@Subscribe
	public void sendPayment(final Payment payment) {
		api.sendPayment(payment, new Callback<GotPaymentResponseEvent>() {
			@Override
			public void success(GotPaymentResponseEvent gotPaymentResponseEvent, Response response) {
				bus.post(gotPaymentResponseEvent);
			}

			@Override
			public void failure(RetrofitError error) {
				// Failure also posts a GotPaymentResponseEvent, built empty, so subscribers can
				// only tell the outcomes apart by its contents.
				bus.post(new GotPaymentResponseEvent());
			}
		});
	}

	@Subscribe
	public void getBraintreeToken(GetBraintreeTokenEvent event) {
		// The response body is deserialized straight into the event that gets posted, the same
		// pattern used for payments.
		api.getBraintreeToken(new Callback<GotBraintreeTokenEvent>()
		{
			@Override
			public void success( GotBraintreeTokenEvent gotBraintreeTokenEvent, Response response ) {
				bus.post(gotBraintreeTokenEvent);
			}

			@Override
			public void failure( RetrofitError error ) {
				bus.post(new GetBraintreeTokenFailEvent());
			}
		});
	}

	@Subscribe
	public void postUser(PostUserMeEvent event) {
		// The posted user is not copied into the cached user field. Subscribers needing the stored
		// version have to reload it.
		api.postUserMe(event.getUser(), new Callback<JsonElement>() {
			@Override
			public void success(JsonElement jsonElement, Response response) {
				bus.post(new PostedUserMeEvent());
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new PostUserMeFail(error));
			}
		});
	}

	@Subscribe
	public void deleteUser(DeleteUserEvent event) {
		// A successful delete does not clear the cache. Clearing happens only through
		// ClearDataEvent.
		api.deleteUserMe(new Callback<DUser>() {
			@Override
			public void success(DUser user, Response response) {
				bus.post(new DeleteUserSuccessEvent());
			}

			@Override
			public void failure(RetrofitError error) {
				bus.post(new DeleteUserFailEvent());
			}
		});
	}

    @Subscribe
    public void dismissAlarms(final DismissAlarmsEvent event) {
        // The API takes plain alarm ids, so the ids are collected from the event's alarms in
        // order.
        List<Integer> alarmIds = Lists.newArrayList();
        for (Alarm alarm : event.getAlarms()) {
            alarmIds.add(alarm.getId());
        }

        api.deleteAlarms(event.getBox().getId(), alarmIds, new Callback<JsonElement>() {
            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, error.getMessage(), error);
                bus.post(new DismissAlarmsFailEvent());
            }

            @Override
            public void success(JsonElement jsonElement, Response response) {
                // Succeeds only when a box equal to the event's box is cached. Lookup uses DBox
                // equality, and removal uses Alarm equality. For example, cached alarms [1, 2, 3]
                // with [2] dismissed become [1, 3]. If boxes is null or lacks the box, neither
                // copy changes, yet the dismissed event is still posted.
                if(boxes != null && boxes.contains(event.getBox())){
                    boxes.get(boxes.indexOf(event.getBox())).getAlarms().removeAll(event.getAlarms());
                    event.getBox().getAlarms().removeAll(event.getAlarms());
                }
                bus.post(new DismissedAlarmsEvent(event.getBox(), event.getAlarms()));
            }
        });
    }

	@Subscribe
	public void getUser(GetUserMeEvent event) {
		// Unlike reloadCurrentUser, this neither reads nor writes the cached user and always makes
		// the request.
		api.getUserMe(new Callback<DUser>() {
			@Override
			public void failure(RetrofitError error) {
				bus.post(new GetUserMeFailEvent());
			}

			@Override
			public void success(DUser user, Response response) {
				bus.post(new GotUserMeEvent(user));
			}
		});
	}

	@Subscribe
	public void postBox(PostBoxEvent event) {
		final DBox box = event.getBox();
        // The task makes blocking API calls, so it runs off the posting thread, and it reports
        // through PostedBoxEvent or PostBoxFailEvent.
        new PostBoxTask(box).execute();
	}

    @Subscribe
	public void postSchedule(PostScheduleEvent event) {
		// The box id for the request path is taken from the schedule itself.
		api.postSchedule(event.getBoxSchedule().getBoxId(), event.getBoxSchedule(), new Callback<JsonElement>() {
			@Override
			public void success(JsonElement jsonElement, Response response) {
				bus.post(new PostedScheduleEvent());
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new PostScheduleFailEvent());
			}
		});
	}

	@Produce
	public MyBoxesEvent produceBoxes() {
		return new MyBoxesEvent(boxes);
	}

	@Produce
	public CurrentUserEvent produceCurrentUser() {
		return new CurrentUserEvent(user);
	}

	@Subscribe
	public void reloadCurrentBoxes(ReloadBoxesEvent event) {
		Log.d(TAG, "ReloadBoxesEvent");
		api.getMyBoxes(new Callback<CursorPage<DBox>>() {
			@Override
			public void success(CursorPage<DBox> boxes, Response response) {
				Log.d("TAG", "Got " + boxes.getItems().size() + " boxes");
				// With a cursor key present, the page must hold every box. For example, a total
				// size of 12 with 10 items throws, so the cache stays unchanged and no fail event
				// is posted.
				if (boxes.getCursorKey() != null) {
					if (boxes.getTotalSize().intValue() != boxes.getItems().size()) {
                        throw new RuntimeException("Unexpected cursor page size.");
					}
				}
				// Items pass through Utils.nonNullList before they become the cached list.
				setBoxes(Utils.nonNullList(boxes.getItems()));
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new ReloadBoxesFailEvent());
			}
		});
	}

	@Subscribe
	public void testBox(TestBoxEvent event) {
		api.testBox(event.getBoxId(), "", new Callback<JsonElement>() {
			@Override
			public void failure(RetrofitError e) {
				Log.e(TAG, e.getMessage(), e);
				bus.post(new BoxTestFailEvent());
			}

			@Override
			public void success(JsonElement jsonElement, Response response) {
				// Two reloads are requested before the success event: this class's
				// reloadCurrentBoxes and a single-box reload handled elsewhere. Their data arrives
				// later, asynchronously.
				bus.post(new ReloadBoxesEvent());
				bus.post(new ReloadBoxEvent());
				bus.post(new BoxTestSuccessEvent());
			}
		});
	}

	@Subscribe
	public void lockUnlockBox(final LockUnlockBoxEvent event) {
		// The lock flag is echoed into both outcome events so subscribers know whether a lock or
		// an unlock succeeded or failed.
		api.lockBox(event.getBoxId(), event.isLock(), "", new Callback<JsonElement>() {

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new BoxLockFailEvent(event.isLock()));
			}

			@Override
			public void success(JsonElement jsonElement, Response response) {
				bus.post(new ReloadBoxesEvent());
				bus.post(new ReloadBoxEvent());
				bus.post(new BoxLockedEvent(event.isLock()));
			}
		});
	}

	@Subscribe
	public void removeBox(RemoveBoxEvent event) {
		api.unpairBox(event.getBoxId(), "", new Callback<JsonElement>() {

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, error.getMessage(), error);
				bus.post(new BoxRemoveFailEvent());
			}

			@Override
			public void success(JsonElement jsonElement, Response response) {
				// Only the box list is reloaded here, unlike test and lock, which also post
				// ReloadBoxEvent.
				bus.post(new ReloadBoxesEvent());
				bus.post(new BoxRemovedEvent());
			}
		});
	}

	@Subscribe
	public void updateBox(final UpdateBoxEvent event) {
		api.updateBox(event.getBoxId(), event.getBox(), new Callback<JsonElement>() {
			@Override
			public void failure(RetrofitError error) {
				// The error is not logged, unlike the other box actions.
				bus.post(new UpdateBoxFailEvent());
			}

			@Override
			public void success(JsonElement jsonElement, Response response) {
				// Success asks getBox to refetch the box. The updated box therefore reaches
				// subscribers as GotBoxEvent, not as a dedicated success event.
				bus.post(new GetBoxEvent(event.getBoxId()));
			}
		});
	}

	@Subscribe
	public void reloadCurrentUser(ReloadCurrentUserEvent event) {
		// Requests only when forced or when no user is cached. A skipped reload posts nothing, so
		// subscribers rely on the value from produceCurrentUser.
		if (event.isForce() || user == null) {
			api.getUserMe(new Callback<DUser>() {
				@Override
				public void success(DUser user, Response response) {
					// The callback parameter shadows the field, so the qualified this is needed to
					// update the cache.
					FeederRepository.this.user = user;
					bus.post(new ReloadCurrentUserEventSuccess(user));
				}

				// Failure is silent: no event is posted, and the cached user stays as it was.
				@Override
				public void failure(RetrofitError error) {
				}
			});
		} else {
			Log.v(TAG, "Skipping reload current user.");
		}
	}

	@Subscribe
	public void getPhotoList(final GetPhotoListEvent event) {
		Log.d(TAG, "GetPhotoListEvent");
		// A null cursor key starts at offset 0. Otherwise the key is parsed as the integer offset
		// of a 50-item page, so "50" fetches the second page. A non-numeric key makes parseInt
		// throw before any request is sent.
		String cursorKey = event.cursorKey;
		if (cursorKey == null) {
			api.getPhotoList(event.imei, 0, 50, new Callback<CursorPage<DPhoto>>() {

				@Override
				public void failure(RetrofitError error) {
					Log.e(TAG, error.getMessage(), error);
					bus.post(new GetPhotoListFailedEvent());
				}

				@Override
				public void success(CursorPage<DPhoto> dPhotoCursorPage, Response response) {
					// The request's generation is copied into the result so subscribers can match
					// each page to the request that produced it.
					bus.post(new GotPhotoListEvent(event.generation, dPhotoCursorPage));
				}

			});
		} else {
			api.getPhotoList(event.imei, Integer.parseInt(cursorKey) , 50, new Callback<CursorPage<DPhoto>>() {

				@Override
				public void failure(RetrofitError error) {
					Log.e(TAG, error.getMessage(), error);
					bus.post(new GetPhotoListFailedEvent());
				}

				@Override
				public void success(CursorPage<DPhoto> dPhotoCursorPage, Response response) {
					bus.post(new GotPhotoListEvent(event.generation, dPhotoCursorPage));
				}
			});
		}
	}

    @Subscribe
    public void getAddressFromLocation(final GetAddressEvent event){
        new AsyncTask<Void, Void, Address>(){
            @Override
            protected Address doInBackground(final Void... params) {
                // Geocoder lookups block, so they run in doInBackground with the application as
                // the context.
                Geocoder geocoder = new Geocoder(app);
                List<Address> addresses = null;
                try {
                    // Asks for at most one result.
                    addresses = geocoder.getFromLocation(event.getLatitude(), event.getLongitude(), 1);
                } catch (IOException e) {
                    Log.e(TAG, "Failed to get address.", e);
                }
                // Returns the first address, or null when an IOException occurred or the list is
                // null, empty or starts with null. Each null case leads to GetAddressFailEvent.
                return addresses != null && addresses.size() > 0 && addresses.get(0) != null ? addresses.get(0) : null;
            }

            @Override
            protected void onPostExecute(final Address address) {
                if( address != null ) {
                    bus.post(new GotAddressEvent(address));
                }
                else{
                    bus.post(new GetAddressFailEvent());
                }
            }
        }.execute();
    }

    /**
     * One-shot task per PostBoxEvent. It edits the given box in place, setting the image URL and
     * clearing the image file, and posts that same instance on success.
     */
    private class PostBoxTask extends AsyncTask<Void, Void, PostBoxFailure> {
        private final DBox box;

        private PostBoxTask( final DBox box ) {
            this.box = box;
        }

        @Override
        protected PostBoxFailure doInBackground(final Void... params) {
            try {
                // Uploads only when an image file is attached. The upload URL's path is passed
                // without its leading slash, so a path of /a/b becomes a/b.
                if( box.getImageFile() != null ) {
                    Log.v( TAG, "Starting image upload..." );
                    BlobUploadUrl blobUploadUrl = api.getBlobUpload();
                    URL url = new URL( blobUploadUrl.getUploadUrl() );
                    Log.v( TAG, "Upload URL: " + url.toString() );
                    String path = url.getPath();
                    ImageUrl imageUrl = api.uploadImage( path.substring( 1 ), new TypedFile( "image/jpeg", box.getImageFile() ), 640 );
                    Log.v( TAG, "Image uploaded." );
                    // The first entry of the returned image array becomes the box's image URL.
                    box.setImageUrl( imageUrl.getImage()[0] );
                }
                // A new box is created with a post, and an existing one is updated by its id.
                if( box.isNew() ) {
                    api.postBox( box );
                }
                else {
                    api.updateBox( box.getId(), box );
                }
                // The file is cleared only after the save succeeds. Any failure leaves it set, so
                // retrying uploads the image again.
                box.setImageFile( null );
                return null;
            } catch (RetrofitError e) {
                Log.e( TAG, e.getMessage(), e );
                // Same mapping as deleteImages: HTTP 409 gives CONFLICT, a network error gives
                // NETWORK, and everything else gives UNKNOWN.
                if (e.getKind() == RetrofitError.Kind.HTTP && e.getResponse().getStatus() == SC_CONFLICT)
                    return PostBoxFailure.CONFLICT;
                else if (e.getKind() == RetrofitError.Kind.NETWORK)
                    return PostBoxFailure.NETWORK;
                else
                    return PostBoxFailure.UNKNOWN;

            } catch (Throwable e) {
                Log.e( TAG, e.getMessage(), e );
                return PostBoxFailure.UNKNOWN;
            }
        }

        @Override
        protected void onPostExecute(final PostBoxFailure result) {
            // The failure event carries the category so subscribers can react to a conflict
            // differently from a network error.
            if (result == null) bus.post(new PostedBoxEvent(box));
            else bus.post(new PostBoxFailEvent( result ));
        }
    }
}
