// Stand-in for the game engine's PhysicsFactory: builds libGDX Box2D fixture definitions and box bodies.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/** Fixture and body helpers (pixels in, metres in the world). */
public final class d {
    private d() { }

    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask, short group) {
        FixtureDef f = new FixtureDef();
        f.density = density;
        f.restitution = elasticity;
        f.friction = friction;
        f.isSensor = sensor;
        f.filter.categoryBits = category;
        f.filter.maskBits = mask;
        f.filter.groupIndex = group;
        return f;
    }

    /** A box body centred at (x, y) px, w x h px, with fixed rotation; the fixture def is left as given. */
    public static Body a(e world, float x, float y, float w, float h, BodyDef.BodyType type, FixtureDef fixture) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(x / e.PIXEL_TO_METER_RATIO, y / e.PIXEL_TO_METER_RATIO);
        // Rotation is always fixed here; AndEngine's createBoxBody leaves rotation free and sets
        // the body's angle from the rotation it is given.
        def.fixedRotation = true;
        Body body = world.createBody(def);
        PolygonShape box = new PolygonShape();
        box.setAsBox(w / 2 / e.PIXEL_TO_METER_RATIO, h / 2 / e.PIXEL_TO_METER_RATIO);
        Shape old = fixture.shape;
        fixture.shape = box;
        body.createFixture(fixture);
        fixture.shape = old;
        box.dispose();
        return body;
    }
}
