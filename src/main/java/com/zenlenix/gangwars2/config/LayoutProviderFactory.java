/*
 * Lazily creates one shared LayoutProvider on the first call and returns it afterwards. Both
 * branches of the screen-size test create a PhoneLayoutProvider, so every width and height gets
 * the same layouts.
 */
package com.zenlenix.gangwars2.config;

import com.zenlenix.gangwars2.common.ScreenSize;

public class LayoutProviderFactory {
	
	public static LayoutProvider getInstance() {
		if(instance == null) {
			final int currentScreenWidth = ScreenSize.screenWidth;
			final int currentScreenHeight = ScreenSize.screenHeight;
			
			if(currentScreenWidth == 480 && currentScreenHeight == 320) {
				instance = new PhoneLayoutProvider();
			} else {
                instance = new PhoneLayoutProvider();
			}
		}
		return instance;
	}
	
	public static LayoutProvider instance = null;
}
