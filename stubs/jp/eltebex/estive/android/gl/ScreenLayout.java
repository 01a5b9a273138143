package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's ScreenLayout: ScreenInfo under the name its callers use (the same statics). */
public class ScreenLayout extends ScreenInfo {
}
