package com.garvito.orbit.core;

import com.garvito.application.Window;
import com.garvito.orbit.events.interfaces.MouseClickEventListener;
import com.garvito.orbit.events.models.MouseClickEvent;
import com.garvito.orbit.imaging.OrbitImage;
import com.garvito.orbit.interfaces.FxLaunchListener;
import com.garvito.orbit.runnable.tasks.AddObjectTask;
import com.garvito.orbit.runnable.tasks.SetBackgroundColorTask;
import com.garvito.orbit.runnable.tasks.SetBackgroundFitImageTask;
import com.garvito.orbit.runnable.tasks.SetBackgroundTask;
import com.garvito.orbit.runnable.tasks.TaskQueue;
import com.garvito.orbit.tools.FXThreadChecker;
import com.garvito.orbit.tools.JImageConverter;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * The rendering engine stays null until JavaFX launches the window, and most operations do nothing
 * or are queued until then.
 */
public class World implements FxLaunchListener, MouseClickEventListener{
	
	/**
	 * With a cell size of 1, world units are pixels, so a width of 800 gives 800 pixels.
	 */
	private static final int DEFAULT_CELL_SIZE = 1;

	/**
	 * The size of a world built with the no-argument constructor.
	 */
	private static final int DEFAULT_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 600;

	private RenderingEngine2D engine;
	private Window window;
	
	private int width;
	private int height;
	private int cell_size;
	private boolean fullScreen;
	private JImageConverter converter;
	private TaskQueue taskQueue;
	
	private GameObjectTracker objectTracker;
	private GameObjectUpdater objectUpdater;
	private InputEngine inputEngine;
	private AnimationEngine animationEngine;
	
	public World(int width, int height){
		this(width, height, DEFAULT_CELL_SIZE);
	}
	
	public World(int width, int height, String windowName){
		this(width, height, DEFAULT_CELL_SIZE, false, windowName);
	}
	
	private World(int width, int height, int cell_size){
		this(width, height, cell_size, false);
	}
	
	private World(int width, int height, int cell_size, boolean fullScreen){
		/**
		 * You need to place an JFXPanel instance just to initialize the JavaFX
		 * environment.
		 */
		new JFXPanel();
		this.cell_size = cell_size;
		// Width and height are stored in pixels: 20 cells of size 32 give 640.
		this.width = cell_size * width;
		this.height = cell_size * height;
		this.fullScreen = fullScreen;
		// The window receives this world so that it can call OnFxLaunch once JavaFX is running.
		this.window = new Window(this.width, this.height, cell_size, fullScreen, this);
		this.converter = new JImageConverter();
		this.taskQueue = new TaskQueue();
		this.objectTracker = new GameObjectTracker(this.width, this.height, this);
		this.objectUpdater = new GameObjectUpdater();
		this.animationEngine = new AnimationEngine(objectUpdater);
	}
	
	private World(int width, int height, int cell_size, boolean fullScreen, String windowName){
		/**
		 * You need to place an JFXPanel instance just to initialize the JavaFX
		 * environment.
		 */
		new JFXPanel();
		this.cell_size = cell_size;
		this.width = cell_size * width;
		this.height = cell_size * height;
		this.fullScreen = fullScreen;
		this.window = new Window(windowName, this.width, this.height, cell_size, fullScreen, this);
		this.converter = new JImageConverter();
		this.taskQueue = new TaskQueue();
		this.objectTracker = new GameObjectTracker(this.width, this.height, this);
		this.objectUpdater = new GameObjectUpdater();
		this.animationEngine = new AnimationEngine(objectUpdater);
	}

	public World() {
		this(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	/**
	 * Create this world with the settings that are specified
	 */
	public void create(){
		window.subscribeWorld(this);
		window.create();
	}
	
	/**
	 * Do something here with your actors.
	 * The default implementation of this is to do nothing unless specified
	 */
	public void act(){}
	
	/**
	 * Adds the given object to the world at location (x, y)
	 * @param actor the object to be added to the world
	 * @param x the x-axis location for the object to be added at
	 * @param y the y-axis location for the object to be added at
	 */
	public void addObject(Actor<?> actor, int x, int y){
		// Before launch, the add is queued and replayed by OnFxLaunch, which then takes this
		// branch because the engine exists.
		if(window.isReady() && isEngineReady()){
			actor.setWorld(this);
			addToEngine(actor, x, y);
		} else{
			taskQueue.add(new AddObjectTask(this, actor, x, y));
		} 
	}
	
	/**
	 * Adds the given actor to the RenderingEngine2D
	 * This will also adapt the tracker and updater containing the actor
	 * @param actor the actor to add to this world
	 * @param x the x location of the actor
	 * @param y the y location of the actor
	 */
	private void addToEngine(Actor<?> actor, int x, int y) {
		GameObject2D object = new GameObject2D(actor, x, y);
		// The tracker and updater are locked separately, and the object enters the tracker before
		// the updater.
		synchronized (objectTracker) {
			objectTracker.addGameObject(object, x, y);
		}
		synchronized (objectUpdater) {
			objectUpdater.addGameObject(object);
		}
	}
	
	/**
	 * Determines if the engine has been initialized
	 * @return true if the engine has been launched, else false
	 */
	private boolean isEngineReady() {
		boolean isReady = false;
		try{
		synchronized (this) {
			isReady = (engine != null);
		}
		} catch(NullPointerException e){

		}
		return isReady;
	}

	/**
	 * Removes an actor from the world
	 * This action will not be rendered to the simulation layer until {@link #render()} is called
	 * @param actor the actor to be removed
	 */
	public void removeObject(Actor<?> actor){
		// Before launch this does nothing; an add still waiting in the task queue is not
		// cancelled.
		if(engine != null){
			GameObject2D object = new GameObject2D(actor);
			objectTracker.removeObject(object);
			objectUpdater.removeObject(object);
		}
	}
	
	/**
	 * Clears the current world
	 */
	public void clear(){
		final World me = this;
		// The work is posted to the JavaFX thread so it runs between renders there; pending queued
		// tasks are dropped as well.
		Platform.runLater(new Runnable(){

			@Override
			public void run() {
				objectTracker.clear();
				objectUpdater.clear();
				taskQueue.clearTasks();
				if(engine != null) engine.onWorldClear(me);
			}
			
		});
	}
	
	/**
	 * Returns a list of the objects in the world.
	 * @return a list of the objects in the world
	 */
	public List<Actor<?>> getObjectsInWorld(){
		List<Actor<?>> list = new ArrayList<Actor<?>>();
		for(GameObject2D object : objectTracker.getGameObjects()){
			list.add(object.getActor());
		}
		return list;
	}

	/**
	 * Sets the background of this world to the color specified
	 * @param color the color to set the background to
	 */
	public void setBackgroundColor(Color color) {
		if(window.isReady()){
			setBackgroundWithRectangle(color, window.getBackground());
		} else{
			taskQueue.add(new SetBackgroundColorTask(this, color));
		}
	}

	private void setBackgroundWithRectangle(final Color color, final GridPane background) {
		Platform.runLater(new Runnable(){

			@Override
			public void run() {
				background.getChildren().clear();
				// The rectangle covers the whole world in pixels and replaces everything in the
				// background grid.
				background.add(new Rectangle(width, height, color), 0, 0);
			}
			
		});
	}

	/**
	 * Sets the background image of this world and stretches the image to fit
	 * @param image the image to set the background to
	 */
	public void setBackgroundAndFitImage(OrbitImage image) {
		if(window.isReady()){
			setBackground(image, window.getBackground(), true);
		} else{
			taskQueue.add(new SetBackgroundFitImageTask(this, image));
		}
	}

	/**
	 * Sets the background image of this world unfit
	 * @param image the image to set the background to
	 */
	public void setBackground(OrbitImage image) {
		if(window.isReady()){
			setBackground(image, window.getBackground(), false);
		} else{
			taskQueue.add(new SetBackgroundTask(this, image));
		}
	}
	
	/**
	 * The image is converted on the calling thread; only the scene change is posted to the JavaFX
	 * thread. If conversion gives null, the current background stays.
	 */
	private void setBackground(final OrbitImage image, final GridPane background, boolean stretch) {
		HBox box = new HBox();
		box.setMaxWidth(width);
		ImageView view = null;
		if(stretch){
			view = converter.convertJImageToJavaFxImageWithSize(image, width, height);
		} else{
			view = converter.convertJImageToJavaFxImage(image);
		}
		final ImageView finalImage = view;
		Platform.runLater(new Runnable(){

			@Override
			public void run() {
				if(finalImage != null){
					background.getChildren().clear();
					background.add(finalImage, 0, 0);
				}
			}
			
		});
	}

	/**
	 * Returns the width of this world
	 * @return the width of this world
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Returns the height of this world
	 * @return the height of this world
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * The rendering engine is responsible for rendering all the objects
	 * onto the window
	 * @return the rendering engine for this world
	 */
	public RenderingEngine2D getEngine(){
		return engine;
	}

	/**
	 * Called once JavaFX has launched the window; sets up the rendering engine
	 * on the simulation layer and runs the queued tasks
	 */
	@Override
	public void OnFxLaunch(Window window) {
		// This is ignored unless it is called on the JavaFX thread with a window. The world lock
		// is held so moveObject and render wait until setup finishes.
		if(FXThreadChecker.isFXThread() && window != null){
			synchronized (this) {
				this.window = window;
				engine = new RenderingEngine2D(window.getSimulationLayer(), objectTracker);
				inputEngine = Window.getInputEngine();
				// Queued tasks run before the first render so objects added before launch appear
				// in the first frame.
				taskQueue.runAllTasks();
				engine.render();
			}
		}
	}
	
	/**
	 * Moves the object to the new location, scaled by the cell size
	 * @param actor the actor to be moved
	 * @param x the new x location
	 * @param y the new y location
	 */
	protected synchronized void moveObject(Actor<?> actor, int x, int y){
		GameObject2D object = new GameObject2D(actor);
		if(engine != null){
			// Cell coordinates become pixels: x = 3 with a cell size of 32 moves the object to 96.
			objectTracker.moveObject(object, (x*cell_size), (y*cell_size), this);
		}
	}
	
	/**
	 * Renders the updated objects to the simulation layer
	 * This should be called after all the updates to the objects are finished
	 */
	protected synchronized void render(){
		if(engine != null){
			engine.render();
		}
	}

	/**
	 * Calls the update method on all the GameObjects instances
	 */
	protected void update() {
		// Updating and animating are skipped until the engine exists.
		if(engine != null){
			objectUpdater.update();
		}
	}
	
	protected void animate(){
		if(engine != null){
			animationEngine.updateAnimations();
		}
	}

	@Override
	public void onMouseClick(MouseClickEvent event) {
		// Click coordinates are truncated to whole pixels and passed unscaled, because tracked
		// locations are already in pixels.
		int x = (int)event.getX();
		int y = (int) event.getY();
		GameObject2D object = objectTracker.getObjectAtLocation(x,y);
		if(object != null){
			object.getActor().onClick();
		}
	}
}
