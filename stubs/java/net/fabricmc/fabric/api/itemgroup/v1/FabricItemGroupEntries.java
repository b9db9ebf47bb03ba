package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1792;

/** Stand-in for Fabric API's item group entries: appends to the group's list. */
public final class FabricItemGroupEntries {

    private final List<class_1792> entries;

    public FabricItemGroupEntries(List<class_1792> entries) {
        this.entries = entries;
    }

    public void method_45421(class_1792 item) {
        entries.add(item);
    }
}
