package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's Screen: ScreenInfo under the name its callers use (the same statics). */
public class Screen extends ScreenInfo {
}
