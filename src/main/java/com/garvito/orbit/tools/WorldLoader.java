package com.garvito.orbit.tools;

import com.garvito.orbit.core.World;
import com.garvito.orbit.exception.WorldNotFoundException;

import java.util.Objects;

/**
 * This class loads a World class by its name and creates it on a separate
 * thread.
 * 
 *
 */
public class WorldLoader implements Runnable {

	private String[] classPaths;
	private World world;

	/**
	 * The single path is stored as a one-element array so loadWorld can loop over it.
	 */
	public WorldLoader(String classPath) {
		classPaths = new String[1];
		classPaths[0] = classPath;
	}

	public WorldLoader(String[] classPaths) {
		this.classPaths = classPaths;
	}

	public void loadWorld() {
		try {
			ClassTools tools = new ClassTools();
			for (String worldPath : classPaths) {
				Class<World> cls = tools.loadMainClass(worldPath);
				final World world = (World) Objects.requireNonNull(tools.makeInstance(cls));
				// create runs on its own thread, so getWorld may return the world before create
				// has finished.
				Thread t1 = (new Thread(new Runnable() {
					public void run() {
						world.create();
					}
				}));
				t1.start();
				this.world = world;
			}

		} catch (NullPointerException e) {
			// A class that fails to load comes back null, so makeInstance throws
			// NullPointerException, and one that cannot be made gives a null world; both are
			// reported here as world not found.
			try {
				throw new WorldNotFoundException();
			} catch (WorldNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Null until loadWorld has run and found the class.
	 */
	public World getWorld() {
		return world;
	}

	@Override
	public void run() {
		loadWorld();
	}

	private class ClassTools extends ClassLoader {
		@SuppressWarnings("unchecked")
		public Class<World> loadMainClass(String path) {
			Class c = null;
			try {
				c = loadClass(path);
			} catch (Exception e) {
			}
			return c;
		}

		public Object makeInstance(Class<World> cls) throws NullPointerException {
			Object obj = null;
			try {
				obj = cls.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				e.printStackTrace();
			}
			return obj;
		}

	}

}
