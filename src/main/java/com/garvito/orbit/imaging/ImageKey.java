package com.garvito.orbit.imaging;

import java.util.Objects;

/**
 * Keys a rotated image by the source image's path and the rotation. Blank images have no path,
 * so the path may be null.
 */
class ImageKey
{

	private String path;
	private int rotation;

	public ImageKey(String path, int rotation)
	{
		this.path = path;
		this.rotation = rotation;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(path, rotation);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ImageKey))
			return false;
		ImageKey other = (ImageKey) obj;
		return rotation == other.rotation && Objects.equals(path, other.path);
	}

}
