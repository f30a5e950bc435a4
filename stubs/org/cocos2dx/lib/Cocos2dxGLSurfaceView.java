package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's GL view, which is not rebuilt here: it has no GL thread, so
 * queued events run at once.
 */
public class Cocos2dxGLSurfaceView {
	private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();
	
	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}
	
	public void queueEvent(Runnable event) {
		event.run();
	}
}
