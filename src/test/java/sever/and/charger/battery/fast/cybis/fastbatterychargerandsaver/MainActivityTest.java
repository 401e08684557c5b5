/*
 * Checks the main battery screen under Robolectric by sending battery-changed sticky broadcasts
 * and clicking its buttons. The tests read the level text, the charging image and the resource id
 * behind the battery icon. Shadows of ActivityManager, Process, Toast and AlertDialog record
 * kills, the background package, toasts and dialogs. Broadcasts sent after launch reach the
 * running screen once the main looper is idled. Start only kills processes when the last broadcast
 * said a charger is plugged in.
 */
package sever.and.charger.battery.fast.cybis.fastbatterychargerandsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Puts the battery state as the sticky broadcast, which also reaches a running receiver. */
	static void battery(Integer level, int scale, int plugged) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra("present", true);
		// A null level leaves the extra out, to test how the screen handles a missing level.
		if (level != null) {
			intent.putExtra("level", level);
		}
		intent.putExtra("scale", scale);
		intent.putExtra("plugged", plugged);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MainActivity launch(Integer level, int scale, int plugged) {
		// The broadcast goes out before setup, so start-up already sees this state.
		battery(level, scale, plugged);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(MainActivity main) {
		return ((TextView) main.findViewById(R.id.txtBatteryInfo)).getText().toString();
	}

	private static int icon(MainActivity main) {
		// The icon is identified by the drawable resource its background was created from.
		return shadowOf(main.findViewById(R.id.img_Battery_Icon).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startUpShowsLevelOnBatteryAndOnCharger() {
		MainActivity main = launch(45, 100, 0);
		assertEquals("Available : 45%", text(main));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.img_Battery_Charging).getVisibility());
		assertEquals(R.drawable.bfour, icon(main));
		RelativeLayout admob = (RelativeLayout) main.findViewById(R.id.admob);
		assertTrue(admob.getChildAt(0) instanceof AdView);

		// Switching to USB after launch must update the running screen to Charging and show the
		// charging image.
		battery(45, 100, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals("Charging : 45%", text(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_Battery_Charging).getVisibility());
	}

	@Test
	public void startWithoutChargerOnlyAsksForOne() {
		MainActivity main = launch(50, 100, 0);
		ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
		// A foreign process is listed so the test can check that nothing is killed without a
		// charger.
		shadowOf(am).setProcesses(Arrays.asList(process(4242, "com.other", "com.other")));
		main.findViewById(R.id.btn_start).performClick();
		assertEquals("Plese Connect Charger First", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(4242));
		// A null background package means killBackgroundProcesses was never given a package.
		assertNull(shadowOf(am).getBackgroundPackage());
		assertFalse(main.spinAnimation.isRunning());
	}

	@Test
	public void startOnChargerKillsOtherProcessesAndAnimates() {
		MainActivity main = launch(50, 100, BatteryManager.BATTERY_PLUGGED_AC);
		ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
		int self = android.os.Process.myPid();
		// The list mixes two foreign processes with this app's own pid. Only the foreign ones may
		// be killed.
		shadowOf(am).setProcesses(Arrays.asList(process(4242, "com.first", "com.first"),
				process(self, main.getPackageName(), main.getPackageName()),
				process(4343, "com.last:remote", "com.last")));
		main.findViewById(R.id.btn_start).performClick();
		assertTrue(ShadowProcess.wasKilled(4242));
		assertTrue(ShadowProcess.wasKilled(4343));
		assertFalse(ShadowProcess.wasKilled(self));
		// The last listed process is named com.last:remote, but its package list gives com.last.
		// The expected package is that package-list entry, from the last process handled.
		assertEquals("com.last", shadowOf(am).getBackgroundPackage());
		assertTrue(main.spinAnimation.isRunning());
		assertEquals(R.drawable.spin_animation, icon(main));
		assertEquals("All background Processess Have Been Pause", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stopEndsAnimationAndShowsLevelIcon() {
		MainActivity main = launch(73, 100, BatteryManager.BATTERY_PLUGGED_AC);
		main.findViewById(R.id.btn_start).performClick();
		// The animation is captured before stop so the check applies to the one that start began.
		AnimationDrawable animation = main.spinAnimation;
		main.findViewById(R.id.btn_Battery_stop).performClick();
		assertFalse(animation.isRunning());
		// Level 73 maps to bseven here and 45 to bfour at start-up.
		assertEquals(R.drawable.bseven, icon(main));
		assertEquals("All background Processess Have Been Resume", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void batteryInfoButtonOpensInfoScreen() {
		MainActivity main = launch(50, 100, 0);
		main.findViewById(R.id.btn_Battery_Info).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Battery_info.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeExiting() {
		MainActivity main = launch(50, 100, 0);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm", shadowOf(dialog).getTitle().toString());
		// The negative button must close the dialog and leave the screen open. Idling lets the
		// dismissal run first.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second back press raises a new dialog, whose positive button finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void levelIsRoundedDownAndZeroWithoutLevelOrScale() {
		// 57 of 200 is 28.5 and is shown as 28.
		MainActivity main = launch(57, 200, 0);
		assertEquals("Available : 28%", text(main));
		// A missing level and then a zero scale must both show 0% rather than fail.
		battery(null, 100, 0);
		assertEquals("Available : 0%", text(main));
		battery(57, 0, 0);
		assertEquals("Available : 0%", text(main));
	}

	@Test
	public void iconStaysBelowTenPercent() {
		// Below ten percent the spin animation drawable stays as the icon, even after stop.
		MainActivity main = launch(5, 100, 0);
		assertEquals(R.drawable.spin_animation, icon(main));
		main.findViewById(R.id.btn_Battery_stop).performClick();
		assertEquals(R.drawable.spin_animation, icon(main));
	}

	/**
	 * Builds a running-process entry whose package list holds exactly one package.
	 */
	private static ActivityManager.RunningAppProcessInfo process(int pid, String name, String packageName) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.pid = pid;
		info.processName = name;
		info.pkgList = new String[] { packageName };
		return info;
	}
}
