// Stand-in for the game engine's PhysicsWorld: wraps libGDX Box2D's World and moves connected entities to their bodies.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.andengine.c.b_2;

/** An update handler that steps the world (32 px to the metre) and then places connected entities. */
public class e implements org.andengine.b.b.c {
    public static final float PIXEL_TO_METER_RATIO = 32;
    private static boolean nativesLoaded;
    private final World world;
    private final Map<b_2, Body> connected = new LinkedHashMap<>();

    public e(Vector2 gravity, boolean allowSleep) {
        synchronized (e.class) {
            if (!nativesLoaded) Box2D.init();
            nativesLoaded = true;
        }
        world = new World(gravity, allowSleep);
    }

    public World getWorld() { return world; }
    public void connect(b_2 entity, Body body) { connected.put(entity, body); }

    /** Destroys the body and drops its connector (not during a step, e.g. not in a ContactListener). */
    public void destroyBody(Body body) {
        connected.values().removeIf(b -> b == body);
        world.destroyBody(body);
    }

    public void setContactListener(ContactListener l) { world.setContactListener(l); }
    public Body createBody(BodyDef def) { return world.createBody(def); }

    public void a_(float seconds) {
        world.step(seconds, 8, 3);
        for (Map.Entry<b_2, Body> c : new ArrayList<>(connected.entrySet())) {
            Vector2 p = c.getValue().getPosition();
            // Only the position is copied; AndEngine's PhysicsConnector also copies the body's
            // angle to the entity's rotation by default.
            c.getKey().b(p.x * PIXEL_TO_METER_RATIO, p.y * PIXEL_TO_METER_RATIO);
        }
    }

    public void a_() { }
}
