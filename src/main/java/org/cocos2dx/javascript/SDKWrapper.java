/*
 * A single shared instance connects the game engine's activity to a set of plug-in SDK objects and
 * to Android device services. setGLSurfaceView stores the Context, reads project.json from the
 * assets, creates one object for each class named under "serviceClassPath" and hands each the
 * surface. After that, init and the lifecycle methods pass each call to every loaded object in
 * list order. Most static helpers reach the Context through getInstance().getContext(), so a
 * Context must be stored before they run. The helpers cover the splash image, sharing, APK
 * install, store links, version and debug flags, IP and location lookups, the advertising ID, the
 * clipboard, vibration and a zip-path check.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.master.fruitsmaster.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKWrapper
{
  /**
   * Created on the first getInstance call and kept for the life of the process; every static
   * helper that needs a Context goes through it.
   */
  private static SDKWrapper mInstance;

  /**
   * Stays "" until the background task in getGAID stores an ID; getGaidBridge reads it without
   * waiting.
   */
  public static String mGaid = "";
  /**
   * Static so that hideSplash, which is also static, can reach the view that showSplash added.
   */
  private static ImageView sSplashBgImageView;

  /**
   * Null until loadSDKClass assigns it, so every forwarding method needs loadSDKClass (via
   * setGLSurfaceView) to have run first.
   */
  private List<SDKClass> sdkClasses;

  /**
   * showSplash and hideSplash cast this to Cocos2dxActivity, so there it must be that activity and
   * not just any Context.
   */
  private Context mainActive = null;

  public final static int currentChannel = 0;

  /**
   * Lazily creates the instance on first use; later calls return the same object.
   */
  public static SDKWrapper getInstance()
  {
    if( mInstance == null ){
      mInstance = new SDKWrapper();
    }
    return mInstance;
  }

  /**
   * Stores the Context and passes it to each loaded SDK object, which needs sdkClasses to be
   * non-null already.
   */
  public void init(Context context){
    mainActive = context;
    for (SDKClass sdk : sdkClasses){
      sdk.init(context);
    }
  }

  public Context getContext(){
    return mainActive;
  }

  /**
   * Builds a fresh list on each call, so reloading replaces the earlier SDK objects with new
   * instances.
   */
  public void loadSDKClass(){
    List<SDKClass> classes = new ArrayList<>();

    try {
      // getJson returns "" when the asset can't be read, which makes the JSONObject constructor
      // throw and leaves an empty list.
      String content = getJson(mainActive, "project.json");
      JSONObject jsonObject = new JSONObject(content);
      JSONArray array = jsonObject.getJSONArray("serviceClassPath");

      if (array == null)
      {
        return;
      }

      int length = array.length();
      for (int i = 0; i < length; i++) {
        String className = array.getString(i);
        // Names must be fully qualified, and newInstance needs a public no-argument constructor; a
        // class that isn't an SDKClass fails at the cast.
        Class serviceClass = Class.forName(className);
        SDKClass service = (SDKClass) serviceClass.newInstance();
        // The first failing entry ends the loop. For ["a.B","c.D"] where c.D is missing, the list
        // keeps only the a.B instance.
        classes.add(service);

      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Assigned after the catch, so instances created before a failure are still kept.
    sdkClasses = classes;
  }

  /**
   * Joins the asset's lines without separators and trims the result; JSON still parses because
   * line breaks between tokens are only whitespace.
   */
  private String getJson(Context context, String fileName)
  {
    StringBuilder stringBuilder = new StringBuilder();
    // get assets manager from context
    AssetManager assetManager = context.getAssets();

    try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
      String line;
      // do reading
      while((line = reader.readLine()) != null){
        stringBuilder.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
      // Clears any partial text so that a read error yields "" and not half a document.
      stringBuilder.delete(0, stringBuilder.length());
    }

    // get json data
    return stringBuilder.toString().trim();
  }

  /**
   * This is the entry point that loads the SDK classes, so it must run before init and the
   * lifecycle forwards.
   */
  public void setGLSurfaceView(GLSurfaceView glSurfaceView, Context context){
    mainActive = context;
    loadSDKClass();
    for (SDKClass sdk : sdkClasses){
      sdk.setGLSurfaceView(glSurfaceView);
    }
  }

  /**
   * Only logs; the info argument is ignored.
   */
  static public void login(String info)
  {
      Log.d("test:","test:wrapper login");
  }


  /**
   * Each forwarding method below calls its counterpart on every loaded SDK object in list order
   * and returns nothing of theirs.
   */
  public void onResume(){
    for (SDKClass sdk : sdkClasses){
      sdk.onResume();
    }
  }
  public void onPause(){
    for (SDKClass sdk : sdkClasses){
      sdk.onPause();
    }
  }
  public void onDestroy(){
    for (SDKClass sdk : sdkClasses){
      sdk.onDestroy();
    }
  }
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    for (SDKClass sdk : sdkClasses){
      sdk.onActivityResult(requestCode,resultCode,data);
    }
  }
  public void onNewIntent(Intent intent){
    for (SDKClass sdk : sdkClasses){
      sdk.onNewIntent(intent);
    }
  }
  public void onRestart(){
    for (SDKClass sdk : sdkClasses){
      sdk.onRestart();
    }
  }
  public void onStop(){
    for (SDKClass sdk : sdkClasses){
      sdk.onStop();
    }
  }
  public void onBackPressed(){
    for (SDKClass sdk : sdkClasses){
      sdk.onBackPressed();
    }
  }
  public void onConfigurationChanged(Configuration configuration){
    for (SDKClass sdk : sdkClasses){
      sdk.onConfigurationChanged(configuration);
    }
  }
  public void onRestoreInstanceState(Bundle savedInstanceState){
    for (SDKClass sdk : sdkClasses){
      sdk.onRestoreInstanceState(savedInstanceState);
    }
  }
  public void onSaveInstanceState(Bundle outState){
    for (SDKClass sdk : sdkClasses){
      sdk.onSaveInstanceState(outState);
    }
  }

  /**
   * Logs and then forwards like the other lifecycle methods.
   */
  public void onStart(){
    Log.d("test:","onStart");
    for (SDKClass sdk : sdkClasses){
      sdk.onStart();
    }
  }


  /**
   * 显示闪屏
   */
  public void showSplash() {
    // The view is kept in the static field so hideSplash can find it later; it fills the parent
    // with center-crop scaling on top of the existing content.
    sSplashBgImageView = new ImageView(mainActive);
    sSplashBgImageView.setImageResource(R.drawable.dm_bg);
    sSplashBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ((Cocos2dxActivity) mainActive).addContentView(sSplashBgImageView,
      new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
  }

  /**
   * Posts to the UI thread and only sets the view to GONE, without removing it; the null check
   * makes a call before showSplash do nothing.
   */
  public static void hideSplash() {
    ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (sSplashBgImageView != null) {
          sSplashBgImageView.setVisibility(ImageView.GONE);
        }
      }
    });
  }

  /**
   * Returns the device's ANDROID_ID setting, or "" if any exception is thrown, for example when no
   * Context is stored yet.
   */
  public static String getSerialNumber(){
    String androidId="";
    try {
       androidId = Settings.Secure.getString(SDKWrapper.getInstance().getContext().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
      Log.d("test:","test:imei "+androidId);
    }catch (Exception e){
      Log.d("test:","test:imei2 ");
    }

    return androidId ;
  }

  /**
   * The package counts as installed only when getPackageInfo succeeds; NameNotFoundException
   * leaves info null and gives false.
   */
  private boolean checkAppInstalled(Context context, String pkgName) {
    if (pkgName == null || pkgName.isEmpty()) {
    }
    PackageInfo info = null;
    try {
      info =  context.getPackageManager().getPackageInfo(pkgName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return info == null ? false : true;
  }

  /**
   * scene and pkgName are only logged. info must be JSON with "title" and "content", e.g.
   * {"title":"Hi","content":"Play"} gives subject Hi and text Play.
   */
  public static void intentShare(int scene,String info,String pkgName){
    JSONObject jsonObj;
    Log.d("test:","intentShare  "+scene +" "+pkgName);

    String title="";
    String content="";
    try {
      jsonObj = new JSONObject(info);
      title=jsonObj.getString("title");
      content=jsonObj.getString("content");
    } catch (JSONException e) {
      Log.d("test:intent 分享","Intent 分享失败");
    }

    Log.d("test:","data= "+info);
    // A parse error or a missing key leaves content as "", and the method returns without sharing;
    // if title parsed but content is missing, nothing is shared either.
    if (TextUtils.isEmpty(content) || TextUtils.equals(content, "")) {
      Log.d("test:intent 分享","Intent 分享失败 参数传入有误");
      return;
    }

    //START DEFAULT ANDROID SHARE SYSTEM
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT,title);
    sendIntent.putExtra(Intent.EXTRA_TEXT, content);
    Log.d("test:","title= "+title+" "+content);
    // The chooser dialog uses the content text as its title.
    SDKWrapper.getInstance().getContext().startActivity(Intent.createChooser(sendIntent, content));
  }

  /**
   * Builds "<external storage root>/<package name>Download/", with no separator between the
   * package name and "Download".
   */
  public static String getDownPath(){
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SDKWrapper.getInstance().getContext().getPackageName() + "Download" +File.separator;
  }

  /**
   * Opens the system installer for the file returned by getApkFile(name), in a new task.
   */
  public static void installApk(String name) {
    Log.d("testinstall:","name="+name);
    Intent intent = new Intent(Intent.ACTION_VIEW);

    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    Uri uri = null;
    // From API 24 a content URI from FileProvider is used; its authority
    // "<package>.Upgradeprovider" must match a provider declared by the app, and the read grant
    // lets the installer open it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Log.d("testinstall:","VERSION 111");
      String authority = SDKWrapper.getInstance().getContext().getPackageName() +".Upgradeprovider";
      Log.d("testinstall:","str= "+authority);
      uri = FileProvider.getUriForFile(SDKWrapper.getInstance().getContext(), authority , getApkFile(name));
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      Log.d("testinstall:","VERSION 222");
      // Before API 24 a plain file URI is passed directly.
      uri = Uri.fromFile(getApkFile(name));
    }

    Log.d("testinstall:","uri="+uri);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    SDKWrapper.getInstance().getContext().startActivity(intent);
  }

  /**
   * 根据文件名返回对应的 File
   */
  public static File getApkFile(String name) {
    // The File is built from the name alone; existence is only logged, and the File is returned
    // either way.
    File newApkFile = new File("", name);

    if(newApkFile.exists()){
      Log.d("testinstall:","newApkFile "+ newApkFile);
    }else{
      Log.d("testinstall:","orrorrrr ");
    }

    return newApkFile;
  }

  /**
   * Returns the installed versionName; on any exception the fixed fallback message is returned
   * instead.
   */
  public static String getVersion(){
    String strVersion ="找不到版本号";
    try {
      PackageManager manager = SDKWrapper.getInstance().getContext().getPackageManager();
      PackageInfo info = manager.getPackageInfo(SDKWrapper.getInstance().getContext().getPackageName(), 0);

      int version  = info.versionCode;
      String versionName = info.versionName;
      strVersion = versionName;

      Log.d("test:","version= "+version +" "+versionName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return strVersion;
  }

  /**
   * Returns the installed versionCode, or 1 if the lookup throws.
   */
  public static int getVersionCode(){
    int versionCode=1;
    try {
      PackageManager manager = SDKWrapper.getInstance().getContext().getPackageManager();
      PackageInfo info = manager.getPackageInfo(SDKWrapper.getInstance().getContext().getPackageName(), 0);
      versionCode  = info.versionCode;
      Log.d("test:","getVersionCode= "+versionCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  /**
   * Returns "1" when the app is debuggable and "0" otherwise; an exception before the flag test
   * also leaves "1".
   */
  public static String getIsDebug(){
    String str_debug = "1";
    try {
      int flag =  SDKWrapper.getInstance().getContext().getApplicationInfo().flags;
      if ((flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        Log.d("test:dddd","111");
      }else{
        Log.d("test:dddd","222");
        str_debug = "0";
      }
    } catch (Exception e) {}
    return str_debug;
  }

  /**
   * Checks for the Play Store by its package name; only NameNotFoundException is treated as "not
   * installed".
   */
  public static boolean isGooglePlayInstalled() {
    boolean isInstalled = false;
    try{
      SDKWrapper.getInstance().getContext().getPackageManager().getPackageInfo("com.android.vending", 0);
      isInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {}
    return isInstalled;
  }
  public static void openMarketPage(String channel,String info){
    Log.d("test:","openGooglePlay "+channel+ "  "+info);
    if (channel.equals("google")) {
      String packageName = SDKWrapper.getInstance().getContext().getPackageName();
      Log.d("test:","openGooglePlay 2 "+packageName);
      if (packageName != null) {
        try {
          Log.d("test:","openGooglePlay 3");
          Uri uri = Uri.parse("market://details?id=" + packageName);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.setPackage("com.android.vending");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          if (intent.resolveActivity(SDKWrapper.getInstance().getContext().getPackageManager()) != null) {
            SDKWrapper.getInstance().getContext().startActivity(intent);
            Log.d("test:","openGooglePlay 4");
          } else {
            // Unlike the other branches, this intent gets no FLAG_ACTIVITY_NEW_TASK.
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse(info));
            SDKWrapper.getInstance().getContext().startActivity(intent2);
            Log.d("test:","openGooglePlay 5");
          }
        } catch (Exception e) {
          Log.d("test:","openGooglePlay error");
          e.printStackTrace();
          Uri uri = Uri.parse(info);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          SDKWrapper.getInstance().getContext().startActivity(intent);
        }
      }
    }else if(channel.equals("web")){
        Uri uri = Uri.parse(info);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SDKWrapper.getInstance().getContext().startActivity(intent);
    }
  }

  /**
   * Prefers the country ISO code of the mobile network and falls back to the locale's country when
   * that is empty. The network value is lowercase and the locale value is uppercase, so the case
   * of the result depends on its source.
   */
  public static String getCountryZipCode()
  {
    Context context = SDKWrapper.getInstance().getContext();
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

    String CountryIso = telephonyManager.getNetworkCountryIso();
    if (CountryIso == null || CountryIso.isEmpty()) {
      CountryIso = SDKWrapper.getInstance().getContext().getResources().getConfiguration().locale.getCountry();
    }

    Log.d("test:","getCountryZipCode="+CountryIso);

    return CountryIso;
  }


  /**
   * Returns the first non-loopback IPv4 address in interface enumeration order, or "" when there
   * is none or a SocketException occurs.
   */
  public static String getLocalIpAddress() {
    String hostIp = "";
    try {
      Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
      while (nis.hasMoreElements()) {
        NetworkInterface ni = nis.nextElement();
        Enumeration<InetAddress> ias = ni.getInetAddresses();
        while ( ias.hasMoreElements()) {
          InetAddress ia = ias.nextElement();
          // 返回第一个非回环的 IPv4 地址
          if (!ia.isLoopbackAddress() && ia instanceof Inet4Address) {
            return ia.getHostAddress();
          }
        }
      }
    } catch(SocketException e) {
      Log.e("get IpAddress fail", e.toString());
    }
    return hostIp;
  }

  public static String intToIp(int i) {

    return (i & 0xFF ) + "." +
            ((i >> 8 ) & 0xFF) + "." +
            ((i >> 16 ) & 0xFF) + "." +
            (i >> 24 & 0xFF) ;
  }

  /**
   * Returns the first dotted IPv4 address on the page, or null when there is none, on a non-200
   * response or an I/O error.
   */
  public static String GetNetIp() {
    URL infoUrl = null;
    InputStream inStream = null;
    HttpURLConnection httpConnection = null;
    String line = "";
    try {
      // A plain HTTP GET with no explicit timeouts; only a 200 response is read.
      infoUrl = new URL("http://ip38.com");
      httpConnection = (HttpURLConnection) infoUrl.openConnection();
      int responseCode = httpConnection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        inStream = httpConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
        StringBuilder page = new StringBuilder();
        while ((line = reader.readLine()) != null)
          page.append(line + "\n");
        inStream.close();
        // 从反馈的结果中提取出IP地址
        Matcher matcher = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}").matcher(page);
        line = matcher.find() ? matcher.group() : null;
        return line;
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (httpConnection != null) {
        httpConnection.disconnect();
      }
    }
    return null;
  }
  /**
   * On a connected mobile network, returns the local IPv4 address and also calls Ip2Location,
   * whose result is discarded. On Wi-Fi, or with neither network connected, it returns "".
   */
  public static String getIP(){
    String strIp ="";
    ConnectivityManager manager = (ConnectivityManager) SDKWrapper.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      if(mobNetInfo != null && mobNetInfo.isConnected()){
      strIp = getLocalIpAddress();
      Ip2Location(strIp);
    }else if(wifiNetInfo != null && wifiNetInfo.isConnected()){
      strIp = "";
    }
    return strIp;
  }

  /**
   * Queries the JSON geolocation endpoint for strIp and returns "city,regionName,country", e.g.
   * "Paris,Ile-de-France,France". It returns null on a non-200 response, a timeout, bad JSON or a
   * missing key.
   */
  public static String Ip2Location(String strIp) {
      String country ="";
      String regionName = "";
      String city = "";
      String result = null;
      String baseUrl = "http://ip-api.com/json/";
      String url = baseUrl +strIp+"?fields=520191&lang=en";
      HttpURLConnection httpUrlConn = null;
      try{
            URL urlname = new URL(url);
            httpUrlConn=(HttpURLConnection) urlname.openConnection();
            httpUrlConn.setRequestMethod("GET");
            // Both the connect and the read step give up after 5000 ms, and the exception is then
            // swallowed in the catch.
            httpUrlConn.setReadTimeout(5000);
            httpUrlConn.setConnectTimeout(5000);
            httpUrlConn.setDoInput(true);
            httpUrlConn.setUseCaches(false);
      
            if(httpUrlConn.getResponseCode()==HttpURLConnection.HTTP_OK){
                InputStream inputStream = httpUrlConn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
                String line;
                StringBuilder response=new StringBuilder();
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                br.close();
                String jsonStr=response.toString();
      
                JSONObject jsonObject=new JSONObject(jsonStr);
                country = jsonObject.getString("country");
                regionName = jsonObject.getString("regionName");
                city = jsonObject.getString("city");
                result= city + ","+regionName+","+country;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (httpUrlConn != null) {
                httpUrlConn.disconnect();
            }
        }
        return result;
  }

  /**
   * Runs the advertising-ID lookup on a background thread because that call blocks; the result
   * reaches callers only through mGaid.
   */
  public void getGAID(){
    new AsyncTask<Void, Void, String>(){
      @Override
      protected String doInBackground(Void... params) {

        AdvertisingIdClient.Info advertisingInfo  = null;
        try {
            advertisingInfo  = AdvertisingIdClient.getAdvertisingIdInfo(SDKWrapper.getInstance().getContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
          

        String advertId = null;
        try{
            // If the lookup failed, advertisingInfo is null and the resulting exception is caught,
            // so mGaid keeps its previous value.
            advertId= advertisingInfo.getId();
            mGaid = advertId;
            Log.d("test:","advertId="+advertId);

        }catch (Exception e){
            e.printStackTrace();
        }

        return advertId;
    }

    // Does nothing; callers poll getGaidBridge instead.
    @Override
    protected void onPostExecute(String advertId){
    }

    }.execute();
  }
  /**
   * Returns "" until the getGAID task has finished successfully.
   */
  public static String getGaidBridge() {
    return mGaid;
  }
  /**
   * Returns the first clipboard item converted to text. It returns "" when there is no clipboard
   * service, no clip, no items, a null item or null text.
   */
  public static String getClipboardContent() {
      String paste="";
      ClipboardManager clipboard = (ClipboardManager) getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      if(clipboard==null){
          return paste;
      }
      ClipData clipData = clipboard.getPrimaryClip();
      if(clipData == null){
          return paste;
      }
      if(clipData.getItemCount() >0){

          // 从数据集中获取（粘贴）第一条文本数据
          ClipData.Item item = clipData.getItemAt(0);

          if(item == null){
              return paste;
          }
          // 把数据集中的数据转换成字符串
          CharSequence text = item.coerceToText(getInstance().getContext());

          if(text != null){
              paste=text.toString();
          }
      }

      return paste;
  }

  /**
   * The int is widened to the long duration the Vibrator takes; the service must be present, since
   * its result is used without a null check.
   */
  public static void vibrate(int milliseconds) {
    Log.d("test:","vibrate="+milliseconds);
    Vibrator vibrator = (Vibrator)SDKWrapper.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(milliseconds);
    Log.d("test:","vibrate over");
  }

  /**
   * Sets the user identifier on the AppLovin SDK instance for the stored Context.
   */
  public static void reportUserIDToApplovin(String userID) {
    AppLovinSdk.getInstance(SDKWrapper.getInstance().getContext()).setUserIdentifier(userID);
    Log.d("test:","reportUserIDToApplovin:"+userID);
  }   

  /**
   * Returns false if the resolved file falls outside path or if resolving either path throws.
   * Example: path "/data/out" with fileName "../x.zip" resolves to "/data/x.zip", which is
   * outside, so the result is false.
   */
  public static boolean checkFileValid(String path,String fileName) {

      Log.d("checkFileValid:","outputDir="+path+" "+fileName);

      File file = new File(path, fileName);

      boolean isValid=true;
      try {
          ensureZipPathSafety(file, path);
      } catch (Exception e) {
          e.printStackTrace();
          isValid=false;
      }

      Log.d("checkFileValid:",""+isValid);

      return isValid;
  }


  /**
   * Both paths are canonicalised first, so ".." segments and symlinks are resolved before the
   * prefix test, which compares whole path segments: "/data/xy" is not under "/data/x".
   */
  private static void ensureZipPathSafety(File outputFile, String destDirectory) throws Exception {
      String destDirCanonicalPath = (new File(destDirectory)).getCanonicalPath();
      String outputFilePath = outputFile.getCanonicalPath();
      // The String argument is turned into a Path before comparing, so the test works on whole
      // name segments.
      if (!new File(outputFilePath).toPath().startsWith(destDirCanonicalPath)) {
          throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", outputFilePath));
      }
  }

  /**
   * Always returns currentChannel, which is 0.
   */
  public static int getChannel()
  {
    return currentChannel;
  }

  /**
   * Empty; the channel argument is ignored.
   */
  public static void loginPlatForm(int channel)
  {
  }
}
