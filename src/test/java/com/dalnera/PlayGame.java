/*
 * Plays a script from the "play" system property against a GameDriver and prints what is on
 * screen. Steps are split on ";" and words on whitespace; an empty step is skipped and an unknown
 * word fails the run. show() writes the scene type, the visible scene entities not culled by the
 * camera, the HUD, and the toasts and dialogs not yet printed. It runs once more after the last
 * step.
 */
package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import com.dalnera.manager.GameManager;

import org.andengine.c.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The start command: mvn -q test -Dtest=PlayGame [-Dplay="tap X Y; down X Y; move X Y; up X Y; wait S; back; show"]
 * starts GameActivity, plays the script and prints the scene: each visible entity in the camera's view, the HUD,
 * then the toasts and dialogs shown since the last printout.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	/**
	 * Counts of the toasts and dialogs already printed, so each show() prints only new ones.
	 */
	private static int toastsPrinted, dialogsPrinted;

	@Test
	public void play() {
		GameDriver game = new GameDriver();
		// Without the property the script is one empty step, so only the final show() runs.
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
				// A missing coordinate or a non-number throws and fails the run.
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
		print(game.scene(), "", true, out);
		if (GameManager.getInstance().camera.p() != null)
			print(GameManager.getInstance().camera.p(), "HUD ", false, out);
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// The toast text is read by reflection from the shadow's text field.
		for (; toastsPrinted < toasts.size(); toastsPrinted++)
			out.append("toast \"").append((String) ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text")).append("\"\n");
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsPrinted < dialogs.size(); dialogsPrinted++) {
			// Every shown dialog is cast to AlertDialog, so any other Dialog type throws
			// ClassCastException.
			ShadowAlertDialog dialog = shadowOf((AlertDialog) dialogs.get(dialogsPrinted));
			out.append("dialog \"").append(dialog.getTitle()).append("\": \"").append(dialog.getMessage()).append("\"\n");
		}
		System.out.print(out);
	}

	/** Prints the visible children; the HUD stands in camera coordinates, so only the scene is culled by the camera's view. */
	private static void print(b_2 entity, String indent, boolean cull, StringBuilder out) {
		for (b_2 child : ((org.andengine.c.a_2) entity).getChildren()) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) child;
			if (!e.isVisible())
				continue;
			// A culled entity is not printed, but its children are still checked at the same
			// indent.
			if (cull && e.a(GameManager.getInstance().camera)) {
				print(e, indent, cull, out);
				continue;
			}
			// The class name loses its package, so com.dalnera.objects.Player prints as Player,
			// followed by the position rounded to whole numbers.
			out.append(indent).append(e.getClass().getName().replaceFirst("^.*\\.", ""))
					.append(String.format(" at %.0f,%.0f", e.getSceneX(), e.getSceneY()));
			if (e instanceof org.andengine.c.e.f)
				out.append(" tile ").append(((org.andengine.c.e.f) e).aI());
			if (e instanceof org.andengine.c.f.b_2)
				out.append(" \"").append(((org.andengine.c.f.b_2) e).getText()).append('"');
			out.append('\n');
			print(e, indent + "  ", cull, out);
		}
		// A child scene comes last, nested under "child scene:", with the same culling.
		if (entity instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) entity).getChildScene() != null) {
			out.append(indent).append("child scene:\n");
			print(((org.andengine.c.c.e) entity).getChildScene(), indent + "  ", cull, out);
		}
	}
}
