/*
 * Gives static access to the first engine created. Only the first constructor call records itself
 * and builds the GameEngine2D that loadWorld, start and stop forward to.
 */
package com.garvito.orbit.core;

public class OrbitEngine {

    private static OrbitEngine engine;

    private GameEngine2D gameEngine;

    /**
     * Later instances get no GameEngine2D of their own, while getWorld reads through the first
     * engine's.
     */
    public OrbitEngine() {
        if (engine == null) {
            engine = this;
            gameEngine = new GameEngine2D();
        }
    }

    public void loadWorld(World world) {
        gameEngine.loadWorld(world);
    }

    public void start() {
        gameEngine.start();
    }

    public void stop() {
        gameEngine.stop();
    }

    public World getWorld() {
        return engine.gameEngine.getWorld();
    }

    public static World getLoadedWorld() {
        return engine.getWorld();
    }

    public static OrbitEngine getEngine() {
        return engine;
    }

}
