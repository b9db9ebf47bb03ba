/*
 * Creates the two goggle items as static instances when the class loads, then registers them under
 * the mod's namespace during common startup. It also hooks one creative item group so both items
 * appear in its entries. The client code finds the goggles by comparing inventory stacks against
 * these same static fields.
 */
package com.dalnorel;

import com.dalnorel.item.NightVisionGogglesItem;
import com.dalnorel.item.ThermalGogglesItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DalnoRelMod implements ModInitializer {

    public static final String MOD_ID = "dalnorel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Kept as single shared instances because DalnoRelClient matches inventory stacks against
     * exactly these objects, so a separately built copy would never match.
     */
    public static final class_1792 THERMAL_GOGGLES = new ThermalGogglesItem(
            new class_1792.class_1793().method_7889(1)
    );
    public static final class_1792 NIGHT_VISION_GOGGLES = new NightVisionGogglesItem(
            new class_1792.class_1793().method_7889(1)
    );

    @Override
    public void onInitialize() {
        // Each id joins MOD_ID with a path, for example dalnorel:thermal_goggles, and must stay
        // unique in the item registry.
        class_2378.method_10230(class_7923.field_41178,
                new class_2960(MOD_ID, "thermal_goggles"), THERMAL_GOGGLES);
        class_2378.method_10230(class_7923.field_41178,
                new class_2960(MOD_ID, "night_vision_goggles"), NIGHT_VISION_GOGGLES);

        // Only a listener is attached here. It runs later, whenever that group's entries are
        // built, by which time both items are registered.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(THERMAL_GOGGLES);
            entries.method_45421(NIGHT_VISION_GOGGLES);
        });

        LOGGER.info("[DalnoRel] Loaded (Fabric)");
    }
}
