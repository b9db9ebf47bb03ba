/*
 * Item type adding no behaviour; the constructor just passes properties upward.
 */
package com.dalnorel.item;

import net.minecraft.class_1792;

public class ThermalGogglesItem extends class_1792 {
	public ThermalGogglesItem(class_1792.class_1793 properties) {
		super(properties);
	}
}
