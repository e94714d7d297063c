/*
 * Runs GameActivity under Robolectric and checks the whole chain through the stubs. Util calls
 * become Handler messages, billing and analytics show up as log lines, and the online parameters
 * come from a temporary JSON file. AppConfig is static and shared by every test, so reset()
 * restores levelNum and the platform, and clearProperty() keeps one test's config file from
 * reaching the next. Queued main-looper messages run only when the looper is idled, which is why
 * the pay and exit tests call idle() before they assert.
 */
package com.welvotia.popstarbaidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvotia.analytics.util.AppConfig;
import com.welvotia.analytics.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * setupActivity drives the Activity through create, start and resume, so every call runs
	 * onCreate and all of AppConfig's init calls again.
	 */
	private GameActivity start() {
		return Robolectric.setupActivity(GameActivity.class);
	}

	/**
	 * Collects the message texts for one tag in the order they were logged, so tests can compare
	 * exact sequences.
	 */
	private static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	/** Online parameters as the analytics service sends them: each section a JSON string. */
	private void online(boolean debug, String version, String channel, int configVersion, int popGift,
			int popLottery, String rules) throws Exception {
		// Each value is a JSON string, not a nested object; a null rules argument makes put remove
		// the LevelRule key, which is how the last step tests a missing section.
		JSONObject data = new JSONObject()
				.put("DebugMode", "{\"debug\":" + debug + "}")
				.put("PackageVersion", "{\"versionname\":\"" + version + "\"}")
				.put("Channel", "{\"name\":\"" + channel + "\"}")
				.put("ConfigVersion", "{\"version\":" + configVersion + "}")
				.put("LotteryProbability", "{\"probability\":[0,10,20,30,40,0,0,0,0]}")
				.put("LevelRule", rules == null ? null : "{\"rule\":" + rules + "}")
				.put("Ratio", "{\"PopGift\":" + popGift + ",\"PopLottery\":" + popLottery + "}");
		File file = folder.newFile();
		Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
		System.setProperty("umeng.onlineconfig", file.getPath());
		AppConfig.online();
		// Starting a new Activity afterwards reruns every AppConfig init call, so each helper call
		// ends in the state that a later launch would see.
		start();
	}

	@Before
	public void reset() {
		// These static fields outlive each test, and musicAsksTheBillingSdkOnlyOnPlatformOne
		// changes SIM_CARD_PLATFORM.
		AppConfig.levelNum = 200;
		AppConfig.SIM_CARD_PLATFORM = 3;
	}

	@After
	public void clearProperty() {
		// Without this, a file from one test would feed startLoadsTheDefaults or any later test.
		System.clearProperty("umeng.onlineconfig");
	}

	@Test
	public void startLoadsTheDefaults() {
		GameActivity activity = start();
		assertSame(activity, AppConfig.context);
		// No property is set here, so these are the built-in values that the later tests compare
		// against.
		assertEquals(3, Util.getGiftPopRatio());
		assertEquals(5, Util.getLotteryPopRatio());
		assertEquals(6500, Util.getLevelValue(4));
		assertEquals(70, Util.getLotteryProbability(2));
	}

	@Test
	public void onlineConfigurationIsUsedFromTheNextStart() throws Exception {
		start();
		// Example: with rules [1000,2000,3000], level 2 reads 2000, and level 4, one past the
		// list, reaches 7000; probability index 2 picks the 20 from [0,10,20,...].
		online(false, "1.3", "BD", 2, 4, 6, "[1000,2000,3000]");
		assertTrue(logs("UMGameAgent").contains("configVersion version=2"));
		assertEquals(4, Util.getGiftPopRatio());
		assertEquals(6, Util.getLotteryPopRatio());
		assertEquals(20, Util.getLotteryProbability(2));
		assertEquals(2000, Util.getLevelValue(2));
		assertEquals(7000, Util.getLevelValue(4));

		// Neither a debug payload, another version or channel, nor a version not above 2 applies.
		online(true, "1.3", "BD", 3, 7, 7, "[1]");
		online(false, "1.2", "BD", 3, 7, 7, "[1]");
		online(false, "1.3", "XX", 3, 7, 7, "[1]");
		online(false, "1.3", "BD", 2, 7, 7, "[1]");
		// None of the four payloads changed anything: 4 and 3000 are still the version-2 values.
		assertEquals(4, Util.getGiftPopRatio());
		assertEquals(3000, Util.getLevelValue(3));

		// A ratio of 0 keeps the previous one; rules that are 0, negative or falling are raised.
		online(false, "1.3", "BD", 3, 0, 8, "[0,2000,-5,1500]");
		// Version 3 applies because it is above 2, yet the gift ratio of 0 leaves 4 in place while
		// the lottery ratio moves to 8.
		assertEquals(4, Util.getGiftPopRatio());
		assertEquals(8, Util.getLotteryPopRatio());
		// Traced results: the 0 at level 1 reads 1000, the -5 at level 3 reads 5000, and the
		// falling 1500 at level 4 reads 8000.
		assertEquals(1000, Util.getLevelValue(1));
		assertEquals(5000, Util.getLevelValue(3));
		assertEquals(8000, Util.getLevelValue(4));

		// A malformed section stores no version, so the next delivery of it applies; a missing one
		// is skipped.
		online(false, "1.3", "BD", 4, 9, 9, "1");
		// The lottery ratio stays 8 even though this payload carries 9.
		assertEquals(8, Util.getLotteryPopRatio());
		online(false, "1.3", "BD", 4, 9, 9, "[2000]");
		// The same version 4, resent with a valid list, now applies and lifts the ratio to 9.
		assertEquals(9, Util.getLotteryPopRatio());
		online(false, "1.3", "BD", 5, 7, 7, null);
		// Version 5 without LevelRule still applies ratio 7, and level 1 keeps the 2000 from
		// [2000].
		assertEquals(7, Util.getLotteryPopRatio());
		assertEquals(2000, Util.getLevelValue(1));
	}

	@Test
	public void buyBillsThePackAndIsAnsweredUnpaid() {
		start();
		// Index 2 maps to a gift billed as "002", while index 8 has none; both log lines appear
		// only after idle() runs the queued messages.
		Util.cmPayEx2(2, 5, 7);
		Util.cmPayEx2(8, 5, 7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("billing 002 unpaid", "no gift 8"), logs("GameActivity"));
		// action=1 marks the buy path, against 2 for closing the popup in the next test.
		assertTrue(logs("UMGameAgent").containsAll(List.of("Popuppay goodIndex=2,goodSrc=5,action=1",
				"Billing goodIndex=2,action=1", "Level goodSrc=5,action=1")));
	}

	@Test
	public void closingThePayPopupSendsTheEvents() {
		start();
		// colseUI sends its events without the Handler, so no idle() is needed before asserting.
		Util.colseUI(2, 5);
		assertEquals(List.of("Popuppay goodIndex=2,goodSrc=5,action=2", "Billing goodIndex=2,action=2",
				"Level goodSrc=5,action=2"), logs("UMGameAgent"));
		assertEquals(List.of("from colseUI, come = 5"), logs("analyTest"));
	}

	@Test
	public void exitFinishesTheActivity() {
		GameActivity activity = start();
		// exitGame queues exitGameCallback, so finish() runs only once the main looper is idled.
		Util.exitGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicAsksTheBillingSdkOnlyOnPlatformOne() {
		start();
		// On platform 3, set by reset(), music is on although the stub's isMusicEnabled returns
		// false; on platform 1 that false comes through.
		assertTrue(Util.getIsOpenMusic());
		AppConfig.SIM_CARD_PLATFORM = 1;
		assertFalse(Util.getIsOpenMusic());
	}

	@Test
	public void versionGoesToTheEngine() {
		start();
		// 1.3 is also the PackageVersion that the online payloads above must carry to apply.
		Util.getVersion();
		assertEquals(List.of("returnVersion 1.3"), logs("Cocos2dxHelper"));
	}
}
