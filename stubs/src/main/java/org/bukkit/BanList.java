// Stand-in for the Bukkit API, not a Minecraft server: the name ban list that login checks.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type { NAME }

    private final Map<String, String> reasons = new HashMap<>();

    /**
     * Expiry and source are ignored here; Bukkit keeps both.
     */
    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target.toLowerCase(), reason);
    }

    public void pardon(String target) {
        reasons.remove(target.toLowerCase());
    }

    /** The ban reason for a name, or null when it is not banned. */
    public String getReason(String target) {
        return reasons.get(target.toLowerCase());
    }
}
