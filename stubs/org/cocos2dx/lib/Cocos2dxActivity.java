// Stand-in for the Cocos2d-x engine's activity.
package org.cocos2dx.lib;

/**
 * Empty here, unlike the engine's activity, which sets up rendering.
 */
public class Cocos2dxActivity extends android.app.Activity
{
}
