/*
 * Exercises the catalog slideshow. A JSON catalog of base64 images is stored through Apputils, the
 * settings activity opens the slideshow after a spell without touches, and the slideshow activity
 * scrolls through folders and their images on timers or by its arrow buttons. Time is advanced
 * only by idling the main looper's shadow, so every delay is checked against exact clock amounts.
 * Folder rows are found through the outer list's layout manager, and each row's own image list is
 * checked by its first visible position.
 */
package com.mobile.displaypolpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.utils.Apputils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The slideshow of the stored catalog folders, in the main looper's own time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowTest {

    @Before
    public void forgetFolders() {
        // createdFolders is static on MainActivity1, so it outlives each activity; clearing it
        // keeps folders stored by one test out of the next.
        MainActivity1.createdFolders.clear();
    }

    /** Stores two folders of two images each, as a catalog from the display server does. */
    private static void storeCatalog() {
        StringBuilder json = new StringBuilder("{");
        // One row per folder and one column per image; the colours let a test tell which image is
        // on screen.
        int[][] colours = {{Color.RED, Color.GREEN}, {Color.BLUE, Color.YELLOW}};
        for (int folder = 0; folder < 2; folder++) {
            // The JSON takes the shape {"a_offers":[i,i],"b_new":[i,i]}, each key followed by its
            // array of two image strings.
            json.append(folder == 0 ? "\"a_offers\":[" : ",\"b_new\":[");
            for (int image = 0; image < 2; image++) {
                // Sizes follow the loop counters: folder 0 gets 10×6 and 11×6 and folder 1 gets
                // 10×7 and 11×7. Only the second image of each folder carries the data: prefix, so
                // both encodings are stored.
                json.append(image == 0 ? "\"" : ",\"")
                        .append(TillCommandsTest.base64Png(10 + image, 6 + folder, colours[folder][image], image == 1))
                        .append('"');
            }
            json.append(']');
        }
        // Uses the application context rather than an activity, so openSlideshow can call it
        // before any activity is built.
        Apputils.processJsonData(json.append('}').toString(), RuntimeEnvironment.getApplication());
    }

    private static void advance(long millis) {
        // idleFor moves the looper's clock forward and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void advanceUntil(String what, long maxMillis, BooleanSupplier condition) {
        // The condition is tested before each 100 ms step, at waited = 0, 100, … up to maxMillis.
        // With 200 that is three checks over 300 ms of clock, and a miss fails with the
        // description.
        for (long waited = 0; waited <= maxMillis; waited += 100) {
            if (condition.getAsBoolean()) {
                return;
            }
            advance(100);
        }
        fail("not within " + maxMillis + " ms: " + what);
    }

    private static int firstVisible(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static RecyclerView strip(RecyclerView folders, int position) {
        // Gives the inner image list of the folder row at that position; findViewByPosition
        // returns null for a row that is not laid out, so the row must be on screen.
        return folders.getLayoutManager().findViewByPosition(position).findViewById(R.id.imageRecyclerView);
    }

    /** Whether the activity has started the slideshow since the last call. */
    private static boolean startedSlideshow(MainActivity1 activity) {
        boolean started = false;
        // Drains every recorded start, so each call reports only starts made since the previous
        // call; the loop ORs the result over all of them.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started |= intent.getComponent() != null
                    && AutoScrollImageActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        return started;
    }

    private static AutoScrollImageActivity openSlideshow() {
        storeCatalog();
        return Robolectric.buildActivity(AutoScrollImageActivity.class).setup().get();
    }

    @Test
    public void opensAfterTheInactivityDelayOnlyWithImages() {
        MainActivity1 empty = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // With no stored folders, 25 seconds of idling open nothing.
        advance(25000);
        assertFalse(startedSlideshow(empty));
        empty.finish();

        storeCatalog();
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        advance(15000);
        long now = SystemClock.uptimeMillis();
        // A down event at the 15 second mark.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        advance(19000);
        assertFalse("a touch pushes the slideshow back", startedSlideshow(activity));
        advance(2000);
        // Together with the check above, this places the opening between 19 and 21 seconds after
        // the touch.
        assertTrue(startedSlideshow(activity));
    }

    @Test
    public void rowsShowTheirImagesAndScrollOnToTheNextFolderAndBack() {
        AutoScrollImageActivity slideshow = openSlideshow();
        RecyclerView folders = slideshow.findViewById(R.id.folderRecyclerView);
        assertEquals(2, folders.getAdapter().getItemCount());
        RecyclerView first = strip(folders, 0);
        assertEquals(2, first.getAdapter().getItemCount());
        // The first cell's drawable is the decoded first image: 10 pixels wide and red.
        Bitmap shown = ((BitmapDrawable) ((ImageView) first.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(10, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(0, 0));

        advance(3900);
        // At 3900 ms the strip still shows image 0; the next check allows until 4100 ms for image
        // 1.
        assertEquals(0, firstVisible(first));
        advanceUntil("the next image", 200, () -> firstVisible(first) == 1);
        // Once the strip has reached its last image, the outer list moves on to folder 1 within
        // 4.5 seconds.
        advanceUntil("the next folder", 4500, () -> firstVisible(folders) == 1);
        RecyclerView second = strip(folders, 1);
        assertEquals(2, second.getAdapter().getItemCount());
        advanceUntil("the second folder's next image", 9000, () -> firstVisible(second) == 1);
        // After the last folder, the outer list wraps back to folder 0.
        advanceUntil("back to the first folder", 9000, () -> firstVisible(folders) == 0);

        // The strip's one loop starts over: each image stays the full four seconds again.
        advanceUntil("the first folder's first image again", 9000, () -> firstVisible(strip(folders, 0)) == 0);
        advanceUntil("its next image", 9000, () -> firstVisible(strip(folders, 0)) == 1);
        // 3.5 seconds on the second image is still short of its four second stay, so the folder
        // list has not moved.
        advance(3500);
        assertEquals(0, firstVisible(folders));
    }

    @Test
    public void arrowsMoveBetweenImagesAndFoldersAndLongPressCloses() {
        AutoScrollImageActivity slideshow = openSlideshow();
        RecyclerView folders = slideshow.findViewById(R.id.folderRecyclerView);
        View up = slideshow.findViewById(R.id.img_up);
        View down = slideshow.findViewById(R.id.img_down);

        folders.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_left).performClick();
        // Left on the first image of the first folder wraps backwards to the last folder, index 1.
        advanceUntil("left from the first image of the first folder goes to the last folder", 2000,
                () -> firstVisible(folders) == 1);
        up.performClick();
        advanceUntil("up", 2000, () -> firstVisible(folders) == 0);
        up.performClick();
        // Up on the first folder does not wrap; a second later the list is still at 0.
        advance(1000);
        assertEquals(0, firstVisible(folders));

        // The row is fetched again because the folder list has scrolled since the earlier lookup.
        View row = folders.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.img_right).performClick();
        advanceUntil("right", 1000, () -> firstVisible(strip(folders, 0)) == 1);
        row.findViewById(R.id.img_right).performClick();
        advanceUntil("right from the last image goes to the next folder", 2000, () -> firstVisible(folders) == 1);
        down.performClick();
        // Down on the last folder stays put as well, whereas right wraps, as checked below.
        advance(1000);
        assertEquals(1, firstVisible(folders));

        row = folders.getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.img_right).performClick();
        advanceUntil("right", 1000, () -> firstVisible(strip(folders, 1)) == 1);
        row.findViewById(R.id.img_right).performClick();
        advanceUntil("right from the last folder wraps to the first", 2000, () -> firstVisible(folders) == 0);
        down.performClick();
        advanceUntil("down", 2000, () -> firstVisible(folders) == 1);

        // A long press on the up arrow finishes the slideshow at once, with no clock advance.
        up.performLongClick();
        assertTrue(slideshow.isFinishing());
    }
}
