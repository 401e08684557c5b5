/*
 * Main screen: shows the battery level as a stepped icon plus a text line, and has buttons that
 * open the detail screen, start a charging animation together with a sweep of other running
 * processes, and stop the animation. onCreate sets up the ads, views and three button handlers,
 * then registers a battery-changed receiver last. The receiver stores the plug code and percentage
 * in the fields plugged and level, and the Start and Stop handlers read them, so Start goes ahead
 * only once a broadcast has reported a known plug type. The receiver and the Stop button share
 * spinAnimation: an unplugged broadcast stops it just as Stop does, and both then pick the icon
 * from level in ten-point steps. Most user actions also try to show the preloaded interstitial and
 * then start loading a fresh one.
 */
package sever.and.charger.battery.fast.cybis.fastbatterychargerandsaver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class MainActivity extends Activity {
	Button btn_battery_Info, btn_Start, Btn_Stop;
	ImageView img_Battery_Icon, img_Battery_Charging;
	/**
	 * The frame animation taken from the icon's background. Start replaces and starts it, while
	 * Stop and unplugged broadcasts stop it.
	 */
	AnimationDrawable spinAnimation;
	InterstitialAd interstitial;
	/**
	 * Latest percentage and plug code written by the receiver. Both are 0 until the first
	 * broadcast, and level is reset to 0 at the start of each broadcast.
	 */
	int level, plugged;
	/**
	 * A Google Mobile Ads AdView.
	 */
	private AdView adView;

	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	TextView textBatteryLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Starts the first interstitial loading so a button press may find it ready.
		ads();
		/**
		 * Create a new AdView and add it to the AdView container.
		 */
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		RelativeLayout adContainer = findViewById(R.id.admob);
		// The admob container in activity_main must be a RelativeLayout, or the lookup fails at
		// runtime.
		adContainer.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		textBatteryLevel = findViewById(R.id.txtBatteryInfo);
		btn_battery_Info = findViewById(R.id.btn_Battery_Info);
		btn_Start = findViewById(R.id.btn_start);
		Btn_Stop = findViewById(R.id.btn_Battery_stop);
		img_Battery_Icon = findViewById(R.id.img_Battery_Icon);
		img_Battery_Charging = findViewById(R.id.img_Battery_Charging);
		// The charging marker stays hidden until a broadcast reports AC, USB or wireless power.
		img_Battery_Charging.setVisibility(View.INVISIBLE);
		img_Battery_Icon.setBackgroundResource(R.drawable.spin_animation);
		// The cast requires spin_animation to be an animation-list drawable; keeping this
		// reference lets Stop and the receiver call stop even if Start was never pressed.
		spinAnimation = (AnimationDrawable) img_Battery_Icon.getBackground();

		btn_battery_Info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Battery_info.class);
				startActivity(i);
				// The detail screen is started before the interstitial is shown, and then a new
				// interstitial starts loading for the next action.
				displayInterstitial();
				ads();

			}
		});
		btn_Start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Start only goes ahead when the last broadcast reported AC, USB or wireless. Before
				// any broadcast, plugged is 0, which also maps to "Unknown".
				if(getPlugTypeString(plugged).equalsIgnoreCase("Unknown"))
				{
					Toast.makeText(MainActivity.this, "Plese Connect Charger First", Toast.LENGTH_LONG).show();
				}
				else
				{
				// Runs before the animation starts and on the main thread, so the screen waits
				// until the sweep of running processes is done.
				killOtherProcesses();
				displayInterstitial();
				ads();
				// The background is reset and the drawable fetched again because Stop or the
				// receiver may have swapped the icon background for a level image.
				img_Battery_Icon
						.setBackgroundResource(R.drawable.spin_animation);
				spinAnimation = (AnimationDrawable) img_Battery_Icon
						.getBackground();
				spinAnimation.start();
				Toast.makeText(MainActivity.this,"All background Processess Have Been Pause",Toast.LENGTH_LONG).show();
				
				}
			}
		});
		Btn_Stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(MainActivity.this,"All background Processess Have Been Resume",Toast.LENGTH_LONG).show();
				displayInterstitial();
				ads();
				spinAnimation
						.stop();
				// Ascending checks with no else, so the last match wins: level 57 passes 10
				// through 50 and ends on bfive. Below 10 nothing matches and the stopped animation
				// frame stays.
				if (level >= 10) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bone);
				}
				if (level >= 20) {
					img_Battery_Icon.setBackgroundResource(R.drawable.btwo);
				}
				if (level >= 30) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bthree);
				}
				if (level >= 40) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bfour);
				}
				if (level >= 50) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bfive);
				}
				if (level >= 60) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bsix);
				}
				if (level >= 70) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bseven);
				}
				if (level >= 80) {
					img_Battery_Icon.setBackgroundResource(R.drawable.beight);
				}
				if (level >= 90) {
					img_Battery_Icon.setBackgroundResource(R.drawable.bnine);
				}

			}
		});
		// Registered after all views and spinAnimation are set, because the first broadcast
		// arrives soon after and uses them.
		registerBatteryLevelReceiver();
	}

	private void registerBatteryLevelReceiver() {
		IntentFilter filter = new IntentFilter(
				"android.intent.action.BATTERY_CHANGED");
		registerReceiver(battery_receiver, filter);

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate and runs before the superclass teardown.
		unregisterReceiver(battery_receiver);
		super.onDestroy();
	}

	private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean present = intent.getBooleanExtra("present", false);
			String technology = intent.getStringExtra("technology");
			// Written straight into the field so the Start button sees the plug state of the
			// latest broadcast; a missing extra stores -1, which maps to Unknown.
			plugged = intent.getIntExtra("plugged", -1);
			int scale = intent.getIntExtra("scale", -1);
			int health = intent.getIntExtra("health", 0);
			int status = intent.getIntExtra("status", 0);
			int rawlevel = intent.getIntExtra("level", -1);
			int voltage = intent.getIntExtra("voltage", 0);
			int temperature = intent.getIntExtra("temperature", 0);
			// Reset before the present check, so a broadcast with no battery or with no valid
			// scale leaves level at 0 for the Stop button's icon ladder.
			level = 0;
			Bundle bundle = intent.getExtras();
			Log.i("BatteryLevel", bundle.toString());
			if (present) {
				// Integer percentage: raw 37 on scale 100 gives 3700 / 100 = 37.
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				String BatteryLevel = "Battery Level: " + level + "%\n";
				String Technology = "Technology: " + technology + "\n";
				String PlugType = "Plugged: " + getPlugTypeString(plugged)
						+ "\n";
				String HealthString = "Health: " + getHealthString(health)
						+ "\n";
				String StatusString = "Status: " + getStatusString(status)
						+ "\n";
				String VoltageString = "Voltage: " + voltage + "\n";
				String TemperatureString = "Temperature: " + temperature + "\n";
				// Any plug type other than AC, USB or wireless is treated as not charging. Such a
				// broadcast also stops an animation started by the Start button.
				if (getPlugTypeString(plugged)
						.equalsIgnoreCase("Unknown")) {
					// Not on power: the text reads like "Available : 37%" and the charging marker
					// is hidden.
					setBatteryLevelText("Available : " + level + "%");
					img_Battery_Charging.setVisibility(View.INVISIBLE);
					spinAnimation.stop();
					// Same ascending ladder as the Stop button; at level 100 all nine checks pass
					// and bnine is the final background.
					if (level >= 10) {
						img_Battery_Icon.setBackgroundResource(R.drawable.bone);
					}
					if (level >= 20) {
						img_Battery_Icon.setBackgroundResource(R.drawable.btwo);
					}
					if (level >= 30) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bthree);
					}
					if (level >= 40) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bfour);
					}
					if (level >= 50) {
						img_Battery_Icon.setBackgroundResource(R.drawable.bfive);
					}
					if (level >= 60) {
						img_Battery_Icon.setBackgroundResource(R.drawable.bsix);
					}
					if (level >= 70) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bseven);
					}
					if (level >= 80) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.beight);
					}
					if (level >= 90) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bnine);
					}
				} else {
					// On power the animation is not stopped here, but the ladder still replaces
					// the icon background whenever level is 10 or more; level 25 ends on btwo.
					if (level >= 10) {
						img_Battery_Icon.setBackgroundResource(R.drawable.bone);
					}
					if (level >= 20) {
						img_Battery_Icon.setBackgroundResource(R.drawable.btwo);
					}
					if (level >= 30) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bthree);
					}
					if (level >= 40) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bfour);
					}
					if (level >= 50) {
						img_Battery_Icon.setBackgroundResource(R.drawable.bfive);
					}
					if (level >= 60) {
						img_Battery_Icon.setBackgroundResource(R.drawable.bsix);
					}
					if (level >= 70) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bseven);
					}
					if (level >= 80) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.beight);
					}
					if (level >= 90) {
						img_Battery_Icon
								.setBackgroundResource(R.drawable.bnine);
					}
					// The text takes the form "Charging : 25%" and the charging marker becomes
					// visible.
					setBatteryLevelText("Charging : " + level + "%");
					img_Battery_Charging.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	/**
	 * Only AC, USB and wireless have names. Other values, including the -1 default, return
	 * "Unknown", and callers rely on that exact string.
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
	 * Four status codes get labels; any other code, including the 0 default, gives Unknown.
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

	/**
	 * The receiver makes both calls to this method, once for each plug branch.
	 */
	private void setBatteryLevelText(String st) {
		textBatteryLevel.setText(st);
	}

	/* CODE FOR TASK KILLER */

	public void killOtherProcesses() {
		// Walks the running processes and, for each one except this app's own, calls killProcess
		// on it and killBackgroundProcesses on its packages.
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// getRunningAppProcesses can return null, and the zero count and the guard below then skip
		// the loop entirely.
		List<ActivityManager.RunningAppProcessInfo> runAppList = activityManager
				.getRunningAppProcesses();
		int listsize = runAppList != null ? runAppList.size() : 0;
		if (runAppList != null) {
			for (int i = 0; i < listsize; i++) {
				// This app's own process is skipped so that the sweep does not end the app running
				// it.
				if (runAppList.get(i).pid != android.os.Process.myPid()) {
					android.os.Process.killProcess(runAppList.get(i).pid);
					// killBackgroundProcesses takes package names, and a process name such as
					// "com.app:remote" is none.
					for (String packageName : runAppList.get(i).pkgList) {
						activityManager.killBackgroundProcesses(packageName);
					}
				}
			}
		}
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
	 * Creates a new interstitial and starts loading it, dropping the reference to the earlier one;
	 * every caller runs this right after displayInterstitial.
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens a Yes/Cancel dialog instead of closing the screen at once.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Confirm");
			builder.setMessage("Thank you for using our App. Are you sure you want to exit now?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								// On click of Yes button, we are simply exit
								// the
								// activity
								public void onClick(DialogInterface dialog,
										int id) {
									// Yes finishes the activity, which later runs onDestroy and
									// unregisters the receiver, then tries the interstitial and
									// starts loading another.
									finish();
									displayInterstitial();
									ads();

								}

							});

			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						// On click of Cancel button simple close the dialog
						// box
						public void onClick(DialogInterface dialog, int id) {
							// Cancel only closes the dialog; the activity and its receiver stay
							// active.
							dialog.dismiss();
							displayInterstitial();
							ads();
						}
					});

			builder.show();
			// The back key is consumed; the dialog decides whether to exit
			return true;
		}
		// Keys other than back keep the default handling.
		return super.onKeyDown(keyCode, event);

	}

}
