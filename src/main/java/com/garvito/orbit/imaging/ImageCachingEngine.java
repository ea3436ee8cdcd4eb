package com.garvito.orbit.imaging;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.image.Image;

/**
 * The ImageCachingEngine allows the user to store OrbitImages into cache, thus
 * preventing the reconstruction of the same image for every occurrence of the
 * object.
 * 
 *
 */
public class ImageCachingEngine
{

	/**
	 * One map shared by the whole program and keyed by image path, so images with equal paths are
	 * treated as the same image.
	 */
	private static Map<String, OrbitImage> cachedImages = new HashMap<String, OrbitImage>();

	/**
	 * Checks if the given image is already cached given its path. If it is not
	 * cached, adds it to cache. If it is already cached, does nothing.
	 * 
	 * @param image
	 */
	public static void addImage(OrbitImage image)
	{

		// The first image stored for a path wins. A later image with the same path never replaces
		// it, even if its size differs.
		if (!cachedImages.containsKey(image.getPath()))
			cachedImages.put(image.getPath(), image);

	}

	/**
	 * Checks if the given image is cached given its path. If it is cached,
	 * removes itm. If it isnt cached, does nothing.
	 * 
	 * @param image
	 */
	public static void removeImage(OrbitImage image)
	{

		if (cachedImages.containsKey(image.getPath()))
			cachedImages.remove(image.getPath());

	}

	/**
	 * Scans cachedImage list and checks if the given path is inside. Returns
	 * false of it isnt found.
	 * 
	 * @param path
	 * @return boolean
	 */
	public static boolean containsImage(String path)
	{

		return cachedImages.containsKey(path);
	}

	/**
	 * Retives the image from the cached images, given their path. Returns null
	 * if it is not found.
	 * 
	 * @param path
	 * @return the image, else null
	 */
	public static Image getImage(String path)
	{

		Image image = null;

		// A path that was never added gives null rather than an exception.
		if (cachedImages.containsKey(path))
			image = cachedImages.get(path).getImage();

		return image;
	}
}
