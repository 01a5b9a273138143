/*
 * Holds the table of video links looked up by id, plus static flags about a companion app, premium
 * status and ads that other classes read and write. SaveData.initPreferences sets companionFound,
 * and initFlags derives premium and showAds from GameSave trial-mode and promotion values.
 */
package jp.eltebex.bluestdualbase.save;

import jp.eltebex.estive.android.service.ServiceConfig;

public class MovieLinks {
	private static final String[] trialUrls = { null,
			"http://www.youtube.com/watch?v=8L1IgWUhJaY",
			"http://www.youtube.com/watch?v=RPOksQbwQJ4",
			"http://www.youtube.com/watch?v=mGiOY5K237U",
			"http://www.youtube.com/watch?v=AqTxedSuOFc",
			"http://www.youtube.com/watch?v=fPjFnz-eVsc",
			"http://www.youtube.com/watch?v=zMIxZ_k2IA0",
			"http://www.youtube.com/watch?v=iOg2WxdyxOU",
			"http://www.youtube.com/watch?v=yGFXE_Ce6lc",
			null, null, null, null, null, null, null, null, null };
	/**
	 * getUrl indexes this table directly. It has 35 entries, so valid ids are 0 to 34. Null slots
	 * such as 0, 2 and 5 return null, and any id outside 0 to 34 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] dualUrls = { null,
			"http://www.youtube.com/watch?v=NnHmZ4PMllo", null,
			"http://www.youtube.com/watch?v=a_xVSTRkB04",
			"http://www.youtube.com/watch?v=Dh4vIwy6Vko", null,
			"http://www.youtube.com/watch?v=8_QZHCL6KIw",
			"http://www.youtube.com/watch?v=Dh4vIwy6Vko",
			"http://www.youtube.com/watch?v=8_QZHCL6KIw",
			"http://www.youtube.com/watch?v=Dh4vIwy6Vko",
			"http://www.youtube.com/watch?v=Dh4vIwy6Vko",
			null, null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null, null,
			"http://www.youtube.com/watch?v=4ULfQzYeVbA",
			"http://www.youtube.com/watch?v=nEFBsMF8MTU" };
	/**
	 * Written by SaveData.initPreferences: set true as soon as a companion package's preferences
	 * are opened, whatever that package's version.
	 */
	public static boolean companionFound = false;
	public static boolean adFlag = false;
	public static boolean youtubeEnabled = false;
	public static boolean premium = false;
	public static boolean showAds = false;

	public static String getUrl(int id) {
		return dualUrls[id];
	}
	/**
	 * Recomputes every flag from scratch, so calling it again after GameSave values change gives
	 * fresh results.
	 */
	public static void initFlags() {
		MovieLinks.youtubeEnabled = false;
		if (MovieLinks.youtubeEnabled == true) {
			if (ServiceConfig.isEnabled() == true) {
				MovieLinks.youtubeEnabled = true;
			} else {
				MovieLinks.youtubeEnabled = false;
			}
		}
		MovieLinks.premium = false;
		if (MovieLinks.premium == false) {
			// premium ends true only when GameSave.getTrialMode() returns exactly 1.
			MovieLinks.premium = (GameSave.getTrialMode() == 1);
		}
		// Example: trial mode 0 and promotion 0 give premium false and showAds true. Any premium
		// state, or promotion 1, gives showAds false.
		MovieLinks.showAds = premium ? false : (GameSave.getPromotion() != 1);
		adFlag = false;
	}
}
