/*
 * Plain class_1792 subclass that only forwards its properties to the superclass.
 */
package com.dalnorel.item;

import net.minecraft.class_1792;

public class NightVisionGogglesItem extends class_1792 {
	public NightVisionGogglesItem(class_1792.class_1793 properties) {
		super(properties);
	}
}
