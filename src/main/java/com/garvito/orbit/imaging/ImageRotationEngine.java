package com.garvito.orbit.imaging;

import com.garvito.orbit.core.Actor;
import com.garvito.orbit.core.GameObject2D;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

/**
 * The ImageRotationEngine uses its cache to store and retrieve the rotated
 * images that Actors have. The engine also provides Garbage Collection methods
 * to easily free memory from the cached images.
 * 
 * @see ImageRotationCache
 * @See RotationCache
 */
public class ImageRotationEngine
{

	private ImageRotationCache cache = new ImageRotationCache();

	/**
	 * Returns an image based on the Actor's image that is rotated.
	 * 
	 * Since the ImageRotationEngine uses a RotationCache to store the rotated
	 * images, this method checks if an image is already cached with the given
	 * rotation. If it is not cached, the image is rotated and it is stored into
	 * the RotationCache.
	 * 
	 * @param actor
	 * @param rotation
	 * @return
	 */
	@SuppressWarnings("restriction")
	public synchronized Image rotateImageForActor(Actor<?> actor, int rotation)
	{
		// Holding the cache's lock keeps the contains check, the get and the add in one step.
		// Otherwise two threads could rotate and store the same image at once.
		synchronized (cache)
		{
			OrbitImage orbitImage = actor.getImage();
			Class<?> cls = actor.getClass();
			Image img = null;

			if (cache.contains(orbitImage, rotation, cls))
			{
				img = cache.get(orbitImage, rotation, cls);
			}

			else
			{
				// Rotation is done in AWT: the FX image becomes a BufferedImage, is rotated, and
				// is converted back.
				BufferedImage buffer = SwingFXUtils.fromFXImage(orbitImage.getImage(), null);
				buffer = rotateBuffer(buffer, rotation);
				img = SwingFXUtils.toFXImage(buffer, null);
				
				// Stored under the source image's path, so later lookups made with the actor's
				// original image find this entry.
				cache.add(new OrbitImage(img, orbitImage.getPath()), rotation, cls);
			}

			return img;
		}
	}

	private BufferedImage rotateBuffer(BufferedImage bufferedImage, int angle)
	{
		// Rotates about the image centre. For example, a 40x20 image pivots at (20.0, 10.0).
		AffineTransform tx = AffineTransform.getRotateInstance(Math.toRadians(angle),
				bufferedImage.getWidth() / 2.0, bufferedImage.getHeight() / 2.0);
		// Nearest-neighbour keeps hard pixel edges with no blending.
		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);

		// The target keeps the source width and height, so pixels rotated outside that frame are
		// dropped. It is translucent, so uncovered corners stay transparent.
		BufferedImage newImage = createCompatibleTranslucentImage(bufferedImage.getWidth(),
				bufferedImage.getHeight());

		return op.filter(bufferedImage, newImage);
	}

	private GraphicsConfiguration getGraphicsConfiguration()
	{
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration();
	}

	private BufferedImage createCompatibleTranslucentImage(int width, int height)
	{
		return getGraphicsConfiguration().createCompatibleImage(width, height,
				Transparency.TRANSLUCENT);
	}

	/**
	 * Aids the game in removing unused images by removing a GameObject's actor
	 * image from the RotationCache
	 * 
	 * @param object
	 */
	public synchronized void garbageCollectCachedImages(GameObject2D object)
	{

		// Removes every rotation cached for the actor's class, which affects all other objects of
		// that class too.
		cache.remove(object.getActor().getImage(), object.getActor().getClass());
	}

	/**
	 * Returns the number of RotationCaches held by the engine's cache
	 * 
	 * @return
	 */
	public synchronized int getCount()
	{
		return cache.size();
	}

	/**
	 * clears the cache of all cached images
	 */
	public synchronized void clearCachedImages()
	{

		cache.clear();
	}

}
