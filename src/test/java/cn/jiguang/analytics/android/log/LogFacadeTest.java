/*
 * Calls each LogFacade method once, in a fixed order, and checks that the entries under the common
 * tag come back in that order with the expected android.util.Log priority and message. The Dev
 * variants must log at the same priority as their plain forms, and the two throwable calls must
 * pass on the exact cause.
 */
package cn.jiguang.analytics.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogFacadeTest {

	@Test
	public void eachCallReachesTheLogAtItsPriority() {
		Throwable cause = new IllegalStateException();
		LogFacade.verbose("T", "v");
		LogFacade.debug("T", "d");
		LogFacade.debugDev("T", "dd");
		LogFacade.info("T", "i");
		LogFacade.warn("T", "w");
		LogFacade.warnDev("T", "ww");
		LogFacade.error("T", "e");
		LogFacade.errorDev("T", "ee");
		LogFacade.warnThrowable("T", "wt", cause);
		LogFacade.errorThrowable("T", "et", cause);

		// Index i in both arrays matches the i-th call above, so reordering the calls means
		// reordering both arrays.
		int[] types = {Log.VERBOSE, Log.DEBUG, Log.DEBUG, Log.INFO, Log.WARN, Log.WARN, Log.ERROR, Log.ERROR,
				Log.WARN, Log.ERROR};
		String[] messages = {"v", "d", "dd", "i", "w", "ww", "e", "ee", "wt", "et"};
		List<LogItem> logs = ShadowLog.getLogsForTag(new CommonTagLogger().getCommonTag());
		assertEquals(types.length, logs.size());
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], logs.get(i).type);
			assertTrue(logs.get(i).msg.contains("T") && logs.get(i).msg.endsWith(messages[i]));
		}
		// Entries 8 and 9 come from warnThrowable and errorThrowable, and assertSame demands the
		// very same Throwable object.
		assertSame(cause, logs.get(8).throwable);
		assertSame(cause, logs.get(9).throwable);
	}
}
