// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: it shows the
// GLSurfaceView from onCreateView() as its content. No renderer, no game script.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(onCreateView());
  }

  public GLSurfaceView onCreateView(){
    return new GLSurfaceView(this);
  }
}
