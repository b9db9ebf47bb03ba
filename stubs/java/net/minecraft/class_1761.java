package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/** Stand-in for Minecraft's ItemGroup: its entries are filled by the modify-entries listeners. */
public final class class_1761 {

    public final String name;
    public final List<class_1792> entries = new ArrayList<>();

    public class_1761(String name) {
        this.name = name;
    }

    public void updateEntries() {
        // Only Fabric listeners fill it; no vanilla entries precede them.
        entries.clear();
        ItemGroupEvents.modifyEntriesEvent(this).invoker().modifyEntries(new FabricItemGroupEntries(entries));
    }
}
