package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * A service that SDKWrapper creates from assets/project.json and hands the activity's lifecycle
 * to. Each call does nothing unless the service overrides it.
 */
public interface SDKClass
{
  default void init(Context context){}
  default void setGLSurfaceView(GLSurfaceView view){}
  default void onResume(){}
  default void onPause(){}
  default void onDestroy(){}
  default void onActivityResult(int requestCode, int resultCode, Intent data){}
  default void onNewIntent(Intent intent){}
  default void onRestart(){}
  default void onStop(){}
  default void onBackPressed(){}
  default void onConfigurationChanged(Configuration newConfig){}
  default void onRestoreInstanceState(Bundle savedInstanceState){}
  default void onSaveInstanceState(Bundle outState){}
  default void onStart(){}
}
