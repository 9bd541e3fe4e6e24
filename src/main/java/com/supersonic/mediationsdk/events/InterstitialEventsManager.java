/*
 * Collects interstitial events in memory, stamps each with the session depth and current
 * placement, and either formats them, together with events read back from mDbStorage, into one
 * JSON batch executed with mServerUrl, or hands them to mDbStorage. A single shared instance is
 * reached through getInstance, and start(Context) creates it with mDbStorage if needed and loads
 * the saved events URL. log is the entry point for each event: it counts it, then uses
 * shouldSendEvents to decide whether to build a batch, or shouldBackupEventsToDb whether to move
 * local events out. mEventsSendInProgress is set when a batch starts and cleared in its callback.
 */
package com.supersonic.mediationsdk.events;

import android.content.Context;
import android.text.TextUtils;

import com.supersonic.b.a;
import com.supersonic.b.b;
import com.supersonic.b.c;
import com.supersonic.b.d;
import com.supersonic.mediationsdk.sdk.GeneralProperties;
import com.supersonic.mediationsdk.utils.GeneralPropertiesWorker;
import com.supersonic.mediationsdk.utils.SupersonicUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will parse, save data, decide when to send events
 */
public class InterstitialEventsManager extends BaseEventsManager {

    /**
     * Shared instance: getInstance makes it without mDbStorage, while start(Context) makes it with
     * one when none exists yet.
     */
    private static InterstitialEventsManager mInstance;
    private InterstitialEventsFormatter mISFormatter;
    private boolean mIsEventsEnabled;
    private String mServerUrl;
    private final String DEFAULT_EVENTS_URL = "http://supersonic.ironbeast.io";
    /**
     * Default 100: with 99 already counted, the 100th logged event raises mTotalEvents to 100 and
     * triggers a batch. The setters ignore zero or negative values.
     */
    private int mMaxNumberOfEvents;
    /**
     * Default 1: when log builds no batch, mLocalEvents goes to mDbStorage once it holds this many
     * events, so with 1 each such event leaves memory at once.
     */
    private int mBackupThreshold;
    /**
     * Starts at 1 and is stamped on each logged event; a type 26 event from provider Mediation
     * raises it only after being stamped, so that event carries the old depth.
     */
    private int mSessionDepth;
    private String mCurrentPlacement;
    boolean mEventsSendInProgress;
    ArrayList mLocalEvents;
    /**
     * Counts events logged since the last successful batch; after success it is recomputed as the
     * events still read from mDbStorage plus those in mLocalEvents.
     */
    int mTotalEvents;
    a mDbStorage;

    public static synchronized InterstitialEventsManager getInstance() {
        if (mInstance == null) {
            mInstance = new InterstitialEventsManager();
        }

        return mInstance;
    }

    private InterstitialEventsManager(){
        mIsEventsEnabled = true;
        mMaxNumberOfEvents = 100;
        mBackupThreshold = 1;
        mEventsSendInProgress = false;
        initState();
    }

    private InterstitialEventsManager(Context ctx){
        mIsEventsEnabled = true;
        mMaxNumberOfEvents = 100;
        mBackupThreshold = 1;
        mEventsSendInProgress = false;
        initState();
        mDbStorage = new a(ctx, "supersonic_sdk.db", 5);
    }

    private void initState() {
        mSessionDepth = 1;
        mLocalEvents = new ArrayList();
        mTotalEvents = 0;
        mCurrentPlacement = "";
        mISFormatter = new InterstitialEventsFormatter();
    }



    /**
     * A null or empty URL is ignored; a valid one is also passed to
     * SupersonicUtils.saveDefaultISEventsURL.
     */
    public void setEventsUrl(String url, Context ctx) {
        if (!TextUtils.isEmpty(url)) {
            mServerUrl = url;
            SupersonicUtils.saveDefaultISEventsURL(ctx, mServerUrl);
        }
    }

    public void setIsEventsEnabled(boolean isEnabled) {
        mIsEventsEnabled = isEnabled;
    }

    public void setMaxNumberOfEvents(int maxEvents) {
        if (maxEvents > 0) {
            mMaxNumberOfEvents = maxEvents;
        }
    }

    public void setBackupThreshold(int backupThreshold) {
        if (backupThreshold > 0){
            mBackupThreshold = backupThreshold;
        }
    }

    /**
     * Batch triggers: an event of type 14, a type 26 event whose provider name from
     * getProviderNameForEvent is Mediation, or a counter that has reached mMaxNumberOfEvents.
     */
    private boolean shouldSendEvents (b event) {
        return (event.a() == 14) ||
                ((event.a() == 26) && "Mediation".equals(getProviderNameForEvent(event))) ||
                (mTotalEvents >= mMaxNumberOfEvents);
    }

    private boolean shouldBackupEventsToDb(ArrayList localEvents) {
        return (localEvents != null) && (localEvents.size() >= mBackupThreshold);
    }

    private void setCurrentPlacement(String placement) {
        if (TextUtils.isEmpty(placement)){
            mCurrentPlacement = "";
        }else{
            mCurrentPlacement = placement;
        }
    }

    /**
     * Configures mInstance rather than the instance it is called on, creating it with the context
     * first if getInstance was never called.
     */
    public synchronized void start(Context ctx) {
        if (mInstance == null) {
            mInstance = new InterstitialEventsManager(ctx);
        }

        // Overrides any URL set earlier, falling back to the built-in default.
        mInstance.mServerUrl = SupersonicUtils.getDefaultISEventsURL(ctx, DEFAULT_EVENTS_URL);

        // if DB is not initialized.
        if (mInstance.mDbStorage == null){
            mInstance.mDbStorage = new a(ctx, "supersonic_sdk.db", 5);

            if (!mEventsSendInProgress) {
                JSONObject generalProperties = SupersonicUtils.getGeneralProperties(ctx);

                // The id from b("IS") is taken before the events are read; on success it is passed
                // to a("IS", id) and the counter is recomputed, and on failure only the
                // in-progress flag is reset.
                final long lastEventIdToDelete = mDbStorage.b("IS");
                ArrayList dbEvents = mInstance.mDbStorage.a("IS");
                if (dbEvents.size() > 0) {
                    mEventsSendInProgress = true;
                    if (mInstance.mISFormatter == null) {
                        mInstance.mISFormatter = new InterstitialEventsFormatter();
                    }

                    String dbEventsJSON = mInstance.mISFormatter.format(dbEvents, generalProperties);
                    new c(new d() {
                        @Override
                        public void onEventsSenderResult(boolean success) {
                            if (success) {
                                mDbStorage.a("IS", lastEventIdToDelete);
                                ArrayList dbEvents = mDbStorage.a("IS");
                                mTotalEvents = dbEvents.size() + mLocalEvents.size();
                            }
                            mEventsSendInProgress = false;
                        }
                    }).execute(dbEventsJSON, mInstance.mServerUrl);
                }
            }
        }

        // Initialize and load general properties worker
        SuperLooper.getLooper().post(new GeneralPropertiesWorker(ctx));
    }

    public synchronized void log(b currentEvent) {
        // Null events and any event logged while events are disabled are dropped without being
        // counted.
        if ((currentEvent != null) && mIsEventsEnabled) {
            currentEvent.a("sessionDepth", Integer.valueOf(mSessionDepth));

            // A type 23 event sets the placement from its extra data: optString gives an empty
            // string for a missing key, and a parse failure leaves null, which setCurrentPlacement
            // also turns into an empty string.
            if (currentEvent.a() == 23) {
                String placement = null;
                try {
                    JSONObject extData = new JSONObject(currentEvent.c());
                    placement = extData.optString("placement");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setCurrentPlacement(placement);
            }else if(!TextUtils.isEmpty(mCurrentPlacement)) {
                currentEvent.a("placement",mCurrentPlacement);
            }

            mLocalEvents.add(currentEvent);
            // Counted before the trigger check, so the event that reaches the maximum is itself in
            // that batch.
            mTotalEvents++;

            // Without mDbStorage, events only accumulate in mLocalEvents and the counter.
            if (mDbStorage != null) {
                if (shouldSendEvents(currentEvent)) {
                    if (!mEventsSendInProgress) {
                        // Local events are copied and cleared first, so events logged while the
                        // batch is in flight go into the emptied list; on failure only the copied
                        // local events are handed back to mDbStorage.
                        final ArrayList mTempLocalEvents = new ArrayList(mLocalEvents);
                        mLocalEvents.clear();

                        final long latestEventTimestamp = mDbStorage.b("IS");
                        ArrayList dbEvents = mDbStorage.a("IS");
                        // Local events come first, then stored ones; if both are empty nothing
                        // starts and the flag stays false.
                        ArrayList allEvents = new ArrayList(mTempLocalEvents);
                        allEvents.addAll(dbEvents);
                        if (allEvents.size() > 0) {
                            mEventsSendInProgress = true;
                            String allEventsJSON = mISFormatter.format(allEvents,
                                    GeneralProperties.getProperties().toJSON());
                            new c(new d() {
                                @Override
                                public void onEventsSenderResult(boolean success) {
                                    // if didn't succeeded to send - save to DB
                                    if (success == true) {
                                        mDbStorage.a("IS", latestEventTimestamp);
                                        ArrayList restOfEvents = mDbStorage.a("IS");
                                        mTotalEvents = (restOfEvents.size() + mLocalEvents.size()) ;
                                    } else {
                                        mDbStorage.a(mTempLocalEvents, "IS");
                                    }
                                    mEventsSendInProgress = false;
                                }
                            }).execute(allEventsJSON, mServerUrl);
                        }
                    }
                } else if (shouldBackupEventsToDb(mLocalEvents)) {
                    mDbStorage.a(mLocalEvents, "IS");
                    mLocalEvents.clear();
                }
            }

            if (currentEvent.a() == 26) {
                if ("Mediation".equals(getProviderNameForEvent(currentEvent))) {
                    mSessionDepth++;
                }
            }
        }
    }
}
