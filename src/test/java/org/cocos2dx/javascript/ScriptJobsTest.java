/*
 * Exercises the static helpers that SDKWrapper offers the game script, each after a fresh
 * AppActivity launch. Robolectric shadows supply the inputs: settings, telephony, the package
 * manager, the clipboard and the vibrator. The activity's shadow records the intents the helpers
 * start. getNextStartedActivity removes the oldest recorded intent, so checks read intents in the
 * order they were started, and null means none is left.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The static methods that the game's script calls, after the launch. */
@RunWith(RobolectricTestRunner.class)
public class ScriptJobsTest
{
  private AppActivity activity;
  /**
   * The shadow of the launched activity, whose recorded started intents the share, install and
   * market tests read back.
   */
  private ShadowActivity started;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    started = Shadows.shadowOf(activity);
  }

  @Test
  public void hideSplash() {
    ViewGroup content = activity.findViewById(android.R.id.content);
    View splash = content.getChildAt(content.getChildCount() - 1);
    SDKWrapper.hideSplash();
    // Idling the main looper runs any work hideSplash posted, so the visibility check sees its
    // result.
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, splash.getVisibility());
  }

  @Test
  public void appAndDeviceInfo() {
    assertEquals("1.0", SDKWrapper.getVersion());
    assertEquals(1, SDKWrapper.getVersionCode());
    assertEquals("0", SDKWrapper.getIsDebug());
    // The flag is set on the same ApplicationInfo after the first call, so the result is expected
    // to change from "0" to "1" without a relaunch.
    activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    assertEquals("1", SDKWrapper.getIsDebug());

    // getSerialNumber is expected to return the ANDROID_ID secure setting.
    Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    assertEquals("a1b2c3d4", SDKWrapper.getSerialNumber());

    TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    Shadows.shadowOf(telephony).setNetworkCountryIso("fr");
    assertEquals("fr", SDKWrapper.getCountryZipCode());
    // An empty network country is expected to fall back to "US".
    Shadows.shadowOf(telephony).setNetworkCountryIso("");
    assertEquals("US", SDKWrapper.getCountryZipCode());

    assertFalse(SDKWrapper.isGooglePlayInstalled());
    PackageInfo store = new PackageInfo();
    store.packageName = "com.android.vending";
    // Once a package named com.android.vending is installed, the Play Store check turns true.
    Shadows.shadowOf(activity.getPackageManager()).installPackage(store);
    assertTrue(SDKWrapper.isGooglePlayInstalled());
  }

  @Test
  public void intentShare() {
    // The share payload is JSON: title becomes EXTRA_SUBJECT and content becomes EXTRA_TEXT of a
    // text/plain ACTION_SEND, wrapped in a chooser.
    SDKWrapper.intentShare(1, "{\"title\":\"Fruits\",\"content\":\"Play with me\"}", "");
    Intent chooser = started.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Fruits", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));

    // Without a content key nothing is started, so no intent is queued.
    SDKWrapper.intentShare(1, "{\"title\":\"Fruits\"}", "");
    assertNull(started.getNextStartedActivity());
  }

  @Test
  public void installApk() {
    // A file under getDownPath is offered as a content URI through the Upgradeprovider authority,
    // with read permission granted to the installer.
    SDKWrapper.installApk(SDKWrapper.getDownPath() + "x.apk");
    Intent intent = started.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("content", intent.getData().getScheme());
    assertEquals("com.master.fruitsmaster.Upgradeprovider", intent.getData().getAuthority());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void openMarketPage() {
    String url = "https://example.com/app";
    // With nothing resolving the market link, "google" falls back to opening the web URL just like
    // "web"; any other store name starts nothing.
    SDKWrapper.openMarketPage("google", url);
    assertEquals(Uri.parse(url), started.getNextStartedActivity().getData());
    SDKWrapper.openMarketPage("web", url);
    assertEquals(Uri.parse(url), started.getNextStartedActivity().getData());
    SDKWrapper.openMarketPage("other", url);
    assertNull(started.getNextStartedActivity());

    // Once this intent resolves to the Play Store package, "google" opens the market details URI
    // in that package instead of the web URL.
    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.master.fruitsmaster"))
        .setPackage("com.android.vending");
    ResolveInfo store = new ResolveInfo();
    store.activityInfo = new ActivityInfo();
    store.activityInfo.packageName = "com.android.vending";
    store.activityInfo.name = "Store";
    Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
    SDKWrapper.openMarketPage("google", url);
    Intent opened = started.getNextStartedActivity();
    assertEquals(market.getData(), opened.getData());
    assertEquals("com.android.vending", opened.getPackage());
  }

  @Test
  public void advertisingIdAfterLaunch() throws Exception {
    CountDownLatch lookupDone = new CountDownLatch(1);
    // A task queued on the serial executor runs only after everything queued there earlier, so
    // this wait covers a lookup started there during launch.
    AsyncTask.SERIAL_EXECUTOR.execute(lookupDone::countDown);
    assertTrue(lookupDone.await(10, TimeUnit.SECONDS));
    // The client returns the same Info object on every call, so a second call here gives the ID
    // recorded at launch.
    assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), SDKWrapper.getGaidBridge());
  }

  @Test
  public void clipboard() {
    // An empty clipboard is expected to give "" rather than null.
    assertEquals("", SDKWrapper.getClipboardContent());
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("code", "FRUIT-42"));
    assertEquals("FRUIT-42", SDKWrapper.getClipboardContent());
  }

  @Test
  public void vibrate() {
    SDKWrapper.vibrate(300);
    // The argument is in milliseconds: 300 passed in is 300 recorded by the shadow Vibrator.
    assertEquals(300, Shadows.shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
  }

  @Test
  public void reportUserIDToApplovin() {
    SDKWrapper.reportUserIDToApplovin("user-7");
    // AppLovinSdk.getInstance returns one shared instance, so the ID set through SDKWrapper is
    // visible here.
    assertEquals("user-7", AppLovinSdk.getInstance(activity).getUserIdentifier());
  }

  @Test
  public void checkFileValid() {
    assertTrue(SDKWrapper.checkFileValid("/data/x", "a/b.txt"));
    assertFalse(SDKWrapper.checkFileValid("/data/x", "../y"));
    // "/data/xy" begins with the text "/data/x" yet is expected to be rejected, so a plain
    // string-prefix comparison would fail this check.
    assertFalse(SDKWrapper.checkFileValid("/data/x", "../xy/b.txt"));
  }
}
