// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.syncher;
public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> key);
}
