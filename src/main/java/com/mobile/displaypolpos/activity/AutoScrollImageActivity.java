/*
 * Shows the folders found under the app's internal files directory as a vertical list in a
 * full-screen window, with arrow buttons to step between folders and a callback that moves to the
 * next folder, wrapping to the first after the last. currentFolderPosition is the shared cursor:
 * arrow clicks and the callback both change it and then call scrollToFolder. That method
 * smooth-scrolls the list and, after the slider delay, restarts the adapter's auto-scroll on that
 * folder's inner image list. A close broadcast or a long press on the up arrow finishes the
 * activity, and onDestroy unregisters the receiver and stops the adapter's auto-scroll.
 */
package com.mobile.displaypolpos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.adapter.FolderAdapter;
import com.mobile.displaypolpos.models.ImageFolder;
import com.mobile.displaypolpos.prefrence.PrefManager;
import com.mobile.displaypolpos.utils.Apputils;

import java.util.List;

public class AutoScrollImageActivity extends AppCompatActivity implements FolderAdapter.AutoScrollListener {

    private BroadcastReceiver closeReceiver;
    private RecyclerView folderRecyclerView;
    private FolderAdapter folderAdapter;
    private ImageView upArrow, downArrow;
    private int currentFolderPosition = 0;
    private GestureDetectorCompat gestureDetector;
    private List<ImageFolder> folderList;
    /**
     * Static so other classes can check whether the slideshow is showing without holding a
     * reference to it; it is set true in onCreate and false in onDestroy.
     */
    public static boolean isActivityOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window pass to the windows behind it
        // instead of being consumed here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        isActivityOpen = true;

        setContentView(R.layout.activity_auto_scroll_image);
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("TAG", "closeReceiver called.....");
                // The filter already limits delivery to this action; the check keeps any other
                // intent that reaches the receiver from closing the activity.
                if ("com.mobile.displaypolpos.CLOSE_ACTIVITY".equals(intent.getAction())) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.mobile.displaypolpos.CLOSE_ACTIVITY");
        // From API 26 the overload that takes an export flag is used; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
        folderRecyclerView = findViewById(R.id.folderRecyclerView);
        upArrow = findViewById(R.id.img_up);
        downArrow = findViewById(R.id.img_down);


        // Folders are read once here, and folderList is the list that both the adapter and
        // onFolderAutoScrolledToNext index into, so their positions agree.
        String rootFolderPath = getFilesDir().getAbsolutePath();
        folderList = Apputils.loadFolders(rootFolderPath);

        // Set up the adapter with the loaded folder list
        folderAdapter = new FolderAdapter(this, folderList, this);

        // The activity was passed to the adapter as its AutoScrollListener, so
        // onFolderAutoScrolledToNext is the hook through which the adapter can move to another
        // folder.
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        folderRecyclerView.setAdapter(folderAdapter);

        setArrowButtonListeners();


        upArrow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Finish the activity on long press
                finish();
                return true;
            }
        });
    }


    private void setArrowButtonListeners() {
        View.OnClickListener manualScrollListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) folderRecyclerView.getLayoutManager();
                // With no layout manager nothing scrolls and the position is left unchanged.
                if (layoutManager == null) return;

                // Both arrows share this listener and are told apart by view id. The position is
                // kept within 0 to itemCount-1, so with 3 folders at position 2 a down click does
                // nothing.
                if (v.getId() == R.id.img_up) {
                    // Scroll to the previous folder
                    if (currentFolderPosition > 0) {
                        currentFolderPosition--;
                        scrollToFolder(currentFolderPosition);
                    }
                } else if (v.getId() == R.id.img_down) {
                    if (currentFolderPosition < folderAdapter.getItemCount() - 1) {
                        currentFolderPosition++;
                        scrollToFolder(currentFolderPosition);
                    }
                }
            }
        };

        upArrow.setOnClickListener(manualScrollListener);
        downArrow.setOnClickListener(manualScrollListener);
    }

    @Override
    public void onFolderAutoScrolledToNext(int nextFolderPosition) {
        // A position past the end wraps around: with 4 folders, a request for position 4 resets
        // the cursor to 0 and the first folder is shown again.
        if (nextFolderPosition < folderList.size()) {
            currentFolderPosition = nextFolderPosition;
            scrollToFolder(currentFolderPosition);
        } else {
            // Reset to the first position if it's the last folder
            currentFolderPosition = 0;
            scrollToFolder(currentFolderPosition);
        }
    }

    // Helper method to scroll to a specific folder position
    private void scrollToFolder(int folderPosition) {
        folderRecyclerView.smoothScrollToPosition(folderPosition);
        // Waits the slider delay in seconds (e.g. "5" gives 5000 ms; unset, it is the settings
        // field's "5") so the smooth scroll settles before the child view is looked up. If the view
        // is still not laid out, auto-scroll for that folder is not started.
        folderRecyclerView.postDelayed(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) folderRecyclerView.getLayoutManager();
            View view = layoutManager.findViewByPosition(folderPosition);
            if (view != null) {
                RecyclerView imageRecyclerView = view.findViewById(R.id.imageRecyclerView);
                if (imageRecyclerView != null && imageRecyclerView.getLayoutManager() != null) {
                    // Rewinds the inner image list to its first image before the adapter starts
                    // auto-scrolling it, given that folder's image count and its position.
                    imageRecyclerView.getLayoutManager().scrollToPosition(0);
                    folderAdapter.startAutoScroll(imageRecyclerView, folderList.get(folderPosition).getImages().size(), folderPosition);
                }
            }
        }, Integer.parseInt(PrefManager.getPref(this, PrefManager.PREF_SLIDER_DELAY, "5")) * 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOpen = false;
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        // The adapter's auto-scroll is stopped after the receiver is released, as the last step of
        // teardown.
        folderAdapter.stopAutoScroll();
    }
}
