/*
 * Tests MainActivity's lock button under Robolectric, using the stub Wearable's static node list
 * and message log in place of a real watch connection. open() resets both lists before launching
 * the activity, so each launch sees only the nodes passed in. tap() clicks the button, runs the
 * main looper's queued work and returns the latest toast text for the assertions.
 */
package apps.daniel.com.touchlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private void open(Node... nodes) throws Exception {
        // The stub's lists are static and shared by every test, so they are cleared here to drop
        // nodes and messages left by an earlier test or launch.
        Wearable.connectedNodes.clear();
        Wearable.connectedNodes.addAll(Arrays.asList(nodes));
        Wearable.sentMessages.clear();
        activity = Robolectric.setupActivity(MainActivity.class);
        Thread.sleep(1000);
    }

    private String tap() {
        activity.findViewById(R.id.btn).performClick();
        // Runs the queued main-thread callbacks so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensWithTealLockButton() throws Exception {
        open();
        Button button = activity.findViewById(R.id.btn);
        assertEquals(activity.getString(R.string.lock_phone_now), button.getText().toString());
        // Opaque teal as ARGB: alpha 0xFF, then 0x00, 0x96, 0x88.
        assertEquals(0xFF009688, button.getCurrentTextColor());
    }

    @Test
    public void tapLocksTheNearbyPhone() throws Exception {
        // Only "Pixel" is nearby, so the message should go to "p1" and skip the tablet.
        open(new Node("w1", "Tablet", false), new Node("p1", "Pixel", true));
        assertEquals(activity.getString(R.string.sentSuccessfully) + "Pixel", tap());
        // Matches the stub's log format: node id, path, then Arrays.toString of the single byte 1.
        assertEquals(Collections.singletonList("p1 /lock-now [1]"), Wearable.sentMessages);
    }

    @Test
    public void tapReportsFailedSendAndMissingPhone() throws Exception {
        open(new Node("p1", "Pixel", true));
        // The activity launched while "p1" was listed, but emptying the list makes the stub's
        // sendMessage fail for "p1", producing the error toast.
        Wearable.connectedNodes.clear();
        assertEquals(activity.getString(R.string.errorSendingMessage) + "Pixel", tap());
        // Relaunches with only a non-nearby node, so no phone is found.
        open(new Node("w1", "Tablet", false));
        assertEquals(activity.getString(R.string.noPhone), tap());
    }
}
