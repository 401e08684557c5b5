/*
 * Shows the device's battery readings in six text views and fills them from the battery-changed
 * broadcast. onCreate loads an interstitial, adds and loads a banner, looks up the views and
 * registers a receiver last, because the receiver writes to every view. Registering for this
 * sticky broadcast delivers the current battery state soon after, so the screen fills without
 * waiting for a change. Each broadcast turns the raw level into a percentage and turns the plug,
 * status and health codes into labels through three switch helpers, but only when a battery is
 * reported present. The receiver is unregistered in onDestroy, and the back key closes the screen
 * and tries to show the preloaded interstitial.
 */
package sever.and.charger.battery.fast.cybis.fastbatterychargerandsaver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Battery_info extends Activity {
	/**
	 * Written by the battery receiver; each one is assigned in onCreate before the receiver is
	 * registered.
	 */
	TextView tv_Level, tv_Plugged, tv_Status, tv_Health, tv_Temperature,
			tv_Voltage;
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Replaced by a new, freshly loading instance on every ads() call; displayInterstitial acts on
	 * whichever instance is current.
	 */
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_info);
		// Starts the interstitial loading early so it may be ready by the time the back key calls
		// displayInterstitial.
		ads();
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout adContainer = findViewById(R.id.admob);
		// The admob container in battery_info must be a LinearLayout, or the lookup fails at
		// runtime.
		adContainer.addView(adView);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		tv_Level = findViewById(R.id.tv_lelvel);
		tv_Plugged = findViewById(R.id.tv_pluged);
		tv_Status = findViewById(R.id.tv_status);
		tv_Health = findViewById(R.id.tv_health);
		tv_Temperature = findViewById(R.id.tv_temperature);
		tv_Voltage = findViewById(R.id.tv_voltage);
		// Registered only after all six text views are assigned, since onReceive writes to each of
		// them.
		registerBatteryLevelReceiver();
	}

	private void registerBatteryLevelReceiver() {
		IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		registerReceiver(battery_receiver, filter);

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; a receiver left registered would keep this
		// activity referenced after it is destroyed.
		unregisterReceiver(battery_receiver);
		super.onDestroy();
	}

	private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras fall back to -1 for plugged, scale and level, 0 for the other ints
			// and false for present; a false present leaves every view unchanged.
			boolean present = intent.getBooleanExtra("present", false);
			int plugged = intent.getIntExtra("plugged", -1);
			int scale = intent.getIntExtra("scale", -1);
			int health = intent.getIntExtra("health", 0);
			int status = intent.getIntExtra("status", 0);
			int rawlevel = intent.getIntExtra("level", -1);
			int voltage = intent.getIntExtra("voltage", 0);
			int temperature = intent.getIntExtra("temperature", 0);
			int level = 0;
			Bundle bundle = intent.getExtras();
			Log.i("BatteryLevel", bundle.toString());
			if (present) {
				// Integer percentage: raw 45 on scale 50 gives 4500 / 50 = 90. A missing level or
				// a zero or missing scale leaves level at 0.
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				tv_Level.setText("" + level);
				tv_Plugged.setText(getPlugTypeString(plugged));
				tv_Status.setText(getStatusString(status));
				tv_Health.setText(getHealthString(health));				
				// Temperature and voltage are shown as the raw integers from the broadcast, with
				// no unit conversion.
				tv_Temperature.setText(""+temperature);
				tv_Voltage.setText(""+voltage);
			}
		}
	};

	/**
	 * Only AC, USB and wireless have names. Every other value, including the -1 default, maps to
	 * "Unknown".
	 */
	private String getPlugTypeString(int plugged) {
		String plugType = "Unknown";

		switch (plugged) {
		case BatteryManager.BATTERY_PLUGGED_AC:
			plugType = "AC";
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			plugType = "USB";
			break;
		case BatteryManager.BATTERY_PLUGGED_WIRELESS:
			plugType = "Wireless";
			break;
		}
		return plugType;
	}

	/**
	 * Five health codes get labels; any other code, including the 0 default, gives Unknown.
	 */
	private String getHealthString(int health) {
		String healthString = "Unknown";

		switch (health) {
		case BatteryManager.BATTERY_HEALTH_DEAD:
			healthString = "Dead";
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			healthString = "Good";
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			healthString = "Over Heat";
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			healthString = "Over Voltage";
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			healthString = "Failure";
			break;
		}

		return healthString;
	}

	/**
	 * Four status codes get labels; anything else, including the 0 default, gives Unknown.
	 */
	private String getStatusString(int status) {
		String statusString = "Unknown";

		switch (status) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			statusString = "Charging";
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			statusString = "Discharging";
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			statusString = "Not Charging";
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			statusString = "Full";
			break;
		}
		return statusString;
	}

	private void setBatteryLevelText(String st) {

	}
	/**
	 * Shows the current interstitial only if its load has finished; otherwise the call does
	 * nothing.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	/**
	 * Creates a new interstitial and starts loading it, dropping the reference to the earlier one.
	 */
	public void ads() {
		interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		AdRequest adRequestInter = new AdRequest.Builder().build();

		// Load Interstitial Ads
		interstitial.loadAd(adRequestInter);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity, then shows a loaded interstitial and starts loading another;
		// returning true skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			displayInterstitial();
			ads();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
