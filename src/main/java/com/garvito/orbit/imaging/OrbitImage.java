package com.garvito.orbit.imaging;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

/**
 * The OrbitImage class stores an Image and a path, attached to each other.
 * 
 * 
 *
 */
public class OrbitImage
{

	/**
	 * Size used when loading the fallback image.
	 */
	private final int DEFAULT_WIDTH = 25;
	private final int DEFAULT_HEIGHT = 25;
	/**
	 * Classpath resource used whenever a requested image cannot be loaded.
	 */
	private final String DEFAULT_PATH = "/com/garvito/orbit/resources/Orbit-O.png";

	private String path;
	private Image img;
	private double width;
	private double height;

	/**
	 * Constructor used by the ImageRotationEngine
	 * 
	 * @param image
	 * @param path
	 */
	protected OrbitImage(Image image, String path)
	{
		// Width and height come from the given image. No file lookup or cache registration happens
		// here.
		this.img = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.path = path;
	}

	/**
	 * Creates a blank image with the given parameters. It sets the height and
	 * the width to the given parameters and with a default color.
	 * 
	 * @param width
	 * @param height
	 */
	@SuppressWarnings("restriction")
	public OrbitImage(int width, int height)
	{
		// The image is opaque RGB and a new one starts with every pixel zero, so the default
		// colour is black. No path is set, so it is never cached.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		this.img = SwingFXUtils.toFXImage(image, null);
		this.width = width;
		this.height = height;
	}

	/**
	 * Creates a blank image with the given parameters. It sets the height and
	 * the width to the given parameters and with a given color.
	 * 
	 * @param width
	 * @param height
	 * @param color
	 */
	@SuppressWarnings("restriction")
	public OrbitImage(int width, int height, Color color)
	{

		// Same opaque RGB type; the fill covers every pixel with the given colour.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(color);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.dispose();

		this.img = SwingFXUtils.toFXImage(image, null);
		this.width = width;
		this.height = height;

	}

	/**
	 * Creates an image given the image path. If the image path is not valid,
	 * then it will create a default OrbitImage.
	 * 
	 * @param path
	 */
	public OrbitImage(String path)
	{
		this.path = path;

		// A cached path reuses the stored image, so any other constructor arguments have no effect
		// for that path.
		if (isCached(path))
		{
			setImageFromCache(path);
		}

		else
		{
			try
			{
				// A missing file is turned into a NullPointerException so that the single catch
				// falls back to the default image.
				if (!new File(path).exists())
					throw new NullPointerException();

				this.img = new Image(new File(path).toURI().toString());
			} catch (NullPointerException e)
			{
				// makeDefaultImage replaces path with the default path. The addImage below
				// therefore caches the fallback under the default path, not the requested one.
				makeDefaultImage();

			}
			// This also runs after the fallback, so the zero sizes set by makeDefaultImage are
			// replaced by the fallback image's real size.
			this.width = img.getWidth();
			this.height = img.getHeight();

			ImageCachingEngine.addImage(this);
		}
	}

	/**
	 * Creates an image with the given path. If internalResource is set to true,
	 * then it will seek the image in the internal resources of the project, and
	 * if set to false will seek the path as an external path.
	 * 
	 * @param path
	 * @param internalResource
	 */
	public OrbitImage(String path, boolean internalResource)
	{
		this.path = path;

		if (isCached(path))
		{
			setImageFromCache(path);
		}

		else
		{
			try
			{
				// Internal resources go to Image as given, with no existence check.
				if (internalResource)
					this.img = new Image(path);

				else
				{
					if (!new File(path).exists())
						throw new NullPointerException();
					// External paths are turned into file URIs because Image takes a URL string.
					this.img = new Image(new File(path).toURI().toString());
				}

			} catch (NullPointerException | IllegalArgumentException e)
			{
				makeDefaultImage();

			}

			this.width = img.getWidth();
			this.height = img.getHeight();

			ImageCachingEngine.addImage(this);
		}

	}

	/**
	 * Creates an image with given the size of it and the path of the image. If
	 * internalResource is set to true, then it will seek the image in the
	 * internal resources of the project, and if set to false will seek the path
	 * as an external path.
	 * 
	 * @param path
	 * @param width
	 * @param height
	 * @param internalResource
	 */
	public OrbitImage(String path, double width, double height, boolean internalResource)
	{
		this.path = path;

		if (isCached(path))
		{
			setImageFromCache(path);
		}

		else
		{
			try
			{
				// With false as the fourth argument, the image is stretched to exactly width by
				// height. The fifth argument requests background loading.
				if (internalResource)
					this.img = new Image(path, width, height, false, true);
				else
				{
					if (!new File(path).exists())
						throw new NullPointerException();
					this.img = new Image(new File(path).toURI().toString(), width, height, false,
							true);
				}
				// Size and caching happen inside the try. On fallback, this image keeps zero width
				// and height and is not cached.
				this.width = img.getWidth();
				this.height = img.getHeight();
				ImageCachingEngine.addImage(this);
			} catch (NullPointerException | IllegalArgumentException e)
			{
				makeDefaultImage();
			}

		}
	}

	/**
	 * Creates an image given the size of it and the path of the image. If
	 * internalResource is set to true, then it will seek the image in the
	 * internal resources of the project and if set to false will seek the path
	 * as an external path. The only difference with OrbitImage(path, width,
	 * height, internalResource) is that it can keep the aspect ratio of the
	 * image.
	 * 
	 * @param path
	 * @param width
	 * @param height
	 * @param keepAspectRatio
	 * @param internalResource
	 */
	public OrbitImage(String path, double width, double height, boolean keepAspectRatio,
			boolean internalResource)
	{
		this.path = path;

		if (isCached(path))
		{
			setImageFromCache(path);
		}

		else
		{

			try
			{
				if (internalResource)
					this.img = new Image(path, width, height, keepAspectRatio, true);

				else
				{
					if (!new File(path).exists())
						throw new NullPointerException();
					this.img = new Image(new File(path).toURI().toString(), width, height,
							keepAspectRatio, true);
				}

				this.width = img.getWidth();
				this.height = img.getHeight();

				ImageCachingEngine.addImage(this);
			} catch (NullPointerException | IllegalArgumentException e)
			{
				makeDefaultImage();
			}

		}
	}

	private boolean isCached(String path)
	{
		return ImageCachingEngine.containsImage(path);
	}

	private void setImageFromCache(String path)
	{
		// Called only after isCached returned true, so an entry for the path exists.
		img = ImageCachingEngine.getImage(path);
		height = img.getHeight();
		width = img.getWidth();

	}

	private void makeDefaultImage()
	{
		// Must be set before the load below, because it reads the path field.
		this.path = DEFAULT_PATH;
		// Loaded from the classpath and scaled to 25x25, keeping the aspect ratio.
		img = new Image(getClass().getResource(path).toExternalForm(), DEFAULT_WIDTH, DEFAULT_HEIGHT, true,
				true);
		// Reset to zero. Constructors that read the image's size afterwards overwrite these
		// values.
		width = 0;
		height = 0;
	}

	/**
	 * Returns the JavaFX Image attached to this OrbitImage
	 * 
	 * @return
	 */
	public Image getImage()
	{
		return img;
	}

	public double getHeight()
	{
		return height;
	}

	public double getWidth()
	{
		return width;
	}

	public String getPath()
	{
		return path;
	}

	/**
	 * Changes only the stored number; the underlying image is not rescaled.
	 */
	public void setWidth(double width)
	{
		this.width = width;
	}

	public void setHeight(double height)
	{
		this.height = height;
	}
}
