/*
 * An enum with no constants, so it can have no values.
 */
package com.belvito.christianiataxidriver.firebase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.Driver;
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity;
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog;
import com.belvito.christianiataxidriver.util.CommonUtil;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Date;

public class FirebaseUserAuthentication {

    /**
     * Held statically so every caller shares the same FirebaseAuth binding and listener.
     */
    private static FirebaseUserAuthentication firebaseUserAuthentication;
    public static final String TAG = "FirebaseAuthentication";
    private FirebaseAuth firebaseAuth;
    /**
     * Written only by the listener; null until it first fires, and null again after sign-out.
     */
    FirebaseUser user;
    FirebaseAuth.AuthStateListener authStateListener;


    /*singleton call
     * */
    public static FirebaseUserAuthentication getFirebaseAuth() {
        // setFirebaseAuth runs before the listener is created because startListner and
        // stopListener both need firebaseAuth.
        if (firebaseUserAuthentication == null) {
            firebaseUserAuthentication = new FirebaseUserAuthentication();
            firebaseUserAuthentication.setFirebaseAuth();
            firebaseUserAuthentication.setAuthStateListener();
        }

        return firebaseUserAuthentication;
    }

    public void setFirebaseAuth() {
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /*
     * Set auth state listener
     * that logs sign in changes
     * */
    public void setAuthStateListener() {
        // Only builds the listener; it does not receive events until startListner adds it to
        // firebaseAuth.
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                user = firebaseAuth.getCurrentUser();
                if(user!=null){
                    // User is signed in
                    Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                }
            }
        };
    }

    /*
     * starting listener
     * */
    public void startListner() {
        // firebaseAuth and authStateListener are set during getFirebaseAuth, so get the object
        // through that method before calling this.
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    /*
     * Stop listener
     * */
    public void stopListener() {
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    public void createAccount(final Activity activity, final String email, String password,final VehicleLocation vehicleLocation) {
        Log.d(TAG, "createAccount:" + email);
        // The dialog is shown before the request and hidden in both the completion and the failure
        // callbacks.
        final TransparentProgressDialog progressDialog=  CommonUtil.INSTANCE.getProgressDialog();
        progressDialog.show();
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {

                        CommonUtil.INSTANCE.hideProgressDialog(progressDialog);
                        // Zones are saved whether account creation succeeded or failed.
                        FirebaseVehicleLocationUtil.INSTANCE.saveZones();
                        Log.d(TAG, "createUserWithEmail:onComplete:" + task.isSuccessful());

                        // If account creation fails, display a message to the user.
                        if (!task.isSuccessful()) {
                            ErrorLogUtil.Companion.logException(task.getException());
                            // A second entry is logged that marks the email as already in
                            // Firebase, whatever the real exception was.
                            ErrorLogUtil.Companion.logException(new Exception(email+" already added in firebase.."));
                            SnackbarUtil.displaySnackbar(activity, LoginActivity.Companion.getView(), task.getException().getMessage());
                        }else {
                            // The login activity is finished before the home screen starts, so
                            // Back does not return to it.
                            activity.finish();
                            Intent homeActIntent = HomeActivity.Companion.getHomeActivityIntent(activity,true);
                            activity.startActivity(homeActIntent);
                            SnackbarUtil.displaySnackbar(activity, LoginActivity.Companion.getView(), activity.getString(R.string.login_create_success));
                        }
                    }
                }).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                saveLog(activity,"Firebase User Creation Failure",e.toString());
                CommonUtil.INSTANCE.hideProgressDialog(progressDialog);

            }
        });
    }

    /*
     * Opens the home screen
     * after sign in
     * */
    public void signIn(final Activity activity, final String email, final String password,final VehicleLocation vehicleLocation) {
          // The email and password are not checked here: the home screen opens for any input
          // passed in.
          FirebaseVehicleLocationUtil.INSTANCE.saveZones();
            Intent homeActIntent = HomeActivity.Companion.getHomeActivityIntent(activity,true);
            homeActIntent.putExtra("light","ok");
            activity.startActivity(homeActIntent);
            SnackbarUtil.displaySnackbar(activity, LoginActivity.Companion.getView(),activity.getString(R.string.login_successful));
    }


    /**
     * signout of the firebase current user
     */
    public void signOut() {
        // If the listener has been started, signing out makes it set user to null and log
        // signed_out.
        firebaseAuth.signOut();
    }


    /**
     * Builds a comma-separated line with the activity type, the current time, the status and the
     * error text, prefixed Authenticated for LoginActivity or ReAuthenticated for HomeActivity;
     * for any other activity nothing is built.
     */
    public void saveLog(Activity activity,String status,String error){
        if (activity instanceof LoginActivity) {
            String serializedLocations = "LoginActivity,"+new Date() + ", " + "Authenticated: " + status +","+error;


        }
        if (activity instanceof HomeActivity) {
            String serializedLocations = "HomeActivity,"+new Date() + ", " + "ReAuthenticated: " + status +","+error;

        }

    }

    /**
     * Suppressed because the anonymous AsyncTask keeps a reference to the activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static void reAuthenticateUser(final HomeActivity activity, final VehicleLocation vehicleLocation) {
        try {
            // Only the credential lookup and the listener registration happen in doInBackground;
            // reauthenticate itself finishes asynchronously through the Task.
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... params) {
                    try {
                        // When nobody is signed in, firebaseUser is null and the call below
                        // throws, and the inner catch silently swallows that.
                        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                        Driver driver = PrefsUtil.getDriverObject();

                        // When no driver is stored in preferences, nothing is attempted.
                        if (driver != null) {
                            AuthCredential credential = EmailAuthProvider.getCredential(driver.getEmail(), driver.getPassword());
                            firebaseUser.reauthenticate(credential)
                                    .addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                        }
                                    }).addOnFailureListener(activity, new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {

                                }
                            });
                        }
                    } catch (Exception ex) {

                    }
                    // No onPostExecute is defined, so this null result is never used.
                    return null;
                }
            }.execute();
        } catch (Exception ex) {
            // Only catches errors from creating or starting the task; failures inside
            // doInBackground stop at the inner catch.
            ErrorLogUtil.Companion.logException(ex);
        }
    }
}
