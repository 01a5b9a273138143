package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's ViewScale: ScreenInfo under the name its callers use (the same statics). */
public class ViewScale extends ScreenInfo {
}
