/*
 * Loads the eight loading GIFs from resources once, when the class is first used, and each load
 * call returns what the bag's take gives.
 */
package com.zenvitor;

import collections.Bag;

import javafx.scene.image.Image;

public final class GIFLoader {

	
	private static final int NUM_FILES = 8;
	
    private static Bag<Image> gifs = new Bag<>();
	
	static {
		
		for (int i = 1; i <= NUM_FILES; i++) {
			gifs.add(new Image(GIFLoader.class.getResourceAsStream("/img/loading/loading" + i + ".gif")));
		}
		
	}
	
	
	public static Image load() { return gifs.take(); }
	
}
