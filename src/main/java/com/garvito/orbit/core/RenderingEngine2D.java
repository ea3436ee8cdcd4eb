/*
 * Draws every tracked game object onto a JavaFX canvas, with each image centred on the object's
 * location. Canvas work runs only on the FX thread, so a call from any other thread re-posts
 * itself with Platform.runLater and takes the drawing branch when it runs there. Rotated images
 * come from a rotation engine that caches them. That cache is trimmed when the tracker's counter
 * reports that a class has left the world, and it is emptied when the world is cleared.
 */
package com.garvito.orbit.core;

import com.garvito.orbit.imaging.ImageRotationEngine;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.interfaces.ObjectClassCountListener;
import com.garvito.orbit.tools.FXThreadChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;

/**
 * This rendering engine is where all the images are rendered
 *
 */
class RenderingEngine2D implements ObjectClassCountListener{
	
	private final int ZERO = 0;
	private Canvas canvas;
	private Map<Integer, Set<GameObject2D>> renderingLayers;
	private GameObjectTracker tracker;
	private ImageRotationEngine rotationEngine;

	public RenderingEngine2D(Canvas canvas, GameObjectTracker objectTracker) {
		this.canvas = canvas;
		renderingLayers = new HashMap<Integer, Set<GameObject2D>>();
		renderingLayers.put(ZERO, objectTracker.getGameObjects());
		tracker = objectTracker;
		// Subscribing here is what routes class-removal callbacks to this engine, so cached
		// rotated images can be released.
		tracker.getCounter().subscribe(this);
		rotationEngine = new ImageRotationEngine();
	}
	
	/**
	 * Clears the whole canvas. This does not clear the whole background.
	 */
	public void clearCanvas(){
		if(FXThreadChecker.isFXThread()){
			canvas.getGraphicsContext2D().clearRect(0, 0, canvas.getWidth() ,canvas.getHeight());
		} else{
			// When re-posted, the call runs later on the FX thread and takes the first branch.
			Platform.runLater(new Runnable(){
		           @Override public void run() { clearCanvas(); }
		        });
		}
	}
	
	/**
	 * Renders all the tracked objects to the visible window
	 */
	public void render(){
		// Clearing first makes each frame start from an empty canvas. Off the FX thread, the clear
		// and every draw are queued in this order, so the clear still runs before the draws.
		clearCanvas();
		Set<GameObject2D> objects = tracker.getGameObjects();
		if(!objects.isEmpty()){
			Iterator<GameObject2D> gameObjects = objects.iterator();
			while(gameObjects.hasNext()){
				GameObject2D object = gameObjects.next();
				drawToCanvas(object);
			}
		} else{
			return;
		}
	}
	
	/**
	 * Draws the object to the canvas if the object is in the world bounds
	 * @param object the object to be added to the canvas
	 */
	private void drawToCanvas(GameObject2D object){
		if(FXThreadChecker.isFXThread()){
			int x = object.getXLocation();
			int y = object.getYLocation();
			// Only the upper bounds are tested, so an object at (-10, 5) still reaches the drawing
			// code.
			if((x <= canvas.getWidth() && y <= canvas.getHeight())){
				Image img = null;
				GraphicsContext gc = canvas.getGraphicsContext2D();
				// Any rotation above zero uses the rotation engine. Zero or a negative rotation
				// draws the actor's plain image. The lock makes calls on the shared rotation
				// engine run one at a time.
				if(object.getRotation() > 0){
					synchronized (rotationEngine) {
						img = rotationEngine.rotateImageForActor(object.getActor(), object.getRotation());
					}
				} else{
					OrbitImage orbitImage = object.getActor().getImage();
					if(orbitImage != null){
						img = orbitImage.getImage();
					}
				}
				if(img != null){
					// Centring example: a 40x20 image at (100, 50) has its top-left corner drawn
					// at (80, 40).
					gc.drawImage(img, x-img.getWidth()/2, y-img.getHeight()/2);
				}
			}
		} else{
			Platform.runLater(new Runnable(){
				
				@Override
				public void run() {
					drawToCanvas(object);
				}
				
			});
		}
			
	}

	@Override
	public void onClassCompletelyRemovedFromWorld(final GameObject2D object) {
		// The trim is deferred to the FX thread, so it runs after any draw calls already queued
		// there.
		Platform.runLater(new Runnable(){

			@Override
			public void run() {
				garbageCollectCache(object);
			}
			
		});
	}

	private void garbageCollectCache(GameObject2D object) {
		rotationEngine.garbageCollectCachedImages(object);
	}

	public void onWorldClear(World world) {
		garbageCollectAllImages();
	}

	private void garbageCollectAllImages() {
		rotationEngine.clearCachedImages();
	}
	
}
