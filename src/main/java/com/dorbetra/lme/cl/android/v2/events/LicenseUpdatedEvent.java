package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when the server informed the local component that the user's license was updated.
 *
 */
public class LicenseUpdatedEvent extends GlobalEvent {

    /**
     * SKU of the item that was updated, or null if none was given.
     */
    private String itemSku;

    /**
     * True if items should be refreshed. False if the device should only query the server for a new license.
     */
    private boolean refreshItems;

    /**
     * Constructor for global event types, with an item that should be refreshed.
     *
     * @param itemSku SKU of the item that is changed.
     */
    public LicenseUpdatedEvent(String itemSku) {
        // Chains to the boolean constructor with true, so a SKU event always asks for an item
        // refresh and never a license refresh. A null SKU is accepted.
        this(true);
        this.itemSku = itemSku;
    }

    /**
     * Constructor for global event types, to refresh items or the license.
     *
     * @param refreshItems True if items should be refreshed. False if the device should only query the server for a new license.
     */
    public LicenseUpdatedEvent(boolean refreshItems) {
        super(EEventType.LicenseUpdated);
        this.refreshItems = refreshItems;
    }

    /**
     * Returns the SKU of the item that changed on the server. Returns null if no item was given.
     *
     * @return The SKU of the item that changed.
     */
    public String getItemSku() {
        return itemSku;
    }

    /**
     * Returns true if a non-empty item (SKU) was given with the license updated event.
     *
     * @return True if an item (SKU) was given.
     */
    public boolean hasItemSku() {
        // An empty SKU counts as absent, so getItemSku can return "" while this returns false.
        return itemSku != null && itemSku.length() > 0;
    }

    /**
     * Returns true if items should be refreshed.
     *
     * @return Items should be refreshed.
     */
    public boolean shouldRefreshItems() {
        return refreshItems;
    }

    /**
     * Returns true if the user's license should be queried from the server.
     *
     * @return The user's license should be queried from the server.
     */
    public boolean shouldRefreshLicense() {
        // Always the inverse of shouldRefreshItems, so exactly one of the two refreshes is
        // requested.
        return !refreshItems;
    }

}
