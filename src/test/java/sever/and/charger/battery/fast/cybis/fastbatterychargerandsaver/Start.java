package sever.and.charger.battery.fast.cybis.fastbatterychargerandsaver;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does, with the battery state from -Dlevel and -Dplugged, and prints
 * what the main screen shows: mvn -q test -Dtest=Start -Dlevel=77 -Dplugged=2
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra("present", true);
		// Integer.getInteger reads a system property and falls back to 50, or to 0 for plugged,
		// when it is unset or not a number.
		battery.putExtra("level", Integer.getInteger("level", 50));
		battery.putExtra("scale", 100);
		battery.putExtra("plugged", Integer.getInteger("plugged", 0));
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With level 77 and plugged 2 (USB), this prints "Charging : 77%".
		System.out.println(((TextView) main.findViewById(R.id.txtBatteryInfo)).getText());
	}
}
