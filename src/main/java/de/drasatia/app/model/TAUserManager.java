/*
 * Keeps one process-wide client for a quiz server's REST API, together with the signed-in user's
 * email and numeric ID, which are persisted in private SharedPreferences. Login and registration
 * store the email and the server-assigned ID when the response message is OK or
 * OK_ALLOW_PUBLICITY, and they also write the publicity flag to the settings preferences. Every
 * user-scoped call first reloads the ID from preferences. If the ID is missing but an email is
 * stored, the call logs in by email and, on success, calls itself again. If neither is stored,
 * nothing is sent and the callback is never invoked. All requests go through one Volley queue with
 * the same three headers, and results come back through SimpleCallback or JSONCallback.
 */
package de.drasatia.app.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import de.drasatia.app.activities.TASettingsActivity;
import de.drasatia.app.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TAUserManager {

    /**
     * Name of the private preferences file that holds the "current_user_mail" string and the
     * "current_user_id" int, written by createNewUser and read by hasCurrentUser and hasUserID.
     */
    public static final String USER_PREFERENCES = "de.drasatia.user_preferences";
    public static final String NO_USER_PRESENT = "NO_USER_PRESENT";

    /**
     * Compared with the "message" field of server replies: login and registration accept either of
     * these two values as success, and only the second sets allow-publicity to true.
     */
    public static final String OK = "OK";
    public static final String OK_ALLOW_PUBLICITY = "OK_ALLOW_PUBLICITY";
    public static final String ERROR_USER_ALREADY_SUBMITTED = "USER_ALREADY_SUBMITTED";
    public static final String ERROR_WRONG_EMAIL_FORMAT = "ERROR_WRONG_EMAIL_FORMAT";
    public static final String ERROR_NAME_EMPTY = "ERROR_NAME_EMPTY";
    public static final String PLEASE_LOGIN_OR_REGISTER = "PLEASE_LOGIN_OR_REGISTER";
    public static final String ERROR_INCOMPLETE_DATA = "ERROR_INCOMPLETE_DATA";
    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";
    public static final String ERROR_NO_EMAIL_FOR_FACEBOOK = "ERROR_NO_EMAIL_FOR_FACEBOOK";

    /**
     * Created lazily in getInstance under the class lock, then shared by every caller for the life
     * of the process.
     */
    private static TAUserManager INSTANCE;

    /**
     * Application context, so the static singleton does not keep an Activity alive.
     */
    private Context mContext;
    /**
     * Single Volley queue that every request in this class is added to.
     */
    private RequestQueue mQueue;

    /**
     * Cached email; it is refreshed only by hasCurrentUser, so it is null or stale until that
     * method has run.
     */
    private String mCurrentUser;
    /**
     * Cached server ID; it is refreshed only by hasUserID, and 0 means no ID is known.
     */
    private int mCurrentUserID;

    /**
     * The context given on the first call builds the instance, and contexts passed on later calls
     * are ignored; the synchronized block stops two threads from each creating a queue.
     */
    public static TAUserManager getInstance(Context context) {

        synchronized (TAUserManager.class) {

            if (INSTANCE == null) {
                INSTANCE = new TAUserManager(context);
            }

            return INSTANCE;
        }
    }

    private TAUserManager(Context context) {
        // The application context is taken so that the static INSTANCE does not retain whatever
        // component was passed in.
        mContext = context.getApplicationContext();
        mQueue = Volley.newRequestQueue(mContext);
    }

    /**
     * Writes the email and ID to USER_PREFERENCES, but a null email or an ID of 0 or below leaves
     * the stored value untouched. So a reply without "ID" (userIDFromJSON gives 0) keeps any
     * earlier ID. apply() updates the in-memory preferences at once, so a hasUserID call right
     * after this already sees the new ID.
     */
    private void createNewUser(String email, int userID) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE).edit();
        if (email != null) editor.putString("current_user_mail", email);
        if (userID > 0) editor.putInt("current_user_id", userID);
        editor.apply();
    }

    /**
     * Besides answering, this loads the stored email into mCurrentUser, which getCurrentUser and
     * the login retries read afterwards.
     */
    public boolean hasCurrentUser() {
        SharedPreferences preferences = mContext.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
        mCurrentUser = preferences.getString("current_user_mail", null);
        return mCurrentUser != null;
    }

    /**
     * Besides answering, this loads the stored ID into mCurrentUserID; every user-scoped request
     * relies on this call happening just before getCurrentUserID builds its path.
     */
    public boolean hasUserID() {
        SharedPreferences preferences = mContext.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
        mCurrentUserID = preferences.getInt("current_user_id", 0);
        return mCurrentUserID > 0;
    }

    /**
     * Returns whatever hasCurrentUser last loaded, so this can be null even when an email is
     * stored.
     */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public int getCurrentUserID() { return mCurrentUserID; }

    /**
     * Sends GET base/user/{email}. On an OK or OK_ALLOW_PUBLICITY reply it stores the user and the
     * publicity flag, then reports true with the message; any other message reports false.
     */
    public void loginWithEmail(final String email, final SimpleCallback callback) {

        // The base URL comes from the "api.quizapp" system property, or the default when that is
        // unset; every method here builds its path this way, for example default + "/user" + "/" +
        // email.
        String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
        endpoint +=  "/user";
        endpoint += "/" + email;
        CustomRequest loginRequest = new CustomRequest(Request.Method.GET, endpoint, new HashMap<String, String>(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Returns before anything is stored, so a login made with a null callback never
                // saves the user or the publicity flag.
                if (callback == null) return;

                String message = stringFromJSON("message", response);
                // True only for an exact OK_ALLOW_PUBLICITY; a plain OK reply stores false and
                // overwrites any earlier setting.
                boolean allowPublicity = OK_ALLOW_PUBLICITY.equals(message);

                if (OK.equals(message) || allowPublicity) {

                    // create user
                    int userID = userIDFromJSON(response);
                    // The ID is read from the reply's "ID" field; if it is absent, createNewUser
                    // keeps whatever ID was stored before.
                    createNewUser(email, userID);

                    // store allow publicity
                    SharedPreferences.Editor editor = mContext.getSharedPreferences(TASettingsActivity.PREFERENCES, Context.MODE_PRIVATE).edit();
                    // This goes to the settings activity's preferences file, not to
                    // USER_PREFERENCES.
                    editor.putBoolean(TASettingsActivity.ALLOW_PUBLICITY, allowPublicity);
                    editor.apply();

                    // report success
                    callback.operationCompleted(true, stringFromJSON("message", response));

                } else {

                    // report failure
                    callback.operationCompleted(false, stringFromJSON("message", response));
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (callback == null) return;

                // On a transport or HTTP error the Volley error message is the only detail passed
                // on.
                callback.operationCompleted(false, error.getMessage());
            }

        }) {

            // Adds the form content type, a JSON Accept header and the APIKEY header. The same
            // block is repeated in every request in this class, so a header change has to be made
            // in each one.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("APIKEY", "YOUR_API_KEY");
                return headers;
            }
        };

        // Only queues the request; the listeners above run later, when Volley delivers the reply.
        mQueue.add(loginRequest);
    }

    /**
     * Sends POST base/user with the email, names and allow_publicity as form fields. For example,
     * allow_publicity 1 is sent as "i_allow_publicity"="1". The publicity flag stored locally
     * afterwards follows the reply message, not this argument.
     */
    public void registerWithEmail(final String email, String first_name, String last_name, int allow_publicity, final SimpleCallback callback) {

        String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
        endpoint += "/user";

        Map<String, String> params = new HashMap<>();
        params.put("s_email", email);
        params.put("s_first_name", first_name);
        params.put("s_last_name", last_name);
        params.put("i_allow_publicity", String.valueOf(allow_publicity));

        CustomRequest loginRequest = new CustomRequest(Request.Method.POST, endpoint, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // As in login, a null callback also skips storing the new user.
                if (callback == null) return;

                String message = stringFromJSON("message", response);
                boolean allowPublicity = OK_ALLOW_PUBLICITY.equals(message);

                if (OK.equals(message) || allowPublicity) {

                    // create user
                    int userID = userIDFromJSON(response);
                    // Same storing rule as login: a reply without an "ID" leaves the old ID in
                    // place.
                    createNewUser(email, userID);

                    // store allow publicity
                    SharedPreferences.Editor editor = mContext.getSharedPreferences(TASettingsActivity.PREFERENCES, Context.MODE_PRIVATE).edit();
                    editor.putBoolean(TASettingsActivity.ALLOW_PUBLICITY, allowPublicity);
                    editor.apply();

                    // report success
                    callback.operationCompleted(true, message);

                } else {

                    // report failure
                    callback.operationCompleted(false, message);
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (callback == null) return;

                callback.operationCompleted(false, error.getMessage());
            }

        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("APIKEY", "YOUR_API_KEY");
                return headers;
            }
        };

        mQueue.add(loginRequest);
    }

    /**
     * Sends GET base/user/{id}/quizgroups. The callback must not be null, because these listeners
     * call it without a check.
     */
    public void getQuizgroups(final JSONCallback callback) {

        // This check also loads mCurrentUserID, which getCurrentUserID reads two lines below when
        // the path is built.
        if (hasUserID()) {

            String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
            endpoint += "/user";
            endpoint += "/" + getCurrentUserID();
            endpoint += "/quizgroups";

            CustomRequest groupsRequest = new CustomRequest(
                    Request.Method.GET,
                    endpoint,
                    new HashMap<String, String>(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // Passes the whole reply through as success without looking at its
                            // message.
                            callback.operationCompleted(true, response);
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // No error detail is given; the caller only gets false and null.
                            callback.operationCompleted(false, null);
                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("APIKEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            mQueue.add(groupsRequest);

        } else if (hasCurrentUser()) {

            // fetch user ID
            loginWithEmail(mCurrentUser, new SimpleCallback() {

                @Override
                public void operationCompleted(Boolean success, Object returnObject) {

                    // On success, the recursive call finds the ID that login just stored through
                    // hasUserID. On failure, the caller's callback is never invoked.
                    if (success) {

                        // re-trigger this method
                        getQuizgroups(callback);
                    }
                }
            });

        } // else, nothing we can do here
    }

    /**
     * Sends GET base/user/{id}/quizgroup/{group}/highscore, with group inserted into the path as
     * given. The callback must not be null, because these listeners call it without a check.
     */
    public void getHighscoresInQuizgroup(final String group, final JSONCallback callback) {

        if (hasUserID()) {

            String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
            endpoint += "/user";
            endpoint += "/" + getCurrentUserID();
            endpoint += "/quizgroup/" + group + "/highscore";

            CustomRequest highscoreRequest = new CustomRequest(
                    Request.Method.GET,
                    endpoint,
                    new HashMap<String, String>(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // Any reply Volley delivers counts as success, whatever its content.
                            callback.operationCompleted(true, response);

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failure carries null, not the error message.
                            callback.operationCompleted(false, null);
                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("APIKEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            mQueue.add(highscoreRequest);

        } else if (hasCurrentUser()) {

            // fetch user ID
            loginWithEmail(mCurrentUser, new SimpleCallback() {

                @Override
                public void operationCompleted(Boolean success, Object returnObject) {

                    // Same retry pattern: success re-enters with the same group, and a failed
                    // login leaves the callback uncalled.
                    if (success) {

                        // re-trigger this method
                        getHighscoresInQuizgroup(group, callback);
                    }
                }
            });

        } // else, nothing we can do here
    }

    /**
     * Sends POST base/privacy/{id} with i_allow_publicity. The local ALLOW_PUBLICITY preference is
     * not updated here. The callback must not be null, because these listeners call it without a
     * check.
     */
    public void updatePrivacySettings(final int enablePublicity, final SimpleCallback callback) {

        if (hasUserID()) {

            Map<String, String> params = new HashMap<>();
            params.put("i_allow_publicity", String.valueOf(enablePublicity));

            String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
            endpoint += "/privacy";
            endpoint += "/" + getCurrentUserID();

            CustomRequest privacyRequest = new CustomRequest(
                    Request.Method.POST,
                    endpoint,
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String message = stringFromJSON("message", response);
                            // Only an exact OK counts as success, so an OK_ALLOW_PUBLICITY reply
                            // is reported as false here, unlike in login.
                            callback.operationCompleted(OK.equals(message), message);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            callback.operationCompleted(false, error.getMessage());
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("APIKEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            mQueue.add(privacyRequest);

        } else if (hasCurrentUser()) {

            // fetch user ID
            loginWithEmail(getCurrentUser(), new SimpleCallback() {

                @Override
                public void operationCompleted(Boolean success, Object returnObject) {

                    // Re-entry on success reuses the original enablePublicity value and callback.
                    if (success) {

                        // re-trigger this method
                        updatePrivacySettings(enablePublicity, callback);
                    }
                }
            });

        } // else, nothing we can do here
    }

    /**
     * Sends DELETE base/quizgroup/{ID} without checking for a stored user. A map with no "ID" key
     * produces the path ".../quizgroup/null" through string concatenation.
     */
    public void deleteQuizgroup(final Map<String, String> quizgroup, final SimpleCallback callback) {

        String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
        endpoint += "/quizgroup";
        endpoint += "/" + quizgroup.get("ID");

        CustomRequest deleteRequest = new CustomRequest(
                Request.Method.DELETE,
                endpoint,
                new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (callback == null) return;

                        String message = stringFromJSON("message", response);

                        // Success means the message is exactly OK; a missing message becomes ""
                        // and counts as failure.
                        callback.operationCompleted(OK.equals(message), message);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (callback == null) return;

                        callback.operationCompleted(false, error.getMessage());
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("APIKEY", "YOUR_API_KEY");
                return headers;
            }
        };

        mQueue.add(deleteRequest);
    }

    /**
     * Sends POST base/user/{id}/highscore. The group name and code are always put into the form,
     * while score and alias are added only when their keys exist in the map.
     */
    public void submitScore(final Map<String, String> group, final SimpleCallback callback) {

        if (hasUserID()) {

            Map<String, String> params = new HashMap<>();
            params.put("s_group_name", group.get("name"));
            params.put("s_code", group.get("code"));
            // The score is forwarded as the string in the map; no number check is made here.
            if (group.containsKey("score")) params.put("i_score", group.get("score"));
            if (group.containsKey("alias")) params.put("s_alias", group.get("alias"));

            String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
            endpoint += "/user";
            endpoint += "/" + getCurrentUserID();
            endpoint += "/highscore";

            CustomRequest scoreRequest = new CustomRequest(
                    Request.Method.POST,
                    endpoint,
                    params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            if (callback == null) return;

                            String message = stringFromJSON("message", response);

                            // The boolean is true only for an exact OK message, and the message
                            // itself is passed along either way.
                            callback.operationCompleted(OK.equals(message), message);
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (callback == null) return;

                            callback.operationCompleted(false, error.getMessage());
                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("APIKEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            // Queued only in the branch where an ID is known; the branch below may log in first.
            mQueue.add(scoreRequest);

        } else if (hasCurrentUser()) {

            // fetch user ID
            loginWithEmail(mCurrentUser, new SimpleCallback() {

                @Override
                public void operationCompleted(Boolean success, Object returnObject) {

                    if (success) {

                        // re-trigger this method
                        submitScore(group, callback);
                    }
                }
            });

        } // else, nothing we can do here
    }

    /**
     * Sends POST base/quizgroup with s_group and needs no stored user. The whole reply is passed
     * back even on failure, so the caller can read its fields.
     */
    public void createGroup(final String groupName, final JSONCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("s_group", groupName);

        String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
        endpoint += "/quizgroup";

        CustomRequest createGroupRequest = new CustomRequest(
                Request.Method.POST,
                endpoint,
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (callback == null) return;

                        String message = stringFromJSON("message", response);

                        // The success flag is a plain OK comparison, while the returned object is
                        // always the full reply.
                        callback.operationCompleted(OK.equals(message), response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (callback == null) return;

                        // A network or HTTP error yields false with null instead of a reply.
                        callback.operationCompleted(false, null);
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("APIKEY", "YOUR_API_KEY");
                return headers;
            }
        };

        mQueue.add(createGroupRequest);
    }

    /**
     * Sends GET base/user/{id}/promocode/{promocode}. For example,
     * {"message":"PROMOCODE_NOT_VALID"} gives false, {"message":"OK"} gives true, and a reply with
     * no message key, such as {"codes":[]}, also gives true.
     */
    public void validatePromocode(final String promocode, final JSONCallback callback) {

        if (hasUserID()) {

            String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
            endpoint += "/user";
            endpoint += "/" + getCurrentUserID();
            endpoint += "/promocode/" + promocode;

            CustomRequest promocodeRequest = new CustomRequest(
                    Request.Method.GET,
                    endpoint,
                    new HashMap<String, String>(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            if (callback == null) return;

                            // Only an exact PROMOCODE_NOT_VALID marks the code invalid; any other
                            // message, or none at all, counts as valid.
                            if (response.has("message")) {

                                boolean valid = !"PROMOCODE_NOT_VALID".equals(stringFromJSON("message", response));

                                callback.operationCompleted(valid, response);

                            } else {

                                callback.operationCompleted(true, response);
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (callback == null) return;

                            callback.operationCompleted(false, null);
                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("APIKEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            mQueue.add(promocodeRequest);

        } else if (hasCurrentUser()) {

            // fetch user ID
            loginWithEmail(mCurrentUser, new SimpleCallback() {

                @Override
                public void operationCompleted(Boolean success, Object returnObject) {

                    if (success) {

                        // re-trigger this method
                        validatePromocode(promocode, callback);
                    }
                }
            });

        } // else, nothing we can do here
    }

    /**
     * Sends GET base/user/{id}/promocodes and reports true with the "codes" array whenever a reply
     * arrives.
     */
    public void validatePromocodes(final SimpleCallback callback) {

        if (hasUserID()) {

            String endpoint = System.getProperty("api.quizapp", "https://www.quizapp.example/api/v2");
            endpoint += "/user";
            endpoint += "/" + getCurrentUserID();
            endpoint += "/promocodes";

            CustomRequest promocodeRequest = new CustomRequest(
                    Request.Method.GET,
                    endpoint,
                    new HashMap<String, String>(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            if (callback == null) return;

                            // A missing or non-array "codes" field yields an empty array, so the
                            // caller still sees success with no codes.
                            JSONArray codes = arrayFromJSON("codes", response);

                            callback.operationCompleted(true, codes);
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (callback == null) return;

                            // Failure hands over the error message string instead of an array.
                            callback.operationCompleted(false, error.getMessage());
                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("APIKEY", "YOUR_API_KEY");
                    return headers;
                }
            };

            mQueue.add(promocodeRequest);

        } else if (hasCurrentUser()) {

            // fetch user ID
            loginWithEmail(mCurrentUser, new SimpleCallback() {

                @Override
                public void operationCompleted(Boolean success, Object returnObject) {

                    if (success) {

                        // re-trigger this method
                        validatePromocodes(callback);
                    }
                }
            });

        } // else, nothing we can do here
    }



    /**
     * Returns 0 when "ID" is absent or cannot be read as an int, and the stack trace is printed.
     * Both createNewUser and hasUserID treat 0 as no ID.
     */
    protected int userIDFromJSON(JSONObject json) {

        try {
            return json.getInt("ID");

        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns "" for a missing key, never null, so the OK comparisons above simply fail instead of
     * throwing.
     */
    protected String stringFromJSON(String key, JSONObject json) {

        try {
            return json.getString(key);

        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * A fresh empty array stands in for a missing or wrongly typed value, so callers can loop over
     * the result without a null check.
     */
    protected JSONArray arrayFromJSON(String key, JSONObject json) {

        try {
            return json.getJSONArray(key);

        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
