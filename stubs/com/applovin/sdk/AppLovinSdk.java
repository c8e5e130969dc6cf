// Stand-in for the AppLovin ad SDK, which is not rebuilt here: one instance for the app that
// remembers whether it was started and the user id it was given. It shows no ads.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk
{
  private static AppLovinSdk instance;

  private boolean initialized;
  private String userIdentifier;

  public static synchronized AppLovinSdk getInstance(Context context){
    if (instance == null) {
      instance = new AppLovinSdk();
    }
    return instance;
  }

  public void initializeSdk(){
    initialized = true;
  }

  public boolean isInitialized(){
    return initialized;
  }

  public void setUserIdentifier(String userIdentifier){
    this.userIdentifier = userIdentifier;
  }

  public String getUserIdentifier(){
    return userIdentifier;
  }
}
