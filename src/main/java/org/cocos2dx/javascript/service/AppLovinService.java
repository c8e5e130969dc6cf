package org.cocos2dx.javascript.service;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/**
 * Starts the AppLovin SDK that SDKWrapper.reportUserIDToApplovin reports to.
 */
public class AppLovinService implements SDKClass
{
  @Override
  public void init(Context context){
    AppLovinSdk.getInstance(context).initializeSdk();
  }
}
