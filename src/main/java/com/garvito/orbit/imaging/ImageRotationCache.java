package com.garvito.orbit.imaging;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.image.Image;

/**
 * The ImageCache class will store all the cached images in the program
 * 
 * @see RotationCache
 * 
 */
class ImageRotationCache
{

	/**
	 * There is one RotationCache per actor class. Inside it, images are keyed by path and
	 * rotation, so all actors of one class share each rotated image.
	 */
	private Map<Class<?>, RotationCache> cachedRotations = new HashMap<Class<?>, RotationCache>();

	public ImageRotationCache()
	{

	}

	/**
	 * Searchs the RotationCache that corresponds to the given class and
	 * registers the given image. If the RotationCache doesn't exist, a new
	 * RotationCache is initialized and filled with the given image.
	 * 
	 * @param image
	 * @param rotation
	 * @param cls
	 */
	public synchronized void add(OrbitImage image, int rotation, Class cls)
	{

		// The first add for a class creates its RotationCache, so a class never has to be
		// registered beforehand.
		if (cachedRotations.containsKey(cls))
		{
			RotationCache cache = cachedRotations.get(cls);
			cache.add(image, rotation);
		}

		else
		{
			RotationCache cache = new RotationCache();
			cachedRotations.put(cls, cache);
			cache.add(image, rotation);
		}

	}

	/**
	 * Dumps the image from the RotationCache given its image name, the rotation
	 * at which it is rotated and the class of the actor.
	 * 
	 * @param image
	 * @param rotation
	 * @param cls
	 * @return
	 */
	public synchronized Image get(OrbitImage image, int rotation, Class<?> cls)
	{

		Image img = null;

		if (cachedRotations.containsKey(cls))
		{
			img = cachedRotations.get(cls).getImage(image, rotation);
		}

		return img;
	}

	/**
	 * Removes the RotationCache from the given class.
	 * 
	 * @param image
	 * @param cls
	 * 
	 */
	public synchronized void remove(OrbitImage image, Class<?> cls)
	{

		// Drops every rotation cached for the class. The image argument does not narrow what is
		// removed.
		if (cachedRotations.containsKey(cls))
		{
			cachedRotations.remove(cls);
		}

	}

	/**
	 * Checks if the Rotation Cache contains an image of the respective class,
	 * given the image path and its rotation.
	 * 
	 * @param image
	 * @param rotation
	 * @param cls
	 * @return
	 */
	public synchronized boolean contains(OrbitImage image, int rotation, Class<?> cls)
	{
		boolean contains = false;

		// A class with no RotationCache reports false instead of failing.
		if (cachedRotations.containsKey(cls))
			contains = cachedRotations.get(cls).contains(image, rotation);

		return contains;

	}

	/**
	 * Clears all the cached images
	 * 
	 */
	public synchronized void clear()
	{

		// The map is replaced with a fresh one, so size() reads zero afterwards.
		cachedRotations.clear();
		cachedRotations = new HashMap<Class<?>, RotationCache>();
	}

	/**
	 * Returns the amount of RotationCaches exist.
	 * 
	 * @return
	 */
	public synchronized int size()
	{

		return cachedRotations.size();
	}

}
