package com.garvito.orbit.imaging;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.image.Image;

/**
 * The RotationCache stores all the images that have been rotated by an
 * ImageRotationEngine. It receives a images and a rotation integer and stores
 * them into a ImageKey, which is mapped to the rotated image.
 * 
 * @See ImageRotationEngine
 * @See ImageRotationCache
 */

class RotationCache
{

	/**
	 * Each lookup builds a new ImageKey from path and rotation, so finding an entry depends on
	 * ImageKey comparing by those values.
	 */
	private Map<ImageKey, Image> rotationCache = new HashMap<ImageKey, Image>();

	public RotationCache()
	{

	}

	/**
	 * Adds an Image to the cache, with its respective rotation, to be stored
	 * for later use.
	 * 
	 * @param image
	 * @param rotation
	 */
	protected synchronized void add(OrbitImage image, int rotation)
	{

		// Only the image's path goes into the key. The stored pixels come from image itself.
		ImageKey key = new ImageKey(image.getPath(), rotation);

		// An existing entry for the same path and rotation is kept, not overwritten.
		if (!rotationCache.containsKey(key))
		{
			rotationCache.put(key, image.getImage());
		}
	}

	/**
	 * Removes an image from the cache, with its rotation
	 * 
	 * @param rotation
	 */
	protected synchronized void remove(OrbitImage image, int rotation)
	{

		ImageKey key = new ImageKey(image.getPath(), rotation);

		if (rotationCache.containsKey(key))
		{
			rotationCache.remove(key);
		}
	}

	/**
	 * Returns the cached image if it is found within the cache based on the
	 * rotation
	 * 
	 * @param rotation
	 * @return
	 */
	protected synchronized Image getImage(OrbitImage image, int rotation)
	{
		ImageKey key = new ImageKey(image.getPath(), rotation);

		Image img = null;
		// A key that is not present gives null.
		if (rotationCache.containsKey(key))
			img = rotationCache.get(key);

		return img;

	}

	/**
	 * Returns true if the cache contains the given image based on the rotation
	 * 
	 * @param rotation
	 * @return
	 */
	protected synchronized boolean contains(OrbitImage image, int rotation)
	{
		ImageKey key = new ImageKey(image.getPath(), rotation);

		return rotationCache.containsKey(key);
	}

}
