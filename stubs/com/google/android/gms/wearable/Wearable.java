// Stand-in for Google Play services' Wearable data layer: node and message client over in-memory nodes.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Wearable {
    public static final List<Node> connectedNodes = new ArrayList<>();
    public static final List<String> sentMessages = new ArrayList<>();

    public static Wearable getNodeClient(Context context) { return new Wearable(); }

    public static Wearable getMessageClient(Context context) { return new Wearable(); }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(new ArrayList<>(connectedNodes));
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        for (Node node : connectedNodes) {
            if (node.getId().equals(nodeId)) {
                sentMessages.add(nodeId + " " + path + " " + Arrays.toString(data));
                // This stub resolves to the running count of logged messages, whereas the real
                // client resolves to a request id.
                return Tasks.forResult(sentMessages.size());
            }
        }
        return Tasks.forException(new IllegalStateException("Not connected: " + nodeId));
    }
}
