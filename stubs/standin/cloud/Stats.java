// Stand-in for the cloud's usage-statistics collector (part of the CloudServer stand-in): the app posts its batches of
// events (a protobuf Statistic.Stat) to "i" on the collector its user's region picks (here the app server the
// region's cloud setting points at); each batch is kept, and the collector can be put out of service.
package standin.cloud;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;
import com.zenreno.smart.sdk.bean.Statistic;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Stats {
    private final CloudServer cloud;
    private final List<Statistic.Stat> received = Collections.synchronizedList(new ArrayList<>());
    /** While set, the collector is out of service (503) and takes nothing. */
    public volatile boolean refuse;

    Stats(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** The batches received so far. */
    public List<Statistic.Stat> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    boolean route(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (!method.equals("POST") || !path.equals("/i")) return false;
        if (refuse) {
            CloudServer.send(ex, 503, "application/json", CloudServer.error("server.busy", "try later"));
            return true;
        }
        try {
            received.add(Statistic.Stat.parseFrom(body));
        } catch (InvalidProtocolBufferException e) {
            CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "not a Stat"));
            return true;
        }
        cloud.json(ex, null);
        return true;
    }
}
