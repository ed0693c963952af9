/*
 * Chooses the StatusTransformer for a device category string and creates a new instance on every
 * call. The class itself implements StatusTransformer, so it is also the object returned for any
 * category that is not listed.
 */
package app.devicestatus;

import com.facebook.imagepipeline.request.OooO0O0_2;
import com.zenreno.smart.status.StatusTransformer;
import com.zenreno.smart.status.transformer.CleanerStatusTransformer;
import com.zenreno.smart.status.transformer.MowerStatusTransformer;
import com.zenreno.smart.status.transformer.PoolRobotStatusTransformer;
import com.zenreno.smart.status.transformer.WasherStatusTransformer;

public final class StatusTransformerFactory implements StatusTransformer {

    /**
     * Picks a status transformer by exact category string, and a null category throws
     * NullPointerException. "zenreno.wm" and "zenreno.cd" share the washer transformer.
     */
    public static StatusTransformer createTransformer(String category) {
        switch (category) {
            case "robot.vacuum.cleaner":
                return new CleanerStatusTransformer();
            case "zenreno.wm":
            case "zenreno.cd":
                return new WasherStatusTransformer();
            // Java takes default only when no case label matches, wherever it sits in the switch,
            // so the three cases below it are still reachable; matching is exact and
            // case-sensitive, so "zenreno.Mower" ends up here.
            default:
                return new StatusTransformerFactory();
            case "zenreno.wetdryvac":
                return new OooO0O0_2(24);
            case "zenreno.mower":
                return new MowerStatusTransformer();
            case "zenreno.uuv":
                return new PoolRobotStatusTransformer();
        }
    }
}
