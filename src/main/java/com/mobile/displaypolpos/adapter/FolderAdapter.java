package com.mobile.displaypolpos.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.models.ImageFolder;

import java.util.List;

/**
 * Outer list of folders, each shown as a horizontal image strip with timed auto-scroll that pauses
 * on touch or arrow taps and resumes 15 s after the last interaction.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private Context context;
    private List<ImageFolder> folderList;
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, so every
     * runnable here runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * This flag is shared by all folders, so touching one strip stops auto-scroll in every bound
     * folder until the inactivity timer clears it.
     */
    private boolean isManualScroll = false;
    /**
     * Only the last started runnable is kept, so stopAutoScroll cancels the most recently bound
     * folder's loop only.
     */
    private Runnable autoScrollRunnable;
    private Runnable inactivityRunnable;

    private static final int AUTO_SCROLL_DELAY = 4000;
    private static final int INACTIVITY_DELAY = 15000;

    private AutoScrollListener autoScrollListener;

    public FolderAdapter(Context context, List<ImageFolder> folderList, AutoScrollListener autoScrollListener) {
        this.context = context;
        this.folderList = folderList;
        this.autoScrollListener = autoScrollListener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {
        ImageFolder folder = folderList.get(position);
        ImageAdapter imageAdapter = new ImageAdapter(context, folder.getImages());
        holder.imageRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.imageRecyclerView.setAdapter(imageAdapter);

        // Start auto-scroll for this folder only if not manually scrolling
        if (!isManualScroll) {
            // Each bind starts a new loop; startAutoScroll drops the one the strip had before.
            startAutoScroll(holder.imageRecyclerView, folder.getImages().size(), position);
        }

        // Track manual scroll
        holder.imageRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stopAutoScroll();  // Pause auto-scroll while the user is manually interacting
                isManualScroll = true;
                resetInactivityTimer(holder.imageRecyclerView, folder.getImages().size(), position);
                // Returning false lets the RecyclerView still handle the touch and scroll
                // normally.
                return false;
            }
        });

        // Left Arrow Click
        holder.leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAutoScroll();
                isManualScroll = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager) holder.imageRecyclerView.getLayoutManager();
                int currentPosition = layoutManager.findFirstVisibleItemPosition();
                int itemCount = folder.getImages().size();

                // Position 0 in the strip moves to the previous folder, and folder 0 wraps to the
                // last folder.
                if (currentPosition > 0) {
                    layoutManager.scrollToPosition(currentPosition - 1); // Manually scroll within folder
                } else if (position > 0) {
                    // If at start, move to the previous folder
                    autoScrollListener.onFolderAutoScrolledToNext(position - 1); // Notify the listener to scroll to the previous folder
                } else {
                    // If we're at the first folder, loop back to the last folder
                    autoScrollListener.onFolderAutoScrolledToNext(getItemCount() - 1);
                }
                resetInactivityTimer(holder.imageRecyclerView, folder.getImages().size(), position);
            }
        });

        // Right Arrow Click
        holder.rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAutoScroll();
                isManualScroll = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager) holder.imageRecyclerView.getLayoutManager();
                int currentPosition = layoutManager.findFirstVisibleItemPosition();
                int itemCount = folder.getImages().size();

                // At the last image the right arrow moves to the next folder, and the last folder
                // wraps to 0.
                if (currentPosition < itemCount - 1) {
                    layoutManager.scrollToPosition(currentPosition + 1); // Manually scroll within folder
                } else if (position < getItemCount() - 1) {
                    // If at the end, move to the next folder
                    autoScrollListener.onFolderAutoScrolledToNext(position + 1); // Notify the listener to scroll to the next folder
                } else {
                    // If we're at the last folder, loop back to the first folder
                    autoScrollListener.onFolderAutoScrolledToNext(0);
                }
                resetInactivityTimer(holder.imageRecyclerView, folder.getImages().size(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    // Auto-scroll logic for each folder
    public void startAutoScroll(final RecyclerView recyclerView, final int itemCount, final int folderPosition) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A strip runs one loop: a rebound or restarted strip drops its earlier one.
        handler.removeCallbacks((Runnable) recyclerView.getTag());
        autoScrollRunnable = new Runnable() {
            int currentPosition = 0;

            @Override
            public void run() {
                // Each tick re-reads the first visible item, so a manual scroll in between changes
                // where the loop continues.
                if (!isManualScroll && layoutManager != null && itemCount > 0) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    currentPosition++;

                    // Past the last image the loop hands off to the listener and does not post
                    // itself again, ending for this folder.
                    if (currentPosition >= itemCount) {
                        currentPosition = 0;
                        if (folderPosition < getItemCount() - 1) {
                            // Notify the listener to scroll to the next folder
                            autoScrollListener.onFolderAutoScrolledToNext(folderPosition + 1);
                        } else {
                            autoScrollListener.onFolderAutoScrolledToNext(0);  // Loop back to first folder if last one
                        }
                    } else {
                        recyclerView.scrollToPosition(currentPosition);
                        handler.postDelayed(this, AUTO_SCROLL_DELAY);
                    }
                }
            }
        };
        recyclerView.setTag(autoScrollRunnable);
        // The first step waits one full AUTO_SCROLL_DELAY, 4000 ms, after binding.
        handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    // Stop auto-scroll
    public void stopAutoScroll() {
        if (autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    // Listener interface for auto-scroll completion
    public interface AutoScrollListener {
        void onFolderAutoScrolledToNext(int nextFolderPosition);
    }

    // Reset the inactivity timer after manual interaction
    private void resetInactivityTimer(final RecyclerView recyclerView, final int itemCount, final int folderPosition) {
        // Removing the pending runnable first ensures only the latest interaction counts, so
        // repeated taps keep pushing the resume back by 15000 ms.
        handler.removeCallbacks(inactivityRunnable);
        inactivityRunnable = new Runnable() {
            @Override
            public void run() {
                isManualScroll = false;
                startAutoScroll(recyclerView, itemCount, folderPosition);
            }
        };
        handler.postDelayed(inactivityRunnable, INACTIVITY_DELAY);
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView imageRecyclerView;
        ImageView leftArrow, rightArrow;

        public FolderViewHolder(View itemView) {
            super(itemView);
            imageRecyclerView = itemView.findViewById(R.id.imageRecyclerView);
            leftArrow = itemView.findViewById(R.id.img_left);
            rightArrow = itemView.findViewById(R.id.img_right);
        }
    }
}
