/*
 * Checks SDKWrapper's network helpers against a local lookup server bound to a free loopback port.
 * The JVM's http.proxyHost and http.proxyPort are pointed at that server, so the app's plain HTTP
 * requests reach it. Each test first launches AppActivity so that SDKWrapper has a context.
 * Afterwards the properties are cleared and the socket is closed, so later tests connect directly.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.IpLookupServer;

/** The IP and location lookups, with the stand-in for ip38.com and ip-api.com as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class IpLocationTest
{
  private ServerSocket server;

  @Before
  public void startStandIn() throws Exception {
    server = IpLookupServer.start(0);
    // These properties are JVM-wide: every plain HTTP connection in the process uses this proxy
    // until stopStandIn clears them.
    System.setProperty("http.proxyHost", server.getInetAddress().getHostAddress());
    System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
    Robolectric.buildActivity(AppActivity.class).setup();
  }

  @After
  public void stopStandIn() throws Exception {
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    server.close();
  }

  @Test
  public void lookupsGoThroughTheServers() {
    // The server reports the peer address of the connection, which over loopback equals the
    // address it is bound to.
    assertEquals(server.getInetAddress().getHostAddress(), SDKWrapper.GetNetIp());
    assertEquals("Example City,North Region,Testland", SDKWrapper.Ip2Location("192.0.2.10"));
    // An address that the server answers with a fail status is expected to give null.
    assertNull(SDKWrapper.Ip2Location("198.18.0.1"));
    // The lowest byte comes first: CB is 203, 00 is 0, 71 is 113 and C8 is 200, giving
    // 203.0.113.200.
    assertEquals("203.0.113.200", SDKWrapper.intToIp(0xC87100CB));
  }

  @Test
  public void addressOnlyOnMobileNetwork() {
    ShadowConnectivityManager connectivity = Shadows.shadowOf((ConnectivityManager)
        SDKWrapper.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
    connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
    assertEquals(SDKWrapper.getLocalIpAddress(), SDKWrapper.getIP());

    connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
    connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
    // Wi-Fi alone, or no mobile entry at all, is expected to give the empty string rather than
    // null.
    assertEquals("", SDKWrapper.getIP());

    connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    assertEquals("", SDKWrapper.getIP());
  }

  /**
   * The detailed and coarse states are kept consistent; the subtype 0 and the true availability
   * flag stay the same in every case.
   */
  private static NetworkInfo network(int type, boolean connected) {
    return ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0,
        true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
  }
}
