// Stand-in for AndEngine GLES1's BaseGameActivity (not served by any registry). onCreate takes the
// engine from onLoadEngine, applies fullscreen and orientation and sets the content view; the first
// onResume loads resources and the scene, hands the scene to the engine and calls onLoadComplete;
// every onResume starts the engine and calls onResumeGame, every onPause stops it and calls
// onPauseGame.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		final EngineOptions engineOptions = this.mEngine.getEngineOptions();
		if (engineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.setRequestedOrientation(
				engineOptions.getScreenOrientation() == EngineOptions.ScreenOrientation.PORTRAIT
						? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameLoaded) {
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
			this.mGameLoaded = true;
		}
		this.mEngine.start();
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
		this.onPauseGame();
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
	}

	/**
	 * The display's size cut down to the resolution policy's ratio, centred.
	 */
	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		final float ratio = this.mEngine.getEngineOptions().getResolutionPolicy().getRatio();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		if (width > height * ratio) {
			width = Math.round(height * ratio);
		} else {
			height = Math.round(width / ratio);
		}
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}
}
