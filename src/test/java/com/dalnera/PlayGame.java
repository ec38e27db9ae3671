package com.dalnera;

import com.dalnera.manager.GameManager;

import org.andengine.c.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: mvn -q test -Dtest=PlayGame [-Dplay="tap X Y; down X Y; move X Y; up X Y; wait S; back; show"]
 * starts GameActivity, plays the script and prints the scene: each visible entity in the camera's view.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	@Test
	public void play() {
		GameDriver game = new GameDriver();
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
				case "tap": game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "down": game.down(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "move": game.move(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "up": game.up(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "wait": game.run(Double.parseDouble(w[1])); break;
				case "back": game.back(); break;
				case "show": show(game); break;
				case "": break;
				default: throw new IllegalArgumentException("unknown step: " + step);
			}
		}
		show(game);
	}

	private static void show(GameDriver game) {
		StringBuilder out = new StringBuilder(game.activity.isFinishing() ? "game closed\n" : "");
		out.append(game.scene().getSceneType()).append('\n');
		print(game.scene(), "", out);
		if (GameManager.getInstance().camera.p() != null)
			print(GameManager.getInstance().camera.p(), "HUD ", out);
		System.out.print(out);
	}

	private static void print(b_2 entity, String indent, StringBuilder out) {
		for (b_2 child : ((org.andengine.c.a_2) entity).getChildren()) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) child;
			if (!e.isVisible())
				continue;
			if (e.a(GameManager.getInstance().camera)) {
				print(e, indent, out);
				continue;
			}
			out.append(indent).append(e.getClass().getName().replaceFirst("^.*\\.", ""))
					.append(String.format(" at %.0f,%.0f", e.getSceneX(), e.getSceneY()));
			if (e instanceof org.andengine.c.e.f)
				out.append(" tile ").append(((org.andengine.c.e.f) e).aI());
			if (e instanceof org.andengine.c.f.b_2)
				out.append(" \"").append(((org.andengine.c.f.b_2) e).getText()).append('"');
			out.append('\n');
			print(e, indent + "  ", out);
		}
		if (entity instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) entity).getChildScene() != null) {
			out.append(indent).append("child scene:\n");
			print(((org.andengine.c.c.e) entity).getChildScene(), indent + "  ", out);
		}
	}
}
