package jp.eltebex.estive.android.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import jp.eltebex.estive.android.Base;

/**
 * Stand-in for the engine's system services: opens a web page with an ACTION_VIEW intent and closes
 * the game by finishing the activity. It shows no dialog, so it is never busy.
 */
public class ServiceConfig {

	/** The name of the Bluetooth service record (peers find each other by its UUID). */
	public static String SERVICE_NAME = "GameLink";

	private static String url;

	public static void setUrl(String url) {
		ServiceConfig.url = url;
	}

	public static void openUrl() {
		openUrl(url);
	}

	public static void openUrl(String url) {
		Base.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void close() {
		((Activity) Base.context).finish();
	}

	public static void finish() {
		close();
	}

	public static boolean isBusy() {
		return false;
	}

	public static boolean isDialogOpen() {
		return false;
	}

	/** The service that this answers for is not in the stand-in. */
	public static boolean isEnabled() {
		return false;
	}
}
