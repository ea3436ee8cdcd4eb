package com.garvito.application;

import com.garvito.orbit.core.InputEngine;
import com.garvito.orbit.core.World;
import com.garvito.orbit.events.models.MouseClickEvent;
import com.garvito.orbit.interfaces.FxLaunchListener;
import com.garvito.orbit.tools.FXThreadChecker;
import com.garvito.orbit.tools.ListCloner;
import com.garvito.orbit.tools.SoundManager;

import java.util.LinkedHashSet;
import java.util.Set;

import javafx.application.Application;
import javafx.embed.swing.JFXPanel;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * Displays a window with specified dimensions, performs certain actions on 
 * launch of this application, sets the title of the window, and sets up 
 * how the {@link InputEngine} handles key input. It also initializes 
 * background layer and simulation layer.
 *
 */
public class Window extends Application {
	
	private static String WINDOW_NAME = "Orbit"; //Name of the window
	
	private static final int WINDOW_BUFFER = 0; //Window buffer

	private static int WIDTH; //Width size of background / simulation layer
	
	private static int HEIGHT;//Height size of background / simulation layer
	
	private static int CELL_SIZE;//Size of each cell on background
	
	private Stage primaryStage;//primary stage of the application
	
	private static Pane root;//main group for layer nodes
	
	private static boolean fullScreen;//whether or not the window will be in full screen mode
		
	private static GridPane backgroundLayer;//The background grid
	
	private static FxLaunchListener listener; //When the fx application starts
	
	private static Canvas simulationLayer;//The simulation canvas
	
	private static InputEngine inputEngine;//Listens to keyboard input
	
	/**
	 * Insertion order sets the order in which worlds receive clicks; subscribing the same world
	 * twice has no effect.
	 */
	private static Set<World> worldListeners = new LinkedHashSet<World>();//Objects listening to simulation layer in our world
	
	/**
	 * Used by JavaFX when the application is launched. Creates the layers
	 * using the size given to one of the other constructors and notifies
	 * the launch listener.
	 */
	public Window() {
		createLayers();
		listener.OnFxLaunch(this);
	}
	
	public Window(int width, int height, int cell_size, boolean fullScreen, FxLaunchListener listener) {
		// Creating a JFXPanel starts the JavaFX runtime, so FX objects can be used before launch
		// is called.
		new JFXPanel();
		Window.WIDTH = width;
		Window.HEIGHT = height;
		Window.CELL_SIZE = cell_size;
		Window.listener = listener;
		Window.fullScreen = fullScreen;
	}
	
	public Window(String windowName, int width, int height, int cell_size, boolean fullScreen, FxLaunchListener listener) {
		// WINDOW_NAME is static, so this replaces the title for every Window.
		Window.WINDOW_NAME = windowName;
		Window.WIDTH = width;
		Window.HEIGHT = height;
		Window.CELL_SIZE = cell_size;
		Window.listener = listener;
		Window.fullScreen = fullScreen;
	}

	/**
	 * Creates the grid layers and simulation layer
	 */
	private void createLayers() {
		// The layers are only built on the JavaFX application thread. Called from any other
		// thread, root and the layers keep their old values, and isReady stays false until they
		// exist.
		if(FXThreadChecker.isFXThread()) {
			setupBackground();
			setupSimulationLayer();
			root = new StackPane();
			// StackPane draws later children on top, so the canvas covers the grid and gets mouse
			// clicks first.
			root.getChildren().add(backgroundLayer);
			root.getChildren().add(simulationLayer);
		}
	}
	
	private void setupSimulationLayer() {
		simulationLayer = new Canvas(WIDTH, HEIGHT);
		simulationLayer.setOnMouseClicked(new EventHandler<MouseEvent>(){

			@Override
			public void handle(MouseEvent event) {
				// Every subscribed world receives the same event object. A copy is walked, so a
				// world may subscribe or unsubscribe in its callback.
				MouseClickEvent clickEvent = new MouseClickEvent(event);
				for(World world : ListCloner.cloneToLinkedHashSet(worldListeners)) {
					world.onMouseClick(clickEvent);
				}
			}
			
		});
	}
	
	private void setupBackground() {
		backgroundLayer = new GridPane();
	}
	
	public void create() {
		// Application.launch blocks until the JavaFX application exits and may only be called once
		// per process. JavaFX builds its own Window through the no-argument constructor.
		launch();
	}
	
	@Override
	public void start(Stage primaryStage) {
		try {
			// WINDOW_BUFFER is 0, so the scene is exactly WIDTH by HEIGHT.
			Scene scene = new Scene(root,WIDTH+WINDOW_BUFFER,HEIGHT+WINDOW_BUFFER);
			// The stylesheet is looked up next to this class. If it is absent, the exception is
			// caught and printed below, and the stage is never shown.
			scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());
			setStage(primaryStage, scene);
			setExitEventHandler(primaryStage);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends our scene with a key pressed and key released listener. 
	 * So that our InputEngine may handle actions on our application.
	 * @param stage - our stage / application window
	 * @param scene - our scene
	 */
	private void setStage(Stage stage, Scene scene){
		// The key handlers call static InputEngine methods, which drop events until an InputEngine
		// exists.
		Window.inputEngine = new InputEngine();
			scene.setOnKeyPressed(new EventHandler<KeyEvent>(){
			@Override
			public void handle(KeyEvent event) {
					InputEngine.onKeyPressed(event);
			}
		});
		scene.setOnKeyReleased(new EventHandler<KeyEvent>(){
			@Override
			public void handle(KeyEvent event) {
					InputEngine.onKeyReleased(event);
			}
		});
		this.primaryStage = stage;
		// Full screen is set before show, so the window opens already in that mode.
		primaryStage.setFullScreen(fullScreen);
		primaryStage.setScene(scene);
		primaryStage.setTitle(WINDOW_NAME);
		primaryStage.show();
	}
	
	private void setExitEventHandler(Stage primaryStage) { // Stops and clears all sounds when the window is closed
		primaryStage.setOnCloseRequest(new EventHandler<WindowEvent>() {
			@Override
			public void handle(WindowEvent we) {
				SoundManager.stopAllSounds();
				SoundManager.clearSounds();
			}
		});
	}
	
	public synchronized Canvas getSimulationLayer() {
		return Window.simulationLayer;
	}
	
	/**
	 * Adding a world already present does nothing.
	 */
	public synchronized void subscribeWorld(World world) {
		if(!worldListeners.contains(world)) {
			worldListeners.add(world);
		}
	}
	
	public synchronized void unsubscribeWorld(World world) {
		if(worldListeners.contains(world)) {
			worldListeners.remove(world);
		}
	}
	
	public synchronized GridPane getBackground() {
		return backgroundLayer;
	}
	
	/**
	 * This becomes true only after createLayers has run on the JavaFX thread.
	 */
	public synchronized boolean isReady() {
		if(backgroundLayer != null && simulationLayer != null) {
			return true;
		}
		return false;
	}

	/**
	 * Null until start has run.
	 */
	public static InputEngine getInputEngine() {
		return inputEngine;
	}

}
