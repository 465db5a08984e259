/*
 * Handles two-step power gifts between players. offerGift checks that the id is tradable and owned
 * by the sender, then records a pending entry keyed by the sender's UUID. acceptTransaction later
 * finds an entry by receiver and checks ownership again. It then moves the power from sender to
 * receiver, saves both records and removes the entry. Because the map is keyed by sender, each
 * sender has at most one open offer, and a new offer replaces the old one.
 */
package com.zendador.taskbound.marketplace;

import com.zendador.taskbound.TaskBound;
import com.zendador.taskbound.data.PlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class MarketplaceManager {
    private final TaskBound plugin;
    private final Map<UUID, PendingTransaction> pendingTransactions;
    
    public MarketplaceManager(TaskBound plugin) {
        this.plugin = plugin;
        this.pendingTransactions = new HashMap<>();
    }
    
    /**
     * Check if a power can be traded (must be IDs 1-45)
     */
    public boolean canTradePower(int powerId) {
        // Both bounds are inclusive: 1 and 45 pass, while 0 and 46 fail.
        return powerId >= 1 && powerId <= 45;
    }
    
    /**
     * Offer a gift of a power
     */
    public void offerGift(Player sender, Player receiver, int powerId) {
        if (!canTradePower(powerId)) {
            sender.sendMessage("§cMilestone and Starter powers cannot be traded!");
            return;
        }
        
        PlayerData senderData = plugin.getTaskManager().getPlayerData(sender.getUniqueId());
        // A sender whose data is not loaded gets the same message as one who does not own the
        // power.
        if (senderData == null || !senderData.getUnlockedPowers().contains(powerId)) {
            sender.sendMessage("§cYou don't have this power!");
            return;
        }
        
        PendingTransaction transaction = new PendingTransaction(
                sender.getUniqueId(),
                receiver.getUniqueId(),
                powerId,
                0.0,
                TransactionType.GIFT
        );
        
        pendingTransactions.put(sender.getUniqueId(), transaction);
        
        sender.sendMessage("§aGift offer sent to " + receiver.getName() + "! They need to type §e/power accept §ato confirm.");
        receiver.sendMessage("§e" + sender.getName() + " §awants to gift you a power! Type §e/power accept §ato receive it.");
    }
    
    /**
     * Accept a pending transaction
     */
    public void acceptTransaction(Player player) {
        // When several senders have offered to one receiver, the match is the first in HashMap
        // iteration order, not the earliest offer.
        PendingTransaction transaction = pendingTransactions.values().stream()
                .filter(t -> t.getReceiverId().equals(player.getUniqueId()))
                .findFirst()
                .orElse(null);
        
        if (transaction == null) {
            player.sendMessage("§cYou have no pending power transactions!");
            return;
        }
        
        PlayerData senderData = plugin.getTaskManager().getPlayerData(transaction.getSenderId());
        PlayerData receiverData = plugin.getTaskManager().getPlayerData(player.getUniqueId());
        
        // On this path the entry is not removed, so it stays pending and can be accepted again
        // later.
        if (senderData == null || receiverData == null) {
            player.sendMessage("§cTransaction failed!");
            return;
        }
        
        // Transfer power; ownership is checked again at accept time, and an offer whose sender no
        // longer holds the power, or whose receiver already does, is dropped.
        if (receiverData.getUnlockedPowers().contains(transaction.getPowerId())
                || !senderData.getUnlockedPowers().remove(transaction.getPowerId())) {
            // The entry is removed, so a later accept can match a different offer. Because the
            // condition short-circuits, the sender's remove never runs when the receiver already
            // holds the power, and the sender keeps it.
            pendingTransactions.remove(transaction.getSenderId());
            player.sendMessage("§cTransaction failed!");
            return;
        }
        // The sender's copy was already removed by the condition above, so the power moves rather
        // than being duplicated.
        receiverData.getUnlockedPowers().add(transaction.getPowerId());
        
        // Save data
        plugin.getDatabaseManager().savePlayerData(senderData);
        // Both records are written through the database manager after the in-memory change.
        plugin.getDatabaseManager().savePlayerData(receiverData);
        
        // Notify both parties
        Player sender = plugin.getServer().getPlayer(transaction.getSenderId());
        // getPlayer returns null when the sender is offline, and in that case no notice is sent.
        if (sender != null) {
            sender.sendMessage("§aYour power gift has been accepted!");
        }
        
        // After these notices, the entry keyed by the sender's id is removed.
        player.sendMessage("§aYou received a new power!");
        
        // Remove from pending
        pendingTransactions.remove(transaction.getSenderId());
    }
    
    /**
     * Represents a pending marketplace transaction
     */
    public static class PendingTransaction {
        private final UUID senderId;
        private final UUID receiverId;
        private final int powerId;
        /**
         * Gifts are stored with a price of 0.0.
         */
        private final double price;
        private final TransactionType type;
        
        public PendingTransaction(UUID senderId, UUID receiverId,
                                 int powerId, double price, TransactionType type) {
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.powerId = powerId;
            this.price = price;
            this.type = type;
        }
        
        public UUID getSenderId() {
            return senderId;
        }
        
        public UUID getReceiverId() {
            return receiverId;
        }
        
        public int getPowerId() {
            return powerId;
        }
        
        public double getPrice() {
            return price;
        }
        
        public TransactionType getType() {
            return type;
        }
    }
    
    /**
     * offerGift records only GIFT entries.
     */
    public enum TransactionType {
        GIFT,
        DIRECT_SALE,
        MARKET_SALE
    }
}
