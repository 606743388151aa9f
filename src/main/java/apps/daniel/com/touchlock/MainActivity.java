/*
 * Sends a lock request to a nearby connected device when the button is pressed. On creation a
 * background thread fetches the connected nodes and stores the first nearby one. The click handler
 * reads that stored node on the main thread and, if it is set, sends it a "/lock-now" message,
 * reporting success or failure with a toast. Until the lookup finishes, or if it finds no nearby
 * node or fails, a click only shows the noPhone message.
 */
package apps.daniel.com.touchlock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

public class MainActivity extends Activity {
    private Button lock;
    /**
     * Written by the lookup thread and read by the click handler on the UI thread, so volatile
     * makes the stored node visible across threads; null means no nearby node is known yet.
     */
    private volatile Node node;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Task<List<Node>> nodeListTask =
                            Wearable.getNodeClient(MainActivity.this).getConnectedNodes();

                    // Tasks.await blocks until the node list arrives, which is why this work runs
                    // on its own thread and not on the main thread.
                    List<Node> nodes = Tasks.await(nodeListTask);
                    for(Node node : nodes){
                        // Only the first nearby node is kept; the loop returns as soon as one is
                        // stored.
                        if(node.isNearby()){
                            MainActivity.this.node = node;
                            return;
                        }
                    }

                } catch (Exception exception) {
                    // After a failure node stays null, so every click shows the noPhone toast.
                    exception.printStackTrace();
                }
            }
        }).start();

        lock = findViewById(R.id.btn);
        green();


        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(node != null) {
                    // The message goes to the stored node's id under the "/lock-now" path with a
                    // one-byte payload; the outcome arrives through the listeners below.
                    Task<Integer> sendMessageTask = Wearable.getMessageClient(MainActivity.this).sendMessage(node.getId(), "/lock-now", new byte[]{1});
                    sendMessageTask.addOnSuccessListener(new OnSuccessListener<Integer>() {

                        @Override
                        public void onSuccess(Integer integer) {
                            Toast.makeText(getApplicationContext(), getString(R.string.sentSuccessfully) + node.getDisplayName(), Toast.LENGTH_LONG).show();

                        }
                    });
                    sendMessageTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(getApplicationContext(), getString(R.string.errorSendingMessage) + node.getDisplayName(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.noPhone), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Spins the button one full turn and sets its teal text colour and lock label.
     */
    private void green(){
        lock.animate().rotationBy(360);
        lock.setTextColor(Color.parseColor("#009688"));
        lock.setText(getString(R.string.lock_phone_now));

    }
}
