package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's GLScreen: ScreenInfo under the name its callers use (the same statics). */
public class GLScreen extends ScreenInfo {
}
