package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's ScreenMetrics: ScreenInfo under the name its callers use (the same statics). */
public class ScreenMetrics extends ScreenInfo {
}
