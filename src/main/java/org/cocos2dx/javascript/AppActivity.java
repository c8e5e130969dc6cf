/*
 * Starts the engine activity and relays each Android lifecycle callback to the SDKWrapper
 * singleton, which passes it on to the services it holds. The engine's onCreate builds the content
 * through onCreateView, so SDKWrapper receives the GL view and this activity before init,
 * showSplash and getGAID run in onCreate. Every override calls its superclass first, so services
 * see each event only after the engine has handled it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: hands the engine's view to SDKWrapper, which loads the services, then
 * starts them, shows the splash, looks up the advertising ID and forwards the lifecycle.
 */
public class AppActivity extends Cocos2dxActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // init runs before the splash and the ID lookup; the launch test expects exactly one service,
    // an AppLovinService, to be created and started by the end of setup.
    SDKWrapper.getInstance().init(this);
    SDKWrapper.getInstance().showSplash();
    // ScriptJobsTest waits on AsyncTask.SERIAL_EXECUTOR before reading getGaidBridge, so this
    // lookup is expected to finish off the main thread rather than before onCreate returns.
    SDKWrapper.getInstance().getGAID();
  }

  @Override
  public GLSurfaceView onCreateView(){
    GLSurfaceView glSurfaceView = super.onCreateView();
    // The view is handed over before it is returned, so SDKWrapper already holds it when onCreate
    // continues past super.onCreate.
    SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
    return glSurfaceView;
  }

  @Override
  protected void onResume(){
    super.onResume();
    SDKWrapper.getInstance().onResume();
  }
  @Override
  protected void onPause(){
    super.onPause();
    SDKWrapper.getInstance().onPause();
  }
  @Override
  protected void onDestroy(){
    super.onDestroy();
    SDKWrapper.getInstance().onDestroy();
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
  }
  @Override
  protected void onNewIntent(Intent intent){
    super.onNewIntent(intent);
    SDKWrapper.getInstance().onNewIntent(intent);
  }
  @Override
  protected void onRestart(){
    super.onRestart();
    SDKWrapper.getInstance().onRestart();
  }
  @Override
  protected void onStop(){
    super.onStop();
    SDKWrapper.getInstance().onStop();
  }
  @Override
  public void onBackPressed(){
    // On a plain Activity super.onBackPressed finishes the activity, yet the services are still
    // told of the event afterwards.
    super.onBackPressed();
    SDKWrapper.getInstance().onBackPressed();
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig){
    super.onConfigurationChanged(newConfig);
    SDKWrapper.getInstance().onConfigurationChanged(newConfig);
  }
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState){
    super.onRestoreInstanceState(savedInstanceState);
    SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
  }
  @Override
  protected void onSaveInstanceState(Bundle outState){
    super.onSaveInstanceState(outState);
    SDKWrapper.getInstance().onSaveInstanceState(outState);
  }
  @Override
  protected void onStart(){
    super.onStart();
    SDKWrapper.getInstance().onStart();
  }
}
