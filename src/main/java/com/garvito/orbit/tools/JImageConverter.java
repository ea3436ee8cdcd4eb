package com.garvito.orbit.tools;

import com.garvito.orbit.imaging.OrbitImage;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * This utility can be used to make a JavaFX ImageView from an orbit image.
 *
 */
public class JImageConverter {

	/**
	 * Transforms the {@link OrbitImage} into a JavaFX {@link ImageView} and
	 * resized it using the width and height values provided.
	 * 
	 * @param image
	 *            Orbit Image to render with JavaFX.
	 * @param width
	 *            width value.
	 * @param height
	 *            height value.
	 * @return The ImageView of the image provided in that size.
	 * 
	 * @see ImageView
	 */
	public ImageView convertJImageToJavaFxImageWithSize(OrbitImage image, double width, double height) {
		// Both fit sizes are set and preserveRatio keeps its default of false, so the image is
		// stretched to exactly width by height, with smooth filtering.
		Image fxImage = image.getImage();
		ImageView view = new ImageView();
		view.setSmooth(true);
		view.setFitHeight(height);
		view.setImage(fxImage);
		view.fitWidthProperty().set(width);
		return view;
	}

	/**
	 * Transforms the {@link OrbitImage} into a JavaFX {@link ImageView}.
	 * 
	 * @param image
	 *            Orbit Image to render with JavaFX.
	 * @return The ImageView of the image provided in its standard size.
	 * 
	 * @see OrbitImage
	 * @see ImageView
	 */
	public ImageView convertJImageToJavaFxImage(OrbitImage image) {
		// No fit size is set, so the view shows the image at its own size.
		Image fxImage = image.getImage();
		ImageView view = new ImageView();
		view.setSmooth(true);
		view.setImage(fxImage);
		return view;
	}
}
