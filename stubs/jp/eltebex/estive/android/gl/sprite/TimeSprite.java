package jp.eltebex.estive.android.gl.sprite;

/** Stand-in for the engine's TimeSprite: a NumberText under the name its callers use. */
public class TimeSprite extends NumberText {
}
