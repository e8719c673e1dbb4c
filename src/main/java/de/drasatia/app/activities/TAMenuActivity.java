/*
 * Shows the main menu screen, whose menu fragment is toggled by the toolbar button, and presents
 * server notifications stored in Realm. At most once a day, onResume downloads notifications and
 * inserts those whose id is not yet stored. It then calls firstUnseenNotification, which shows
 * each unseen, unexpired notification in a dialog, one after another. onResume opens the Realm
 * instance and onPause closes it and sets the field to null. The network callback and
 * firstUnseenNotification check that field first, so work arriving after a pause does nothing.
 */
package de.drasatia.app.activities;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import de.drasatia.app.R;
import de.drasatia.app.model.realm.ServerNotification;
import de.drasatia.app.util.CustomRequest;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TAMenuActivity extends TANavigationBarActivity implements
        MenuFragment.OnFragmentInteractionListener {


    /**
     * The home-as-up arrow is turned off and the toolbar button shown only when there is an action
     * bar, but the click listener is set in every case.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            setToolbarButtonVisibility(View.VISIBLE);
        }

        getToolbarButton().setOnClickListener(v -> onMenuButtonClicked());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Captured on each resume; used both for the once-a-day check below and as the timestamp
        // saved when a notification response arrives.
        this.currentDate = new Date();

        // Opened here and closed in onPause, so each resume/pause pair owns exactly one Realm
        // instance.
        this.realm = Realm.getDefaultInstance();

        Fragment fragment = getFragmentManager().findFragmentById(R.id.bundle_menu_fragment);
        if (fragment != null) {
            // The menu always starts hidden after a resume.
            hideFragment(fragment);
        }

        // Fetch server notifications at most once per day
        SharedPreferences preferences = getSharedPreferences(SERVER_NOTIFICATION_PREFENRECE,Context.MODE_PRIVATE);
        long lastDate = preferences.getLong(SERVER_NOTIFICATION_DISPLAY_TIME,0);
        // A stored value of 0 means no fetch has been recorded. Otherwise, with a stored time T, a
        // fetch happens only when now is at least T + 86,400,000 ms, so T plus 23 hours gives no
        // request.
        if (lastDate == 0 || currentDate.getTime() - lastDate >= MILLISECS_OF_DAY) {
           requestNotifications(new NotificationPresenter() {
               @Override
               public void newNotificationsReceived() {
                   firstUnseenNotification();
               }
           });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting the field to null is what lets the response handler and firstUnseenNotification
        // recognise that the activity is paused.
        this.realm.close();
        this.realm = null;
    }

    @Override
    public void startEducationActivity() {
        onMenuButtonClicked();
    }

    @Override
    public void startClassesActivity() {
        onMenuButtonClicked();
    }

    @Override
    public void startLegalActivity() {
        onMenuButtonClicked();
    }

    @Override
    public void startWebActivity() {
        onMenuButtonClicked();
    }

    @Override
    public void dismiss() {
        onMenuButtonClicked();
    }

    @Override
    public void startSettingsActivity() {
        onMenuButtonClicked();
    }

    /**
     * Called by requestNotifications only after the downloaded notifications were committed to
     * Realm.
     */
    private interface NotificationPresenter {
        void newNotificationsReceived();
    }


    public void onMenuButtonClicked() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.bundle_menu_fragment);
        // Nothing happens when the layout has no menu fragment.
        if (fragment == null) {
            return;
        }

        if (fragment.isVisible()) {
            hideFragment(fragment);
        } else {
            showFragment(fragment);
        }
    }

    public void showFragment(Fragment fragment) {
        View view = fragment.getView();
        // A fragment without a created view cannot be shown yet, so the call is ignored.
        if (view == null) {
            return;
        }

        fragment.setUserVisibleHint(true);
        // Restores full width below the toolbar, undoing the zero width set by hideFragment.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar);
        view.setLayoutParams(params);

        view.setVisibility(View.VISIBLE);
    }

    public void hideFragment(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }

        // Zero width together with INVISIBLE keeps the hidden menu from taking horizontal space or
        // covering the screen below the toolbar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( 0,  RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar);
        view.setLayoutParams(params);

        fragment.setUserVisibleHint(false);
        view.setVisibility(View.INVISIBLE);
    }


    public void requestNotifications(NotificationPresenter presenter) {
        // Each call creates its own queue, which both listeners stop once the single request has
        // finished.
        RequestQueue queue = Volley.newRequestQueue(this);

        // Request a JSON response from the provided URL.
        CustomRequest request = new CustomRequest( Request.Method.GET, System.getProperty("api.learningapp", "https://www.learning-app.example/api/v2") + "/notifications", new HashMap<String,String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The queue serves this one request, so its threads end with the answer.
                        queue.stop();
                        // Returning here skips saving the fetch time, so a response after a pause
                        // leads to a new request on the next resume.
                        if (realm == null) {
                            return;
                        }

                        SharedPreferences preferences = getSharedPreferences(SERVER_NOTIFICATION_PREFENRECE, MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Stores the time of the resume that started the request, not the time the
                        // answer arrived.
                        editor.putLong(SERVER_NOTIFICATION_DISPLAY_TIME,currentDate.getTime());
                        editor.apply();

                        try {
                            // All inserts share one transaction. A JSONException, such as a
                            // missing "notifications" array or "id", cancels it, so nothing from
                            // this response is stored and the presenter is not called, although
                            // the fetch time was already saved.
                            realm.beginTransaction();
                            JSONArray notifications = response.getJSONArray("notifications");
                            for(int i = 0;i < notifications.length();i ++) {
                                JSONObject notification = (JSONObject)notifications.get(i);
                                int notificationId = (int)notification.get("id");
                                // Deduplicates by id, so a notification already stored keeps its
                                // existing row, including its seen flag.
                                long count = realm.where(ServerNotification.class).equalTo("id",notificationId).count();
                                if (count == 0) {
                                    realm.createObjectFromJson(ServerNotification.class,notification);
                                }
                            }
                            realm.commitTransaction();

                            presenter.newNotificationsReceived();
                        } catch (JSONException e) {
                            realm.cancelTransaction();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
            }
        }) {
            // override the getHeaders() which returns headers
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {

                // Sends form-encoded content type, asks for JSON and adds the APIKEY header
                // expected by the server.
                Map<String,String> params = new HashMap<String,String>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                params.put("Accept", "application/json");
                params.put("APIKEY", "YOUR_API_KEY");
                return params;
            }

        };

        // Add the request to the RequestQueue.
        queue.add(request);
    }

    /**
     * Returns stored notifications that have no end date or whose end, parsed as yyyy-MM-dd, is
     * after now. An end equal to today's date parses to midnight at the start of the day, so it is
     * already past and excluded. An end that cannot be parsed is logged and the notification is
     * left out.
     */
    public List<ServerNotification>currentNotifications() {
        List<ServerNotification> notifications = new ArrayList<>();
        SimpleDateFormat df =  new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        for (ServerNotification notification:realm.where(ServerNotification.class).findAll()) {

            if (notification.getEnd() == null) {
                notifications.add(notification);
            } else {
                try {
                    Date notificationEnde = df.parse(notification.getEnd());
                    if (notificationEnde.after(date)) {
                        notifications.add(notification);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        return notifications;
    }

    /**
     * Takes the first unseen entry in the order Realm returns them and marks it seen before
     * showing it. Each dialog close calls back here, so the dialogs chain until no unseen, current
     * notification remains.
     */
    public void firstUnseenNotification() {
        if (realm == null){
            return;
        }

        ServerNotification result = null;
        List<ServerNotification> currentNotifications = currentNotifications() ;
        for(ServerNotification notification:currentNotifications) {
            if (!notification.isSeen()) {
                result = notification;
                break;
            }
        }

        if (result != null) {
            realm.beginTransaction();
            result.setSeen(true);
            realm.commitTransaction();

            presentNotifaction(result);
        }
    }

    /**
     * Both OK and cancelling the dialog, for example with Back, lead to the next unseen
     * notification.
     */
    protected void presentNotifaction(ServerNotification notification) {
        new AlertDialog.Builder(this)
                .setTitle(notification.getTitle())
                .setMessage(notification.getMessage())
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        firstUnseenNotification();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        firstUnseenNotification();
                    }
                })
                .create().show();
    }



    private Date currentDate;
    private Realm realm;

    /**
     * Name of the SharedPreferences file and the key under which the last fetch time in
     * milliseconds is kept.
     */
    public static String SERVER_NOTIFICATION_PREFENRECE = "de.tax.academy.server_notification";
    public static String SERVER_NOTIFICATION_DISPLAY_TIME = "server_notification_display_time";
    /**
     * 86,400,000 ms, which fits in an int.
     */
    public static int MILLISECS_OF_DAY = 1000 * 60 * 60 * 24;

}
