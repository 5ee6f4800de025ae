/*
 * A minimal game activity that shows a GL surface and forwards its create, resume, pause and
 * destroy steps, and the back key, to ComponentManager.
 */
package com.talveto.example;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.talveto.component.ComponentManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A game's activity, as a game writes it: its GL view is the content, and the library follows
 * its lifecycle and is asked before the back key ends the game.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLSurfaceView glView = new GLSurfaceView(this);
        // The renderer draws nothing, but GLSurfaceView needs one set before it starts its GL
        // thread, and the library queues its calls to C++ on that thread through this view.
        glView.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            public void onDrawFrame(GL10 gl) {
            }
        });
        setContentView(glView);
        // Runs after the view exists, since the view itself is handed to the library.
        ComponentManager.init(this, glView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ComponentManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ComponentManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The library is torn down before the activity's own destroy step runs.
        ComponentManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When onExit is false nothing happens, so the back key is consumed and the activity
        // stays.
        if (ComponentManager.onExit()) {
            finish();
        }
    }
}
