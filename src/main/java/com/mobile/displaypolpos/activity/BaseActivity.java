/*
 * Runs an inactivity timer for each activity that extends this one. After the configured delay
 * with no touches, it reloads the saved folder list and, if images exist, opens
 * AutoScrollImageActivity. Touches and onResume restart the countdown, onPause cancels it, and
 * each start re-reads the delay from preferences.
 */
package com.mobile.displaypolpos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.displaypolpos.prefrence.PrefManager;
import com.mobile.displaypolpos.utils.Apputils;

import java.util.Arrays;

public class BaseActivity extends AppCompatActivity {

    /**
     * Milliseconds of inactivity before the runnable fires, so 20000 is 20 seconds. The field is
     * static, so the value last read by any instance is shared.
     */
    private static long INACTIVITY_DELAY = 20000;
    private Handler inactivityHandler;
    private Runnable inactivityRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INACTIVITY_DELAY = Long.parseLong(PrefManager.getPref(this, PrefManager.PREF_INACTIVITY_DELAY, "20000"));
        // Initialize the handler and runnable
        inactivityHandler = new Handler(Looper.getMainLooper());
        // Fires once per posting and does not repost itself, so the next countdown starts only on
        // a touch or a resume.
        inactivityRunnable = new Runnable() {
            @Override
            public void run() {
                loadCreatedFolders();
                if (Apputils.areImagesAvailable()) {
                    Intent intent = new Intent(BaseActivity.this, AutoScrollImageActivity.class);
                    startActivity(intent);
                }
            }
        };

        // Start the inactivity timer
        startInactivityTimer();
    }

    private void loadCreatedFolders() {
        // Paths are stored as one ';'-joined string: "a;b" becomes ["a","b"] and replaces the
        // contents of MainActivity1.createdFolders, while an empty string leaves the current list
        // as it is.
        String folderPaths = PrefManager.getPref(this, PrefManager.PREF_SAVE_FOLDER);
        if (!folderPaths.isEmpty()) {
            String[] pathsArray = folderPaths.split(";");
            MainActivity1.createdFolders.clear();
            MainActivity1.createdFolders.addAll(Arrays.asList(pathsArray));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reset the inactivity timer on any touch event
        resetInactivityTimer();
        // The timer is reset before the event is passed on, so every touch in the window counts,
        // including touches a child view consumes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset the inactivity timer when the activity resumes
        resetInactivityTimer();
    }

    @Override
    protected void onPause() {
        // Cancelling here keeps the timer from launching the slideshow while this activity is
        // hidden, including after it has just launched the slideshow itself.
        super.onPause();
        // Stop the inactivity timer when the activity is paused
        stopInactivityTimer();
    }

    private void startInactivityTimer() {
        INACTIVITY_DELAY = Long.parseLong(PrefManager.getPref(this, PrefManager.PREF_INACTIVITY_DELAY, "20000"));
        inactivityHandler.postDelayed(inactivityRunnable, INACTIVITY_DELAY);
    }

    private void resetInactivityTimer() {
        INACTIVITY_DELAY = Long.parseLong(PrefManager.getPref(this, PrefManager.PREF_INACTIVITY_DELAY, "20000"));
        inactivityHandler.removeCallbacks(inactivityRunnable);
        inactivityHandler.postDelayed(inactivityRunnable, INACTIVITY_DELAY);
    }

    private void stopInactivityTimer() {
        inactivityHandler.removeCallbacks(inactivityRunnable);
    }
}
