package jp.eltebex.bluestdual;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.estive.android.Base;

/**
 * The start: Robolectric hosts BluestGameActivity and lets it run for -Dframes frames (33 ms each),
 * printing each scene change. README's start command runs it; the test run leaves it out (surefire
 * runs only *Test classes by default).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void run() {
		int frames = Integer.getInteger("frames", 300);
		Robolectric.buildActivity(BluestGameActivity.class).setup();
		Object shown = null;
		for (int i = 1; i <= frames; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			if (Base.scene != shown) {
				shown = Base.scene;
				System.out.println("frame " + i + ": scene " + AppFlags.currentScene + " "
						+ (shown == null ? "none" : shown.getClass().getSimpleName()));
			}
		}
		System.out.println("ran " + frames + " frames");
	}
}
