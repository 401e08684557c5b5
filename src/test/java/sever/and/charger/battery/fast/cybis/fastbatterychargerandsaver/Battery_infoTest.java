/*
 * Drives the battery details screen under Robolectric. Each test sends a battery-changed sticky
 * broadcast, opens the screen, and reads its six text views into one pipe-joined string to
 * compare. A broadcast sent before open() is already there when the screen starts. One sent
 * afterwards reaches the running screen once the main looper is idled.
 */
package sever.and.charger.battery.fast.cybis.fastbatterychargerandsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Battery_infoTest {

	private static void battery(boolean present, int plugged, int status, int health) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra("present", present);
		// Level 57 of scale 200 is 28.5 percent, and every expected string shows 28.
		intent.putExtra("level", 57);
		intent.putExtra("scale", 200);
		intent.putExtra("plugged", plugged);
		intent.putExtra("status", status);
		intent.putExtra("health", health);
		// Temperature and voltage change when the battery is absent, so a test can see whether an
		// absent-battery broadcast altered the views.
		intent.putExtra("temperature", present ? 301 : 999);
		intent.putExtra("voltage", present ? 4100 : 9999);
		intent.putExtra("technology", "Li-ion");
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
		// Idling the main looper delivers the broadcast to a receiver that is already registered
		// before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String readings(Battery_info info) {
		// The order fixes the layout of the expected strings: level, plug, status, health,
		// temperature, voltage, each followed by a pipe.
		int[] ids = { R.id.tv_lelvel, R.id.tv_pluged, R.id.tv_status, R.id.tv_health,
				R.id.tv_temperature, R.id.tv_voltage };
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			shown.append(((TextView) info.findViewById(id)).getText()).append('|');
		}
		return shown.toString();
	}

	private static Battery_info open() {
		return Robolectric.buildActivity(Battery_info.class).setup().get();
	}

	@Test
	public void showsReadingsAndUpdatesThem() {
		battery(true, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.BATTERY_HEALTH_GOOD);
		Battery_info info = open();
		assertEquals("28|AC|Charging|Good|301|4100|", readings(info));
		// The ad banner is expected as the first child of the admob container.
		assertTrue(((LinearLayout) info.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);

		battery(true, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_FULL,
				BatteryManager.BATTERY_HEALTH_OVERHEAT);
		assertEquals("28|USB|Full|Over Heat|301|4100|", readings(info));
	}

	@Test
	public void unknownCodesReadUnknownAndMissingBatteryKeepsViews() {
		// Plug code 0, an unknown status and cold health all read as Unknown.
		battery(true, 0, BatteryManager.BATTERY_STATUS_UNKNOWN,
				BatteryManager.BATTERY_HEALTH_COLD);
		Battery_info info = open();
		assertEquals("28|Unknown|Unknown|Unknown|301|4100|", readings(info));

		// With present false, the expected text still equals the previous reading, not AC, Full,
		// Dead, 999 or 9999.
		battery(false, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL,
				BatteryManager.BATTERY_HEALTH_DEAD);
		assertEquals("28|Unknown|Unknown|Unknown|301|4100|", readings(info));
	}

	@Test
	public void backFinishesScreen() {
		Battery_info info = open();
		// onKeyDown must report the back key as handled and leave the screen finishing.
		assertTrue(info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(info.isFinishing());
	}
}
