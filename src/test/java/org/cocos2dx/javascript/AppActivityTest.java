/*
 * Launches AppActivity under Robolectric and checks what SDKWrapper set up: its service list, read
 * by reflection, holds one started AppLovinService, and the top child of the content view is a
 * full-width, visible splash image. A recording proxy is then appended to that list. The activity
 * is driven through a fixed run of lifecycle events, and the method names the proxy saw are
 * compared with the expected order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.sdk.AppLovinSdk;
import com.master.fruitsmaster.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.service.AppLovinService;
import org.cocos2dx.javascript.service.SDKClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The launch, and the lifecycle that SDKWrapper forwards to each service. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
  @Test
  public void launchCreatesServicesAndShowsSplash() throws Exception {
    // setup() runs create, start, postCreate, resume and visible, so both onCreate and
    // onCreateView have already run.
    ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    AppActivity activity = controller.get();

    List<SDKClass> services = services();
    assertEquals(1, services.size());
    assertTrue(services.get(0) instanceof AppLovinService);
    assertTrue(AppLovinSdk.getInstance(activity).isInitialized());

    ViewGroup content = activity.findViewById(android.R.id.content);
    // The splash is expected to be the last child added to android.R.id.content, on top of the GL
    // view.
    View splash = content.getChildAt(content.getChildCount() - 1);
    assertTrue(splash instanceof ImageView);
    assertEquals(View.VISIBLE, splash.getVisibility());
    assertEquals(R.drawable.dm_bg, Shadows.shadowOf(((ImageView) splash).getDrawable()).getCreatedFromResId());
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);

    List<String> calls = new ArrayList<>();
    // The proxy implements every SDKClass method by logging its name and returning null, which
    // fits because every method there returns void.
    services.add((SDKClass) Proxy.newProxyInstance(SDKClass.class.getClassLoader(), new Class<?>[] {SDKClass.class},
        (proxy, method, args) -> {
          calls.add(method.getName());
          return null;
        }));
    activity.onBackPressed();
    controller.newIntent(new Intent()).configurationChange(new Configuration())
        .pause().saveInstanceState(new Bundle()).stop().restart()
        .restoreInstanceState(new Bundle()).resume();
    activity.onActivityResult(1, 0, null);
    controller.pause().stop().destroy();
    // The proxy joined after setup, so init, setGLSurfaceView and the first onStart and onResume
    // are absent; each later step adds exactly one name.
    assertEquals(Arrays.asList("onBackPressed", "onNewIntent", "onConfigurationChanged", "onPause",
        "onSaveInstanceState", "onStop", "onRestart", "onStart", "onRestoreInstanceState", "onResume",
        "onActivityResult", "onPause", "onStop", "onDestroy"), calls);
  }

  @SuppressWarnings("unchecked")
  static List<SDKClass> services() throws Exception {
    // The lookup goes by the private field name sdkClasses, so renaming that field makes this
    // throw NoSuchFieldException.
    Field field = SDKWrapper.class.getDeclaredField("sdkClasses");
    field.setAccessible(true);
    // Reflection returns the list object itself, so adding to it changes which services SDKWrapper
    // calls.
    return (List<SDKClass>) field.get(SDKWrapper.getInstance());
  }
}
