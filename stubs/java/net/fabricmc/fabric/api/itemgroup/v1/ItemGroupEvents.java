package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;

/** Stand-in for Fabric API's item group events: one modify-entries event per item group. */
public final class ItemGroupEvents {

    private static final Map<class_1761, Event<ModifyEntries>> MODIFY_ENTRIES = new HashMap<>();

    private ItemGroupEvents() {}

    public static Event<ModifyEntries> modifyEntriesEvent(class_1761 group) {
        return MODIFY_ENTRIES.computeIfAbsent(group, g -> new Event<>(listeners -> entries -> {
            for (ModifyEntries listener : listeners) listener.modifyEntries(entries);
        }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
