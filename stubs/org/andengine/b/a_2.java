// Stand-in for the game engine's Engine: a frame loop on the main Looper and touch input from a View; no renderer.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Runs onUpdate(1/60 s) every 16 ms on the main Looper while started. */
public class a_2 implements View.OnTouchListener {
    private final org.andengine.b.a.b camera;
    private org.andengine.c.c.e scene;
    private Handler handler;
    private boolean running;
    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running) return;
            // A fixed 1/60 s step every 16 ms on the main Looper, where AndEngine's Engine passes
            // measured elapsed time on its own update thread.
            onUpdate(1 / 60f);
            if (running) handler.postDelayed(this, 16);
        }
    };

    public a_2(org.andengine.b.a.b camera) { this.camera = camera; }

    public void setScene(org.andengine.c.c.e scene) { this.scene = scene; }

    public void start() {
        if (running) return;
        running = true;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(frame, 16);
    }

    public void stop() {
        running = false;
        if (handler != null) handler.removeCallbacks(frame);
    }

    public boolean isRunning() { return running; }

    /** The scene, the camera's HUD, then the camera. */
    public void onUpdate(float seconds) {
        if (scene != null) scene.onUpdate(seconds);
        if (camera.p() != null) camera.p().onUpdate(seconds);
        camera.onUpdate(seconds);
    }

    /** View pixels (y down) to camera coordinates (y up). */
    public boolean onTouch(View v, MotionEvent ev) {
        float x = camera.getXMin() + ev.getX() / v.getWidth() * camera.getWidth();
        float y = camera.getYMin() + (1 - ev.getY() / v.getHeight()) * camera.getHeight();
        return onTouchEvent(new org.andengine.e.b.a_2(ev.getActionMasked(), x, y));
    }

    /** The HUD first (camera-relative coordinates), else the scene (scene coordinates). */
    public boolean onTouchEvent(org.andengine.e.b.a_2 ev) {
        org.andengine.c.c.e hud = camera.p();
        if (hud != null && hud.a(new org.andengine.e.b.a_2(ev.e(), ev.b() - camera.getXMin(), ev.c() - camera.getYMin()))) return true;
        return scene != null && scene.a(ev);
    }
}
